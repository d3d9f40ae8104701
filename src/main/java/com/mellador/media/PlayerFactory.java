package com.mellador.media;

import android.content.Context;

/**
 * Hands out the player: the native WonderPlayer where its libraries load from libDir, otherwise
 * StandInPlayer, a plain Java player that keeps time and posts the same events (no picture).
 */
public class PlayerFactory {
	/**
	 * Set once WonderPlayer failed to load. Its singleton stays constructed after a failed load
	 * and a later getInstance would return it without libraries, so it is asked only once.
	 */
	private static boolean wonderPlayerUnavailable = false;

	/**
	 * overlay and format go to WonderPlayer.getInstance. Callers always pass false for the last
	 * flag; nothing in the code tells its meaning, so it is not used.
	 */
	public static Player getPlayerInstance(Context context, String libDir, boolean overlay, int format, boolean flag) {
		if (!wonderPlayerUnavailable) {
			Player player = WonderPlayer.getInstance(libDir, overlay, format);
			if (player != null)
				return player;
			wonderPlayerUnavailable = true;
		}
		return new StandInPlayer();
	}
}
