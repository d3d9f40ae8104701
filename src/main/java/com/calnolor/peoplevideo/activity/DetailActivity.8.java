package com.calnolor.peoplevideo.activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.welritra.R;
import com.mellador.media.PlayerEvent;
import com.mellador.media.PlayerEventListener;
import com.mellador.media.PlayerFactory;
import com.mellador.media.PlayerStatusEvent;
import com.mellador.media.PlayerVideoSizeEvent;
import com.calnolor.peoplevideo.adapter.ZongyiXListViewAdapter;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;
import java.util.Set;
import java.util.TreeSet;

/**
 * Detail screen that plays video, receives player events through postPlayerEvent, and handles
 * clarity selection, download marking and sharing to Weibo and WeChat.
 */
public class DetailActivity extends BaseActivity implements PlayerEventListener {

	private StatusesAPI mStatusesAPI;

	private WeiboAuth mWeiboAuth;

	private RequestListener mListener;

	private RadioGroup mClarityRadioGroup;

	// 视频清晰度混选窗口
	private PopupWindow mClarityPopWindow = null;
	private PopupWindow mSharePopWindow = null;

	private VideoDetailBean mVideoDetailBean = null;// 影片详情
	private ContentSetBean mContentSetBean = null;// 剧集list数据

	private int mediaType = 3;// 视频清晰度类型,默认超清

	private SurfaceView svWonder;
	private SurfaceHolder shWonder;
	private com.mellador.media.Player mPlayer;
	private String playUrl;
	private boolean isLoadingFinished;
	private boolean isAdsFinished;

	private final int[] ClarityRadioBtnId = new int[] { R.id.standard,
			R.id.high, R.id.super0 };

	private LinearLayout mDetailMenu;
	private RelativeLayout mQueryMenu;
	private LayoutInflater mInflater;
	private int currentVideoNo = 0;// 记录当前正在播放的视频的集数
	private int preDoldSelectedId;
	
	private int playerChangeTime;
	private GridView mSelGridView;
	private Handler mHandle;

	private boolean isPlaying;
	private boolean isPaused;

	private int sur_width;

	private int sur_height;
	private boolean isPlayerStatusNotSupported;
	// 当前点播内容是否可被下载
	private boolean isDownloadable = false;
	private String downloadNodeId;
	private String downloadContentId;
	// 点击下载后，添加到downloadSet中
	private Set downloadSet = new TreeSet();
	private XListView mZongyiListView;
	private ZongyiXListViewAdapter mZongyiXListViewAdapter;
	private int objectType;
	private String lookType;
	/**
	 * menuId 0 toggles the detail menu. menuId 1 only ever opens the query menu and marks the
	 * current episode for download; it never closes it. Other ids are ignored.
	 */
	private void showMenu(int menuId) {
		switch (menuId) {
		case 0:
			if (mDetailMenu.getVisibility() != View.VISIBLE) {
				mDetailMenu.setVisibility(View.VISIBLE);
			} else {
				mDetailMenu.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (mQueryMenu.getVisibility() != View.VISIBLE) {
				mQueryMenu.setVisibility(View.VISIBLE);
				isDownloadable = true;
				// lookType must be non-null here or equals throws. currentVideoNo must be a valid
				// index into the content list.
				if(lookType.equals("3")&&objectType==0){
					// The adapter is dereferenced whenever mZongyiListView is non-null, so both
					// must be set together.
					if(mZongyiListView!=null&&mZongyiXListViewAdapter.getCount()!=0){
						mZongyiXListViewAdapter.myNotifyDataSetChanged(currentVideoNo);
						downloadSet.add(mContentSetBean.getContentList().get(currentVideoNo).getContId());
						preDoldSelectedId = currentVideoNo;
						//点播内容的nodeId
						downloadNodeId = mContentSetBean.getContentList().get(currentVideoNo).getProductNodeId();
						//点播内容的contentId
						downloadContentId = mContentSetBean.getContentList().get(currentVideoNo).getProductContentId();
					}
					
				}else{
					if (objectType==0&&mSelGridView != null
						&& mSelGridView.getChildCount() != 0 && mContentSetBean != null && mContentSetBean.getContentList().size()>0) {
					//点击下载标记当前要下载的视频nodeId和contentId
					String contid = mContentSetBean.getContentList().get(currentVideoNo).getContId();
					downloadSet.add(contid);
					preDoldSelectedId = currentVideoNo;
					//点播内容的nodeId
					downloadNodeId = mContentSetBean.getContentList().get(currentVideoNo).getProductNodeId();
					//点播内容的contentId
					downloadContentId = mContentSetBean.getContentList().get(currentVideoNo).getProductContentId();
				}
				}				
			}			
			break;
		default:
			break;
		}
	}

	// 清晰度设置弹出框
	private void initClarityPopWindow() {
		// Works as a toggle: a call while the popup shows dismisses it and drops the reference,
		// and the next call builds a new one.
		if (mClarityPopWindow != null && mClarityPopWindow.isShowing()) {
			mClarityPopWindow.dismiss();
			mClarityPopWindow = null;
		} else {
			View contentView = mInflater.inflate(R.layout.clarity_select_layout,
					null);

			mClarityRadioGroup = (RadioGroup) contentView
					.findViewById(R.id.clarityrg);

			// mediaType runs from 1 to 3 and indexes ClarityRadioBtnId from zero, so the default 3
			// checks R.id.super0. Any value outside 1..3 throws ArrayIndexOutOfBoundsException.
			mClarityRadioGroup.check(ClarityRadioBtnId[mediaType - 1]);

			mClarityRadioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							LogUtils.e("checkedId", checkedId + "");
							RadioButton rb = (RadioButton) group
									.findViewById(checkedId);
							rb.setChecked(true);
							int pos = getRatioButtonPosition(checkedId);
							LogUtils.e("pos", pos + "");
							// Stores position plus one. For example, R.id.high is at index 1,
							// which gives mediaType 2, the same mapping used when the group is
							// checked.
							mediaType = pos + 1;
						}
					});

			int width = (int) getResources().getDimension(
					R.dimen.clarity_layout_width);
			int height = (int) getResources().getDimension(
					R.dimen.clarity_layout_height);
			mClarityPopWindow = new PopupWindow(mInflater.inflate(
					R.layout.activity_detail, null), width, height);
			mClarityPopWindow.setContentView(contentView);

			mClarityPopWindow.showAsDropDown(mQueryMenu);
		}
	}

	// 分享弹出框
	private void initSharePopWindow() {
		if (mSharePopWindow != null && mSharePopWindow.isShowing()) {
			mSharePopWindow.dismiss();
			mSharePopWindow = null;
		} else {
			View contentView = mInflater.inflate(R.layout.share_popup_window,
					null);
			Button mCancelBtn = (Button) contentView
					.findViewById(R.id.cancelbtn);
			mCancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mSharePopWindow != null
							&& mSharePopWindow.isShowing()) {
						mSharePopWindow.dismiss();
						mSharePopWindow = null;
					}
				}
			});

			ImageButton weiboShare = (ImageButton) contentView
					.findViewById(R.id.weiboshare);
			weiboShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mSharePopWindow != null
							&& mSharePopWindow.isShowing()) {
						mSharePopWindow.dismiss();
						mSharePopWindow = null;
					}
					String weiboToken = SharedPreferenceUtil
							.getInfoFromShared("Oauth2AccessToken");
					String weiboExpressIN = SharedPreferenceUtil
							.getInfoFromShared("Oauth2AccessExpressIn");
					if (StringUtils.isNullEmpty(weiboToken)) {
						// With no stored token, this click starts authorisation and posts nothing.
						mWeiboAuth.authorize(new AuthListener(), 0);

					} else {
						Oauth2AccessToken tempAccessToken = new Oauth2AccessToken(
								weiboToken, weiboExpressIN);
						mStatusesAPI = new StatusesAPI(tempAccessToken);
						mStatusesAPI.update("发送一条纯文字微博Http://www.sina.com.cn",
								null, null, mListener);
					}
				}
			});
			ImageButton weixinShare = (ImageButton) contentView
					.findViewById(R.id.weixinshare);
			
			weixinShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mSharePopWindow != null
							&& mSharePopWindow.isShowing()) {
						mSharePopWindow.dismiss();
						mSharePopWindow = null;
					}
					String url = "http://203.0.113.10:8080/clt/weixin.jsp";

					// 初始化一个WXWebpageObject对象
					WXWebpageObject web = new WXWebpageObject();
					web.webpageUrl = url;

					// 用WXWebpageObject对象初始化一个WXMediaMessage对象
					WXMediaMessage msg = new WXMediaMessage(web);
					// objectType 1 or 2 takes title and summary from mVideoDetailBean. Any other
					// value reads mContentSetBean, so the matching bean must be loaded before
					// sharing.
					if(objectType==1||objectType==2){
						msg.title = mVideoDetailBean.getContName();
						msg.description = mVideoDetailBean
								.getContSummary();
					}else{
						msg.title = mContentSetBean.getNodeName();
						msg.description = mContentSetBean
								.getNodeSummary();						
					}
					

					// 构造一个Req
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.scene = SendMessageToWX.Req.WXSceneSession;
					// Yields "video" followed by the current milliseconds. Two requests in the
					// same millisecond share one id.
					req.transaction = buildTransaction("video"); // transaction字段用于唯一标识一个请求
					req.message = msg;
					LogUtils.e("weixinShare", "go here");
					iwxApi.sendReq(req);
				}
			});

			ImageButton friendShare = (ImageButton) contentView
					.findViewById(R.id.friendshare);
			friendShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int wxSdkVersion = iwxApi.getWXAppSupportAPI();
					// 支持分享到朋友圈的最低微信版本
					if (wxSdkVersion < 553779201) {
						// Below the minimum version the popup stays open, because it is dismissed
						// only in the else branch.
						ToastUtils.getInstance().showToast(DetailActivity.this,
								"当前微信版本不支持分享到朋友圈，请升级至最新版本！");
					} else {
						if (mSharePopWindow != null
								&& mSharePopWindow.isShowing()) {
							mSharePopWindow.dismiss();
							mSharePopWindow = null;
						}

						// 初始化一个 WXVideoObject，填写url
						WXVideoObject video = new WXVideoObject();
						String url = "http:www.baidu.com";
						video.videoUrl = url;

						WXMediaMessage msg = new WXMediaMessage(video);
						if(objectType==1||objectType==2){
							msg.title = mVideoDetailBean.getContName();
							msg.description = mVideoDetailBean
									.getContSummary();
						}else{
							msg.title = mContentSetBean.getNodeName();
							msg.description = mContentSetBean
									.getNodeSummary();							
						}					

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("video");
						req.message = msg;
						// Timeline scene, where the chat share above uses WXSceneSession.
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
						iwxApi.sendReq(req);
					}
				}
			});

			// The view passed here is a freshly inflated activity_detail; setContentView replaces
			// it with the share layout.
			mSharePopWindow = new PopupWindow(mInflater.inflate(
					R.layout.activity_detail, null), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mSharePopWindow.setContentView(contentView);

			mSharePopWindow.showAtLocation(mInflater.inflate(
					R.layout.activity_detail, null), Gravity.BOTTOM, 0, 0);
		}
	}

	private int getRatioButtonPosition(int ButtonId) {
		int count = ClarityRadioBtnId.length;
		for (int i = 0; i < count; i++) {
			if (ClarityRadioBtnId[i] == ButtonId) {
				return i;
			}
		}
		// An id not in ClarityRadioBtnId falls back to position 0, so mediaType becomes 1 instead
		// of failing.
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		closeMenu();
		closeCommentEdit();
		return super.onTouchEvent(event);
	}
	/**
	 * Public and static, so it is reachable without an instance and stays set after this activity
	 * is gone.
	 */
	public static IWXAPI iwxApi;

	private void regToWx() {
		iwxApi = WXAPIFactory
				.createWXAPI(this, "WEIXIN_APP_ID", true);
		iwxApi.registerApp("WEIXIN_APP_ID");
	}

	/**
	 * The first call creates the player and waits for surfaceCreated to init and start it. Later
	 * calls rebuild the player and start it directly on the existing surface.
	 */
	private void initPlay() {
		// 播放前还原自动加载
		isLoadingFinished = false;
		if (mPlayer == null) {

			mPlayer = PlayerFactory
					.getPlayerInstance(DetailActivity.this,
							"/data/data/com.welritra/lib", false, 0, false);
			svWonder.setVisibility(View.VISIBLE);
			shWonder = svWonder.getHolder();
			if (playMode) {
				shWonder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			} else {
				shWonder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			}

			shWonder.setFormat(PixelFormat.RGB_565);

			// Drops the previous callback first, so two callbacks never act on the same surface.
			if (callback != null) {
				shWonder.removeCallback(callback);
			}
			callback = new SurfaceHolder.Callback() {

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
				}

				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					LogUtils.e("surfaceCreated", "000000");
					int nRenderType = 1;
					int nVideoFormat = 4;
					int nColorTab = 0;
					int nAndroidVer = 23;
					// surfaceHasCreated makes init and start run only on the first surfaceCreated.
					// Later recreations of the surface pass only the new holder and position to
					// the existing player.
					if (!surfaceHasCreated) {
						surfaceHasCreated = true;
						mPlayer.init(svWonder, null, null, Build.VERSION.SDK_INT,
								nRenderType, nVideoFormat, nColorTab,
								nAndroidVer);
						Rect temp = new Rect();
						LogUtils.e("playinit", "22222");
						svWonder.getGlobalVisibleRect(temp);
						shWonder = holder;
						mPlayer.updateSurface(shWonder, svWonder.getLeft()
								+ temp.left,
								svWonder.getTop() + temp.top, svWonder
										.getLayoutParams().width, svWonder
										.getLayoutParams().height);
						LogUtils.e("jsx==playPath222==", playUrl);
						// start runs off the UI thread. Message 21 is queued 700 ms after start
						// returns.
						new Thread() {
							@Override
							public void run() {
								// Until ads finish, playback starts at 0. After that it resumes at
								// playerChangeTime.
								if (!isAdsFinished) {
									mPlayer.start(playUrl, 0);
								} else {
									mPlayer.start(playUrl, playerChangeTime);
								}
								mHandle.sendMessageDelayed(
										mHandle.obtainMessage(21),
										700);
							}
						}.start();

					} else {
						svWonder.setVisibility(View.VISIBLE);

						Rect temp = new Rect();
						LogUtils.e("playinit", "22222");
						svWonder.getGlobalVisibleRect(temp);
						shWonder = holder;
						mPlayer.updateSurface(shWonder, svWonder.getLeft()
								+ temp.left, svWonder.getTop() + temp.top,
								svWonder.getLayoutParams().width, svWonder
										.getLayoutParams().height);
					}

				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					LogUtils.e("surfaceDestroyed", "000000");
					// Stops and closes the player only when the activity is being destroyed. A
					// surface lost for any other reason leaves the player alive, so the else
					// branch of surfaceCreated can hand it the new holder.
					if (isActivityDestroy && mPlayer != null) {
						mPlayer.stop();
						mPlayer.close();
					}
				}

			};
			shWonder.addCallback(callback);
			svWonder.setVisibility(View.VISIBLE);
			mPlayer.addPlayerEventListener(this);

		} else {
			int nRenderType = 1;
			int nVideoFormat = 4;
			int nColorTab = 0;
			int nAndroidVer = 23;
				// Any exception in the rebuild is swallowed. mPlayer is cleared before the new
				// instance is created, so a failure can leave it null.
				try {
					mPlayer.stop();
					mPlayer.close();
					mPlayer.destroy();
					mPlayer = null;
					mPlayer = PlayerFactory.getPlayerInstance(
							DetailActivity.this,
							"/data/data/com.welritra/lib", false, 0, false);
					mPlayer.addPlayerEventListener(this);

					svWonder.setVisibility(View.GONE);
					svWonder.setVisibility(View.VISIBLE);
					mPlayer.init(svWonder, null, null, Build.VERSION.SDK_INT, nRenderType,
							nVideoFormat, nColorTab, nAndroidVer);
					Rect temp = new Rect();
					LogUtils.e("playinit", "22222");
					svWonder.getGlobalVisibleRect(temp);
					shWonder = svWonder.getHolder();
					mPlayer.updateSurface(shWonder, svWonder.getLeft()
							+ temp.left, svWonder.getTop() + temp.top, svWonder
							.getLayoutParams().width, svWonder
							.getLayoutParams().height);
					if (!isAdsFinished) {
						mPlayer.start(playUrl, 0);
					} else {
						mPlayer.start(playUrl, playerChangeTime);
					}
					mHandle.sendMessageDelayed(
							mHandle.obtainMessage(21), 700);
				} catch (Exception e) {
					// 重建播放器失败时忽略
				}
		}
	}

	// 进行切换播放
	private void qualityChangePlay() {
		isLoadingFinished=false;
		isPlaying = false;
		isPaused = false;
		int nRenderType = 1;
		int nVideoFormat = 4;
		int nColorTab = 0;
		int nAndroidVer = 23;
		// The old player is stopped, closed and destroyed before a new one is created. Each new
		// instance needs addPlayerEventListener again, or postPlayerEvent receives nothing from
		// it.
		mPlayer.stop();
		mPlayer.close();
		mPlayer.destroy();
		mPlayer = null;

		mPlayer = PlayerFactory.getPlayerInstance(DetailActivity.this,
				"/data/data/com.welritra/lib", false, 0, false);
		mPlayer.addPlayerEventListener(this);
		try {
			svWonder.setVisibility(View.GONE);
			svWonder.setVisibility(View.VISIBLE);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		mPlayer.init(svWonder, null, null, Build.VERSION.SDK_INT, nRenderType,
				nVideoFormat, nColorTab, nAndroidVer);

		Rect temp = new Rect();
		LogUtils.e("playinit", "qualitychange");
		svWonder.getGlobalVisibleRect(temp);
		shWonder = svWonder.getHolder();
		mPlayer.updateSurface(shWonder, svWonder.getLeft() + temp.left,
				svWonder.getTop() + temp.top, svWonder.getLayoutParams().width,
				svWonder.getLayoutParams().height);
		LogUtils.e("qualityChangePlay breakPoint", playerChangeTime+"");
		mPlayer.start(playUrl, playerChangeTime);
		mHandle.sendMessageDelayed(mHandle.obtainMessage(21), 700);
	}

	private String buildTransaction(final String type) {
		// A null type yields the milliseconds alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private boolean surfaceHasCreated;
	private SurfaceHolder.Callback callback;
	boolean playMode;

	@Override
	public void postPlayerEvent(PlayerEvent event) {
		int eventType = event.getType();
		switch (eventType) {
		// 播放状态变化
		case 0: {
			int status = ((PlayerStatusEvent) event).getStatus();

			switch (status) {
			case 4: {
				// Set only by status 4, and cleared by statuses 6, 8, 10 and 12.
				isPlayerStatusNotSupported = true;
				break;

			}
			case 6: {
				isPlayerStatusNotSupported = false;
				break;
			}
			case 8: {
				isPlayerStatusNotSupported = false;
				break;
			}

			case 9: {
				sendMsg(17);
				break;
			}
			case 10: {
				isPlayerStatusNotSupported = false;
				isPlaying = true;
				isPaused = false;
				mHandle.sendEmptyMessage(29);

				break;
			}
			case 12: {

				isPlayerStatusNotSupported = false;
				// Message 24 is sent for status 12 only once ads have finished.
				if (isAdsFinished) {
					mHandle.sendEmptyMessage(24);
				}
				break;
			}
			default:
				break;
			}

			break;
		}

		case 4: {
			sendMsg(17);
			break;
		}

		// 视频尺寸变化
		case 7: {
			LogUtils.e("PLAYER_EVENT_Resolution", "00000000");
			// The size is stored before message 16 is sent, so its handler reads the new values.
			sur_width = ((PlayerVideoSizeEvent) event).getWidth();
			sur_height = ((PlayerVideoSizeEvent) event).getHeight();
			sendMsg(16);
			break;
		}
		default:
			break;
		}
	}

	private boolean isActivityDestroy;

	private void updatePlaySeekBarProcess() {
		// Reschedules message 18 every 500 ms only while isPlaying is true. Once it turns false,
		// the chain ends.
		if (isPlaying) {
			mHandle.sendEmptyMessageDelayed(18, 500);
		}
	}
}
