/*
 * Builds the JSON strings for three first-playback milestones: the play command, the first
 * rendered frame and the first video received. Each method files an array under that milestone's
 * event-name key, caches the result in a protected field and returns it, or returns null when JSON
 * building throws. The arrays differ. The play-command report carries only base, play and common
 * info from the shared SqmReport. The rendering report adds a code and value detail before those
 * three parts. The received report pairs its detail with common info alone.
 */
package com.ixvevik.player.sqm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MGSqmInfo {
	protected String mFirstVideoPlayCmdEvent;
	protected String mFirstVideoRenderingEvent;
	protected String mFirstVideoReceivedEvent;

	protected String mFirstVideoPlayCmdValues;
	protected String mFirstVideoRenderingValues;
	protected String mFirstVideoReceivedValues;

	protected String mFirstVideoPlayCmd;
	protected String mFirstVideoRendering;
	protected String mFirstVideoReceived;

	protected String mFirstVideoPlayCmdJson;
	protected String mFirstVideoRenderingJson;
	protected String mFirstVideoReceivedJson;

	private SqmReport mSqmReport;

	public MGSqmInfo(SqmReport sqmReport) {
		mSqmReport = sqmReport;
	}

	/**
	 * No detail object here: the array is just base, play and common info, in that order.
	 */
	public String toFirstPlayerCmdString() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			sqmArray.put(mSqmReport.getBaseInfo());
			sqmArray.put(mSqmReport.getPlayInfo());
			sqmArray.put(mSqmReport.getCommonInfo());
			sqmObj.put(mFirstVideoPlayCmdEvent, sqmArray);
			mFirstVideoPlayCmdJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mFirstVideoPlayCmdJson = null;
		}
		return mFirstVideoPlayCmdJson;
	}

	public String toFirstRenderingString() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject firstRenderingObj = new JSONObject();
			JSONObject firstRenderingDetailObj = new JSONObject();
			JSONArray firstRenderingArray = new JSONArray();
			firstRenderingDetailObj.put(mFirstVideoRendering, mFirstVideoRenderingValues);
			firstRenderingArray.put(firstRenderingDetailObj);

			firstRenderingObj.put("firstRendering", firstRenderingArray);

			sqmArray.put(firstRenderingObj);
			sqmArray.put(mSqmReport.getBaseInfo());
			sqmArray.put(mSqmReport.getPlayInfo());
			sqmArray.put(mSqmReport.getCommonInfo());

			sqmObj.put(mFirstVideoRenderingEvent, sqmArray);
			mFirstVideoRenderingJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mFirstVideoRenderingJson = null;
		}
		return mFirstVideoRenderingJson;
	}

	/**
	 * Unlike the rendering report, only common info follows the detail; base and play info are
	 * left out.
	 */
	public String toVideoReceivedString() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject videoRecObj = new JSONObject();
			JSONObject videoRecDetailObj = new JSONObject();
			JSONArray videoRecArray = new JSONArray();
			videoRecDetailObj.put(mFirstVideoReceived, mFirstVideoReceivedValues);
			videoRecArray.put(videoRecDetailObj);

			videoRecObj.put("firstVideoReceive", videoRecArray);

			sqmArray.put(videoRecObj);
			sqmArray.put(mSqmReport.getCommonInfo());

			sqmObj.put(mFirstVideoReceivedEvent, sqmArray);
			mFirstVideoReceivedJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mFirstVideoReceivedJson = null;
		}
		return mFirstVideoReceivedJson;
	}
}
