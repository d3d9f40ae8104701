package com.mellador.media;

/**
 * Receives the player's events. The player may call it from any thread.
 */
public interface PlayerEventListener {
	void postPlayerEvent(PlayerEvent event);
}
