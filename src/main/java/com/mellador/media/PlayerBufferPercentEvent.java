package com.mellador.media;

/**
 * How full the player's buffer is, 0 to 100. Listeners read the value back with
 * Player.getBufferPercentage().
 */
public class PlayerBufferPercentEvent extends PlayerEvent {
	private int percent;

	public PlayerBufferPercentEvent(int type, int percent) {
		super(type);
		this.percent = percent;
	}
}
