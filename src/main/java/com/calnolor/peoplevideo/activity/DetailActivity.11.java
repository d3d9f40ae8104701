package com.calnolor.peoplevideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.beans.AdsItem;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.LiveProgramItem;
import com.calnolor.peoplevideo.beans.LivePrograms;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.AdsClickHelper;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity implements
		PlayerEventListener {

	private String contUrl;

	private FrameLayout mPlayerWindow;

	private final int[] LiveHeadId;

	private ViewPager mPager;
	private int currentPosition;
	private LivePrograms mLivePrograms;
	private boolean firstStepIn;

	private ImageView topImageView;
	private Button topPlayBtn;// 开始播放按钮

	private ContentSetBean mContentSetBean = null;
	private PlayUrl mPlayUrl = null;

	private boolean isAdsFinished;

	private int clarityType = 3;// 码率类型

	private int mTextAdsInterval;

	private int mTextShowTime;

	private int mTextAdsTotalCount;

	private VideoDetailBean mLivingContent;
	private String adsC;
	private int objectType;

	private TextView mLivingHead;

	private Handler mHandle;
	private Handler callbackHandler;
	private Handler pCallbackHandler;

	private int clickCount;

	private HashMap<String, String> dramaMap;

	private int currentLivePlayPosition;
	private int currentLivePlaySheet;

	private int liveRecomPos;

	private String orderNodeId;

	private String orderContentId;

	/**
	 * Checks run in order and only the first failure shows a toast. True only when phone, code and
	 * secret are non-empty and the confirmation equals the secret.
	 */
	private boolean externalNetworkRegisterVerication(String pho,
			String sdkVericode, String sdkSecret,
			String sdkConfirmsecret) {
		boolean registerVericode = externalNetworkRegisterVerication_0(pho);
		boolean changeVerication = false;
		if (registerVericode) {
			if (StringUtils.isEmpty(sdkVericode)) {
				ToastUtils.getInstance().showToast(
						this,
						getString(R.string.sdk_vericode_empty));
			} else if (StringUtils.isEmpty(sdkSecret)) {
				ToastUtils.getInstance().showToast(
						this,
						getString(R.string.sdk_secret_empty));
			} else if (StringUtils.isEmpty(sdkConfirmsecret)
					|| !sdkConfirmsecret.equals(sdkSecret)) {
				ToastUtils.getInstance().showToast(
						this,
						getString(R.string.sdk_secret_not_equal));
			} else {
				changeVerication = true;
			}
		}
		return changeVerication;
	}

	private boolean externalNetworkRegisterVerication_0(String pho) {
		boolean changeState = false;
		if (StringUtils.isEmpty(pho)) {
			ToastUtils.getInstance().showToast(this,
					getString(R.string.sdk_phone_empty));
		} else {
			changeState = true;
		}

		return changeState;
	}

	private void requestZongyiMoreRelateData() {
		HttpUtil.get(mContentSetBean.getNextUrl(),
				new AsyncHttpResponseHandler() {
					@Override
					@Deprecated
					public void onFailure(Throwable error, String content) {
						sendMsg(31);
						super.onFailure(error, content);
					}

					@Override
					@Deprecated
					public void onSuccess(int statusCode, String content) {
						try {
							JSONObject jsonObject = new JSONObject(content);
							// Paging fields are replaced only when present; an absent key keeps
							// the previous value, including the old nextUrl.
							if (jsonObject.has("isFirstPage")) {
								mContentSetBean.setIsFirstPage(jsonObject
										.getString("isFirstPage"));
							}
							if (jsonObject.has("isLastPage")) {
								mContentSetBean.setIsLastPage(jsonObject
										.getString("isLastPage"));
							}
							if (jsonObject.has("preUrl")) {
								mContentSetBean.setPreUrl(jsonObject
										.getString("preUrl"));
							}
							if (jsonObject.has("nextUrl")) {
								mContentSetBean.setNextUrl(jsonObject
										.getString("nextUrl"));
							}

							if (jsonObject.has("contents")) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("contents");
								// New entries are numbered on from the current map size, so
								// positions continue across pages. For example, with 10 dramas
								// already mapped, this page's first item gets "10".
								int pos = dramaMap.size();
								for (int i = 0, count = jsonArray.length(); i < count; i++) {
									JSONObject obj = jsonArray
											.getJSONObject(i);

									NodeItemBean mNodeItemBean = new NodeItemBean();
									if (obj.has("contId")) {
										mNodeItemBean.setContId(obj
												.getString("contId"));
									}
									if (obj.has("contName")) {
										mNodeItemBean.setContName(obj
												.getString("contName"));
									}
									if (obj.has("productId")) {
										mNodeItemBean.setProductId(obj
												.getString("productId"));
									}
									if (obj.has("orderType")) {
										mNodeItemBean.setOrderType(obj
												.getString("orderType"));
									}
									if (obj.has("price")) {
										mNodeItemBean.setPrice(obj
												.getString("price"));
									}
									if (obj.has("productName")) {
										mNodeItemBean.setProductName(obj
												.getString("productName"));
									}
									if (obj.has("playUrl")) {
										mNodeItemBean.setPlayUrl(obj
												.getString("playUrl"));
									}
									if (obj.has("shortName")) {
										mNodeItemBean.setShortName(obj
												.getString("shortName"));
									}
									if (obj.has("imageUrl")) {
										mNodeItemBean.setImageUrl(obj
												.getString("imageUrl"));
									}

									// A missing contId throws here, before the item is appended.
									// Earlier items of this page stay in the list and the handler
									// reports 31. A repeated contId overwrites its earlier
									// position.
									dramaMap.put(obj.getString("contId"), ""
											+ pos++);
									mContentSetBean.getContentList().add(
											mNodeItemBean);
								}
							}

							// 30 signals a page appended, and 31 signals failure from either the
							// network or parsing.
							sendMsg(30);
						} catch (Exception e) {
							e.printStackTrace();
							sendMsg(31);
						}
					}
				});
	}

	private void hidePlayerMenuTimer() {
		// Removing the pending 20 first restarts the 5-second hide countdown instead of stacking
		// timers.
		mHandle.removeMessages(20);
		mHandle.sendEmptyMessageDelayed(20, 5000);
	}

	private AdsItem parseAdsItem(JSONObject obj) throws JSONException {
		AdsItem adsItem = new AdsItem();
		if (obj.has("nodeId")) {
			adsItem.setNodeId(obj.getString("nodeId"));
		}
		if (obj.has("adId")) {
			adsItem.setAdId(obj.getString("adId"));
		}
		if (obj.has("adPos")) {
			adsItem.setAdPos(obj.getString("adPos"));
		}
		if (obj.has("adRelationContentId")) {
			adsItem.setAdRelationContentId(obj
					.getString("adRelationContentId"));
		}
		if (obj.has("adText")) {
			adsItem.setAdText(obj.getString("adText"));
		}
		if (obj.has("adType")) {
			adsItem.setAdType(obj.getString("adType"));
		}
		if (obj.has("adUrl")) {
			adsItem.setAdUrl(obj.getString("adUrl"));
		}
		if (obj.has("endTime")) {
			adsItem.setEndTime(obj.getString("endTime"));
		}
		if (obj.has("name")) {
			adsItem.setName(obj.getString("name"));
		}
		if (obj.has("playUrl")) {
			adsItem.setPlayUrl(obj.getString("playUrl"));
		}
		if (obj.has("showTime")) {
			adsItem.setShowTime(obj.getString("showTime"));
		}
		if (obj.has("startTime")) {
			adsItem.setStartTime(obj.getString("startTime"));
		}
		if (obj.has("image")) {
			adsItem.setImage(obj.getString("image"));
		}

		return adsItem;
	}

	private void textAdsShow() {
		if (mPlayUrl == null || mPlayUrl.getFullScreenAds() == null) {
			return;
		}
		mTextAdsTotalCount = mPlayUrl.getFullScreenAds().size();
		if (mTextAdsTotalCount > 0) {
			mTextShowTime = 0;
			// The text-ad show time is the largest showTime of all full-screen ads. For example,
			// 5, 12 and 8 give 12. A non-numeric showTime throws out of this method.
			for (int i = 0; i < mTextAdsTotalCount; i++) {

				if (Integer.parseInt(mPlayUrl.getFullScreenAds().get(i)
						.getShowTime()) > mTextShowTime) {
					mTextShowTime = Integer.parseInt(mPlayUrl
							.getFullScreenAds().get(i).getShowTime());
				}

			}
			setTextAdsContent();

		}
	}

	private void textAdsHide() {

	}

	private void setTextAdsContent() {

		initWebView();
	}

	private void initWebView() {

	}

	private int requestDoAuth() { // 订购-鉴权
		int ret = 0;
		// For a non-mobile login, auth is skipped: the dialog opens, the play button is re-enabled
		// and 0 is returned.
		if (MvSdkJarHelper.sdkLoginSuccess.equals("not mobile tel")) {
			createExternalNetworkDialog();
			topPlayBtn.setEnabled(true);
		} else {
			LogUtils.e("orderNodeId", orderNodeId);
			LogUtils.e("orderContentId", orderContentId);
			// The fixed 4 and 1 and the empty string go to the SDK unchanged, and clarity comes
			// from getArticulationChoice().
			ret = MvSdkJarHelper.doAuth(DetailActivity.this, orderNodeId,
					orderContentId, "", 4, getArticulationChoice(),
					MvSdkJarHelper.getChannelId(), 1, callbackHandler);
		}
		return ret;
	}

	/**
	 * Download is not supported: a toast is shown and 0 is always returned.
	 */
	private int requestDownload() {

		ToastUtils.getInstance().showToast(this,
				getString(R.string.sdk_not_support_download));
		return 0;
	}

	private void singleClick() {
		// A count of 2 is consumed by this click: it is reset and nothing else happens.
		if (clickCount == 2) {
			clickCount = 0;
		} else {
			LogUtils.e("showOrHideView isAdsFinished", "" + isAdsFinished);
			if (isAdsFinished) {
				showOrHideView(); // 广告播放结束显示或隐藏
			} else {
				// Any exception here, such as a missing pre-roll ad, is swallowed and the click
				// does nothing.
				try {
					if (mPlayerWindow.getVisibility() == View.VISIBLE
							&& StringUtils.isNotEmpty(mPlayUrl.getPrePlay()
									.getAdUrl())) { // 点击前贴片广告
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri contentUrl = Uri.parse(mPlayUrl
								.getPrePlay().getAdUrl());
						intent.setData(contentUrl);
						startActivity(intent);
						AdsClickHelper.sendClickInfo(mPlayUrl
								.getPrePlay().getAdPos(), mPlayUrl
								.getPrePlay().getAdId(), adsC);
					}

				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Returns the index of the first item whose orderType is neither "MF" nor "MF_MB". Returns -1
	 * when there is none or the list is empty, and only then logs.
	 */
	private int getFirstRequireOrderDrama() {
		int ret = -1;
		for (int i = 0, count = mContentSetBean.getContentList().size(); i < count; i++) {
			if (!mContentSetBean.getContentList().get(i).getOrderType()
					.equals("MF")
					&& !mContentSetBean.getContentList().get(i)
							.getOrderType().equals("MF_MB")) {
				return i;
			}
		}

		Log.e("getFirstRequireOrderDrama", "" + ret);

		return ret;
	}

	/**
	 * Maps clarityType 0, 1 and 2 to "5", "3" and "4". Any other value, including the initial 3,
	 * falls back to "5".
	 */
	private String getArticulationChoice() {
		String clarityid = "5";
		switch (clarityType) {
		case 0:
			clarityid = "5";
			break;
		case 1:
			clarityid = "3";
			break;
		case 2:
			clarityid = "4";
			break;

		default:
			break;
		}
		Log.e("getArticulationChoice", clarityid);
		return clarityid;
	}

	private void requestLivingDetail() { // 请求节目内容接口
		DialogUtils.getInstance().showProgressDialog(DetailActivity.this);
		HttpUtil.get(contUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				sendMsg(0);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Parsing runs before the superclass callback, so message 1 or 0 is queued first.
				parseLivingDetail(content);
				super.onSuccess(statusCode, content);
			}
		});
	}

	private void parseLivingDetail(String content) {
		mLivingContent = new VideoDetailBean();
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.has("contId")) {

				mLivingContent.setContId(jsonObject.getString("contId"));
			}
			if (jsonObject.has("contImage")) {

				mLivingContent.setContImage(jsonObject.getString("contImage"));
			}
			if (jsonObject.has("contName")) {

				mLivingContent.setContName(jsonObject.getString("contName"));
			}

			if (jsonObject.has("contDirector")) {

				mLivingContent.setContDirector(jsonObject
						.getString("contDirector"));
			}
			if (jsonObject.has("contActor")) {

				mLivingContent.setContActor(jsonObject.getString("contActor"));
			}
			if (jsonObject.has("contStyle")) {

				mLivingContent.setContStyle(jsonObject.getString("contStyle"));
			}
			if (jsonObject.has("contYear")) {

				mLivingContent.setContYear(jsonObject.getString("contYear"));
			}
			if (jsonObject.has("contSummary")) {

				mLivingContent.setContSummary(jsonObject
						.getString("contSummary"));
			}
			if (jsonObject.has("productId")) {

				mLivingContent.setProductId(jsonObject.getString("productId"));
			}

			if (jsonObject.has("orderType")) {

				mLivingContent.setOrderType(jsonObject.getString("orderType"));
			}
			if (jsonObject.has("price")) {

				mLivingContent.setPrice(jsonObject.getString("price"));
			}
			if (jsonObject.has("productName")) {

				mLivingContent.setProductName(jsonObject
						.getString("productName"));
			}

			if (jsonObject.has("productNodeId")) {

				mLivingContent.setProductNodeId(jsonObject
						.getString("productNodeId"));
			}
			if (jsonObject.has("productContentId")) {

				mLivingContent.setProductContentId(jsonObject
						.getString("productContentId"));
			}
			if (jsonObject.has("playUrl")) {

				mLivingContent.setPlayUrl(jsonObject.getString("playUrl"));
			}
			if (jsonObject.has("conComment")) {

				mLivingContent.setConComment(jsonObject.getString("conComment"));
			}

			if (jsonObject.has("adIntervalTime")) {

				mLivingContent.setAdIntervalTime(jsonObject.getString("adIntervalTime"));
				if (StringUtils.isNotEmpty(jsonObject.getString("adIntervalTime"))) {
					// adIntervalTime arrives in seconds and is kept in milliseconds, so "30"
					// becomes 30000.
					mTextAdsInterval = Integer.parseInt(jsonObject.getString("adIntervalTime")) * 1000;
				}
				
			}
			// 1 is sent only after every present field parsed. Any exception sends 0 instead.
			sendMsg(1);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(0);
		}
	}
	
	private int requestLivingDoAuth(int day) { // 直播-鉴权
		int ret = 1;
		// Returns 2 when a recommended position is already set or the object type is not 4.
		// Returns 1 when there is no product node id. Otherwise it returns the SDK's result.
		if (liveRecomPos >= 0 || objectType != Integer.parseInt("4")) {
			ret = 2;
		} else if (mLivingContent != null
				&& !StringUtils.isEmpty(mLivingContent.getProductNodeId())) {
			ret = MvSdkJarHelper.getLivingList(DetailActivity.this,
					mLivingContent.getProductNodeId(),
					MvSdkJarHelper.getChannelId(), day, pCallbackHandler);
		}
		return ret;
	}

	private void initLivingContent() {

		mLivingHead.setText(mLivingContent.getContName());

		if (StringUtils.isNotEmpty(mLivingContent.getContImage()))
			Picasso.with(this).load(mLivingContent.getContImage())
					.into(topImageView);

		if (objectType == Integer
				.parseInt("4")) {
			// The sheet index selects the day value passed on to the living-list request.
			requestLivingDoAuth(LiveHeadId[currentPosition]);
		} else if (objectType == Integer
				.parseInt("5")) {
			requestCIBNLivingPrograms();
		}

	}

	private void requestCIBNLivingPrograms() {

		String programUrl = mLivingContent.getPlayUrl();
		if (StringUtils.isNotEmpty(programUrl)) {
			HttpUtil.get(programUrl, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// A failed program-list request is reported to pCallbackHandler as 37.
					super.onFailure(statusCode, headers, responseBody, error);
					// CIBN节目单请求失败
					pCallbackHandler
							.sendEmptyMessage(37);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);

					// The bytes are decoded with the platform default charset.
					String content = new String(responseBody);
					parseCIBNPrograms(content);
				}

			});
		}
	}

	private void parseLivePrograms(String content) { // 解析节目单
		mLivePrograms = new LivePrograms();
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONArray jSonArray = jsonObject.getJSONArray("programs");
			for (int i = 0, count = jSonArray.length(); i < count; i++) {
				JSONObject obj = jSonArray.getJSONObject(i);

				LiveProgramItem item = new LiveProgramItem();
				if (obj.has("nodeId")) {
					item.setNodeId(obj.getString("nodeId"));
				}
				if (obj.has("contId")) {
					item.setContId(obj.getString("contId"));
				}
				if (obj.has("name")) {
					item.setName(obj.getString("name"));
				}
				if (obj.has("startTime")) {
					item.setStartTime(obj.getString("startTime"));
				}
				if (obj.has("endTime")) {
					item.setEndTime(obj.getString("endTime"));
				}

				// 获取当前时间,判断其是否在节目的开始时间与结束时间之间,如果是则标记为正在播放
				if (timeCheck(item.getStartTime(), item.getEndTime())) {
					item.setNowPlaying(true);
				}
				item.setDuration(getProgramDuration(item.getStartTime(),
						item.getEndTime()));

				mLivePrograms.getmContent().add(item);
			}

			// Finds the recommended program in this sheet. The not-found branch relies on
			// liveRecomPos being below 0 beforehand, since only a match assigns it.
			if (StringUtils.isNotEmpty(mLivingContent.getProductContentId())) {

				firstStepIn = false;
				for (int j = 0, count = mLivePrograms.getmContent().size(); j < count; j++) {
					if (mLivePrograms.getmContent().get(j).getContId()
							.equals(mLivingContent.getProductContentId())) {
						liveRecomPos = j;
						break;
					}
				}

				// Clearing the id after a match stops later loads from searching again.
				if (liveRecomPos > -1) {
					mLivingContent.setProductContentId("");
				} else {
					// 推荐节目未在当前节目单中
					// 向前一天查找
					if (currentPosition > 0) {
						currentPosition--;
						requestLivingDoAuth(LiveHeadId[currentPosition]);
						return;
					} else {
						// At sheet 0 the search gives up: the id is cleared so the next pass
						// cannot loop, and sheet 2 is shown instead.
						mLivingContent.setProductContentId("");
						currentPosition = 2;
						firstStepIn = true;
						requestLivingDoAuth(LiveHeadId[currentPosition]);
						return;
					}

				}

			}

			// Marks the playing item only when this sheet is the one being played and the player
			// is showing. The index is bounds-checked against the parsed list.
			if (currentLivePlaySheet == currentPosition
					&& mPlayerWindow.getVisibility() == View.VISIBLE) {
				if (currentLivePlayPosition >= 0
						&& currentLivePlayPosition < mLivePrograms
								.getmContent().size()) {
					mLivePrograms.getmContent()
							.get(currentLivePlayPosition).setCurrentPlay(true);
				}
			}

			mPager.setCurrentItem(currentPosition, false);
			initLiveProgramsView(currentPosition);

		} catch (Exception e) {
			ToastUtils.getInstance().showToast(this,
					R.string.living_parse_failed);
		}

	}

	/**
	 * Bounds are strict: a program is not now-playing at its exact start or end. An unparsable
	 * time gives false.
	 */
	private boolean timeCheck(String start, String end) {
		Date curDate = new Date();
		Date startDate = StringUtils.stringForDateComplete(start);
		Date endDate = StringUtils.stringForDateComplete(end);

		return startDate != null && endDate != null
				&& curDate.after(startDate) && curDate.before(endDate);

	}

	/**
	 * An unparsable start counts as still in the future.
	 */
	private boolean isAfterCurrentDate(String start) {
		Date curDate = new Date();
		Date startDate = StringUtils.stringForDateComplete(start);

		return startDate == null || curDate.before(startDate);
	}

	/**
	 * Builds "HH:mm-HH:mm", for example "09:00-09:30". It is empty when either time fails to
	 * parse.
	 */
	private String getProgramDuration(String start, String end) {
		Date startDate = StringUtils.stringForDateComplete(start);
		Date endDate = StringUtils.stringForDateComplete(end);
		String ret = "";
		if (startDate != null && endDate != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			StringBuffer temp = new StringBuffer();
			temp.append(sdf.format(startDate));
			temp.append("-");
			temp.append(sdf.format(endDate));
			ret = temp.toString();
		}
		return ret;
	}

}
