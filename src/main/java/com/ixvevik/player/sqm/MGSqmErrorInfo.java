/*
 * Builds the JSON strings for player error reports. Each to...String method puts one error code
 * and its value into a small named info array, adds the base, play and common info read from the
 * shared SqmReport, and files the whole array under an event-name key. The class itself writes
 * only mAllError and the cached JSON fields, so other code in the package or a subclass must set
 * the remaining fields before a method is called. Each method keeps its last result in a private
 * field and returns it, or returns null when building the JSON throws.
 */
package com.ixvevik.player.sqm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MGSqmErrorInfo {
	/**
	 * Event key, value and cached result for the combined error report that toStringInfo builds;
	 * mAllError is rebuilt on every call to that method.
	 */
	protected String mAllErrorEvent;
	protected String mAllErrorValues;
	private String mAllError = "";
	private String mAllErrorJson;

	protected String mErrorIo;
	protected String mErrorTimeOut;
	protected String mErrorUnknow;
	protected String mErrorUnsupported;
	protected String mErrorDecode;
	protected String mErrorRender;
	protected String mErrorSegmentFailed;
	protected String mErrorDemuxer;
	protected String mErrorInvalidData;
	protected String mErrorHttpType;

	protected String mErrorAvStallEvent;
	protected String mErrorAvStallValues;
	protected String mErrorAvStall;
	private String mErrorAvStallJson;

	protected String mErrorDecodeEvent;
	protected String mErrorDecodeValues;
	private String mErrorDecodeJson;

	protected String mErrorSegmentFailedEvent;
	protected String mErrorSegmentFailedValues;
	private String mErrorSegmentFailedJson;

	protected String mErrorLostFrameEvent;
	protected String mErrorLostFrameValues;
	/**
	 * The frame counts are written as JSON numbers next to the lost-frame code and value, not
	 * merged into the value string.
	 */
	protected int mSingleTsLostFrameNum;
	protected String mSingleTsLostFrameUri;
	protected int mTsLostFrameTotalNum;
	protected String mErrorLostFrame;
	private String mErrorLostFrameJson;

	/**
	 * Shared source of the base, play and common info, read again on every call, so each report
	 * shows its state at that moment.
	 */
	private SqmReport mSqmReport;

	public MGSqmErrorInfo(SqmReport sqmReport) {
		mSqmReport = sqmReport;
	}

	/**
	 * Result shape, for event "E", code "C" and value "V": {"E":[{"avStallInfo":[{"C":"V"}]},
	 * base, play, common], with the three report parts in that order.
	 */
	public String toAvStallString() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject avStallEventObj = new JSONObject();
			JSONObject avStallEventDetailObj = new JSONObject();
			JSONArray avStallArray = new JSONArray();
			avStallEventDetailObj.put(mErrorAvStall, mErrorAvStallValues);
			avStallArray.put(avStallEventDetailObj);

			avStallEventObj.put("avStallInfo", avStallArray);

			sqmArray.put(avStallEventObj);
			sqmArray.put(mSqmReport.getBaseInfo());
			sqmArray.put(mSqmReport.getPlayInfo());
			sqmArray.put(mSqmReport.getCommonInfo());

			// The event name is the single outer key, so the detail object and all three report
			// parts travel under one event.
			sqmObj.put(mErrorAvStallEvent, sqmArray);
			mErrorAvStallJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mErrorAvStallJson = null;
		}
		return mErrorAvStallJson;
	}

	/**
	 * Same layout as toAvStallString, with the segment-failed code as the detail key under
	 * "segmentFailedInfo".
	 */
	public String toDownLoadFailedString() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject segmentFiledEventObj = new JSONObject();
			JSONObject segmentFiledEventDetailObj = new JSONObject();
			JSONArray segmentFiledArray = new JSONArray();
			segmentFiledEventDetailObj.put(mErrorSegmentFailed, mErrorSegmentFailedValues);
			segmentFiledArray.put(segmentFiledEventDetailObj);

			segmentFiledEventObj.put("segmentFailedInfo", segmentFiledArray);

			sqmArray.put(segmentFiledEventObj);
			sqmArray.put(mSqmReport.getBaseInfo());
			sqmArray.put(mSqmReport.getPlayInfo());
			sqmArray.put(mSqmReport.getCommonInfo());

			sqmObj.put(mErrorSegmentFailedEvent, sqmArray);
			mErrorSegmentFailedJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mErrorSegmentFailedJson = null;
		}
		return mErrorSegmentFailedJson;
	}

	/**
	 * Same layout, using the decode error code and its value under "DecodeErrorInfo" and the
	 * decode event name as the outer key.
	 */
	public String toErrorCodeString() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject errorEventObj = new JSONObject();
			JSONObject errorEventDetailObj = new JSONObject();
			JSONArray errorArray = new JSONArray();
			errorEventDetailObj.put(mErrorDecode, mErrorDecodeValues);
			errorArray.put(errorEventDetailObj);

			errorEventObj.put("DecodeErrorInfo", errorArray);

			sqmArray.put(errorEventObj);
			sqmArray.put(mSqmReport.getBaseInfo());
			sqmArray.put(mSqmReport.getPlayInfo());
			sqmArray.put(mSqmReport.getCommonInfo());

			sqmObj.put(mErrorDecodeEvent, sqmArray);
			mErrorDecodeJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mErrorDecodeJson = null;
		}
		return mErrorDecodeJson;
	}

	/**
	 * The detail object carries the code and value pair plus three counters: the count and URI for
	 * the current segment and the running total.
	 */
	public String toLostFrameString() {
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject lostFrameObj = new JSONObject();
			JSONObject lostFrameDetailObj = new JSONObject();
			JSONArray lostFrameArray = new JSONArray();
			lostFrameDetailObj.put(mErrorLostFrame, mErrorLostFrameValues);
			lostFrameDetailObj.put("current_ts_lost_frame_num", mSingleTsLostFrameNum);
			lostFrameDetailObj.put("current_ts_uri", mSingleTsLostFrameUri);
			lostFrameDetailObj.put("ts_lost_frame_total_num", mTsLostFrameTotalNum);
			lostFrameArray.put(lostFrameDetailObj);

			lostFrameObj.put("lostFrameInfo", lostFrameArray);

			sqmArray.put(lostFrameObj);
			sqmArray.put(mSqmReport.getBaseInfo());
			sqmArray.put(mSqmReport.getPlayInfo());
			sqmArray.put(mSqmReport.getCommonInfo());

			sqmObj.put(mErrorLostFrameEvent, sqmArray);
			mErrorLostFrameJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mErrorLostFrameJson = null;
		}
		return mErrorLostFrameJson;
	}

	/**
	 * Joins every non-null error code, in the fixed order below, into mAllError with no separator,
	 * starting afresh on each call; for example codes "A" and "B" give the key "AB". Unlike the
	 * other methods, no base, play or common info is attached.
	 */
	public String toStringInfo() {
		mAllError = "";
		if (mErrorIo != null)
			mAllError += mErrorIo;
		if (mErrorTimeOut != null)
			mAllError += mErrorTimeOut;
		if (mErrorUnknow != null)
			mAllError += mErrorUnknow;
		if (mErrorUnsupported != null)
			mAllError += mErrorUnsupported;
		if (mErrorDecode != null)
			mAllError += mErrorDecode;
		if (mErrorRender != null)
			mAllError += mErrorRender;
		if (mErrorSegmentFailed != null)
			mAllError += mErrorSegmentFailed;
		if (mErrorDemuxer != null)
			mAllError += mErrorDemuxer;
		if (mErrorInvalidData != null)
			mAllError += mErrorInvalidData;
		if (mErrorHttpType != null)
			mAllError += mErrorHttpType;
		try {
			JSONObject sqmObj = new JSONObject();
			JSONArray sqmArray = new JSONArray();

			JSONObject errorEventObj = new JSONObject();
			JSONObject errorEventDetailObj = new JSONObject();
			JSONArray errorArray = new JSONArray();
			// The joined string becomes one key whose value is the combined value string, so the
			// codes cannot be told apart in the output.
			errorEventDetailObj.put(mAllError, mAllErrorValues);
			errorArray.put(errorEventDetailObj);

			errorEventObj.put("errorInfo", errorArray);
			sqmArray.put(errorEventObj);
			sqmObj.put(mAllErrorEvent, sqmArray);
			mAllErrorJson = sqmObj.toString();
		} catch (JSONException exp) {
			exp.printStackTrace();
			mAllErrorJson = null;
		}
		return mAllErrorJson;
	}

}
