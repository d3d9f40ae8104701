/*
 * Holds an event type with the video's pixel width and height, all fixed at construction and only
 * read back.
 */
package com.mellador.media;

/**
 * The video's width and height in pixels.
 */
public class PlayerVideoSizeEvent extends PlayerEvent {
	private int width;
	private int height;

	public PlayerVideoSizeEvent(int type, int width, int height) {
		super(type);
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
