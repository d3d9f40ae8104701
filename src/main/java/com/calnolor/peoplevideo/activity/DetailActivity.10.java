package com.calnolor.peoplevideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.android.download.DownloadManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.beans.AdsItem;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.beans.QualityItem;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.MvSdkLoginDialog;
import com.calnolor.peoplevideo.utils.MvSdkRegisterDialog;
import com.calnolor.peoplevideo.utils.MyDialog;
import com.calnolor.peoplevideo.utils.NetworkUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity implements PlayerEventListener {

	private DownloadManager mDownloadManager;

	private DBAdapter db;
	private VideoDetailBean mVideoDetailBean = null;
	private SelGridViewAdapter mSelGridViewAdapter = null;
	private ContentSetBean mContentSetBean = null;
	private PlayUrl mPlayUrl = null;
	private Button topPlayBtn;
	private int clarityType = 3;
	private int currentVideoNo = 0;
	private int objectType;
	private String lookType;
	private TextView mPlayTitle;
	private String eventType;
	private boolean isOrdered;
	private boolean isLoadingFinished;
	private boolean isAdsFinished;
	private String adsC;

	// 支付相关属性定义
	private String orderNodeId;// 产品包ID
	private String orderContentId;// 订购的内容ID
	private final String[] MyDialogType;// 对话框类型：下载、评论、收藏的未登录
	private String dialogType;// 未登录情况下对话框类型
	private int playerChangeTime = 0;

	private Handler pCallbackHandler;

	/**
	 * 获取播放地址
	 * 
	 * @param qulityType
	 * @param contId
	 * @param obType
	 */
	private void getPlayUrl(int qulityType, String contId, String obType) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://clt.example/clt/").append("clt/play.msp");
		sb.append("?quality=" + qulityType).append("&c=" + contId).append("&type=" + obType);
		LogUtils.e("Play Url", sb.toString());
		adsC = contId;
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				try {
					topPlayBtn.setEnabled(true);
				} catch (Exception e) {
				}

				// 25: play url parse error
				sendMsg(25);
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String msg = new String(arg2);
				mPlayUrl = new PlayUrl();
				try {
					JSONObject jsonObject = new JSONObject(msg);
					if (jsonObject.has("playUrl")) {
						mPlayUrl.setPlayUrl(jsonObject.getString("playUrl"));
					}
					if (jsonObject.has("fromPf")) {
						mPlayUrl.setFromPf(jsonObject.getString("fromPf"));
					}
					if (jsonObject.has("contName")) {
						mPlayUrl.setContName(jsonObject.getString("contName"));
					}
					if (jsonObject.has("isChapter")) {
						mPlayUrl.setIsChapter(jsonObject.getString("isChapter"));
					}
					if (jsonObject.has("qualitys")) {
						JSONArray jsonArray = jsonObject.getJSONArray("qualitys");
						for (int i = 0, count = jsonArray.length(); i < count; i++) {
							QualityItem qitem = new QualityItem();
							JSONObject obj = jsonArray.getJSONObject(i);
							if (obj.has("playUrl")) {
								qitem.setPlayUrl(obj.getString("playUrl"));
							}
							if (obj.has("isSelected")) {
								qitem.setIsSelected(obj.getString("isSelected"));
							}
							if (obj.has("quality")) {
								qitem.setQuality(obj.getString("quality"));
							}
							if (obj.has("qualityName")) {
								qitem.setQualityName(obj.getString("qualityName"));
							}
							mPlayUrl.getQualitys().add(qitem);
						}
					}
					if (jsonObject.has("pausePlay")) {
						JSONObject obj = jsonObject.getJSONObject("pausePlay");
						AdsItem pausePlay = parseAdsItem(obj);
						mPlayUrl.setPausePlay(pausePlay);
					}
					if (jsonObject.has("prePlay")) {
						JSONObject obj = jsonObject.getJSONObject("prePlay");
						AdsItem prePlay = parseAdsItem(obj);
						mPlayUrl.setPrePlay(prePlay);
					}

					if (jsonObject.has("fullScreenAds")) {
						JSONArray adsArray = jsonObject.getJSONArray("fullScreenAds");
						for (int i = 0, count = adsArray.length(); i < count; i++) {
							JSONObject adsObject = adsArray.getJSONObject(i);
							AdsItem item = parseAdsItem(adsObject);
							mPlayUrl.getFullScreenAds().add(item);
						}
					}

					try {
						topPlayBtn.setEnabled(true);
					} catch (Exception e) {
					}
					// 26: play url parse success
					sendMsg(26);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						topPlayBtn.setEnabled(true);
					} catch (Exception e1) {
					}
					sendMsg(25);
				}
			}
		});
	}

	private int getBreakPoint(String contID) {
		int breakPoint = 0;
		Cursor mCursor = db.getHistoryItem(contID);
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				String breakpoint = mCursor.getString(mCursor.getColumnIndex("breakpoint"));
				breakPoint = Integer.parseInt(breakpoint);
				mCursor.close();
			} else {
				mCursor.close();
			}
		}
		return breakPoint;
	}

	private void insertHistoryItem(String breakpoint, String totaltime) {
		if ((isAdsFinished == true) && (Integer.parseInt(breakpoint) <= Integer.parseInt(totaltime)) && (Integer.parseInt(breakpoint) > 0) && (objectType != Integer.parseInt("4"))
				&& (objectType != Integer.parseInt("5"))) {
			String nodeid;
			String contid;
			String title;
			if (objectType == 1 || objectType == 2) {
				nodeid = mVideoDetailBean.getContId();
				contid = mVideoDetailBean.getContId();
				title = mVideoDetailBean.getContName();
			} else {
				nodeid = mContentSetBean.getNodeId();
				contid = getDramaContID(currentVideoNo);
				title = getDramaContName(currentVideoNo);
			}
			if (db.isClose() == false) {
				db.insertHistoryItem(nodeid, contid, title, breakpoint, totaltime);
			}
		}
	}

	private int getCurrentDrama(String nodeid) {
		int qulity = 0;
		Cursor mCursor = db.getDramaItem(nodeid);
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				String breakpoint = mCursor.getString(mCursor.getColumnIndex("currentNo"));
				qulity = Integer.parseInt(breakpoint);
				mCursor.close();
			} else {
				mCursor.close();
			}
		}
		return qulity;
	}

	private void recoveryPlayingDrama() {
		if (!lookType.equals("3")) {
			if (mSelGridViewAdapter != null) {
				mSelGridViewAdapter.notifyDataSetChanged();
			}
		}
	}

	private String getDramaContID(int num) {
		String conid = "";
		if (mContentSetBean != null) {
			if (mContentSetBean.getContentList().size() != 0) {
				conid = mContentSetBean.getContentList().get(num).getContId();
			}
		}
		return conid;
	}

	private String getDramaNodeID() {
		String nodeid = "";
		if (mContentSetBean != null) {
			if (mContentSetBean.getContentList().size() != 0) {
				nodeid = mContentSetBean.getNodeId();
			}
		}
		return nodeid;
	}

	private String getDramaContName(int num) {
		String name = "";
		if (mContentSetBean != null) {
			if (mContentSetBean.getContentList().size() != 0) {
				name = mContentSetBean.getContentList().get(num).getContName();
			}
		}
		return name;
	}

	private Oauth2AccessToken mAccessToken; // 令牌

	public void fetchTokenAsync(String authCode, String appSecret) {
		WeiboParameters requestParams = new WeiboParameters();
		requestParams.put("client_id", "YOUR_WEIBO_APP_KEY");
		requestParams.put("client_secret", appSecret);
		requestParams.put("grant_type", "authorization_code");
		requestParams.put("code", authCode);
		requestParams.put("redirect_uri", "http://203.0.113.10/clt/clt/doWeiboAuth.msp?weiboType=SINA");
		AsyncWeiboRunner.requestAsync("https://open.weibo.cn/oauth2/access_token", requestParams, "POST", new RequestListener() {

			@Override
			public void onComplete(String response) {
				Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(response);
				if (accessToken != null && accessToken.isSessionValid()) {
					mAccessToken = accessToken;
					SharedPreferenceUtil.setInfoToShared("Oauth2AccessToken", mAccessToken.getToken());
					SharedPreferenceUtil.setInfoToShared("Oauth2AccessExpressIn", "" + mAccessToken.getExpiresTime());

				} else {
					Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_err), Toast.LENGTH_SHORT).show();
					Constant.clearWeiboTokenInfo();
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_err), Toast.LENGTH_SHORT).show();
				Constant.clearWeiboTokenInfo();
			}
		});
	}

	private boolean isAnyDownloading() {
		DownloadManager.Query successfulQuery = new DownloadManager.Query().setFilterByStatus(23);
		Cursor mCacheNonDoneCursor = mDownloadManager.query(successfulQuery);
		if (mCacheNonDoneCursor != null) {
			if (mCacheNonDoneCursor.getCount() > 0) {
				return true;
			}
		}

		return false;
	}

	private void clickToPlay() {
		try {
			closeMenu();
			if (SharedPreferenceUtil.getInfoFromShared("switch_2g_3g", "0").equals("0")
					&& (NetworkUtils.is2GNetwork(DetailActivity.this) || NetworkUtils.is3GNetwork(DetailActivity.this))) {
				MyDialog mMyDialog = new MyDialog(DetailActivity.this, R.style.define_dialog_style);
				mMyDialog.setMyDialogTitile("提示");
				mMyDialog.setMyDialogMessage(getString(R.string.network_tips));
				mMyDialog.setOkButton("确定", new MyDialog.OnButtonClickListener() {
					@Override
					public void OnClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setClass(DetailActivity.this, SettingActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
				});
				mMyDialog.showMyDialog();
				topPlayBtn.setEnabled(true);

			} else {
				eventType = "";
				if (objectType == 1 || objectType == 2) {
					if (isOrdered == false) {
						requestDoAuth();
					} else {
						isAdsFinished = false;
						isLoadingFinished = false;
						if (MvSdkJarHelper.isNeedPay() && !mVideoDetailBean.getOrderType().equals("MF")) {
							eventType = "ClickToPlay";
							requestDoAuth();
						} else {
							playerChangeTime = getBreakPoint(mVideoDetailBean.getContId());

							getPlayUrl(clarityType, mVideoDetailBean.getContId(), "" + objectType);
						}
					}
				} else {
					if ((isOrdered == false) && MvSdkJarHelper.isNeedPay()) {
						if (mContentSetBean.getContentList().get(currentVideoNo).getOrderType().equals("MF_MB")) {
							LogUtils.e("path", "000");
							isAdsFinished = false;
							isLoadingFinished = false;
							eventType = "ClickToPlay";
							orderNodeId = mContentSetBean.getContentList().get(currentVideoNo).getProductNodeId();
							orderContentId = mContentSetBean.getContentList().get(currentVideoNo).getProductContentId();
							requestDoAuth();
						} else if (!mContentSetBean.getContentList().get(currentVideoNo).getOrderType().equals("MF")) {
							LogUtils.e("path", "111");
							int tempDramaId = getFirstRequireOrderDrama();
							if (tempDramaId >= 0) {
								orderNodeId = mContentSetBean.getContentList().get(tempDramaId).getProductNodeId();
								orderContentId = mContentSetBean.getContentList().get(tempDramaId).getProductContentId();
								requestDoAuth();
							}
						} else {
							LogUtils.e("path", "222");
							isAdsFinished = false;
							isLoadingFinished = false;
							db.insertDramaItem(getDramaNodeID(), "" + currentVideoNo);
							playerChangeTime = getBreakPoint(getDramaContID(currentVideoNo));
							Log.e("0000 breakPoint", "" + playerChangeTime);
							String contID = getDramaContID(currentVideoNo);
							mPlayTitle.setText(mContentSetBean.getContentList().get(currentVideoNo).getContName());
							getPlayUrl(clarityType, contID, "" + objectType);
						}

					} else {
						isAdsFinished = false;
						isLoadingFinished = false;
						if (MvSdkJarHelper.isNeedPay() && !mContentSetBean.getContentList().get(currentVideoNo).getOrderType().equals("MF")) {
							LogUtils.e("path", "333");
							eventType = "ClickToPlay";
							orderNodeId = mContentSetBean.getContentList().get(currentVideoNo).getProductNodeId();
							orderContentId = mContentSetBean.getContentList().get(currentVideoNo).getProductContentId();
							requestDoAuth();
						} else {
							LogUtils.e("path", "444");
							db.insertDramaItem(getDramaNodeID(), "" + currentVideoNo);
							playerChangeTime = getBreakPoint(getDramaContID(currentVideoNo));
							Log.e("0000 breakPoint", "" + playerChangeTime);
							String contID = getDramaContID(currentVideoNo);
							mPlayTitle.setText(mContentSetBean.getContentList().get(currentVideoNo).getContName());
							getPlayUrl(clarityType, contID, "" + objectType);
						}

					}
				}
			}

		} catch (Exception e) {
		}
	}

	private void createMyDialog() {
		MyDialog mMyDialog = new MyDialog(DetailActivity.this, R.style.define_dialog_style);

		if (dialogType.equals(MyDialogType[0])) {
			mMyDialog.setMyDialogMessage(getString(R.string.person_ceneter_not_login_hint_downlaod));
		} else if (dialogType.equals(MyDialogType[1])) {
			mMyDialog.setMyDialogMessage(getString(R.string.person_ceneter_not_login_hint_comment));
		} else if (dialogType.equals(MyDialogType[2])) {
			mMyDialog.setMyDialogMessage(getString(R.string.person_ceneter_not_login_hint_fav));
		} else {
			mMyDialog.setMyDialogMessage(getString(R.string.person_ceneter_not_login_hint));
		}

		mMyDialog.setCloseButton(new MyDialog.OnButtonClickListener() {
			@Override
			public void OnClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		mMyDialog.setOkButton("马上登录", new MyDialog.OnButtonClickListener() {
			@Override
			public void OnClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(DetailActivity.this, LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		mMyDialog.showMyDialog();
	}

	private void createResourceDialog() {

		isAdsFinished = false;
		isLoadingFinished = false;
		if (objectType == 1 || objectType == 2) {
			orderNodeId = mVideoDetailBean.getProductNodeId();
			orderContentId = mVideoDetailBean.getProductContentId();
			requestDoAuth();
		}

	}

	private void createMyOrderDialog() {
		MyDialog mMyDialog = new MyDialog(DetailActivity.this, R.style.define_dialog_style);
		mMyDialog.setMyDialogMessage(getString(R.string.person_ceneter_not_order_hint));

		mMyDialog.setCloseButton(new MyDialog.OnButtonClickListener() {
			@Override
			public void OnClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		mMyDialog.setOkButton("马上订购", new MyDialog.OnButtonClickListener() {
			@Override
			public void OnClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				requestDoAuth();
			}
		});

		mMyDialog.showMyDialog();
	}

	private void createExternalNetworkDialog() {
		final MvSdkLoginDialog mMyDialog = new MvSdkLoginDialog(DetailActivity.this, R.style.define_dialog_style);
		mMyDialog.setCanceledOnTouchOutside(false);
		mMyDialog.setRegisterListener(new MvSdkLoginDialog.MvSdkLoginDialogClickListener() {

			@Override
			public void onClick(String username, String secret, boolean remember, boolean autoLogin) {
				mMyDialog.dismiss();
				ExternalNetworkRegisterDialog();
			}
		});

		mMyDialog.setAutoLoginListener(new MvSdkLoginDialog.MvSdkLoginDialogClickListener() {

			@Override
			public void onClick(String username, String secret, boolean remember, boolean autoLogin) {
				if (externalNetworkRegisterVerication_1(username, secret)) {
					if (remember) {
						MvSdkJarHelper.setRemember();
						MvSdkJarHelper.setAutoLoginInfo(username, secret);
					} else {
						MvSdkJarHelper.clearRemember();
						MvSdkJarHelper.clearAutoLoginInfo();
					}
					if (autoLogin) {
						MvSdkJarHelper.setAutoLogin();
					} else {
						MvSdkJarHelper.clearAutoLogin();
					}
					mMyDialog.dismiss();
					MvSdkJarHelper.phoneNumberLogin(DetailActivity.this, MvSdkJarHelper.getChannelId(), username, secret, 1, pCallbackHandler);
				}
			}
		});

		mMyDialog.show();
	}

	private boolean externalNetworkRegisterVerication_1(String username, String secret) {
		boolean flag = false;
		if (StringUtils.isEmpty(username)) {
			ToastUtils.getInstance().showToast(this, getString(R.string.sdk_phone_empty));
		} else if (StringUtils.isEmpty(secret)) {
			ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_secret_empty));
		} else {
			flag = true;
		}
		return flag;
	}

	private void ExternalNetworkRegisterDialog() {
		final MvSdkRegisterDialog mMyDialog = new MvSdkRegisterDialog(DetailActivity.this, R.style.define_dialog_style);
		mMyDialog.setVeriCodeListener(new MvSdkRegisterDialog.MvSdkRegisterDialogListener() {

			@Override
			public void onClick(String username, String vericode, String secret, String secret2) {
				if (externalNetworkRegisterVerication_0(username)) {
					Log.e("Mv phone num", username);
					mMyDialog.startTimer();
					MvSdkJarHelper.getCheckNumber(DetailActivity.this, MvSdkJarHelper.getChannelId(), username, 1, pCallbackHandler);
				}
			}
		});

		mMyDialog.setOkBtnListener(new MvSdkRegisterDialog.MvSdkRegisterDialogListener() {

			@Override
			public void onClick(String username, String vericode, String secret, String secret2) {
				if (externalNetworkRegisterVerication(username, vericode, secret, secret2)) {
					mMyDialog.dismiss();
					MvSdkJarHelper.setAutoLoginInfo(username, "");
					MvSdkJarHelper.phoneNumberRegister(DetailActivity.this, MvSdkJarHelper.getChannelId(), username, secret, vericode, 1, pCallbackHandler);
				}
			}
		});

		mMyDialog.setCanceledOnTouchOutside(false);
		mMyDialog.show();
	}

}
