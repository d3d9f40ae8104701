package com.mellador.media;

/**
 * The player's new status, one of Player.EPlayerStatus_*.
 */
public class PlayerStatusEvent extends PlayerEvent {
	private int status;

	public PlayerStatusEvent(int type, int status) {
		super(type);
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
