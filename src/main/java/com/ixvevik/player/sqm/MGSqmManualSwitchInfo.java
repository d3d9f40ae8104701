/*
 * Builds a JSON report of one manual stream switch. toStringInfo writes begin, end, duration and
 * the from and to URLs under fixed keys into a "switchInfo" array, and files that array under the
 * event key. It returns the result, or null when building throws.
 */
package com.ixvevik.player.sqm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MGSqmManualSwitchInfo {
	protected String mSwitchCodeEvent;
	protected String mSwitchBegin;
	protected String mSwitchEnd;
	protected long mSwitchDuration;
	protected String mSwitchFromUrl;
	protected String mSwitchToUrl;
	private String mSwitchJson;

	private SqmReport mSqmReport;

	public MGSqmManualSwitchInfo(SqmReport sqmReport) {
		mSqmReport = sqmReport;
	}

	/**
	 * The output array holds only the switch object; no base, play or common info is appended,
	 * although a report is stored.
	 */
	public String toStringInfo() {

		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject switchEventObj = new JSONObject();
			JSONObject switchEventDetailObj = new JSONObject();
			JSONArray switchArray = new JSONArray();
			switchEventDetailObj.put("MG_SWITCH_BEGIN", mSwitchBegin);
			switchEventDetailObj.put("MG_SWITCH_END", mSwitchEnd);
			// Duration goes out as a JSON number, while begin and end stay strings.
			switchEventDetailObj.put("MG_SWITCH_DURATION", mSwitchDuration);
			switchEventDetailObj.put("MG_SWITCH_FROM_URL", mSwitchFromUrl);
			switchEventDetailObj.put("MG_SWITCH_TO_URL", mSwitchToUrl);
			switchArray.put(switchEventDetailObj);

			switchEventObj.put("switchInfo", switchArray);
			sqmArray.put(switchEventObj);
			sqmObj.put(mSwitchCodeEvent, sqmArray);
			mSwitchJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mSwitchJson = null;
		}
		return mSwitchJson;
	}

}
