/*
 * Builds a JSON report of one playback stall. Its start, end and duration, all numbers, go into a
 * "stuckInfo" object, followed by base, play and common info from the shared SqmReport. The array
 * is filed under the event key, cached and returned, or null is returned when building throws.
 */
package com.ixvevik.player.sqm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MGSqmStuckInfo {

	protected String mStuckCodeEvent;
	protected long mStuckStart;
	protected long mStuckEnd;
	protected long mStuckDuration;

	private String mStuckJson;

	private SqmReport mSqmReport;

	public MGSqmStuckInfo(SqmReport sqmReport) {
		mSqmReport = sqmReport;
	}

	public String toStringInfo() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject stuckEventObj = new JSONObject();
			JSONObject stuckEventDetailObj = new JSONObject();
			JSONArray stuckArray = new JSONArray();
			// The three values are written as given; no check ties the duration to end minus
			// start.
			stuckEventDetailObj.put("MG_MSG_STUCK_START", mStuckStart);
			stuckEventDetailObj.put("MG_MSG_STUCK_END", mStuckEnd);
			stuckEventDetailObj.put("MG_MSG_STUCK_DURATION", mStuckDuration);
			stuckArray.put(stuckEventDetailObj);

			stuckEventObj.put("stuckInfo", stuckArray);
			sqmArray.put(stuckEventObj);
			sqmArray.put(mSqmReport.getBaseInfo());
			sqmArray.put(mSqmReport.getPlayInfo());
			sqmArray.put(mSqmReport.getCommonInfo());

			sqmObj.put(mStuckCodeEvent, sqmArray);
			mStuckJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mStuckJson = null;
		}
		return mStuckJson;
	}

}
