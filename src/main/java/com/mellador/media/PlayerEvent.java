package com.mellador.media;

/**
 * An event from the player. The type tells which subclass it is: 0 status (PlayerStatusEvent),
 * 3 video size and 7 resolution (PlayerVideoSizeEvent), 4 buffer percent (PlayerBufferPercentEvent).
 */
public class PlayerEvent {
	private int type;

	public PlayerEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
