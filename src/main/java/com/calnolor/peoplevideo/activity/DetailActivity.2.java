package com.calnolor.peoplevideo.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.android.download.DownloadManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.adapter.CIBNLiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.adapter.LiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.beans.CIBNProgramNode;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.CommentResult;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.DownloadData;
import com.calnolor.peoplevideo.beans.DownloadItem;
import com.calnolor.peoplevideo.beans.FavoriteBean;
import com.calnolor.peoplevideo.beans.LivePrograms;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity implements PlayerEventListener {

	private final int                            MENU_KIND_0                     = 0;
	private final int                            MENU_KIND_1                     = 1;

	private final int                            MSG_REQUEST_FAILED              = 0;		//异步接口返回失败
	private final int                            MSG_REQUEST_SUCCESS             = 1;		//异步接口返回成功
	private final int 							MSG_REQUEST_QCOMENT_FAILED      = 2;		//请求评论接口返回数据失败
	private final int 							MSG_REQUEST_QCOMENT_SUCCESS     = 3;		//请求评论接口返回数据成功
	private final int 							MSG_REQUEST_SCOMENT_FAILED      = 4;		//发表评论接口返回数据失败
	private final int 							MSG_REQUEST_SCOMENT_SUCCESS     = 5;		//发表评论接口返回数据成功
	private final int 							MSG_REQUEST_QFAVORITE_SUCCESS   = 6;		//请求收藏接口返回数据成功
	private final int 							MSG_REQUEST_AFAVORITE_SUCCESS   = 7;		//操作收藏接口返回数据成功
	private final int 							MSG_REQUEST_CFAVORITE_SUCCESS   = 8;		//取消收藏接口返回数据成功
	private final int 							MSG_REQUEST_MORECOMMENT_FAILED  = 9;		//评论加载更多接口失败
	private final int 							MSG_REQUEST_MORECOMMENT_SUCCESS = 10;		//评论加载更多接口成功
	private final int 							MSG_REQUEST_RELATEDATA_SUCCESS  = 11;		//相关推荐接口成功
	private final int 							MSG_REQUEST_RELATEMOREDATA_SUCCESS = 12;	//相关推荐加载更多接口成功
	private final int 							MSG_REQUEST_RELATEMOREDATA_FAILED = 13;		//相关推荐加载更多接口失败
	private final int 							MSG_REQUEST_DOWNLOAD_FAILED = 14;			//下载接口失败
	private final int 							MSG_REQUEST_DOWNLOAD_SUCCESS = 15;			//下载接口成功
	private final int                            MSG_PLAYER_EVENT_RESOLUTION     = 16;		//播放器获得分辨率大小，调整surfaceview大小
	private final int                            MSG_PLAYER_EVENT_BUFFER         = 17;		//缓冲百分比
	private final int                            MSG_PLAYER_TIME_UPDATE          = 18;		//时间更新
	private final int                            MSG_PLAYER_STATE_CHANGE         = 19;		//播放状态更新
	private final int                            MSG_PLAYER_MENU_HIDE            = 20;		//播放菜单栏隐藏
	private final int                            MSG_PLAYER_SYSTEM_TIME          = 21;		//系统时间
	private final int                            MSG_PLAYER_DESTORY              = 22;		//播放器生命周期结束
	private final int                            MSG_PLAYER_HISTORY              = 23;		//保存播发记录
	private final int                            MSG_PLAYER_END_STREAM           = 24;		//播放器流播放结束
	private final int                            MSG_PLAYER_PLAYURL_FAILED       = 25;		//播放地址接口返回数据失败
	private final int                            MSG_PLAYER_PLAYURL_SUCCESS      = 26;		//播放地址接口返回数据成功
	private final int                            MSG_PLAYER_ADSEND_SUCCESS       = 27;		//广告播放结束
	private final int                            MSG_PLAYER_ADS_TIME_LEFT        = 28;		//广告时间剩余
	private final int 							MSG_LOADING_HIDE                =29;			//广告结束，播放隐藏loading
	private final int 							MSG_PLAYER_VIDEO_ADS_TIME_LEFT   =32;
	private final int 							MSG_PLAYER_TEXT_ADS_TIME_LEFT   =33;
	private final int 							MSG_PLAYER_TEXT_ADS_TIME_REPEAT   =34;
	private final int 							MSG_WEBVIEW_SHOW   =35;



	private boolean                              IsAdsEnd                        = false;	//广告是否结束
	private int 								  currentVideoNo =0;

	private SurfaceView svWonder;															//Surfaceview
	private SurfaceHolder shWonder;															//SurfaceHolder
    /**
     * 0 is half screen, matching MENU_KIND_0. The handler compares it against that constant.
     */
    private int halfOrFullScreen =0;														//0为半屏，1为全屏
	private Time gottime;
	private com.mellador.media.Player              mPlayer                         = null;		//唯幻播放器
	private FrameLayout                          mPlayerWindow;									//播放器容器
	private RelativeLayout 						 playMenu;										//播放控制菜单
	private LinearLayout                         mHeadTitleLayout;
	private LinearLayout                         llLoading;
	private RelativeLayout 						 topBtnLayout;

	private ImageView 							 adsImageViewPre;
	private ImageView 							 adsImageViewPause;
	private RelativeLayout 						 adsViewLayout;
	private ImageView 							 adsCancelImageView;
	private TextView                             adsTimeLeftView;
	private TextView videoAdsTimeLeftView;
	private ImageButton mAdsTofullBtn;

	private TextView 							 tvLoading;

	private ImageButton                          mPlaystateBtn;								//为开始/暂定
	private TextView 							 mPlayTitle;									//播放时标题
	private ImageView 							 batteryView;									//手机电量
	private TextView 							 showSysTime;									//系统时间
	private SeekBar mHalfSeekbar;															//小屏进度条
	private SeekBar mFullSeekBar;															//大屏进度条
	private TextView 							 mCurrenttimeTextView;							//当前播放时间
	private TextView 							 mTotaltimeTextView;							//总的播放时间
	private PopupWindow mClarityFullPopWindow;												//切换清晰度透明框
	private Button topOtherBtn;
	private Button topPlayBtn;																//播放按钮

	private boolean                              isLoadingFinished               = false;
	private boolean                              isAdsFinished;

	private String playUrl;																	//播放地址

	private VideoDetailBean mVideoDetailBean = null;										//视频详细内容
	private CommentListBean mCommentListBean = null;										//评论列表
	private CommentListAdapter mCommentListAdapter = null;									//评论列表Adapter
	private MovieRecommendAdapeter mMovieRecommendAdapeter = null;							//相关推荐Adapter
	private CommentResult mCommentResult = null;											//发表评论返回
	private FavoriteBean mFavoriteBean = null;												//收藏返回
	private ContentSetBean mContentSetBean = null;											//选集返回
	private ContentList mRecommendList = null;												//相关推荐返回
	private DownloadData mDownloadData = null;												//下载返回
	private PlayUrl mPlayUrl = null;														//播放地址返回

	private int clarityType = 3;															//播放清晰度类型
	private boolean 						 isLoading = false;									//加载状态

	private ViewPager mPager;
	private int objectType;                                             //视频类型，4、5为直播
	private XListView commentListView;										//评论XListView
	private XListView movieRecommendXListView;												//相关推荐XListView
	private int curTime;																	//当前播放时间
	private int totalTime;																	//总的播放时间
	private DBAdapter db;

	private DownloadManager 					mDownloadManager;

	private AudioManager audioMgr;															//声音管理器
	private int curVol;

	private int breakPoint =0;
	private int currentPosition;

	boolean playMode = false;

	private LivePrograms mLivePrograms;
	private CIBNProgramNode mCIBNProgramNode;

	private LiveProgramsListViewAdapter mLiveProgramsListViewAdapter;
	private CIBNLiveProgramsListViewAdapter mCIBNLiveProgramsListViewAdapter;

	private boolean isLive = false;

	/**
	 * Handlers created here take the Looper of the constructing thread, the main thread for an
	 * activity, so every handleMessage runs on the UI thread.
	 */
	public DetailActivity() {
		sur_width = 0;
		sur_height = 0;
		playerChangeTime = 0;
		isPlaying = false;
		isPaused = false;
		PLAYER_PAUSE = 0;
		PLAYER_PLAY = 1;
		needOrder = false;
		netWorkBreakWhenPlay = false;
		isPlayerStatusNotSupported = false;
		// Default ad length in seconds, replaced by the preroll's showTime when an ad is present.
		adsTimeLeftInt = 5;
		// 600000 ms is 10 minutes between text ads, repeated up to 5 times.
		mTextAdsInterval = 600000;
		mTextAdsRepeatTimes = 5;
		mTextShowTime = 0;
		isActivityDestroy = false;
		surfaceHasCreated = false;
		isActive = false;
		lookType = "";
		mZongyiListView = null;
		mZongyiXListViewAdapter = null;
		// The switch below matches the literals 30 and 31 because case labels must be compile-time
		// constants, and these fields are assigned here. Keep these two values equal to those
		// literals.
		MSG_REQUEST_ZONGYIMOREDATA_SUCCESS = 30;	//综艺加载更多接口成功
		MSG_REQUEST_ZONGYIMOREDATA_FAILED = 31;		//综艺加载更多接口失败
		eventType = "";
		isActivityPasued = false;
		webViewContent = "";
		orderString = "";
		isOrdered = false;
		orderNodeId = "";
		orderContentId = "";
		orderProductId = "";
		downloadNodeId = "";
		downloadContentId = "";
		preDoldSelectedId = 0;
		firstClickTime = 0;
		secondClickTime = 0;
		clickCount = 0;
		clickTimer = null;
		mobilePlayUrl = "";
		// The titles pair by index with LiveHeadId: day before yesterday, yesterday, today and
		// tomorrow map to day offsets -2, -1, 0 and 1.
		LiveHeadTitle = new String[]{"前天","昨天","今天","明天"};
		LiveHeadId = new int[]{-2,-1,0,1};
		// -1 means no live program is selected; these are reset to -1 when playback is torn down.
		currentLivePlayPosition = -1;
		currentLivePlaySheet = -1;
		liveRecomPos = -1;
		MyDialogType = new String[]{"下载", "评论", "收藏", "未定"};
		dialogType = "";																//用于对话框区分对评论、下载、收藏操作操作

		mHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message is dropped while the activity is inactive. Self-rescheduling
				// timers (time, history, ad countdowns) therefore stop and do not restart on their
				// own.
				if (isActive && msg != null && mHandle != null) {
					switch (msg.what) {
						case MSG_REQUEST_FAILED:
							//返回异步接口失败
							DialogUtils.getInstance().closeProgressDialog();
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.dataerror));
							break;
						case MSG_REQUEST_SUCCESS:
							//返回异步接口成功
							DialogUtils.getInstance().closeProgressDialog();
							// Object types 4 and 5 are live content and skip favorites and related
							// items. Related items load only for type 0.
							if (objectType == Integer.parseInt("4")
									|| objectType == Integer.parseInt("5")) {
								//直播内容
								initLivingContent();
							} else {
								requestIsFavorite();
								initDetailContent();
								if (objectType == 0) {
									requestRelateData();
								}
							}
							break;
						case MSG_REQUEST_QCOMENT_FAILED:
							ToastUtils.getInstance().showToast(DetailActivity.this, mCommentListBean.getResultMsg());
							break;
						case MSG_REQUEST_QCOMENT_SUCCESS:
							initCommentData();
							break;
						case MSG_REQUEST_SCOMENT_FAILED:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.comment_sever_error));
							break;
						case MSG_REQUEST_SCOMENT_SUCCESS:
							ToastUtils.getInstance().showToast(DetailActivity.this, mCommentResult.getResultMsg());
							// A successful post reloads the comment list so the new comment
							// appears.
							requestCommentData();
	                        break;
						case MSG_REQUEST_QFAVORITE_SUCCESS:
							initFavoriteBtn();
							break;
						case MSG_REQUEST_AFAVORITE_SUCCESS:
							ToastUtils.getInstance().showToast(DetailActivity.this, mFavoriteBean.getResultMsg());
							initFavoriteBtn();
							break;
						case MSG_REQUEST_CFAVORITE_SUCCESS:
							ToastUtils.getInstance().showToast(DetailActivity.this, mFavoriteBean.getResultMsg());
							// Only result code "1" changes the button. The code is rewritten to
							// "2" before initFavoriteBtn reads it.
							if (mFavoriteBean.getResultCode().
									equals("1")) {
								//只有在收藏返回值为1的时候，收藏按钮状态才发生改变
								mFavoriteBean.setResultCode("2");
								initFavoriteBtn();
							}
							break;
						case MSG_REQUEST_MORECOMMENT_FAILED:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.dataerror));
							isLoading = false;
							if (commentListView != null) {
								commentListView.stopLoadMore();
							}
							break;
						case MSG_REQUEST_MORECOMMENT_SUCCESS:
							isLoading = false;
							commentListView.stopLoadMore();
							// "1" marks the last page, and pull-to-load is turned off.
							if (mCommentListBean.getIsLastPage().equals("1")) {
								//如果返回值为1是最后一页,关闭分页
								commentListView.setPullLoadEnable(false);
							}
							mCommentListAdapter.notifyDataSetChanged();
							break;
						case MSG_REQUEST_RELATEDATA_SUCCESS:
							initReconmendData();
							break;
						case MSG_REQUEST_RELATEMOREDATA_SUCCESS:
							isLoading = false;
							movieRecommendXListView.stopLoadMore();
							if (mRecommendList.getIsLastPage().equals("1")) {
								movieRecommendXListView.setPullLoadEnable(false);
							}
							mMovieRecommendAdapeter.notifyDataSetChanged();
							break;
						case MSG_REQUEST_RELATEMOREDATA_FAILED:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.dataerror));
							isLoading = false;
							movieRecommendXListView.stopLoadMore();
							break;
						case MSG_REQUEST_DOWNLOAD_FAILED:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.error_download_item));
							break;
						case MSG_REQUEST_DOWNLOAD_SUCCESS:
							// Result code "0" means the request was refused; its message is shown
							// and nothing is queued.
							if (mDownloadData.getResultCode().
									equals("0")) {
								//如果结果返回0，提示错误信息
								ToastUtils.getInstance().showToast(DetailActivity.this, mDownloadData.getResultMsg());
							} else {
								ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.add_download_item));
								int count = mDownloadData.getList().size();
								for(int i=0;i<count;i++){
									//增加下载队列
									DownloadItem downloadItem = mDownloadData.getList().get(i);
									// When a download is already running and the platform check
									// fails, the loop stops at the first item, so none of the
									// remaining items are queued.
									if (isAnyDownloading() && !Constant.ISSDKMATCH) {
										ToastUtils.getInstance().showToast(DetailActivity.this, "手机系统版本过低,只支持同时下载一个视频");
										break;
									}
									// The content id is the duplicate key. It is also stored as
									// the request description.
									if (mDownloadManager.isDataAlreadyDownloaded(downloadItem.getContId())) {
										continue;
									}

									String url = downloadItem.getAddress();
									LogUtils.e("download0 url",url);
									Uri srcUri = Uri.parse(url);
									DownloadManager.Request request = new DownloadManager.Request(srcUri);
									request.setDestinationInExternalPublicDir("/PeopleVideo/video", "/");
									LogUtils.e("Constant.VIDEO_DIR_A","/PeopleVideo/video");
									request.setDescription(downloadItem.getContId());
									LogUtils.e("download0.getContId()",downloadItem.getContId());
									request.setTitle(downloadItem.getContName());
									request.setShowRunningNotification(true);
									mDownloadManager.enqueue(request);
								}
							}
	                        break;
						case MSG_PLAYER_EVENT_RESOLUTION:
							LogUtils.e("playerui", "sur_width = " + sur_width + " sur_height = " + sur_height);
							if(halfOrFullScreen ==0)
							{
								int screen_width = svWonder.getWidth();
								int screen_height = svWonder.getHeight();
								double beishu;

								// The scale is the smaller of the width and height ratios, so the
								// video fits inside the view and keeps its aspect ratio. Example:
								// a 1080x600 view and a 1280x720 video give 0.84375 and 0.8333;
								// 0.8333 wins, so the layout becomes 1066x600. Needs sur_width and
								// sur_height above zero.
								if (((double)screen_width / (double)sur_width) < (double)screen_height / (double)sur_height) {
									beishu = (double)screen_width / (double)sur_width;
								}
								else{
									beishu = (double)screen_height / (double)sur_height;
								}

								ViewGroup.LayoutParams scale2 = svWonder.getLayoutParams();
								scale2.width = (int)(sur_width * beishu);
								scale2.height = (int)(sur_height * beishu);
								svWonder.setLayoutParams(scale2);
								svWonder.setBackgroundColor(0);
								// The buffer keeps the video's own size. Only the layout params
								// scale the view on screen.
								shWonder.setFixedSize(sur_width, sur_height);
							}
							else{
								DisplayMetrics metric = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metric);
								int screen_width = metric.widthPixels;
								int screen_height = metric.heightPixels;
								// The longer display side is always treated as width, so the
								// full-screen fit is computed for landscape whatever orientation
								// the metrics report.
								if (screen_width < screen_height) {
									int temp = screen_width;
									screen_width = screen_height;
									screen_height = temp;
								}

								double beishu;
								if (((double)screen_width / (double)sur_width) < (double)screen_height / (double)sur_height) {
									beishu = (double)screen_width / (double)sur_width;
								}
								else{
									beishu = (double)screen_height / (double)sur_height;
								}
								ViewGroup.LayoutParams scale = svWonder.getLayoutParams();
								scale.width = (int)(sur_width * beishu);
								scale.height = (int)(sur_height * beishu);
								svWonder.setLayoutParams(scale);
								svWonder.setBackgroundColor(0);
								svWonder.invalidate();
								shWonder.setFixedSize(sur_width, sur_height);

							}
							mPlaystateBtn.setBackgroundResource(R.drawable.pause);
							if (isAdsFinished) {
								isPlaying = true;
	                            isPaused = false;
	                            // Removing before re-posting keeps one pending history save. The
	                            // first save comes one second after the resolution is known.
	                            mHandle.removeMessages(MSG_PLAYER_HISTORY);
								mHandle.sendEmptyMessageDelayed(MSG_PLAYER_HISTORY, 1000);
							}
							break;

						case MSG_PLAYER_EVENT_BUFFER:
							// While an ad is running, buffering halts the video-ad countdown.
							// MSG_LOADING_HIDE restarts it.
							if (!isAdsFinished) {
								mHandle.removeMessages(MSG_PLAYER_VIDEO_ADS_TIME_LEFT);
							}
							if(mPlayerWindow.getVisibility()==View.VISIBLE && isAdsFinished){
								isPlaying = false;
								llLoading.setVisibility(View.VISIBLE);
								mPlaystateBtn.setBackgroundResource(R.drawable.play);

								tvLoading.setText(getString(R.string.player_loading_hint) + mPlayer.getBufferPercentage()+"%");
								// A full buffer resumes the time updates and hides the loading
								// view without waiting for another message.
								if ((mPlayer != null) && mPlayer.getBufferPercentage()==100) {
									mHandle.removeMessages(MSG_PLAYER_TIME_UPDATE);
									sendMsg(MSG_PLAYER_TIME_UPDATE);
	                                isPlaying = true;
	                                isPaused = false;
	                                llLoading.setVisibility(View.GONE);
									mPlaystateBtn.setBackgroundResource(R.drawable.pause);
								}
							}else{
								llLoading.setVisibility(View.GONE);
							}
							break;

						case MSG_PLAYER_TIME_UPDATE:
							// Clearing pending ticks first keeps a single time-update chain
							// running.
							mHandle.removeMessages(MSG_PLAYER_TIME_UPDATE);
							gottime.setToNow();
							showSysTime.setText(toTime(gottime.hour, gottime.minute));
							try {
								// Each break here leaves the outer switch. Live content keeps
								// zeroed time and seek bars and never reads the player position.
								if(objectType == Integer.parseInt("4")) {
									if(isLive && currentLivePlayPosition>=0 && currentLivePlayPosition<mLivePrograms.getmContent().size()) {
										if ((mLivePrograms.getmContent().get(currentLivePlayPosition)).isNowPlaying()) {
											mCurrenttimeTextView.setText(StringUtils.stringForTime(0));
											mTotaltimeTextView.setText(StringUtils.stringForTime(0));
											mHalfSeekbar.setProgress(0);
											mFullSeekBar.setProgress(0);
											break;
										}
									}
								}else if(objectType == Integer.parseInt("5")) {
									mCurrenttimeTextView.setText(StringUtils.stringForTime(0));
									mTotaltimeTextView.setText(StringUtils.stringForTime(0));
									mHalfSeekbar.setProgress(0);
									mFullSeekBar.setProgress(0);
									break;
								}
							}catch (Exception e){
							}

							if (mPlayer != null) {
								curTime = mPlayer.getPassedSec();
								if (mPlayer.getPlayerStatus() == 10) {
									// While the player reports status 10, each tick records the
									// position as the resume point.
									breakPoint = curTime;
								}
								if(mPlayer.getDuration()>0){
									totalTime = mPlayer.getDuration();
								}

								if (curTime >= 0 && totalTime > 0 && isPlaying) {
									mCurrenttimeTextView.setText(StringUtils.stringForTime(curTime));
									mTotaltimeTextView.setText(StringUtils.stringForTime(totalTime));
									// Progress is a whole percent. Example: 45 of 180 seconds
									// gives 45*100/180 = 25.
									int progress = curTime * 100 / totalTime;
									mHalfSeekbar.setProgress(progress);
									mFullSeekBar.setProgress(progress);
								}

								if (isPlaying && curTime >=0 && totalTime >= curTime) {
									updatePlaySeekBarProcess();
								}
							}
							break;

						case MSG_PLAYER_STATE_CHANGE:
							// msg.obj must be an Integer: 0 pauses, 1 plays, and other values are
							// ignored.
							int flag = (Integer) msg.obj;
							switch(flag)
							{
								case 0:{	//暂停
									// isPaused is set only if playback was running, so pausing an
									// idle player does not mark it paused.
									if(isPlaying){
										isPaused = true;
									}
									isPlaying = false;
									if (mPlayer != null) {
										mPlayer.pause();
									}
									mPlaystateBtn.setBackgroundResource(R.drawable.play);
									if(mPlayer != null){
										int eTime = mPlayer.getPassedSec();
										breakPoint =eTime;
										int tTime = eTime;
										if(mPlayer.getDuration()>0){
											tTime = mPlayer.getDuration();
										}

										if(eTime >=0){
											insertHistoryItem(eTime+"", tTime+"");
											sendPlayHistoryInfo(eTime, tTime);
										}

									}

									// Restores the volume saved in curVol, undoing the mute
									// applied while loading under an image ad.
									audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, curVol, 0);
									break;
								}
								case 1:{	//播放
	                                isPlaying = true;
	                                isPaused = false;
	                                mPlayer.play();
									mPlaystateBtn.setBackgroundResource(R.drawable.pause);
									adsViewLayout.setVisibility(View.GONE);
									adsCancelImageView.setVisibility(View.GONE);
									adsTimeLeftView.setVisibility(View.GONE);
									sendMsg(MSG_PLAYER_TIME_UPDATE);
									break;
								}
							}
							break;

						case MSG_PLAYER_MENU_HIDE:
							if (playMenu.getVisibility() == View.VISIBLE) {
								playMenu.startAnimation(AnimationUtils.loadAnimation(DetailActivity.this , R.anim.bottom_down));
								playMenu.setVisibility(View.GONE);
							}
							if(halfOrFullScreen ==1)
							{
								mHeadTitleLayout.startAnimation(AnimationUtils
										.loadAnimation(DetailActivity.this, R.anim.top_up));
								mHeadTitleLayout.setVisibility(View.GONE);
								// The clarity popup is dismissed and dropped when the menu hides
								// in full screen, so it is rebuilt on next use.
								if(mClarityFullPopWindow!=null && mClarityFullPopWindow.isShowing()){
									mClarityFullPopWindow.dismiss();
									mClarityFullPopWindow =null;
								}
							}

							break;

						case MSG_PLAYER_SYSTEM_TIME:
							gottime.setToNow();
							showSysTime.setText(toTime(gottime.hour,
									gottime.minute));
							break;

						case MSG_PLAYER_DESTORY:
							isPlaying = false;
	                        isPaused = false;
	                        isAdsFinished = false;

							adsViewLayout.setVisibility(View.GONE);
							adsImageViewPre.setVisibility(View.GONE);
							adsImageViewPause.setVisibility(View.GONE);
							adsTimeLeftView.setVisibility(View.GONE);
							adsCancelImageView.setVisibility(View.GONE);
							videoAdsTimeLeftView.setVisibility(View.GONE);
							mAdsTofullBtn.setVisibility(View.GONE);

							// Live streams skip the history save. For others, position and
							// duration are read before stop and close discard them.
							if(!isLive && mPlayer != null){
								int eTime = mPlayer.getPassedSec();
								// When the duration is unknown (zero or below), the total falls
								// back to the elapsed time.
								int tTime = eTime;
								breakPoint =eTime;
								if(mPlayer.getDuration()>0){
									tTime = mPlayer.getDuration();
								}
								if(eTime >=0){
									sendPlayHistoryInfo(eTime, tTime);
									insertHistoryItem(eTime+"", tTime+"");
								}
							}
							if (mPlayer != null) {
								mPlayer.stop();
								mPlayer.close();
							}

							topBtnLayout.setVisibility(View.VISIBLE);
							mPlayerWindow.setVisibility(View.INVISIBLE);
							llLoading.setVisibility(View.GONE);
							mPlaystateBtn.setBackgroundResource(R.drawable.play);
							mHandle.removeMessages(MSG_PLAYER_MENU_HIDE);
							playMenu.setVisibility(View.GONE);

							// The program marker is cleared only when the visible schedule page is
							// the one that was playing. Both indexes go back to -1.
							if(isLive && currentLivePlaySheet == currentPosition) {
								if (objectType == Integer.parseInt("4")) {
									if (currentLivePlayPosition >= 0 && currentLivePlayPosition < mLivePrograms.getmContent().size()) {
										(mLivePrograms.getmContent().get(currentLivePlayPosition)).setCurrentPlay(false);
										mLiveProgramsListViewAdapter.notifyDataSetChanged();
										currentLivePlayPosition = -1;
										currentLivePlaySheet = -1;
									}
								} else {
									if (currentLivePlayPosition >= 0  && currentLivePlayPosition >= 0 && currentLivePlayPosition < mCIBNProgramNode.getmToday().getmDayPrograms().size()) {
										(mCIBNProgramNode.getmToday().getmDayPrograms().get(currentLivePlayPosition)).setCurrentPlay(false);
										mCIBNLiveProgramsListViewAdapter.notifyDataSetChanged();
										currentLivePlayPosition = -1;
										currentLivePlaySheet = -1;
									}
								}
							}
							break;
						case MSG_PLAYER_HISTORY:
							mHandle.removeMessages(MSG_PLAYER_HISTORY);

							// Saves only while status is 10. It reposts itself every 60 seconds
							// only while isPlaying, so one missed condition stops the chain until
							// something posts it again.
							if (mPlayer != null && mPlayer.getPlayerStatus()==10) {
								int eTime = mPlayer.getPassedSec();
								int tTime = eTime;
								breakPoint =eTime;
								if(mPlayer.getDuration()>0){
									tTime = mPlayer.getDuration();
								}

								if (isPlaying && eTime >=0) {
									sendPlayHistoryInfo(eTime, tTime);
									mHandle.sendEmptyMessageDelayed(MSG_PLAYER_HISTORY,60000); //60秒
									insertHistoryItem(eTime+"", tTime+"");
								}
							}
							break;
						// Progress is saved before teardown, and the screen returns to half size.
						// Teardown is posted as a message, so it runs after this case finishes.
						case MSG_PLAYER_END_STREAM:
							if (mPlayer != null) {
								int eTime = mPlayer.getPassedSec();
								int tTime = eTime;
	                            breakPoint = eTime;
	                            if (mPlayer.getDuration() > 0) {
	                                tTime = mPlayer.getDuration();
	                            }
	                            if (isPlaying && eTime >= 0) {
									sendPlayHistoryInfo(eTime, tTime);
									insertHistoryItem(eTime+"", tTime+"");
								}
							}

							rotateScreen(MENU_KIND_0);
							llLoading.setVisibility(View.GONE);
							mHandle.sendEmptyMessage(MSG_PLAYER_DESTORY);
							break;
						case MSG_PLAYER_PLAYURL_FAILED:
							ToastUtils.getInstance().showToast(DetailActivity.this,getString(R.string.playurl_request_url_error));
							break;
						case MSG_PLAYER_PLAYURL_SUCCESS:
							// After an auth-driven click, the URL delivered by the auth callback
							// replaces the server URL and the preroll is dropped, so no ad plays.
							// Both fields are cleared so a later response cannot reuse them.
							if(eventType.equals("ClickToPlay") || eventType.equals("ClickToPlayClarity") ) {
								mPlayUrl.setPlayUrl(mobilePlayUrl);
								mPlayUrl.setPrePlay(null);
								eventType = "";
								mobilePlayUrl="";
							}

							if(StringUtils.isNotEmpty(mPlayUrl.getPlayUrl())){
								// If the player is already showing in full screen, the stream is
								// switched in place. Otherwise the player window is opened from
								// scratch.
								if(mPlayerWindow.getVisibility()==View.VISIBLE && halfOrFullScreen!=0){
									playUrl =mPlayUrl.getPlayUrl();
									Log.e("quality change",playUrl);
	                                qualityChangePlay();
								}
								else{
									playUrl =mPlayUrl.getPlayUrl();
									mPlayerWindow.setVisibility(View.VISIBLE);
									llLoading.setVisibility(View.VISIBLE);
									tvLoading.setText("");

									if(mPlayUrl.getPrePlay()!=null && StringUtils.isNotEmpty(mPlayUrl.getPrePlay().getAdId())) {
										// showTime is parsed as a decimal number and floored, so
										// "5.9" gives a 5 second countdown. A non-numeric value
										// throws here.
										adsTimeLeftInt = (int)Math.floor(Double.parseDouble(mPlayUrl.getPrePlay().getShowTime()));
										if(mPlayUrl.getPrePlay().getAdType().equals("2")){

											TagObject mTagObject = new TagObject();
											mTagObject.setContUrl(mPlayUrl.getPrePlay().getAdUrl());
											mTagObject.setAdPos(mPlayUrl.getPrePlay().getAdPos());
											mTagObject.setAdId(mPlayUrl.getPrePlay().getAdId());

											adsImageViewPre.setTag(mTagObject);
											if(StringUtils.isNotEmpty(mPlayUrl.getPrePlay().getImage())){
												Picasso.with(DetailActivity.this).load(mPlayUrl.getPrePlay().getImage()).into(adsImageViewPre);
											}
											adsImageViewPre.setVisibility(View.VISIBLE);
											adsImageViewPause.setVisibility(View.GONE);
											adsViewLayout.setVisibility(View.VISIBLE);
											adsTimeLeftView.setVisibility(View.VISIBLE);
											adsTimeLeftView.setText("广告剩余:"+adsTimeLeftInt +"秒");
											adsCancelImageView.setVisibility(View.GONE);

											// initPlay runs with isAdsFinished true. The flag is
											// false again before the countdown starts, so the
											// ad-end message is what marks ads finished.
											isAdsFinished =true;
											initPlay();
											isAdsFinished = false;

											// Starts the image-ad countdown. Each tick subtracts
											// one second; from 5 the end message comes after about
											// five ticks.
											mHandle.sendEmptyMessageDelayed(MSG_PLAYER_ADS_TIME_LEFT, 1000);

										}
										else if(mPlayUrl.getPrePlay().getAdType().equals("1")){
											playUrl =mPlayUrl.getPrePlay().getPlayUrl();
											isAdsFinished =false;
											initPlay();
											videoAdsTimeLeftView.setVisibility(View.VISIBLE);
											videoAdsTimeLeftView.setText("广告剩余:"+adsTimeLeftInt +"秒");
											mAdsTofullBtn.setVisibility(View.VISIBLE);
										}
										else if(mPlayUrl.getPrePlay().getAdType().equals("3")){
										}

										topBtnLayout.setVisibility(View.GONE);

									}else{
										isAdsFinished =true;
										llLoading.setVisibility(View.VISIBLE);
										tvLoading.setText(getString(R.string.player_loading_hint));
										topBtnLayout.setVisibility(View.GONE);
										initPlay();
									}
								}
							}else{
								ToastUtils.getInstance().showToast(DetailActivity.this,getString(R.string.playurl_request_url_error));
							}
							break;

						case MSG_PLAYER_ADSEND_SUCCESS:
							mHandle.removeMessages(MSG_PLAYER_ADSEND_SUCCESS);

							// The half-screen branch also hides the countdown and cancel views and
							// resets the loading text. Full screen only hides the ad layout.
							if(halfOrFullScreen ==MENU_KIND_0)
							{
								adsViewLayout.setVisibility(View.GONE);
								adsTimeLeftView.setVisibility(View.GONE);
								adsCancelImageView.setVisibility(View.GONE);
								tvLoading.setText(getString(R.string.player_loading_hint));
								isAdsFinished = true;

	                            try {
									// For an image ad the feature is already loaded underneath.
									// Its status is checked off the main thread, and the play
									// request is posted back through mHandle so view changes stay
									// on the main thread.
									if ( mPlayUrl.getPrePlay() != null &&  mPlayUrl.getPrePlay().getAdType().equals("2")) {
										new Thread() {
											public void run() {
												if (isLoadingFinished && !isActivityPasued && mPlayer.getPlayerStatus()==6) {
													Message msg = mHandle.obtainMessage(MSG_PLAYER_STATE_CHANGE, 1);
													mHandle.sendMessage(msg);
												}
											}
										}.start();
									}else{
										videoAdsTimeLeftView.setVisibility(View.GONE);
										mAdsTofullBtn.setVisibility(View.GONE);

										// For a video ad the stream switches to the feature and
										// resumes from the saved break point. Series use the
										// current episode's content id for that lookup. The ad
										// player is stopped before qualityChangePlay.
										if (mPlayUrl.getPlayUrl() != null) {
											playUrl = mPlayUrl.getPlayUrl();
											if(objectType == 1 || objectType == 2) {
												playerChangeTime = getBreakPoint(mVideoDetailBean.getContId());  //获得广告结束后的影片播放起始点
											}
											else{
												String contId  =getDramaContID(currentVideoNo);
												playerChangeTime = getBreakPoint(contId);  //获得广告结束后的影片播放起始点
											}
											if(mPlayer != null){
												mPlayer.pause();
												mPlayer.stop();
											}
											qualityChangePlay();
										}
									}
								}catch (Exception e){
	                            }
							}
							else{
								adsViewLayout.setVisibility(View.GONE);
								isAdsFinished = true;
								try {
									if ( mPlayUrl.getPrePlay() != null &&  mPlayUrl.getPrePlay().getAdType().equals("2")) {
										new Thread() {
											public void run() {
												if (isLoadingFinished && !isActivityPasued && mPlayer.getPlayerStatus()==6) {
													Message msg = mHandle.obtainMessage(MSG_PLAYER_STATE_CHANGE, 1);
													mHandle.sendMessage(msg);
												}
											}
										}.start();
									}else{
										videoAdsTimeLeftView.setVisibility(View.GONE);
										mAdsTofullBtn.setVisibility(View.GONE);

										playUrl = mPlayUrl.getPlayUrl();
										if(objectType == 1 || objectType == 2) {
											playerChangeTime = getBreakPoint(mVideoDetailBean.getContId());  //获得广告结束后的影片播放起始点
										}
										else{
											String contId  =getDramaContID(currentVideoNo);
											playerChangeTime = getBreakPoint(contId);  //获得广告结束后的影片播放起始点
										}

										if(mPlayer != null){
											mPlayer.pause();
											mPlayer.stop();
										}
										qualityChangePlay();
									}
								}catch (Exception e){
								}
							}
							break;
						case MSG_PLAYER_ADS_TIME_LEFT:
							if(mHandle!=null) {
								mHandle.removeMessages(MSG_PLAYER_ADS_TIME_LEFT);
								// A countdown already at zero or below ends the ad at once instead
								// of ticking again.
								if (adsTimeLeftInt > 0) {
									adsTimeLeftInt--;
									adsTimeLeftView.setText("广告剩余:" + adsTimeLeftInt + "秒");
									if (adsTimeLeftInt == 0) {
										mHandle.sendEmptyMessage(MSG_PLAYER_ADSEND_SUCCESS);
									} else {
										mHandle.sendEmptyMessageDelayed(MSG_PLAYER_ADS_TIME_LEFT, 1000);
									}
								} else {
									mHandle.removeMessages(MSG_PLAYER_ADS_TIME_LEFT);
									mHandle.sendEmptyMessage(MSG_PLAYER_ADSEND_SUCCESS);
								}
							}
							break;
						case MSG_LOADING_HIDE:
							try {
								// Only the first load under an image ad (type "2") takes the else
								// branch. Every other case just marks playback as running.
								if(isLoadingFinished || isAdsFinished || (!isLoadingFinished && !isAdsFinished && !mPlayUrl.getPrePlay().getAdType().equals("2"))) {
									isPlaying = true;
									isPaused = false;
								}else {
									isLoadingFinished = true;
									if(mPlayer!=null && mPlayer.getPlayerStatus()!=6){
										// Mutes at once, then pauses 500 ms later. The pause
										// handler restores curVol, so the feature loaded under the
										// image ad stays silent and held until the ad ends.
										audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
										Message msg0 = mHandle.obtainMessage(MSG_PLAYER_STATE_CHANGE, 0);
										mHandle.sendMessageDelayed(msg0,500);
										LogUtils.e("MSG_LOADING_HIDE","222");
									}

	                                // isLoadingFinished is also set after the branch, so this
	                                // branch runs at most once per load.
	                                isPaused = true;
									LogUtils.e("MSG_LOADING_HIDE","000");
								}

								isLoadingFinished = true;


								LogUtils.e("MSG_LOADING_HIDE","111");

								if(!isAdsFinished){
									mHandle.removeMessages(MSG_PLAYER_VIDEO_ADS_TIME_LEFT);
									mHandle.sendEmptyMessageDelayed(MSG_PLAYER_VIDEO_ADS_TIME_LEFT,1000);
								}
								mHandle.removeMessages(MSG_PLAYER_TIME_UPDATE);
								mHandle.removeMessages(MSG_PLAYER_HISTORY);
								sendMsg(MSG_PLAYER_TIME_UPDATE);

								mPlaystateBtn.setBackgroundResource(R.drawable.pause);
								mHandle.sendEmptyMessageDelayed(MSG_PLAYER_HISTORY,1000);
								llLoading.setVisibility(View.GONE);
							}catch (Exception e){
							}
							break;
						case 30:	//综艺加载更多接口成功
							isLoading = false;
							mZongyiListView.stopLoadMore();
							// Here "0" keeps loading enabled and any other value turns it off.
							if(mContentSetBean.getIsLastPage().equals("0")) {
								mZongyiListView.setPullLoadEnable(true);
							}else{
								mZongyiListView.setPullLoadEnable(false);
							}
							mZongyiXListViewAdapter.notifyDataSetChanged();
							break;
						case 31:	//综艺加载更多接口失败
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.dataerror));
							isLoading = false;
							mZongyiListView.stopLoadMore();
							break;

						case MSG_PLAYER_VIDEO_ADS_TIME_LEFT:
							mHandle.removeMessages(MSG_PLAYER_VIDEO_ADS_TIME_LEFT);
							// At zero or below this tick does nothing and sends no end message.
							if (adsTimeLeftInt > 0) {
								adsTimeLeftInt--;
								videoAdsTimeLeftView.setText("广告剩余:" + adsTimeLeftInt + "秒");

								if (adsTimeLeftInt == 0) {
									mHandle.sendEmptyMessage(MSG_PLAYER_ADSEND_SUCCESS);
								}else {
									mHandle.sendEmptyMessageDelayed(MSG_PLAYER_VIDEO_ADS_TIME_LEFT, 1000);
								}
							}
							break;
						case MSG_PLAYER_TEXT_ADS_TIME_LEFT:
							mHandle.removeMessages(MSG_PLAYER_TEXT_ADS_TIME_LEFT);

							break;
						case MSG_PLAYER_TEXT_ADS_TIME_REPEAT:
							mHandle.removeMessages(MSG_PLAYER_TEXT_ADS_TIME_REPEAT);
							setTextAdsContent();
							break;
						case MSG_WEBVIEW_SHOW:
							mHandle.removeMessages(MSG_WEBVIEW_SHOW);
							try {
								setTextAdsContent();
							}catch(Exception e){

							}
							break;
						case 1000:
							singleClick();
							break;
						default:
							break;
					}
				}
			}
		};

		BatteryRec = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
					int current = intent.getExtras().getInt("level");
					int total = intent.getExtras().getInt("scale");
					// Percent is level*100/scale in integer math. Example: level 45 of scale 50
					// gives 90, which shows battery_80. scale must not be zero.
					long percent = current * 100 / total;
					// Buckets are 0-25, 26-55, 56-75 and 76-95. Anything else, including values
					// above 95, shows the full icon.
					if (percent >= 0 && percent <= 25) {
						batteryView.setImageResource(R.drawable.battery_20);
					} else if (percent > 25 && percent <= 55) {
						batteryView.setImageResource(R.drawable.battery_40);
					} else if (percent > 55 && percent <= 75) {
						batteryView.setImageResource(R.drawable.battery_60);
					} else if (percent > 75 && percent <= 95) {
						batteryView.setImageResource(R.drawable.battery_80);
					} else {
						batteryView.setImageResource(R.drawable.battery_100);
					}
				}
			}
		};

		NetworkChange = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					boolean isBreak = intent.getBooleanExtra(
							ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
					// A break is remembered only if the player window is showing.
					if(isBreak){
						//网络已经断开
						if(mPlayerWindow.getVisibility()==View.VISIBLE){
							netWorkBreakWhenPlay =true;
						}

					}else{
						//网络已经连接，从断开时的位置继续播放
						if(netWorkBreakWhenPlay &&mPlayerWindow.getVisibility()==View.VISIBLE &&mPlayer!=null )
						{
							// Playback resumes from the time shown on screen, parsed back into a
							// number. The flag is cleared on every connect event, so only the
							// first reconnect after a break resumes.
							String stopTime = mCurrenttimeTextView.getText().toString();
							playerChangeTime = (int)StringUtils.getFormatTimeToLong(stopTime);
							LogUtils.e("network","connect " + playerChangeTime);
	                        qualityChangePlay();
	                        isPlayerStatusNotSupported = false;
	                    }
						netWorkBreakWhenPlay =false;
					}
				}
			}
		};

		mListener = new RequestListener() {		//微博请求回调
			@Override
			public void onComplete(String response) {
				if (!TextUtils.isEmpty(response)) {
					// The reply type is told apart by its first JSON key. A status list counts as
					// success only when total_number is above zero. An empty reply shows nothing.
					if (response.startsWith("{\"statuses\"")) {
						StatusList statuses = StatusList.parse(response);
						if (statuses != null && statuses.total_number > 0) {
							Toast.makeText(DetailActivity.this, getString(R.string.errcode_success), Toast.LENGTH_SHORT).show();
						}
					} else if (response.startsWith("{\"created_at\"")) {
						Status.parse(response);
						Toast.makeText(DetailActivity.this, getString(R.string.errcode_success), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DetailActivity.this, getString(R.string.errcode_deny), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				ErrorInfo info = ErrorInfo.parse(e.getMessage());
				// Error codes accepted by Constant.weiboErrorInfor get the token message. Others
				// show the parsed error text.
				if (Constant.weiboErrorInfor(info.error_code)) {
					Toast.makeText(DetailActivity.this, getString(R.string.errcode_token_err), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(DetailActivity.this, info.toString(), Toast.LENGTH_LONG).show();
				}
			}
		};

		// The case numbers are status codes from MvSdkJarHelper. Results of doAuth calls made with
		// this handler come back here.
		callbackHandler = new Handler()			//播放器鉴权异步回调
		{
			@Override
			public void handleMessage(Message msg)
			{
				// The play button is re-enabled on every callback. The try keeps a missing button
				// from stopping the switch.
				try{
					topPlayBtn.setEnabled(true);
				}catch (Exception e){

				}
				switch(msg.what)
				{
					case 21:
						ToastUtils.getInstance().showToast(DetailActivity.this, R.string.auth_invalidatejar);
						topPlayBtn.setEnabled(true);
						if(!eventType.equals("download")){
							topPlayBtn.setText(orderString);
						}
						eventType ="";
						break;
					case 22:
	                    LogUtils.e("MvSdkJarHelper Auth","Failed");
	                    LogUtils.e("MvSdkJarHelper url",msg.obj.toString());
	                    // msg.obj carries the play URL, kept in mobilePlayUrl so
	                    // MSG_PLAYER_PLAYURL_SUCCESS can substitute it. With no pending event the
	                    // content counts as ordered.
	                    mobilePlayUrl =msg.obj.toString();
	                    if(StringUtils.isEmpty(eventType)){
	                        isOrdered =true;
	                    }

	                    if(eventType.equals("ClickToPlay"))
	                    {
	                        if(objectType == 1 || objectType == 2) {
	                            playerChangeTime = getBreakPoint(mVideoDetailBean.getContId());  //获得影片播放起始点
	                            getPlayUrl(clarityType, mVideoDetailBean.getContId(), "" + objectType);
	                        }
	                        else{
	                            // For series, the episode index is stored under the series node
	                            // before its play URL is requested.
	                            db.insertDramaItem(getDramaNodeID(), ""+currentVideoNo);
	                            playerChangeTime = getBreakPoint(getDramaContID(currentVideoNo));  //获得影片播放起始点
	                            Log.e("0000 breakPoint", playerChangeTime+"");

	                            String contId = getDramaContID(currentVideoNo);
	                            mPlayTitle.setText(mContentSetBean.getContentList().get(currentVideoNo).getContName());
	                            getPlayUrl(clarityType, contId, "" + objectType);
	                        }
	                    }
	                    else if(eventType.equals("ClickToPlayClarity"))
	                    {
	                        if(objectType == 1 || objectType == 2) {
	                            getPlayUrl(clarityType, mVideoDetailBean.getContId(), "" + objectType);
	                        }
	                        else{
	                            String contId = getDramaContID(currentVideoNo);
	                            mPlayTitle.setText(mContentSetBean.getContentList().get(currentVideoNo).getContName());
	                            getPlayUrl(clarityType, contId, "" + objectType);
	                        }
	                    }
	                    else if(eventType.equals("download"))
	                    {
	                        eventType = "";
	                        try {
	                            // Only the first download item gets the delivered address; the
	                            // others keep theirs.
	                            DownloadItem downloadItem = mDownloadData.getList().get(0);
	                            downloadItem.setAddress(mobilePlayUrl);
	                            sendMsg(MSG_REQUEST_DOWNLOAD_SUCCESS);
	                        }catch (Exception e){

	                        }
	                    }
	                    else{
	                        topPlayBtn.setText(R.string.playbtn);
	                        topPlayBtn.setEnabled(true);
	                        topOtherBtn.setEnabled(true);
	                    }
	                    break;
					case 23:
						ToastUtils.getInstance().showToast(DetailActivity.this, R.string.auth_invalidatejar);
						topPlayBtn.setEnabled(true);
						if(!eventType.equals("download")){
							topPlayBtn.setText(orderString);
						}
						eventType ="";
						break;
					case 24:
						LogUtils.e("MvSdkJarHelper downloadUrl",msg.obj.toString());
						eventType = "";
						try {
							DownloadItem downloadItem = mDownloadData.getList().get(0);
							downloadItem.setAddress(msg.obj.toString());
							sendMsg(MSG_REQUEST_DOWNLOAD_SUCCESS);
						}catch (Exception e){

						}
						break;
					case 31:
						LogUtils.e("MvSdkJarHelper Order","success");
						StringBuffer sb = new StringBuffer();
						sb.append("http://order-server.example/clt/");
						sb.append("clt/orderContRecord.msp");
	                    // Both response callbacks only delegate to the base class. The success
	                    // toast and isOrdered do not wait for this request.
	                    HttpUtil.get(sb.toString(),
	                            new AsyncHttpResponseHandler() {
	                                @Override
	                                public void onSuccess(int statusCode, org.apache.http.Header[] headers,
	                                                      byte[] responseBody) {
	                                    super.onSuccess(statusCode, headers, responseBody);
	                                }

	                                @Override
	                                public void onFailure(int statusCode,
	                                                      org.apache.http.Header[] headers, byte[] responseBody,
	                                                      Throwable error) {
	                                    super.onFailure(statusCode, headers, responseBody,
	                                            error);
	                                }
	                            });

	                    ToastUtils.getInstance().showToast(DetailActivity.this, R.string.order_success);
	                    isOrdered =true;
	                    break;
	                case 32:
	                    LogUtils.e("MvSdkJarHelper Order","Failed");
	                    ToastUtils.getInstance().showToast(DetailActivity.this, R.string.order_failed);
	                    isOrdered =false;
	                    break;
	                case 81:
	                    LogUtils.e("MvSdkJarHelper Living","Success");
	                    LogUtils.e("MvSdkJarHelper Living Url ",msg.obj.toString());
	                    String livingContentID = "";
	                    String vodContentId  = "";

	                    try {
	                        JSONObject mJSONObject = new JSONObject(msg.obj.toString());
	                        JSONArray jSonArray = mJSONObject.getJSONArray("programs");
	                        jSonArray.length();
	                        // Only the first program is read. An empty array throws, the exception
	                        // is caught, and livingContentID stays empty.
	                        for (int i = 0; i < 1; i++) {
	                            JSONObject jSon = jSonArray.getJSONObject(i);
	                            jSon.getString("nodeId");
	                            livingContentID = jSon.getString("contId");  //内容ID
	                        }
	                    }catch(Exception e){

	                    }

	                    String livingNodeId;
	                    if(objectType == 1 || objectType == 2) {
	                        livingNodeId = "10451872";
	                    }
	                    else{
	                        livingNodeId = "10153241";
	                        vodContentId = "503248497";
	                        livingContentID = "";
	                    }

	                    LogUtils.e("MvSdkJarHelper livingNodeId",livingNodeId);
	                    LogUtils.e("MvSdkJarHelper livingContentID",livingContentID);
	                    LogUtils.e("MvSdkJarHelper vodContentId",vodContentId);

	                    MvSdkJarHelper.doAuth(DetailActivity.this,
	                            livingNodeId, vodContentId, livingContentID, 4,getArticulationChoice(),
	                            MvSdkJarHelper.getChannelId(),1, callbackHandler);
	                    break;

					case 82:
						LogUtils.e("MvSdkJarHelper Living","Failed");
						ToastUtils.getInstance().showToast(DetailActivity.this, R.string.living_failed);
						break;
					default:
						break;
				}
				// The base Handler runs after the switch for every message.
				super.handleMessage(msg);
			}
		};

		pCallbackHandler = new Handler()			//播放器鉴权异步回调
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Auth results arriving while the activity is inactive are ignored.
				if(isActive) {

					switch (msg.what) {
						case 21:
							LogUtils.e("MvSdkJarHelper Auth", "success");
							break;
						case 22:
							LogUtils.e("MvSdkJarHelper Auth","Failed");
							if(currentLivePlayPosition<0 && currentLivePlayPosition>=mLivePrograms.getmContent().size())
							{
								return;
							}
							try {
								// A program airing now plays the plain URL. A past program gets
								// playback bounds appended.
								if((mLivePrograms.getmContent().get(currentLivePlayPosition)).isNowPlaying()){
									playUrl =msg.obj.toString();
								}
								else{
									String start = (mLivePrograms.getmContent().get(currentLivePlayPosition)).getStartTime();
									String end = (mLivePrograms.getmContent().get(currentLivePlayPosition)).getEndTime();
									// Removing '-', ' ' and ':' turns a yyyy-MM-dd HH:mm:ss value
									// into yyyyMMddHHmmss.
									String startTime = start.replace("-", "");
									startTime = startTime.replace(" ","");
									startTime = startTime.replace(":","");
									String endTime = end.replace("-", "");

									endTime = endTime.replace(" ","");
									endTime = endTime.replace(":","");

									playUrl =msg.obj.toString()+"&playbackbegin="+startTime+"&playbackend="+endTime;
								}

								// Live playback has no preroll, so ads count as finished before
								// playback starts.
								isAdsFinished = true;

								if(mPlayerWindow.getVisibility()==View.VISIBLE && halfOrFullScreen!=0){
								    qualityChangePlay();
								}
								else{
									mPlayerWindow.setVisibility(View.VISIBLE);
									llLoading.setVisibility(View.VISIBLE);
									tvLoading.setText(getString(R.string.player_loading_hint));
									topBtnLayout.setVisibility(View.GONE);
									initPlay();
								}

								// Seeking is disabled while a program is airing and enabled for
								// replays.
								if((mLivePrograms.getmContent().get(currentLivePlayPosition)).isNowPlaying()){
									enableSeekBarTouch(false);
								}
								else{
									enableSeekBarTouch(true);
								}

								Log.e("Mv playUrl",playUrl);
							}catch (Exception e)
							{
							}
							break;
						case 23:
							LogUtils.e("MvSdkJarHelper Auth","InvalidJar");
							break;
						case 31:
							LogUtils.e("MvSdkJarHelper Order","success");
							break;
						case 32:
							LogUtils.e("MvSdkJarHelper Order","Failed");
							break;
						case 81:
							LogUtils.e("MvSdkJarHelper Living","Success");
							LogUtils.e("MvSdkJarHelper Living Url ",msg.obj.toString());
							parseLivePrograms(msg.obj.toString());
							break;
						case 82:
							LogUtils.e("MvSdkJarHelper Living","Failed");
							ToastUtils.getInstance().showToast(DetailActivity.this, R.string.living_failed);
							break;
						case 100:
							LogUtils.e("MvSdkJarHelper dynamic code","success");
							break;
						case 101:
							LogUtils.e("MvSdkJarHelper dynamic code","Failed");
							break;
						case 110:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_register_success));
							createExternalNetworkDialog();
							break;
						case 111:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_register_fail));
							ExternalNetworkRegisterDialog();
							break;
						case 120:
							LogUtils.e("MvSdkJarHelper login success", "0000");
							// The login flag is set before requestDoAuth runs.
							MvSdkJarHelper.sdkLoginSuccess = "succ";

							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_login_success));
							requestDoAuth();
							break;
						case 121:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_login_fail));
							createExternalNetworkDialog();
							break;
						case 36:
							// Jumps to the page without animation, then builds that page's program
							// list.
							mPager.setCurrentItem(currentPosition, false);
							initCNTVLiveProgramsView(currentPosition);
							break;
						case 37:
							ToastUtils.getInstance().showToast(DetailActivity.this, R.string.living_failed);
							break;
						default:
							break;
					}
				}
				super.handleMessage(msg);
			}
		};
	}

}
