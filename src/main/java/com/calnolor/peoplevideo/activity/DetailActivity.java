package com.calnolor.peoplevideo.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.android.download.DownloadManager;
import com.lemon.android.download.service.DownloadService;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;
import com.squareup.picasso.Picasso;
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
import com.calnolor.peoplevideo.adapter.CIBNLiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.adapter.LiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.adapter.ZongyiXListViewAdapter;
import com.calnolor.peoplevideo.beans.AdsItem;
import com.calnolor.peoplevideo.beans.CIBNDayPrograms;
import com.calnolor.peoplevideo.beans.CIBNProgramItem;
import com.calnolor.peoplevideo.beans.CIBNProgramNode;
import com.calnolor.peoplevideo.beans.CommentItemBean;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.CommentResult;
import com.calnolor.peoplevideo.beans.ContentBean;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.DownloadData;
import com.calnolor.peoplevideo.beans.DownloadItem;
import com.calnolor.peoplevideo.beans.FavoriteBean;
import com.calnolor.peoplevideo.beans.LiveProgramItem;
import com.calnolor.peoplevideo.beans.LivePrograms;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.beans.QualityItem;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.global.AdsClickHelper;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.MvSdkLoginDialog;
import com.calnolor.peoplevideo.utils.MvSdkRegisterDialog;
import com.calnolor.peoplevideo.utils.MyDialog;
import com.calnolor.peoplevideo.utils.NetworkUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;
import com.calnolor.peoplevideo.views.viewpagerindicator.TabPageIndicator;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TreeSet;

/**
 * Implements PlayerEventListener so the player library can call postPlayerEvent. The three Handler
 * objects are created in the constructor with the no-argument Handler constructor, so they bind to
 * the looper of the thread that creates the activity; that is the main thread for a normal launch,
 * which makes their handleMessage bodies safe places to touch views.
 */
public class DetailActivity extends BaseActivity implements PlayerEventListener {
	/*********************** View *************************/
	private static final int MSG_CIBN_PROGRAMS_SUCCESS = 36;

	/**
	 * These two codes are fixed at 36 and 37, while the other MSG_* codes are fixed at 0 to 35. Any of
	 * those that share a handler with these must get values other than 36 and 37, or their
	 * messages cannot be told apart.
	 */
	private static final int MSG_CIBN_PROGRAMS_FAILED = 37;

	/**
	 * Transparent touch layer over the player. Its listener counts taps to tell a single tap (show
	 * or hide the menus) from a double tap (toggle full screen). onPause disables it and onResume
	 * enables it again.
	 */
	private LinearLayout llTouch;

	/**
	 * Countdown text for image pre-roll ads. MSG_PLAYER_ADS_TIME_LEFT rewrites it once a second
	 * from adsTimeLeftInt.
	 */
	private TextView adsTimeLeftView;

	/**
	 * Countdown text for video pre-roll ads. MSG_PLAYER_VIDEO_ADS_TIME_LEFT rewrites it from the
	 * same adsTimeLeftInt counter as the image countdown.
	 */
	private TextView videoAdsTimeLeftView;

	/**
	 * Holds the pre-roll image, the pause-ad image, the close button and the image countdown.
	 * While it is VISIBLE, a double tap on llTouch does not toggle full screen.
	 */
	private RelativeLayout adsViewLayout;

	/**
	 * Title bar with the full-screen clarity and favourite buttons. It is shown only in landscape
	 * and is hidden again together with the play menu.
	 */
	private LinearLayout mHeadTitleLayout;

	private RadioGroup mClarityRadioGroup;

	private RadioGroup mClarityFullRadioGroup;

	private final static int doubleClickInterval = 500;


	private TextView mPlayTitle;

	private ImageButton mBackButton;

	private ImageButton mLiveDetailBackBtn;

	private ImageButton mFavButton;

	private Button mFavFullBtn;

	private ImageButton mPlaystateBtn;

	private ImageButton mTofullBtn;

	private ImageButton mAdsTofullBtn;

	private ImageButton mDownloadButton;

	private ImageButton mShareButton;

	private ImageButton mCommentButton;

	private Button mClarityButton;

	private Button mClarityFullBtn;

	private Button mComSubButton;

	private Button mCancelButton;

	private Button mOkButton;

	private TextView mCurrenttimeTextView;

	private TextView mTotaltimeTextView;

	private TextView mLivingHead;

	private SeekBar mHalfSeekbar;

	private Timer clickTimer;

	/**
	 * Pages for the ViewPager, built once by createViews. Live channels get four program pages,
	 * indexed like LiveHeadId; other types get details at 0, comments at 1 and a type-dependent
	 * third page at 2, and several methods fetch a page with mViews.get(n).
	 */
	private List<View> mViews;

	private ViewPager mPager;

	private TabPageIndicator mIndicator;

	// 视频清晰度混选窗口
	private PopupWindow mClarityPopWindow = null;

	/**
	 * Full-screen clarity popup. Every path that dismisses it also sets it to null, so a non-null
	 * value that is not showing does not occur after those paths.
	 */
	private PopupWindow mClarityFullPopWindow;

	/**
	 * Share popup. It is nulled whenever it is dismissed, so the "not null and showing" test in
	 * onKeyDown and closeMenu decides whether the back key or a tap closes it.
	 */
	private PopupWindow mSharePopWindow = null;

	private LayoutInflater mInflater;

	private LinearLayout mCommentLayout;

	/**
	 * Comment list on page 1. It is assigned in initCommentData, so the load-more handlers can
	 * only use it after the first comment page has arrived.
	 */
	private XListView commentListView;

	/**
	 * Related-videos list on page 2 for single videos. It is assigned in initReconmendData when
	 * MSG_REQUEST_RELATEDATA_SUCCESS is handled.
	 */
	private XListView movieRecommendXListView;

	/**
	 * Episode grid for sets whose lookType is not "3"; built in requestRelateData.
	 */
	private GridView mSelGridView;

	/**
	 * Program list on the live page currently shown. initLiveProgramsView and
	 * initCNTVLiveProgramsView point it at the list inside mViews.get(position) each time a day is
	 * displayed.
	 */
	private XListView mLiveProgramsLisView;

	/**
	 * Episode list for sets whose lookType is "3". It stays null for other sets, which is why the
	 * OK, Cancel and showMenu paths test it before calling its adapter.
	 */
	private XListView mZongyiListView;

	/**
	 * Index of the selected ViewPager page. For live channels it also indexes LiveHeadId and the
	 * CIBN day blocks, so it has to stay within 0..3 there; the live-program code compares it with
	 * currentLivePlaySheet to know whether the playing program is on the visible day.
	 */
	private int currentPosition;

	private LinearLayout mDetailMenu;

	private RelativeLayout mQueryMenu;

	private RelativeLayout llWonder;

	/**
	 * Surface holder of svWonder. initPlay and qualityChangePlay first assign it; the resolution
	 * handler and both resize methods call setFixedSize on it, so they rely on a player having
	 * been started before them.
	 */
	private SurfaceHolder shWonder;

	private SurfaceView svWonder;

	/**
	 * Surface callback from the previous initPlay call. It is kept so the next first-time setup
	 * can remove it before adding a new one, which stops two callbacks from starting the player.
	 */
	private SurfaceHolder.Callback callback;

	/**
	 * Seek bar shown only in full screen. It mirrors mHalfSeekbar: both get the same progress in
	 * MSG_PLAYER_TIME_UPDATE, and both convert a drop position to a seek in the same way.
	 */
	private SeekBar mFullSeekBar;

	/**
	 * Volume slider for STREAM_MUSIC. Its max is set to the stream maximum in onCreate, and its
	 * progress follows curVol, including after hardware volume keys.
	 */
	private SeekBar sbVol;

	private RelativeLayout topBtnLayout;

	private LinearLayout volumnLayout;

	private RelativeLayout playMenu;

	private EditText mCommentEditText;

	/**
	 * Static WeChat API handle created by regToWx in onCreate. Each new DetailActivity replaces
	 * it, and the share buttons use whichever instance registered last.
	 */
	public static IWXAPI iwxApi;

	/**
	 * Container of the video surface. Its visibility works as the "player session open" flag
	 * throughout the class: VISIBLE means a play was started and not yet destroyed.
	 */
	private FrameLayout mPlayerWindow;

	private ImageView adsImageViewPre;

	private ImageView adsImageViewPause;

	private ImageView adsCancelImageView;

	// the content array of TabPageIndicator
	private String HeaderTitle[] = { "详情", "评论", "选集" };

	// array to save clarity based on constant media type
	private final int CLARITYNAME[] = { R.string.standard, R.string.high,
			R.string.super0 };

	/**
	 * Blank final: Java requires it to be assigned exactly once in every constructor, and it
	 * cannot be reassigned afterwards. The same holds for LiveHeadId, the
	 * MSG_REQUEST_ZONGYIMOREDATA_* codes, PLAYER_PAUSE/PLAYER_PLAY, mTextAdsRepeatTimes and
	 * MyDialogType. For the arrays only the reference is fixed; their elements can still change.
	 */
	private final String[] LiveHeadTitle;

	/**
	 * Day offsets {-2,-1,0,1} that pair with LiveHeadTitle and the live pages. requestLivingDoAuth
	 * gets LiveHeadId[currentPosition], so page 2 asks for offset 0 and page 0 for offset -2.
	 */
	private final int[] LiveHeadId;

	/*********************** Data *************************/
	private VideoDetailBean mVideoDetailBean = null;

	/**
	 * Parsed live-channel detail. Its productNodeId is the node used by every live authorization.
	 * A non-empty productContentId names a recommended program, which parseLivePrograms searches
	 * for across days and then clears.
	 */
	private VideoDetailBean mLivingContent;

	/**
	 * Comment pages loaded so far. requestCommentData replaces it, and parseMoreCommentData
	 * appends to its list, so the adapter shows every page fetched.
	 */
	private CommentListBean mCommentListBean = null;

	private CommentListAdapter mCommentListAdapter = null;

	private SelGridViewAdapter mSelGridViewAdapter = null;

	private MovieRecommendAdapeter mMovieRecommendAdapeter = null;

	private LiveProgramsListViewAdapter mLiveProgramsListViewAdapter;

	private CIBNLiveProgramsListViewAdapter mCIBNLiveProgramsListViewAdapter;

	private ZongyiXListViewAdapter mZongyiXListViewAdapter;

	private CommentResult mCommentResult = null;

	/**
	 * Result of the last favourite request. It is replaced by each add, cancel or query reply, and
	 * initFavoriteBtn shows the filled icon only when its resultCode is "1".
	 */
	private FavoriteBean mFavoriteBean = null;

	/**
	 * Episode set for objectType values other than 1, 2, 4 and 5. Its content list is indexed by
	 * currentVideoNo, by dramaMap positions and by grid or list positions; load-more appends to
	 * the same list.
	 */
	private ContentSetBean mContentSetBean = null;

	private ContentList mRecommendList = null;

	/**
	 * Result of the last download request. The auth callbacks write the authorised address into
	 * list item 0 and then resend MSG_REQUEST_DOWNLOAD_SUCCESS, so for paid content only item 0
	 * gets a usable address.
	 */
	private DownloadData mDownloadData = null;

	/**
	 * Reply of the last getPlayUrl call. It holds the main URL and the pre-roll, pause and
	 * full-screen ads, and the play-start, ad-end, resume and single-tap paths all read it.
	 */
	private PlayUrl mPlayUrl = null;

	/**
	 * Live program list of the day last requested for objectType 4; replaced by each
	 * parseLivePrograms call.
	 */
	private LivePrograms mLivePrograms;

	/**
	 * CIBN program days for objectType 5. It stays null until a parse yields a "today" block and
	 * goes back to null on failure, which onPageSelected checks before building a list.
	 */
	private CIBNProgramNode mCIBNProgramNode;

	/**
	 * Local history and episode database. It is opened in onCreate and closed in onDestroy, and
	 * insertHistoryItem checks isClose so that late saves do nothing.
	 */
	private DBAdapter db;

	private DownloadManager mDownloadManager;

	// the curremtnVideoNo is from dram select,default 0- first video no
	private int dramaSel = 0;

	// can show commentEditText or not
	private boolean isShowCommentInput = false;

	/**
	 * 0 means the favourite button adds a favourite, 1 means it cancels one; only initFavoriteBtn
	 * sets it.
	 */
	private int favoriteState = 0;

	/**
	 * Shared guard for the comment, related and episode load-more requests. It is set before a
	 * request and cleared by its success or failure message. onPageSelected also clears it, so a
	 * page switch allows a new request even if an older one has not returned.
	 */
	private boolean isLoading = false;

	// current video playing NO.
	private int currentVideoNo = 0;

	// Judge whether can download or not
	/**
	 * When true, selector clicks check episodes for download; when false, they play the clicked
	 * episode.
	 */
	// 当前点播内容是否可被下载
	private boolean isDownloadable = false;

	// judge showing the playing menu or not
	private boolean isShowQueryMenu = false;

	/**
	 * Clarity chosen in the download menu, from 1 to 3. It checks ClarityRadioBtnId[mediaType - 1]
	 * when the popup opens and is sent as mediaType in the download URL; the default 3 selects the
	 * third button.
	 */
	private int mediaType = 3;

	/**
	 * Playback clarity from 1 to 3. It is sent as quality by getPlayUrl and changed only by the
	 * full-screen clarity popup; getArticulationChoice maps it to the value given to
	 * MvSdkJarHelper.
	 */
	private int clarityType = 3; // clarity selected

	/**
	 * Delayed "single tap" message. The llTouch listener posts code 1000 500 ms after a first tap
	 * and removes it when a second tap comes, and the handler's case 1000 calls singleClick.
	 */
	private static final int MSG_SINGLE_CLICK = 1000;

	private final int                            MENU_KIND_0                     = 0;

	private final int                            MENU_KIND_1                     = 1;

	/**
	 * Radio button ids by position: index i stands for clarity i + 1. getRatioButtonPosition
	 * performs the reverse lookup.
	 */
	private final int ClarityRadioBtnId[] = { R.id.standard, R.id.high,
			R.id.super0 };

	// store the downloaded video list
	/**
	 * Content ids picked for download or for playing. A TreeSet keeps them sorted and free of
	 * duplicates.
	 */
	// 点击下载后，添加到downloadSet中
	private Set downloadSet = new TreeSet();

	/*********************** Handler *************************/
	private final int                            MSG_REQUEST_FAILED              = 0;		//异步接口返回失败

	/**
	 * Several senders post literal numbers instead of these names, for example sendMsg(1) in
	 * parseLivingDetail and sendMsg(15) in parseDownload. Renumbering any MSG_* constant means
	 * updating those call sites as well.
	 */
	private final int                            MSG_REQUEST_SUCCESS             = 1;		//异步接口返回成功

	private final int 							MSG_REQUEST_QCOMENT_FAILED      = 2;		//请求评论接口返回数据失败

	private final int 							MSG_REQUEST_QCOMENT_SUCCESS     = 3;		//请求评论接口返回数据成功

	private final int 							MSG_REQUEST_SCOMENT_FAILED      = 4;		//发表评论接口返回数据失败

	private final int 							MSG_REQUEST_SCOMENT_SUCCESS     = 5;		//发表评论接口返回数据成功

	private final int 							MSG_REQUEST_QFAVORITE_SUCCESS   = 6;		//请求收藏接口返回数据成功

	private final int 							MSG_REQUEST_AFAVORITE_SUCCESS   = 7;		//操作收藏接口返回数据成功

	private final int 							MSG_REQUEST_CFAVORITE_SUCCESS   = 8;		//取消收藏接口返回数据成功

	/**
	 * Same value 9 as COMMENRT_LIST_PARSE_ERROR. requestCommentData also sends 9 when the first
	 * comment page comes back with resultCode "0", so that case shows the generic data-error
	 * toast.
	 */
	private final int 							MSG_REQUEST_MORECOMMENT_FAILED  = 9;		//评论加载更多接口失败

	/**
	 * Same value 10 as COMMENRT_LIST_PARSE_SUCCESS, which parseMoreCommentData sends after
	 * appending a page.
	 */
	private final int 							MSG_REQUEST_MORECOMMENT_SUCCESS = 10;		//评论加载更多接口成功

	private final int 							MSG_REQUEST_RELATEDATA_SUCCESS  = 11;		//相关推荐接口成功

	/**
	 * Same value 12 as RELATE_MOVIE_PARSE_SUCCESS, the code requestMoreRelateData sends.
	 */
	private final int 							MSG_REQUEST_RELATEMOREDATA_SUCCESS = 12;	//相关推荐加载更多接口成功

	/**
	 * Same value 13 as RELATE_MOVIE_PARSE_ERROR.
	 */
	private final int 							MSG_REQUEST_RELATEMOREDATA_FAILED = 13;		//相关推荐加载更多接口失败

	private final int 							MSG_REQUEST_DOWNLOAD_FAILED = 14;			//下载接口失败

	private final int 							MSG_REQUEST_DOWNLOAD_SUCCESS = 15;			//下载接口成功

	/**
	 * Sent by postPlayerEvent after it stores the new video size in sur_width and sur_height, so
	 * the handler always scales with the latest size.
	 */
	private final int                            MSG_PLAYER_EVENT_RESOLUTION     = 16;		//播放器获得分辨率大小，调整surfaceview大小

	private final int                            MSG_PLAYER_EVENT_BUFFER         = 17;		//缓冲百分比

	private final int                            MSG_PLAYER_TIME_UPDATE          = 18;		//时间更新

	private final int                            MSG_PLAYER_STATE_CHANGE         = 19;		//播放状态更新

	/**
	 * Same value 20 as PLAY_MENU_HIDE_TIME. hidePlayerMenuTimer and showOrHideView schedule it
	 * 5000 ms ahead, restarting the timer on each use.
	 */
	private final int                            MSG_PLAYER_MENU_HIDE            = 20;		//播放菜单栏隐藏

	/**
	 * Besides refreshing the clock, this code is posted 700 ms after every player start in
	 * initPlay and qualityChangePlay.
	 */
	private final int                            MSG_PLAYER_SYSTEM_TIME          = 21;		//系统时间

	/**
	 * The back button posts literal 22, which lands here and closes the player instead of leaving
	 * the screen.
	 */
	private final int                            MSG_PLAYER_DESTORY              = 22;		//播放器生命周期结束

	private final int                            MSG_PLAYER_HISTORY              = 23;		//保存播发记录

	private final int                            MSG_PLAYER_END_STREAM           = 24;		//播放器流播放结束

	private final int                            MSG_PLAYER_PLAYURL_FAILED       = 25;		//播放地址接口返回数据失败

	private final int                            MSG_PLAYER_PLAYURL_SUCCESS      = 26;		//播放地址接口返回数据成功

	private final int                            MSG_PLAYER_ADSEND_SUCCESS       = 27;		//广告播放结束

	private final int                            MSG_PLAYER_ADS_TIME_LEFT        = 28;		//广告时间剩余

	/**
	 * postPlayerEvent sends this code when the player reports status 10.
	 */
	private final int 							MSG_LOADING_HIDE                =29;			//广告结束，播放隐藏loading

	/**
	 * Same value 32 as SHOW_AD_MID_OR_END. onPause's removeMessages(SHOW_AD_MID_OR_END) therefore
	 * also cancels a pending video-ad countdown tick, and onResume's send of it runs one tick at
	 * once.
	 */
	private final int 							MSG_PLAYER_VIDEO_ADS_TIME_LEFT   =32;

	private final int 							MSG_PLAYER_TEXT_ADS_TIME_LEFT   =33;

	private final int 							MSG_PLAYER_TEXT_ADS_TIME_REPEAT   =34;

	/**
	 * Same value 35 as SHOW_TOUCH_TIPS, so the delayed SHOW_TOUCH_TIPS posted by onResume in full
	 * screen runs setTextAdsContent.
	 */
	private final int 							MSG_WEBVIEW_SHOW   =35;

	/**
	 * Assigned 30 in the constructor. The handler switch uses the literals 30 and 31 because Java
	 * case labels must be compile-time constants, and a blank final assigned in a constructor is
	 * not one.
	 */
	private final int MSG_REQUEST_ZONGYIMOREDATA_SUCCESS;

	private final int MSG_REQUEST_ZONGYIMOREDATA_FAILED;

	/**
	 * Main UI message handler, built in the constructor. It handles HTTP results, player events,
	 * timers and taps.
	 */
	private Handler mHandle;

	/**
	 * Receives MvSdkJarHelper results for on-demand content: authorization (21-23), download
	 * address (24), ordering (31, 32) and live list (81, 82).
	 */
	private Handler callbackHandler;

	/**
	 * Receives MvSdkJarHelper results for live programs, phone login and registration, plus the
	 * CIBN program-list results posted by parseCIBNPrograms and requestCIBNLivingPrograms.
	 */
	private Handler pCallbackHandler;

	/**
	 * Reused Time object that MSG_PLAYER_TIME_UPDATE and MSG_PLAYER_SYSTEM_TIME set to now before
	 * formatting the clock with toTime.
	 */
	private Time gottime;

	/*********************** Weibo *************************/
	private WeiboAuth mWeiboAuth;

	private StatusesAPI mStatusesAPI;

	private Oauth2AccessToken mAccessToken;

	/**
	 * Weibo API callback. It shows a success toast for a statuses list or a created status and a
	 * denial toast for other replies.
	 */
	private RequestListener mListener;

	/*********************** Player *************************/
	private com.mellador.media.Player mPlayer;

	// The time interval between player's menu hidden
	private static final int MenuHideInterval = 5000;

	/**
	 * When true, initPlay sets the holder type to push buffers; otherwise it uses
	 * SURFACE_TYPE_NORMAL.
	 */
	boolean playMode;

	// surface size
	private int sur_width;

	/**
	 * Video height from the last size event; with sur_width it stays 0 until the first event
	 * arrives. The resolution handler, initFullScreenView and initHalfScreenView divide the view
	 * size by these two values.
	 */
	private int sur_height;

	/**
	 * Start offset handed to mPlayer.start. It comes from the saved breakpoint (getBreakPoint),
	 * from the current position when clarity changes, or from the shown time when the network
	 * returns.
	 */
	private int playerChangeTime;

	// record current volume
	private int curVol;

	private int maxVol;

	private AudioManager audioMgr;

	private TextView showSysTime;

	private ImageView batteryView;

	/**
	 * Duration used for progress and seeking. It is only overwritten when the player reports a
	 * positive duration, so it keeps the last positive value between reports.
	 */
	private int totalTime;

	// record current playing time
	private int curTime;

	// determine the video need charging or not
	// 是否是收费的视频,true：计费，false：不计费
	private boolean NeedChargeVideo;

	// video ads
	private boolean isAdsFinished;

	/**
	 * Content id of the last getPlayUrl request; it is sent along with every ad-click report.
	 */
	private String adsC;

	/**
	 * Seconds left of the current pre-roll ad. It starts at 5 and is reset from the ad's showTime,
	 * and both ad countdowns decrement this one field.
	 */
	private int adsTimeLeftInt;

	/**
	 * True while a live page should start the program on air by itself when first shown.
	 * parseLivePrograms turns it off when a recommended program is being looked up and turns it
	 * back on if that program is not found.
	 */
	private boolean firstStepIn;

	// get battery status
	private BroadcastReceiver BatteryRec;

	// get network status
	private BroadcastReceiver NetworkChange;

	// get player status
	private final int PLAYER_PAUSE;

	private final int PLAYER_PLAY;

	private boolean isPaused;

	private boolean isPlaying;

	/**
	 * Last known play position. It is updated on pause, history saves, stream end and clarity
	 * changes.
	 */
	private int breakPoint;

	/**
	 * True for objectType 4 and 5. History is not saved for live play, and the destroy path clears
	 * the playing-program mark only when this is true.
	 */
	private boolean isLive;

	private int objectType;

	/**
	 * Copy of objectType that is sent as objectType in the favourite, comment and history URLs.
	 */
	private int cObjectType;

	/**
	 * Stays false, so initAction labels topOtherBtn as the download button.
	 */
	private boolean needOrder;

	/**
	 * Set when connectivity drops while the player window is open. The next "connected" broadcast
	 * restarts playback once and then clears it.
	 */
	private boolean netWorkBreakWhenPlay;

	/**
	 * Set to true only by player status 4 and to false by statuses 6, 8, 10 and 12, and by a
	 * reconnect.
	 */
	private boolean isPlayerStatusNotSupported;

	private TextView tvLoading;

	private LinearLayout llLoading;

	/**
	 * Maps content id to list position as a decimal string, e.g. "0", "1", "2".
	 * parseVideoSetDetail rebuilds it; requestZongyiMoreRelateData continues the numbering from
	 * its size so positions keep matching the content list.
	 */
	private HashMap<String, String> dramaMap;

	private String contUrl;

	/**
	 * Grid position of the last checked episode in single-selection (paid) download mode, so the
	 * grid listener can uncheck that cell.
	 */
	private int preDoldSelectedId;

	private int spaceCount;

	// url of the playing video
	private String playUrl;

	// ads state
	private boolean IsAdsEnd;

	/**
	 * From the "look_type" extra. "3" makes an episode set use the list page (zongyi_juji_view)
	 * instead of the grid.
	 */
	private String lookType;

	// second click times
	private int secondClickTime;

	/**
	 * Tap time of the first tap in a double-tap pair, cut down to int with (int)
	 * System.currentTimeMillis(), in the same way as secondClickTime.
	 */
	private int firstClickTime;

	/**
	 * Taps counted by the llTouch listener: 1 after a first tap, reset to 0 on a double tap or by
	 * singleClick when it finds 2.
	 */
	private int clickCount;

	/**
	 * URL delivered with auth code 22 on callbackHandler. On a "ClickToPlay" or
	 * "ClickToPlayClarity" event it replaces the play URL from getPlayUrl and is then cleared.
	 */
	private String mobilePlayUrl;

	// record current live program sheet
	private int currentLivePlaySheet;

	/**
	 * Index of the playing program within the list of the day currentLivePlaySheet; -1 means no
	 * program is marked as playing.
	 */
	private int currentLivePlayPosition;

	/**
	 * Index of a recommended program found in the current day's list, or -1. The list setup plays
	 * it once and resets it to -1.
	 */
	private int liveRecomPos;

	/*********************** Dialog ******************/
	private final String[] MyDialogType;

	/**
	 * Set just before createMyDialog and cleared right after it returns; it picks which "not
	 * logged in" message the dialog shows.
	 */
	private String dialogType;

	/*********************** judge landscape & portrait ******************/
    /**
     * 0 is half screen, matching MENU_KIND_0. The handler compares it against that constant.
     */
    // the variables for full/half layout
	private int halfOrFullScreen; // 0,half screen ; 1,full screen

	/**
	 * Index of the text ad being shown; with mTextAdsTotalCount it belongs to the full-screen
	 * text-ad state that textAdsShow fills.
	 */
	private int mTextAdsCurrentPos;

	private int mTextAdsTotalCount;

	/**
	 * Text-ad interval in milliseconds. It defaults to 600000, and an adIntervalTime in the detail
	 * JSON replaces it with seconds × 1000, e.g. "300" gives 300000.
	 */
	private int mTextAdsInterval;

	private final int mTextAdsRepeatTimes;

	// record the time display text advertise
	private int mTextShowTime;

	/*********************** destory the activity ******************/
	private boolean isActivityDestroy;

	// surface created called
	private boolean surfaceHasCreated;

	/**
	 * True from onResume until onDestroy. mHandle and pCallbackHandler drop every message while it
	 * is false, including HTTP results that arrive before the first onResume.
	 */
	private boolean isActive;

	/*********************** Top info *************************/
	private TextView topTitleView;

	/**
	 * Play button in the top layout. A click disables it; if its text is not R.string.playbtn the
	 * click runs requestDoAuth, otherwise clickToPlay. The HTTP and auth callbacks enable it
	 * again.
	 */
	private Button topPlayBtn;

	private TextView topBriefView;

	private Button topOtherBtn;

	private TextView topActorView;

	private TextView topDirectorView;

	private ImageView topImageView;

	/**
	 * Marks what the pending authorization is for: "ClickToPlay", "ClickToPlayClarity", "download"
	 * or empty. Auth code 22 on callbackHandler branches on it, and the play-URL success handler
	 * clears it.
	 */
	private String eventType;

	/**
	 * Cleared before every start and set by the first MSG_LOADING_HIDE. That first event decides
	 * whether a main video loaded under an image ad is paused.
	 */
	private boolean isLoadingFinished;

	private String webViewContent;

	// 订购按钮的提示文字
	private String orderString;// for ordering products

	/**
	 * True once authorization or ordering succeeded, or when the content is free. The OK button
	 * opens the order dialog while it is false and payment is needed.
	 */
	private boolean isOrdered;// for orderder status

	// 支付相关属性定义
	private String orderNodeId;

	private String orderContentId;

	private String orderProductId;

	private String downloadNodeId;

	private String downloadContentId;

    /**
     * Set in onPause and cleared in onResume. The ad-end background thread reads it so that it
     * does not resume playback behind another screen.
     */
    private boolean isActivityPasued;

	/**
	 * These constants alias handler codes: 9 and 10 equal the comment load-more codes, 12 and 13
	 * the related load-more codes, 32 MSG_PLAYER_VIDEO_ADS_TIME_LEFT and 35 MSG_WEBVIEW_SHOW. The
	 * handler acts on them under those names.
	 */
	private static final int COMMENRT_LIST_PARSE_ERROR = 9;
	private static final int COMMENRT_LIST_PARSE_SUCCESS = 10;
	private static final int RELATE_MOVIE_PARSE_SUCCESS = 12;
	private static final int RELATE_MOVIE_PARSE_ERROR = 13;
	private static final int SHOW_AD_MID_OR_END = 32;
	private static final int SHOW_TOUCH_TIPS = 35;

    /**
     * Same value 20 as MSG_PLAYER_MENU_HIDE; showOrHideView uses this name to schedule and cancel
     * that same message.
     */
    private static final int PLAY_MENU_HIDE_TIME = 20;

    /**
     * PORTRAIT and LANDSCAPE match halfOrFullScreen values 0 and 1, so rotateScreen and
     * showOrHideView can compare them with that field directly.
     */
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;


	/**
	 * Sets the defaults, assigns the blank finals and builds the three handlers, the two broadcast
	 * receivers and the Weibo listener. No view exists yet; views are found in onCreate after
	 * setContentView, so these callbacks can only work once onCreate has run.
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
		// Default pre-roll length in seconds, used when no ad showTime has been parsed yet.
		adsTimeLeftInt = 5;
		mTextAdsInterval = 600000;
		mTextAdsRepeatTimes = 5;
		mTextShowTime = 0;
		isActivityDestroy = false;
		surfaceHasCreated = false;
		isActive = false;
		lookType = "";
		mZongyiListView = null;
		mZongyiXListViewAdapter = null;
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
		// Four day tabs, in the same order as LiveHeadId; MyPagerAdapter titles the live pages
		// from this array.
		LiveHeadTitle = new String[]{"前天","昨天","今天","明天"};
		LiveHeadId = new int[]{-2,-1,0,1};
		// -1 sentinels: no live program is marked, no day sheet holds it, and no recommended
		// program is pending.
		currentLivePlayPosition = -1;
		currentLivePlaySheet = -1;
		liveRecomPos = -1;
		MyDialogType = new String[]{"下载", "评论", "收藏", "未定"};
		dialogType = "";																//用于对话框区分对评论、下载、收藏操作操作

		// Every UI reaction to HTTP results, player events, timers and taps goes through this
		// switch. A message is ignored unless the activity is active, so work posted before
		// onResume or after onDestroy is lost.
		mHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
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
							// Integer.parseInt("4") and ("5") are just 4 and 5. Live detail goes
							// to initLivingContent; other types query the favourite state and fill
							// the details.
							if (objectType == Integer.parseInt("4")
									|| objectType == Integer.parseInt("5")) {
								//直播内容
								initLivingContent();
							} else {
								requestIsFavorite();
								initDetailContent();
								// Only episode sets build their episode page here. For single
								// videos the related page is requested by onPageSelected when tab
								// 2 is chosen.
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
							// After a successful post the first comment page is fetched again, so
							// the new comment appears and the list is rebuilt.
							ToastUtils.getInstance().showToast(DetailActivity.this, mCommentResult.getResultMsg());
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
							// Only a cancel reply of "1" changes the button. The code is rewritten
							// to "2" so that initFavoriteBtn draws the not-favourited icon and
							// sets favoriteState back to 0.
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
							// isLastPage "1" turns off pull-to-load; the new rows are already in
							// mCommentListBean, so notifying the adapter shows them.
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
							// resultCode "0" is a server refusal and only its message is shown.
							// Otherwise each item in the list is queued with the download manager.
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
									// On a device flagged as not matching (Constant.ISSDKMATCH
									// false), one active download stops the whole loop; items
									// after that point are not queued.
									if (isAnyDownloading() && !Constant.ISSDKMATCH) {
										ToastUtils.getInstance().showToast(DetailActivity.this, "手机系统版本过低,只支持同时下载一个视频");
										break;
									}
									// Content already recorded by the download manager is skipped,
									// so selecting an already-downloaded episode again queues
									// nothing.
									if (mDownloadManager.isDataAlreadyDownloaded(downloadItem.getContId())) {
										continue;
									}

									String url = downloadItem.getAddress();
									LogUtils.e("download0 url",url);
									Uri srcUri = Uri.parse(url);
									DownloadManager.Request request = new DownloadManager.Request(srcUri);
									request.setDestinationInExternalPublicDir("/PeopleVideo/video", "/");
									LogUtils.e("Constant.VIDEO_DIR_A","/PeopleVideo/video");
									// The content id is stored as the request description,
									// alongside the content name as title.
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
							// Half screen: fit the video inside the surface view's current size
							// while keeping its aspect ratio, using the smaller of the width and
							// height ratios. Example: a 1280x720 video in a 1080x608 view gives
							// ratios 0.84375 and 0.8444, so 0.84375 is used and the view becomes
							// 1080x607.
							if(halfOrFullScreen ==0)
							{
								int screen_width = svWonder.getWidth();
								int screen_height = svWonder.getHeight();
								double beishu;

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
								// The buffer keeps the video's own pixel size while the layout
								// size above scales it on screen.
								shWonder.setFixedSize(sur_width, sur_height);
							}
							else{
								DisplayMetrics metric = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(metric);
								int screen_width = metric.widthPixels;
								int screen_height = metric.heightPixels;
								// Full screen: the metrics may still be portrait if the rotation
								// has not yet been applied, so the larger side is taken as the
								// width. 1080x1920 becomes 1920x1080 before the fit.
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
							// History tracking starts only for main content. The first save runs 1
							// s after the size event, and MSG_PLAYER_HISTORY then repeats every 60
							// s.
							if (isAdsFinished) {
								isPlaying = true;
	                            isPaused = false;
	                            mHandle.removeMessages(MSG_PLAYER_HISTORY);
								mHandle.sendEmptyMessageDelayed(MSG_PLAYER_HISTORY, 1000);
							}
							break;

						case MSG_PLAYER_EVENT_BUFFER:
							// While a video ad buffers, its countdown tick is removed so the ad
							// time does not run during buffering; MSG_LOADING_HIDE schedules it
							// again.
							if (!isAdsFinished) {
								mHandle.removeMessages(MSG_PLAYER_VIDEO_ADS_TIME_LEFT);
							}
							// Buffer progress is shown only for main content in an open window. At
							// 100% the timeline restarts and the pause icon returns.
							if(mPlayerWindow.getVisibility()==View.VISIBLE && isAdsFinished){
								isPlaying = false;
								llLoading.setVisibility(View.VISIBLE);
								mPlaystateBtn.setBackgroundResource(R.drawable.play);

								tvLoading.setText(getString(R.string.player_loading_hint) + (mPlayer != null ? mPlayer.getBufferPercentage() : 0)+"%");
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
							// Any queued copy is dropped first, so together with
							// updatePlaySeekBarProcess at most one update chain stays pending.
							mHandle.removeMessages(MSG_PLAYER_TIME_UPDATE);
							gottime.setToNow();
							showSysTime.setText(toTime(gottime.hour, gottime.minute));
							try {
								if(objectType == Integer.parseInt("4")) {
									// Program on air (type 4) or any CIBN channel (type 5): there
									// is no timeline, so times and bars show zero. The break
									// inside the try leaves the whole switch case, skipping the
									// player update below.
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
								// With player status 10 the current second is also kept as
								// breakPoint.
								if (mPlayer.getPlayerStatus() == 10) {
									breakPoint = curTime;
								}
								if(mPlayer.getDuration()>0){
									totalTime = mPlayer.getDuration();
								}

								if (curTime >= 0 && totalTime > 0 && isPlaying) {
									mCurrenttimeTextView.setText(StringUtils.stringForTime(curTime));
									mTotaltimeTextView.setText(StringUtils.stringForTime(totalTime));
									// Progress is a percentage: curTime 900 of totalTime 3600
									// gives 900*100/3600 = 25 on both bars.
									int progress = curTime * 100 / totalTime;
									mHalfSeekbar.setProgress(progress);
									mFullSeekBar.setProgress(progress);
								}

								// Another update is scheduled 500 ms later only while playing, so
								// a pause ends the chain until something sends
								// MSG_PLAYER_TIME_UPDATE again.
								if (isPlaying && curTime >=0 && totalTime >= curTime) {
									updatePlaySeekBarProcess();
								}
							}
							break;

						case MSG_PLAYER_STATE_CHANGE:
							// msg.obj carries an Integer: 0 pauses, 1 plays. Other values fall
							// through without effect.
							int flag = (Integer) msg.obj;
							switch(flag)
							{
								case 0:{	//暂停
									// isPaused becomes true only if playback was running, so a
									// pause message during loading does not turn on the paused
									// state that the full-screen button and menu depend on.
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

										// The pause point is saved both locally and to the server;
										// insertHistoryItem and sendPlayHistoryInfo then apply
										// their own checks.
										if(eTime >=0){
											insertHistoryItem(eTime+"", tTime+"");
											sendPlayHistoryInfo(eTime, tTime);
										}

									}

									// Restores the volume remembered in curVol, undoing the muting
									// that MSG_LOADING_HIDE applies before pausing a main video
									// loaded under an image ad.
									audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, curVol, 0);
									break;
								}
								case 1:{	//播放
	                                // Play expects mPlayer to exist. It also hides any pause-ad
	                                // overlay and restarts the timeline chain.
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
							// In full screen the title bar and its clarity popup hide together
							// with the play menu.
							if(halfOrFullScreen ==1)
							{
								mHeadTitleLayout.startAnimation(AnimationUtils
										.loadAnimation(DetailActivity.this, R.anim.top_up));
								mHeadTitleLayout.setVisibility(View.GONE);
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
							// Closes the player session: hides all ad views, saves history for
							// on-demand content, stops and closes the player, and brings back the
							// top layout that the start path hid.
							isPlaying = false;
	                        isPaused = false;

							adsViewLayout.setVisibility(View.GONE);
							adsImageViewPre.setVisibility(View.GONE);
							adsImageViewPause.setVisibility(View.GONE);
							adsTimeLeftView.setVisibility(View.GONE);
							adsCancelImageView.setVisibility(View.GONE);
							videoAdsTimeLeftView.setVisibility(View.GONE);
							mAdsTofullBtn.setVisibility(View.GONE);

							if(!isLive && mPlayer != null){
								int eTime = mPlayer.getPassedSec();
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
							// isAdsFinished is reset so the next start goes through the ad logic
							// again.
							isAdsFinished = false;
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

							// The playing-program mark is cleared only when the playing program's
							// day is the visible one, so the list adapter being notified is the
							// one that shows it.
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

							// Saves history only while the player reports status 10 and isPlaying
							// is true. Then the next save is scheduled 60 s later, so the cycle
							// stops on its own once playback stops.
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
						case MSG_PLAYER_END_STREAM:
							// End of stream: the final position is saved, the screen goes back to
							// half size, and the session is closed through MSG_PLAYER_DESTORY.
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
							// For plays that went through authorization, the URL from auth code 22
							// replaces the returned one and the pre-roll is dropped, so those
							// plays start without a pre-roll ad.
							if(eventType.equals("ClickToPlay") || eventType.equals("ClickToPlayClarity") ) {
								mPlayUrl.setPlayUrl(mobilePlayUrl);
								mPlayUrl.setPrePlay(null);
								eventType = "";
								mobilePlayUrl="";
							}

							if(StringUtils.isNotEmpty(mPlayUrl.getPlayUrl())){
								// Already playing in full screen: restart in place with
								// qualityChangePlay so the surface and the layout stay as they
								// are.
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
										// The ad's showTime may have decimals and is floored, so
										// "7.9" gives a 7-second countdown.
										adsTimeLeftInt = (int)Math.floor(Double.parseDouble(mPlayUrl.getPrePlay().getShowTime()));
										// adType "2" is an image ad. The image is shown over the
										// player with a countdown, while the main video is loaded
										// underneath.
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

											// isAdsFinished is true only during this initPlay
											// call, so the main video starts at playerChangeTime:
											// a reused player reads the field at once, and a new
											// player's surface callback captures it. Setting it
											// back to false makes MSG_LOADING_HIDE mute and pause
											// that video until the ad ends.
											isAdsFinished =true;
											initPlay();
											isAdsFinished = false;

											// Starts the one-second image countdown;
											// MSG_PLAYER_ADS_TIME_LEFT ends it with
											// MSG_PLAYER_ADSEND_SUCCESS.
											mHandle.sendEmptyMessageDelayed(MSG_PLAYER_ADS_TIME_LEFT, 1000);

										}
										else if(mPlayUrl.getPrePlay().getAdType().equals("1")){
											// adType "1" is a video ad. The ad URL is played first
											// from 0 with isAdsFinished false, and
											// MSG_PLAYER_ADSEND_SUCCESS later switches to the main
											// URL.
											playUrl =mPlayUrl.getPrePlay().getPlayUrl();
											isAdsFinished =false;
											initPlay();
											videoAdsTimeLeftView.setVisibility(View.VISIBLE);
											videoAdsTimeLeftView.setText("广告剩余:"+adsTimeLeftInt +"秒");
											mAdsTofullBtn.setVisibility(View.VISIBLE);
										}
										else if(mPlayUrl.getPrePlay().getAdType().equals("3")){
										}

										// The top layout is hidden for every pre-roll type,
										// including "3", for which nothing else is set up.
										topBtnLayout.setVisibility(View.GONE);

									}else{
										// No pre-roll: main content starts at once at
										// playerChangeTime.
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
							// Removed first, because both countdowns and the image path can each
							// post this code, and it should act once.
							mHandle.removeMessages(MSG_PLAYER_ADSEND_SUCCESS);

							// The half-screen branch also hides the image countdown and close
							// button and checks that the main URL is not null before switching.
							if(halfOrFullScreen ==MENU_KIND_0)
							{
								adsViewLayout.setVisibility(View.GONE);
								adsTimeLeftView.setVisibility(View.GONE);
								adsCancelImageView.setVisibility(View.GONE);
								tvLoading.setText(getString(R.string.player_loading_hint));
								isAdsFinished = true;

	                            try {
									// Image ad: the main video is already loaded and paused. A
									// short thread posts "play" only if loading finished, the
									// activity is not paused and the player reports status 6.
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
										// Video ad: hide its countdown, take the main URL and the
										// saved breakpoint (the single-video id, or the current
										// episode's id), then rebuild the player there with
										// qualityChangePlay.
										videoAdsTimeLeftView.setVisibility(View.GONE);
										mAdsTofullBtn.setVisibility(View.GONE);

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
								// Full-screen branch: the same switch from ad to main content,
								// without the null check on the main URL.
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
								// Image countdown: each tick takes one second off and reposts
								// itself. At 0 it ends the ad, so showTime "5" gives five ticks
								// and then MSG_PLAYER_ADSEND_SUCCESS. A count already at 0 ends
								// the ad at once.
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
								// Playback is marked as running when the video already loaded
								// once, when ads are done, or when the pre-roll is not an image.
								// Otherwise this is the first load of a main video under an image
								// ad, which is muted and paused 500 ms later.
								if(isLoadingFinished || isAdsFinished || (!isLoadingFinished && !isAdsFinished && !mPlayUrl.getPrePlay().getAdType().equals("2"))) {
									isPlaying = true;
									isPaused = false;
								}else {
									isLoadingFinished = true;
									if(mPlayer!=null && mPlayer.getPlayerStatus()!=6){
										audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
										Message msg0 = mHandle.obtainMessage(MSG_PLAYER_STATE_CHANGE, 0);
										mHandle.sendMessageDelayed(msg0,500);
										LogUtils.e("MSG_LOADING_HIDE","222");
									}

	                                isPaused = true;
									LogUtils.e("MSG_LOADING_HIDE","000");
								}

								// From here on any further loading-done event counts as a normal
								// load.
								isLoadingFinished = true;


								LogUtils.e("MSG_LOADING_HIDE","111");

								// For a video ad the ad countdown starts only now, once the ad has
								// actually loaded.
								if(!isAdsFinished){
									mHandle.removeMessages(MSG_PLAYER_VIDEO_ADS_TIME_LEFT);
									mHandle.sendEmptyMessageDelayed(MSG_PLAYER_VIDEO_ADS_TIME_LEFT,1000);
								}
								mHandle.removeMessages(MSG_PLAYER_TIME_UPDATE);
								mHandle.removeMessages(MSG_PLAYER_HISTORY);
								// The timeline chain restarts now, and history saving begins 1 s
								// later.
								sendMsg(MSG_PLAYER_TIME_UPDATE);

								mPlaystateBtn.setBackgroundResource(R.drawable.pause);
								mHandle.sendEmptyMessageDelayed(MSG_PLAYER_HISTORY,1000);
								llLoading.setVisibility(View.GONE);
							}catch (Exception e){
							}
							break;
						// Literal 30 is MSG_REQUEST_ZONGYIMOREDATA_SUCCESS. The new episodes are
						// already appended, and isLastPage "0" keeps pull-to-load enabled.
						case 30:	//综艺加载更多接口成功
							isLoading = false;
							mZongyiListView.stopLoadMore();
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
							// Video-ad countdown. Unlike the image countdown it does nothing once
							// the count is 0, so the ad-end message comes only from the tick that
							// reaches 0.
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
							// Only removes queued copies of this code; it has no other effect.
							mHandle.removeMessages(MSG_PLAYER_TEXT_ADS_TIME_LEFT);

							break;
						case MSG_PLAYER_TEXT_ADS_TIME_REPEAT:
							mHandle.removeMessages(MSG_PLAYER_TEXT_ADS_TIME_REPEAT);
							// The text-ad repeat and webview codes both end in setTextAdsContent.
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
							// Fires 500 ms after a first tap if no second tap came within that
							// time.
							singleClick();
							break;
						default:
							break;
					}
				}
			}
		};

		// Maps the battery level to one of five icons. Example: level 80 and scale 100 give 80,
		// which falls in 76..95 and selects battery_80; 96..100 select battery_100.
		BatteryRec = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
					int current = intent.getExtras().getInt("level");
					int total = intent.getExtras().getInt("scale");
					long percent = current * 100 / total;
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

		// Tracks connectivity while a video is open. A break only sets a flag; the next
		// "connected" broadcast restarts playback from the position shown on screen.
		NetworkChange = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					boolean isBreak = intent.getBooleanExtra(
							ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
					if(isBreak){
						//网络已经断开
						if(mPlayerWindow.getVisibility()==View.VISIBLE){
							netWorkBreakWhenPlay =true;
						}

					}else{
						//网络已经连接，从断开时的位置继续播放
						if(netWorkBreakWhenPlay &&mPlayerWindow.getVisibility()==View.VISIBLE &&mPlayer!=null )
						{
							// The shown time text is turned back into an offset with
							// StringUtils.getFormatTimeToLong, so the resume point has the
							// resolution of that text.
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
				// Token errors that Constant.weiboErrorInfor recognises get a fixed message; any
				// other error shows the parsed ErrorInfo text.
				ErrorInfo info = ErrorInfo.parse(e.getMessage());
				if (Constant.weiboErrorInfor(info.error_code)) {
					Toast.makeText(DetailActivity.this, getString(R.string.errcode_token_err), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(DetailActivity.this, info.toString(), Toast.LENGTH_LONG).show();
				}
			}
		};

		callbackHandler = new Handler()			//播放器鉴权异步回调
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Each callback enables the play button again, since the click that started the
				// request disabled it.
				try{
					topPlayBtn.setEnabled(true);
				}catch (Exception e){

				}
				switch(msg.what)
				{
					// Codes 21 and 23 show the same toast and put orderString back on the play
					// button, except for download requests, which leave the label alone.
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
	                    // Code 22 carries the authorised URL in msg.obj. With no pending event it
	                    // only records that the content is ordered.
	                    mobilePlayUrl =msg.obj.toString();
	                    if(StringUtils.isEmpty(eventType)){
	                        isOrdered =true;
	                    }

	                    if(eventType.equals("ClickToPlay"))
	                    {
	                        // Single video: history breakpoint, then the play-URL request, whose
	                        // success handler swaps in mobilePlayUrl.
	                        if(objectType == 1 || objectType == 2) {
	                            playerChangeTime = getBreakPoint(mVideoDetailBean.getContId());  //获得影片播放起始点
	                            getPlayUrl(clarityType, mVideoDetailBean.getContId(), "" + objectType);
	                        }
	                        else{
	                            // Episode set: the episode number is saved for the set's node so
	                            // getCurrentDrama can reopen at it, then the breakpoint of that
	                            // episode is loaded.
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
	                        // Clarity change: the play URL is requested again without reloading
	                        // the breakpoint, keeping the playerChangeTime that the clarity popup
	                        // stored.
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
	                            // Download: the authorised URL becomes item 0's address, and the
	                            // normal download-success path queues it.
	                            DownloadItem downloadItem = mDownloadData.getList().get(0);
	                            downloadItem.setAddress(mobilePlayUrl);
	                            sendMsg(MSG_REQUEST_DOWNLOAD_SUCCESS);
	                        }catch (Exception e){

	                        }
	                    }
	                    else{
	                        // Plain authorization check, e.g. the one initDetailContent starts for
	                        // paid content: success turns the button into a real play button and
	                        // enables both top buttons.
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
						// Code 24 delivers a download address directly, which goes into item 0 as
						// in the code 22 download branch.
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
						// Order success: an order record request is sent, its reply is ignored,
						// and the content counts as ordered.
						LogUtils.e("MvSdkJarHelper Order","success");
						StringBuffer sb = new StringBuffer();
						sb.append("http://order-server.example/clt/");
						sb.append("clt/orderContRecord.msp");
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
	                        // Only the first element of "programs" is read, for its contId. The
	                        // node id is then chosen by objectType, and the other types clear the
	                        // live content id and use the fixed VOD id instead.
	                        JSONArray jSonArray = mJSONObject.getJSONArray("programs");
	                        jSonArray.length();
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

	                    // Authorization is requested again with these ids at the current clarity,
	                    // and its result comes back to this same handler.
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
				super.handleMessage(msg);
			}
		};

		pCallbackHandler = new Handler()			//播放器鉴权异步回调
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Messages are dropped unless the activity is active, as in mHandle.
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
								// The program on air plays the URL from msg.obj as is. A past
								// program gets playbackbegin and playbackend appended, built from
								// its start and end times with '-', ' ' and ':' removed, so
								// "YYYY-MM-DD HH:MM:SS" becomes "YYYYMMDDHHMMSS".
								if((mLivePrograms.getmContent().get(currentLivePlayPosition)).isNowPlaying()){
									playUrl =msg.obj.toString();
								}
								else{
									String start = (mLivePrograms.getmContent().get(currentLivePlayPosition)).getStartTime();
									String end = (mLivePrograms.getmContent().get(currentLivePlayPosition)).getEndTime();
									String startTime = start.replace("-", "");
									startTime = startTime.replace(" ","");
									startTime = startTime.replace(":","");
									String endTime = end.replace("-", "");

									endTime = endTime.replace(" ","");
									endTime = endTime.replace(":","");

									playUrl =msg.obj.toString()+"&playbackbegin="+startTime+"&playbackend="+endTime;
								}

								// Live content has no pre-roll, so it is treated as having
								// finished ads and starts at once.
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

								// Seeking is turned off for the program on air and turned on for a
								// playback of a past program.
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
							// The live-list reply is parsed into mLivePrograms, and the list page
							// for currentPosition is built from it.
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
							// Registration success opens the login dialog; registration failure
							// reopens the registration dialog.
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_register_success));
							createExternalNetworkDialog();
							break;
						case 111:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_register_fail));
							ExternalNetworkRegisterDialog();
							break;
						case 120:
							LogUtils.e("MvSdkJarHelper login success", "0000");
							// After a phone login the helper's login state is set and
							// authorization is retried at once with the current order ids.
							MvSdkJarHelper.sdkLoginSuccess = "succ";

							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_login_success));
							requestDoAuth();
							break;
						case 121:
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.sdk_login_fail));
							createExternalNetworkDialog();
							break;
						case MSG_CIBN_PROGRAMS_SUCCESS:
							// CIBN list ready: select the current page without animation and build
							// its list.
							mPager.setCurrentItem(currentPosition, false);
							initCNTVLiveProgramsView(currentPosition);
							break;
						case MSG_CIBN_PROGRAMS_FAILED:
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent has to carry extras with "objectid" and "conturl"; "dramasel" and
        // "look_type" are optional.
        objectType = bundle.getInt("objectid");
        contUrl = bundle.getString("conturl");

        if (bundle.containsKey("dramasel")) {
            dramaSel = bundle.getInt("dramasel");
        }

        if (bundle.containsKey("look_type")) {
            lookType = bundle.getString("look_type");
        }

        cObjectType = objectType;
        // Single videos rename the third tab; HeaderTitle is an instance array, so this only
        // affects this screen.
        if (objectType == 1 || objectType == 2) {
            HeaderTitle[2] = "相关";
        }

        db = new DBAdapter(this);
        db.open();

        // 微博开放平台第三方应用申请的authSocialId、key和appPrivilege
        mWeiboAuth = new WeiboAuth(
                this,
                "YOUR_WEIBO_APP_KEY",
                "http://203.0.113.10/clt/clt/doWeiboAuth.msp?weiboType=SINA",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");

        mInflater = LayoutInflater.from(this);
        // Live channels use the horizontal top layout with a one-line title bar and their own back
        // button, and hide the switch menu and the horizontal button row.
        if (objectType == Integer.parseInt("4")
                || objectType == Integer.parseInt("5")) {
            isLive = true;// 是直播
            firstStepIn = true;
            FrameLayout fl = (FrameLayout) this.findViewById(R.id.menu);
            // 隐藏切换界面用的下拉框menu
            fl.setVisibility(View.GONE);

            topBtnLayout = (RelativeLayout) this
                    .findViewById(R.id.topbtnlayout_h);
            topBtnLayout.setVisibility(View.VISIBLE);
            topImageView = (ImageView) topBtnLayout.findViewById(R.id.topimage);

            ImageView linetop = (ImageView) findViewById(R.id.linetop);
            linetop.setVisibility(View.VISIBLE);

            topTitleView = (TextView) topBtnLayout.findViewById(R.id.toptitle);
            topBriefView = (TextView) topBtnLayout
                    .findViewById(R.id.briefintruduction);
            // 隐藏横向顶部内按钮布局
            LinearLayout ll = (LinearLayout) topBtnLayout
                    .findViewById(R.id.top_h_button_layout);
            ll.setVisibility(View.GONE);

            topPlayBtn = (Button) topBtnLayout.findViewById(R.id.playbtn);
            topOtherBtn = (Button) topBtnLayout.findViewById(R.id.otherbtn);
            // 下面显示单行标题栏
            RelativeLayout rl = (RelativeLayout) topBtnLayout
                    .findViewById(R.id.living_head_layout);
            rl.setVisibility(View.VISIBLE);
            mLivingHead = (TextView) rl.findViewById(R.id.livingTitle);
            mLiveDetailBackBtn = (ImageButton) rl.findViewById(R.id.backButton);
            mLiveDetailBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });

        } else if (objectType == 2) {
            topBtnLayout = (RelativeLayout) this
                    .findViewById(R.id.topbtnlayout_h);
            topBtnLayout.setVisibility(View.VISIBLE);
            topImageView = (ImageView) topBtnLayout.findViewById(R.id.topimage);
            topTitleView = (TextView) topBtnLayout.findViewById(R.id.toptitle);
            topBriefView = (TextView) topBtnLayout
                    .findViewById(R.id.briefintruduction);
            topPlayBtn = (Button) topBtnLayout.findViewById(R.id.playbtn);
            topOtherBtn = (Button) topBtnLayout.findViewById(R.id.otherbtn);
        } else {
            topBtnLayout = (RelativeLayout) this.findViewById(R.id.topbtnlayout);
            topBtnLayout.setVisibility(View.VISIBLE);
            topImageView = (ImageView) topBtnLayout.findViewById(R.id.topimage);
            topTitleView = (TextView) topBtnLayout.findViewById(R.id.toptitle);
            topDirectorView = (TextView) topBtnLayout.findViewById(R.id.director);
            topActorView = (TextView) topBtnLayout.findViewById(R.id.actor);
            topPlayBtn = (Button) topBtnLayout.findViewById(R.id.playbtn);
            topOtherBtn = (Button) topBtnLayout.findViewById(R.id.otherbtn);
        }

        // When payment is needed, both top buttons stay disabled until an authorization or detail
        // result enables them.
        if (MvSdkJarHelper.isNeedPay()) {
            topPlayBtn.setEnabled(false);
            topOtherBtn.setEnabled(false);
        }

        // Play需要的一些记录
        mDetailMenu = (LinearLayout) this.findViewById(R.id.detailMenu);
        mQueryMenu = (RelativeLayout) this.findViewById(R.id.QueryMenu);
        mCommentLayout = (LinearLayout) this
                .findViewById(R.id.comment);
        mCommentEditText = (EditText) mCommentLayout
                .findViewById(R.id.commentedit);
        mPlayerWindow = (FrameLayout) findViewById(R.id.PlayerWindow);
        playMenu = (RelativeLayout) this.findViewById(R.id.playMenu);
        llTouch = (LinearLayout) this.findViewById(R.id.llTouch);
        llLoading = (LinearLayout) this.findViewById(R.id.llLoading);
        tvLoading = (TextView) llLoading.findViewById(R.id.tvLoading);
        volumnLayout = (LinearLayout) playMenu.findViewById(R.id.volumnlayout);
        mCurrenttimeTextView = (TextView) playMenu.findViewById(R.id.currenttime);
        mTotaltimeTextView = (TextView) playMenu.findViewById(R.id.totaltime);

        // 创建视图引用，便于页面adapter使用
        createViews();

        // 初始化viewpager
        mPager = (ViewPager) this.findViewById(R.id.pager);
        // The pager shows the views that createViews just inflated, so createViews has to run
        // before this line.
        MyPagerAdapter adapter = new MyPagerAdapter(mViews);
        mPager.setAdapter(adapter);
        mPager.setOverScrollMode(2);// 关闭越界滚动效果
        // 初始化indicator
        mIndicator = (TabPageIndicator) this.findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setVisibility(RelativeLayout.VISIBLE);
        // Starting page: today for live channels, details for single videos, the episode page for
        // sets.
        if (objectType == Integer.parseInt("4")
                || objectType == Integer.parseInt("5")) {
            currentPosition = 2;
            openPlayerWindow();
            mPager.setCurrentItem(currentPosition, false);
        } else if (objectType == 1 || objectType == 2) {
            currentPosition = 0;
        } else {
            currentPosition = 2;
            mPager.setCurrentItem(currentPosition, false);
        }

        // Play相关的一些信息
        showSysTime = (TextView) this.findViewById(R.id.systime);
        batteryView = (ImageView) this.findViewById(R.id.video_battery);
        audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The current music volume is remembered, so the pause path can restore it after muting.
        curVol = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVol = audioMgr
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        sbVol = (SeekBar) playMenu.findViewById(R.id.volumnseekbar);
        sbVol.setMax(maxVol);
        sbVol.setProgress(curVol);
        halfOrFullScreen = 0;
        llWonder = (RelativeLayout) this.findViewById(R.id.llWonder);
        svWonder = (SurfaceView) this.findViewById(R.id.svWonder);
        gottime = new Time();

        mHeadTitleLayout = (LinearLayout) this.findViewById(R.id.HeadTitle);
        mPlayTitle = (TextView) mHeadTitleLayout.findViewById(R.id.playtitle);

        mClarityFullBtn = (Button) mHeadTitleLayout
                .findViewById(R.id.fullclaritybtn);
        mFavFullBtn = (Button) mHeadTitleLayout.findViewById(R.id.fullfavbtn);

        adsViewLayout = (RelativeLayout) findViewById(R.id.adsLayout);
        adsImageViewPre = (ImageView) adsViewLayout
                .findViewById(R.id.adsimageview_pre);
        adsImageViewPause = (ImageView) adsViewLayout
                .findViewById(R.id.adsimageview_pause);
        adsTimeLeftView = (TextView) adsViewLayout.findViewById(R.id.adstimeleft);
        adsCancelImageView = (ImageView) adsViewLayout
                .findViewById(R.id.adscancelbtn);
        videoAdsTimeLeftView = (TextView) this
                .findViewById(R.id.videoadstimeleft);
        mAdsTofullBtn = (ImageButton) findViewById(R.id.Adstofull);

        // Download manager bound to this app's package; the download-success path queues downloads
        // through it.
        mDownloadManager = new DownloadManager(getContentResolver(),
                getPackageName());

        Intent downIntnt = new Intent();
        downIntnt.setClass(this, DownloadService.class);
        this.startService(downIntnt);

        regToWx();

        // initAction wires the listeners and needs all the views found above.
        initAction();

        // 是否需要充值
        NeedChargeVideo = false;

        // Detail request by type; type 5 also hides the full-screen clarity button.
        if (objectType == Integer.parseInt("4")) {
            hiddenUIForLiving();
            requestLivingDetail();
        } else if (objectType == Integer.parseInt("5")) {
            hiddenUIForLiving();
            mClarityFullBtn.setVisibility(View.INVISIBLE);
            mClarityFullBtn.setEnabled(false);
            requestLivingDetail();
        } else if (objectType == 1 || objectType == 2) {
            requestVideoDetail();
        } else {
            requestVideoSetDetail();
        }
    }

    private void hiddenUIForLiving() {
        // Width 0 plus INVISIBLE removes the full-screen favourite button from the title-bar
        // layout for live channels.
        ViewGroup.LayoutParams layoutParams = mFavFullBtn.getLayoutParams();
        layoutParams.width = 0;
        mFavFullBtn.setLayoutParams(layoutParams);
        mFavFullBtn.setVisibility(View.INVISIBLE);
        mFavFullBtn.setEnabled(false);
    }


	@Override
	protected void initAction() {

		// The play menu consumes its own touches so taps on it do not reach llTouch or the
		// activity's onTouchEvent.
		playMenu.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		mIndicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {
						// Each page change stops any load-more guard and refreshes the page's
						// data. For live channels the page index is also the day: type 4 asks for
						// that day's list, and type 5 rebuilds it from the CIBN node.
						isLoading = false;
						switch (arg0) {
						case 1:
							LogUtils.e("PeopleVideo", "case 1");
							currentPosition = 1;
							requestCommentData();
							break;
						case 2:
							currentPosition = 2;
							requestRelateData();
							break;
						case 3:

							currentPosition = 3;
							break;
						default:
							currentPosition = 0;
							break;
						}
						if (objectType == Integer.parseInt("4")) {
							requestLivingDoAuth(LiveHeadId[currentPosition]);
						} else if (objectType == Integer.parseInt("5") && mCIBNProgramNode != null) {
							initCNTVLiveProgramsView(currentPosition);
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
						// Any page scroll closes the menus and the comment box, except the comment
						// box that the comment button just opened. At scroll state 0 (idle), a
						// download menu that was requested while moving to page 2 is shown.
						LogUtils.e("peoplevideo ", "onPageScrollStateChanged" + arg0);
						closeMenu();
						if (!isShowCommentInput) {
							closeCommentEdit();
						} else {
							isShowCommentInput = false;
						}
						if (arg0 == 0) {
							if (currentPosition == 2 && isShowQueryMenu) {
								showMenu(1);
								isShowQueryMenu = false;
							}
						}

					}
				});

		mBackButton = (ImageButton) mDetailMenu.findViewById(R.id.backbtn);

		mBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back in half screen with the player open drops every pending message and sends
				// 22 (MSG_PLAYER_DESTORY) to close the player instead of leaving the screen.
				if (halfOrFullScreen == 0
						&& mPlayerWindow.getVisibility() == View.VISIBLE) {
					mHandle.removeCallbacksAndMessages(null);
					mHandle.sendEmptyMessage(22);
				} else {
					finish();
				}

			}
		});

		mDownloadButton = (ImageButton) mDetailMenu
				.findViewById(R.id.downloadbtn);
		mDownloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Episode sets first move to the episode page. isShowQueryMenu lets the idle
				// scroll state show the menu again after closeMenu hid it during the move.
				if (objectType == 0) {
					closeMenu();
					if (currentPosition != 2) {
						isShowQueryMenu = true;
					}
					mPager.setCurrentItem(2);
					showMenu(1);
				} else {
					showMenu(1);
				}

			}

		});

		mCommentButton = (ImageButton) mDetailMenu
				.findViewById(R.id.commentbtn);
		mCommentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMenu();
				mPager.setCurrentItem(1);
				// The flag stops the page-scroll listener from closing the comment box that this
				// click opens.
				isShowCommentInput = true;
				showCommentEdit();
			}
		});

		mFavButton = (ImageButton) mDetailMenu.findViewById(R.id.favbtn);
		mFavButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMenu();
				if (!Constant.isLogin()) {
					dialogType = MyDialogType[2];
					createMyDialog();
					dialogType = "";
				} else {
					// favoriteState picks add or cancel; it follows the last server answer through
					// initFavoriteBtn.
					if (favoriteState == 0) {
						addFavorite();

					} else {
						cancelFavorite();
					}
				}

			}
		});

		mFavFullBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any click on the full-screen controls restarts the 5-second hide timer.
				hidePlayerMenuTimer();
				if (!Constant.isLogin()) {
					dialogType = MyDialogType[2];
					createMyDialog();
					dialogType = "";
				} else {
					addFavorite();
				}

			}
		});

		mShareButton = (ImageButton) mDetailMenu.findViewById(R.id.sharebtn);
		mShareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initSharePopWindow();
			}
		});

		mComSubButton = (Button) mCommentLayout.findViewById(R.id.submit);

		mComSubButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Constant.isLogin()) {
					dialogType = MyDialogType[1];
					createMyDialog();
					dialogType = "";
				} else {
					String commentMsg = mCommentEditText.getText().toString()
							.trim();

					// Blank or whitespace-only text is rejected; otherwise the comment is posted,
					// the box is emptied and closed, and the keyboard hidden.
					if (StringUtils.isNullEmpty(commentMsg)) {
						ToastUtils.getInstance().showToast(DetailActivity.this,
								getString(R.string.no_comment_submit));
					} else {
						submitComment(commentMsg);
						mCommentEditText.setText("");
						closeCommentEdit();
						// Hides the keyboard, if it is showing.
						InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						manager.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
					}

				}

			}
		});

		mClarityButton = (Button) mQueryMenu.findViewById(R.id.clarityBtn);
		mClarityButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initClarityPopWindow();
			}
		});

		mClarityFullBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidePlayerMenuTimer();
				initFullPlayClarityPopWindow();
			}
		});

		mOkButton = (Button) mQueryMenu.findViewById(R.id.okBtn);
		mOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!Constant.isLogin()) {
					dialogType = MyDialogType[0];
					createMyDialog();
					dialogType = "";
				} else {
					// For paid content that is not yet ordered, the order dialog opens instead of
					// the download.
					if (MvSdkJarHelper.isNeedPay() && !isOrdered) {
						createMyOrderDialog();
						return;
					} 
					if (objectType == 0) {
						// Sets need at least one episode in downloadSet; showMenu(1) already adds
						// the current episode to it.
						if (downloadSet.size() == 0) {
							ToastUtils
									.getInstance()
									.showToast(
											DetailActivity.this,
											DetailActivity.this
													.getString(R.string.no_select_download_item));
							return;
						}
						closeMenu();
						StringBuffer sb = new StringBuffer();
						sb.append("http://media-client.example/clt/")
								.append("clt/download.msp")
								.append("?mediaType=" + mediaType);
						Iterator i = downloadSet.iterator();
						String msg = "";
						// Collect the content ids of all selected episodes, separated by ';'
						while (i.hasNext()) {
							String temp = (String) i.next();
							Log.e("temp", temp);
							// dramaMap turns each selected content id into its list position. The
							// product ids kept for download are those of the last id taken, which
							// is the largest id in TreeSet string order.
							int pos = Integer.parseInt(dramaMap.get(temp));
							Log.e("pos temp", pos + " " + temp);
							String conid = mContentSetBean.getContentList()
									.get(pos).getContId();
							downloadNodeId = mContentSetBean.getContentList()
									.get(pos).getProductNodeId();
							downloadContentId = mContentSetBean
									.getContentList().get(pos)
									.getProductContentId();
							if (msg.equals("")) {
								msg = conid;
							} else {
								msg = msg + ";" + conid;
							}
						}
						if ((lookType.equals("3")) && mZongyiListView != null
								&& mZongyiXListViewAdapter.getCount() != 0) {
							mZongyiXListViewAdapter
									.myNotifyDataSetChanged(currentVideoNo);
						}
						// The selection is cleared before the request, so the next menu opening
						// starts fresh.
						downloadSet.clear();
						sb.append("&c=" + msg);
						LogUtils.e("download url", sb.toString());

						parseDownload(sb.toString());
						recoveryPlayingDrama();
					} else {
						closeMenu();
						StringBuffer sb = new StringBuffer();
						sb.append("http://media-client.example/clt/")
								.append("clt/download.msp")
								.append("?mediaType=" + mediaType);
						sb.append("&c=" + mVideoDetailBean.getContId());
						LogUtils.e("download url", sb.toString());

						parseDownload(sb.toString());

					}

				}

			}
		});

		mCancelButton = (Button) mQueryMenu.findViewById(R.id.cancelBtn);
		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMenu();

				// Cancelling a set download clears the selection and redraws the list or grid, so
				// only the playing episode stays marked.
				if (objectType == 0) {
					if ((lookType.equals("3")) && mZongyiListView != null
							&& mZongyiXListViewAdapter.getCount() != 0) {
						mZongyiXListViewAdapter
								.myNotifyDataSetChanged(currentVideoNo);
					}
					downloadSet.clear();
					recoveryPlayingDrama();
				}
			}
		});

		mPlaystateBtn = (ImageButton) playMenu.findViewById(R.id.playstate);

		mPlaystateBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hidePlayerMenuTimer();
				LogUtils.e("mPlaystateBtn isPlaying", isPlaying + "");
				LogUtils.e("mPlaystateBtn isPaused", isPaused + "");
				// Status 10 leads to a pause message and, if the reply offered an image pause ad,
				// shows it with a close button. Status 6 leads to a play message. Other statuses
				// do nothing.
				if (mPlayer.getPlayerStatus() == 10) {
					Message msg = mHandle.obtainMessage(19,
							Integer.valueOf(0));
					mHandle.sendMessage(msg);
					// Show the pause advertisement, if there is one
					if (mPlayUrl != null
							&& mPlayUrl.getPausePlay() != null
							&& StringUtils.isNotEmpty(mPlayUrl.getPausePlay()
									.getImage())
							&& mPlayUrl.getPausePlay().getAdType().equals("2")) {
						TagObject mTagObject = new TagObject();
						mTagObject.setContUrl(mPlayUrl.getPausePlay()
								.getAdUrl());
						mTagObject
								.setAdPos(mPlayUrl.getPausePlay().getAdPos());
						mTagObject.setAdId(mPlayUrl.getPausePlay().getAdId());

						adsImageViewPause.setTag(mTagObject);
						Picasso.with(DetailActivity.this)
								.load(mPlayUrl.getPausePlay().getImage())
								.into(adsImageViewPause);
						adsImageViewPre.setVisibility(View.GONE);
						adsImageViewPause.setVisibility(View.VISIBLE);
						adsViewLayout.setVisibility(View.VISIBLE);
						adsCancelImageView.setVisibility(View.VISIBLE);
						adsTimeLeftView.setVisibility(View.GONE);
					}
				} else if (mPlayer.getPlayerStatus() == 6) {
					Message msg = mHandle.obtainMessage(19,
							Integer.valueOf(1));
					mHandle.sendMessage(msg);
				}

			}
		});

		mTofullBtn = (ImageButton) playMenu.findViewById(R.id.tofull);
		mTofullBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hidePlayerMenuTimer();
				// Full screen can be toggled only after playback started or while it is paused; 1
				// - halfOrFullScreen swaps 0 and 1.
				if (isPlaying || isPaused) {
					rotateScreen(1 - halfOrFullScreen);
				}

			}
		});

		mAdsTofullBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ad's full-screen button toggles without the playing check, so it works while
				// a video ad runs.
				rotateScreen(1 - halfOrFullScreen);

			}
		});

		mHalfSeekbar = (SeekBar) playMenu.findViewById(R.id.halfseekbar);
		mHalfSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				hidePlayerMenuTimer();
				int pos = seekBar.getProgress();
				mHalfSeekbar.setProgress(pos);
				// The drop position is a percentage of totalTime: 40 with totalTime 3600 seeks to
				// 1440.
				long position = totalTime * pos / 100;
				if (mCurrenttimeTextView != null) {
					mCurrenttimeTextView.setText(StringUtils
							.stringForTime(position));
					if (mPlayer != null) {
						mPlayer.seekTo((int) position);
						LogUtils.e("seekTo", position + "");
					}
				}

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});

		mFullSeekBar = (SeekBar) playMenu.findViewById(R.id.fullseekbar);
		mFullSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				hidePlayerMenuTimer();
				int pos = seekBar.getProgress();
				mFullSeekBar.setProgress(pos);
				long position = totalTime * pos / 100;
				if (mCurrenttimeTextView != null) {
					mCurrenttimeTextView.setText(StringUtils
							.stringForTime(position));
					if (mPlayer != null) {
						mPlayer.seekTo((int) position);
						LogUtils.e("seekTo", position + "");
					}
				}

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});

		llTouch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A second touch within 500 ms toggles full screen
				if (mPlayerWindow.getVisibility() == View.VISIBLE) {
					// A second tap within 500 ms cancels the pending single tap and toggles full
					// screen. A slower second tap counts as a new first tap.
					clickCount++;
					if (clickCount == 1) {
						firstClickTime = (int) System.currentTimeMillis();
						mHandle.sendEmptyMessageDelayed(1000, 500);
					} else if (clickCount == 2) {
						secondClickTime = (int) System.currentTimeMillis();
						mHandle.removeMessages(1000);

						if ((secondClickTime - firstClickTime) > 500) {
							clickCount = 1;
							firstClickTime = (int) System.currentTimeMillis();
							mHandle.sendEmptyMessageDelayed(1000, 500);
						} else {
							clickCount = 0;
							// A double tap does nothing while the ad layout is shown.
							if (adsViewLayout.getVisibility() != View.VISIBLE) {
								hidePlayerMenuTimer();
								rotateScreen(1 - halfOrFullScreen);
							}

						}

					}
				}

				// Returning false leaves the touch for other listeners and views.
				return false;
			}
		});

		sbVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				hidePlayerMenuTimer();
				// Only user drags change the stream volume; programmatic progress updates do not.
				if (fromUser) {
					sbVol.setProgress(progress);
					curVol = progress;
					audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC,
							progress, 0);
				}

			}
		});

		topPlayBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				topPlayBtn.setEnabled(false);

				// Any label other than the play string means authorization is still needed.
				if (!topPlayBtn.getText().toString()
						.equals(getString(R.string.playbtn))) {

					requestDoAuth();
				} else {
					clickToPlay();
				}

			}
		});

		if (!needOrder) {
			
			topOtherBtn.setText(getString(R.string.downloadbtn));
		}

		topOtherBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (objectType == 0) {
					closeMenu();
					if (currentPosition != 2) {
						isShowQueryMenu = true;
					}
					mPager.setCurrentItem(2);
					showMenu(1);
				} else {
					showMenu(1);
				}

			}

		});

		adsCancelImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adsViewLayout.setVisibility(View.GONE);

			}
		});

		adsImageViewPre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView temp = (ImageView) v;
				TagObject mTagObject = (TagObject) temp.getTag();
				String adsUrl = mTagObject.getContUrl();
				if (StringUtils.isNotEmpty(adsUrl)) {
					try {

						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri contentUrl = Uri.parse(adsUrl);
						intent.setData(contentUrl);
						startActivity(intent);

						AdsClickHelper.sendClickInfo(mTagObject.getAdPos(),
								mTagObject.getAdId(), adsC);

					} catch (Exception e) {
					}
				}
			}
		});

		adsImageViewPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView temp = (ImageView) v;
				TagObject mTagObject = (TagObject) temp.getTag();
				String adsUrl = mTagObject.getContUrl();
				if (StringUtils.isNotEmpty(adsUrl)) {
					try {

						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri contentUrl = Uri.parse(adsUrl);
						intent.setData(contentUrl);
						startActivity(intent);

						AdsClickHelper.sendClickInfo(mTagObject.getAdPos(),
								mTagObject.getAdId(), adsC);

					} catch (Exception e) {
					}
				}

			}
		});

	}


	private void parseDownload(String url)
	{
		HttpUtil.get(url, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// Each reply replaces mDownloadData. Free content ("MF") or an install that needs
				// no payment goes straight to MSG_REQUEST_DOWNLOAD_SUCCESS (15); other cases call
				// requestDownload, which only shows a "not supported" toast.
				mDownloadData = new DownloadData();
				try
				{
					String responseData = new String(response);
					JSONObject whole = new JSONObject(responseData);
					JSONArray jArray;
					if(whole.has("resultMsg"))
					{
						mDownloadData.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mDownloadData.setResultCode(whole.getString("resultCode"));
					}
					if(whole.has("list"))
					{
						jArray= whole.getJSONArray("list");
						int length = jArray.length();
						for (int j = 0; j < length; j++)
						{
							DownloadItem item = new DownloadItem();
							JSONObject obj = jArray.getJSONObject(j);
							if(obj.has("nodeId"))
							{
								item.setNodeId(obj.getString("nodeId"));
							}
							if(obj.has("desc"))
							{
								item.setDesc(obj.getString("desc"));
							}
							if(obj.has("address"))
							{
								item.setAddress(obj.getString("address"));
							}
							if(obj.has("imageUrl"))
							{
								item.setImageUrl(obj.getString("imageUrl"));
							}
							if(obj.has("contName"))
							{
								item.setContName(obj.getString("contName"));
							}
							if(obj.has("today"))
							{
								item.setToday(obj.getString("today"));
							}
							if(obj.has("downloadUrl"))
							{
								item.setDownloadUrl(obj.getString("downloadUrl"));
							}
							if(obj.has("cacheFlag"))
							{
								item.setCacheFlag(obj.getString("cacheFlag"));
							}
							if(obj.has("cacheEt"))
							{
								item.setCacheEt(obj.getString("cacheEt"));
							}
							if(obj.has("contId"))
							{
								item.setContId(obj.getString("contId"));
							}					
							mDownloadData.getList().add(item);
						}
					}
					
					if((objectType == 1) || (objectType == 2))
					{
						if(mVideoDetailBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay())
						{
							sendMsg(15);
						}
						else
						{								
							requestDownload();
						}
					}
					else
					{
						if(mContentSetBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay())
						{
							sendMsg(15);
						}
						else
						{								
							requestDownload();
						}
					}
				}
				catch(Exception e)
				{
					// Any parse error is reported as 14 (MSG_REQUEST_DOWNLOAD_FAILED).
					e.printStackTrace();		
					sendMsg(14); 
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, java.lang.Throwable error) {
				sendMsg(14);
				super.onFailure(statusCode, headers, errorResponse, error);
			}
		});
	}

	private void cancelFavorite()
	{
		// Removes the favourite of the single video (by content id) or of the set (by node id)
		// with deleteType=1. A reply that parses goes to message 8, MSG_REQUEST_CFAVORITE_SUCCESS;
		// a reply that does not parse leaves mFavoriteBean null and sends nothing.
		StringBuffer sb = new StringBuffer();
		String localStr = null;
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType + "&deleteType=1"; 
		}
		else
		{
			if(mContentSetBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType + "&deleteType=1"; 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/deleteFavorite.msp").append(localStr);
		LogUtils.e("PeopleVideo addFavorite", sb.toString());
		
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String responseData) {
				mFavoriteBean = new FavoriteBean();
				try
				{
					JSONObject whole= new JSONObject(responseData);
					if(whole.has("resultMsg"))
					{
						mFavoriteBean.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mFavoriteBean.setResultCode(whole.getString("resultCode"));
					}		
					sendMsg(8);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					mFavoriteBean = null;
				}
			}
		});
	}

	private void addFavorite()
	{
		// Adds a favourite with the same ids as cancelFavorite; a reply that parses is sent as 7,
		// MSG_REQUEST_AFAVORITE_SUCCESS.
		StringBuffer sb = new StringBuffer();
		String localStr = null;
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType; 
		}
		else
		{
			if(mContentSetBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType; 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/addFavorite.msp").append(localStr);
		LogUtils.e("PeopleVideo addFavorite", sb.toString());
		
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String responseData) {
				mFavoriteBean = new FavoriteBean();
				try
				{
					JSONObject whole= new JSONObject(responseData);
					if(whole.has("resultMsg"))
					{
						mFavoriteBean.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mFavoriteBean.setResultCode(whole.getString("resultCode"));
					}		
					sendMsg(7);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					mFavoriteBean = null;
				}
			}
		});
	}
	
	private void requestIsFavorite()
	{
		// Asks the server for the favourite state, but only when logged in. Message 6 then draws
		// the button.
		if(!Constant.isLogin())
		{
			return;
		}
		
		StringBuffer sb = new StringBuffer();
		String localStr = null;
		if((cObjectType == 1) || (objectType == 2))
		{
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType; 
		}
		else
		{
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType; 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/isFavorite.msp").append(localStr);
		LogUtils.e("PeopleVideo Favorite", sb.toString());
		
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String responseData) {
				mFavoriteBean = new FavoriteBean();
				try
				{
					JSONObject whole= new JSONObject(responseData);
					if(whole.has("resultMsg"))
					{
						mFavoriteBean.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mFavoriteBean.setResultCode(whole.getString("resultCode"));
					}		
					sendMsg(6);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					mFavoriteBean = null;
				}
			}
		});
	}
	
	private static String encodeQueryValue(String value)
	{
		// URL-encodes a query value as UTF-8, e.g. "a b&c" becomes "a+b%26c". A null value is
		// encoded as the text "null".
		try
		{
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		}
		catch(UnsupportedEncodingException e)
		{
			return String.valueOf(value);
		}
	}

    private void submitComment(String content)
    {
		// Posts a comment for the video or set, with the text encoded. A parsed reply sends 5
		// (success), and an HTTP or parse failure sends 4.
		String localStr = null;
		StringBuffer sb = new StringBuffer();
		
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType + "&content=" + encodeQueryValue(content); 
		}
		else
		{
			if(mContentSetBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType + "&content=" + encodeQueryValue(content); 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/comment.msp").append(localStr);
		LogUtils.e("PeopleVideo", sb.toString());
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
				
				@Override
				@Deprecated
				public void onFailure(Throwable error, String content) {
					sendMsg(4);
					super.onFailure(error, content);
				}

				@Override
				@Deprecated
				public void onSuccess(int statusCode, String responseData) {
					mCommentResult = new CommentResult();
					try
					{
						JSONObject whole= new JSONObject(responseData);		
						if(whole.has("resultMsg"))
						{
							mCommentResult.setResultMsg(whole.getString("resultMsg"));
						}
						if(whole.has("resultCode"))
						{
							mCommentResult.setResultCode(whole.getString("resultCode"));
						}
						sendMsg(5);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						sendMsg(4);
					}
				}
			});
    }

	private void requestRelateData()
	{
		// Live types have no related data. Single videos fetch the related list over HTTP; episode
		// sets build their episode page from data already parsed.
		if ((objectType == Integer.parseInt("4"))|| (objectType == Integer.parseInt("5")))
		{
			return;
		} 
		
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			StringBuffer sb = new StringBuffer();
			sb.append("http://api.videoportal.example/clt/").append("pages/clt/rmsx/recommendData.jsp").append("?contid=" + mVideoDetailBean.getContId());
			LogUtils.e("url", sb.toString());
			HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
				
				@Override
				@Deprecated
				public void onFailure(Throwable error, String content) {
					sendMsg(0);
					super.onFailure(error, content);
				}

				@Override
				@Deprecated
				public void onSuccess(int statusCode, String responseData) {
					mRecommendList = new ContentList();
					JSONArray jArray;
					try
					{
						JSONObject whole= new JSONObject(responseData);
						
						if(whole.has("isFirstPage"))
						{
							mRecommendList.setIsFirstPage(whole.getString("isFirstPage"));
						}
						if(whole.has("isLastPage"))
						{
							mRecommendList.setIsLastPage(whole.getString("isLastPage"));
						}
						if(whole.has("preUrl"))
						{
							mRecommendList.setPreUrl(whole.getString("preUrl"));
						}
						if(whole.has("nextUrl"))
						{
							mRecommendList.setNextUrl(whole.getString("nextUrl"));
						}
						
						if(whole.has("recommendList"))
						{
							jArray= whole.getJSONArray("recommendList");
							int length = jArray.length();
							// Each entry becomes a ContentBean, and the success code 11 builds the
							// related list from these.
							for (int j = 0; j < length; j++)
							{
								ContentBean cb = new ContentBean();
								JSONObject obj = jArray.getJSONObject(j);
								
								if(obj.has("contId"))
								{
									cb.setContId(obj.getString("contId"));
								}
								if(obj.has("contName"))
								{
									cb.setContName(obj.getString("contName"));
								}
								if(obj.has("commentNum"))
								{
									cb.setCommentNum(obj.getString("commentNum"));
								}
								if(obj.has("publishTime"))
								{
									cb.setPublishTime(obj.getString("publishTime"));
								}
								if(obj.has("playTimes"))
								{
									cb.setPlayTimes(obj.getString("playTimes"));
								}
								if(obj.has("contImage"))
								{
									cb.setContImage(obj.getString("contImage"));
								}
								if(obj.has("contUrl"))
								{
									cb.setContUrl(obj.getString("contUrl"));
								}
								if(obj.has("contSummary"))
								{
									cb.setContSummary(obj.getString("contSummary"));
								}
								if(obj.has("objType"))
								{
									cb.setObjType(obj.getString("objType"));
								}
								if(obj.has("filmLength"))
								{
									cb.setFilmLength(obj.getString("filmLength"));
								}
								if(obj.has("lookType"))
								{
									cb.setLookType(obj.getString("lookType"));
								}

								mRecommendList.getContents().add(cb);						
							}
						}
						sendMsg(11);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						sendMsg(0);
					}
				}
			});
		}
		else if(objectType == 0 )
		{
		    
		    if (lookType.equals("3")) {
		    	if(mContentSetBean == null)
				{
					return;
				}
		    
		    	View selectionsView = mViews.get(2);

				// Rebuilding the episode page throws away any download selection made before.
				downloadSet.clear();
				mZongyiXListViewAdapter = new ZongyiXListViewAdapter(this, mContentSetBean.getContentList(), currentVideoNo, mContentSetBean.getOrderType());
                mZongyiXListViewAdapter.setOnItemClickListener(new ZongyiXListViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String strContId, View parent) {
                        //如果是下载操作
                        if (isDownloadable) {
                            ImageView iv = (ImageView) parent.findViewById(R.id.checkimage);
                            Object tagObject = parent.getTag();
                            if (tagObject == null || tagObject.toString().equals("0")) {
                                iv.setImageResource(R.drawable.checked_zongyi);
                                parent.setTag("1");
                                //在需要订购的情况下需要设置下载的列表只能包含一个
                                if (mContentSetBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay()) {
                                    downloadSet.add(strContId);
                                } else {
                                    downloadSet.clear();
                                    downloadSet.add(strContId);
                                    mZongyiXListViewAdapter.myNotifyDataSetChanged(position);
                                }
                            } else {
                                iv.setImageResource(R.drawable.nocheck_zongyi);
                                parent.setTag("0");
                                downloadSet.remove(strContId);
                            }
                        }
                        //播放操作
                        else {
                            //点击的不是当前正在播放的视频
                            if (currentVideoNo != position) {
                                downloadSet.clear();
                                downloadSet.add(strContId);
                                currentVideoNo = position;
                                mZongyiXListViewAdapter.myNotifyDataSetChanged(currentVideoNo);
                                clickToPlay();
                            }
                        }
                    }
                });
				mZongyiListView = (XListView)selectionsView.findViewById(R.id.gdColumn);
				mZongyiListView.setAdapter(mZongyiXListViewAdapter);
				mZongyiListView.setPullRefreshEnable(false);
                mZongyiListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // isLastPage "0" means more episodes can be loaded.
                if (mContentSetBean.getIsLastPage().equals("0")) {
                    mZongyiListView.setPullLoadEnable(true);
                } else {
                    mZongyiListView.setPullLoadEnable(false);
                }
				mZongyiListView.setXListViewListener(new XListView.IXListViewListener() {
					@Override
					public void onRefresh() {

					}
				
					@Override
					public void onLoadMore() {
						// One request at a time: isLoading blocks a second request until message
						// 30 or 31 clears it.
						if (mContentSetBean.getIsLastPage().equals("0")){
							if (!isLoading) {
								isLoading = true;
				                requestZongyiMoreRelateData();
							}
						}else {
							mZongyiListView.stopLoadMore();
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.nomoredata));
						}
					}
				});
		    	
		    }
		    else {
		        if(mContentSetBean == null)
				{
					return;
				}

				View selectionsView = mViews.get(2);

				downloadSet.clear();
                mSelGridView = (GridView)selectionsView.findViewById(R.id.videolist);
                mSelGridViewAdapter = new SelGridViewAdapter();
                mSelGridView.setAdapter(mSelGridViewAdapter);
				mSelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        Log.e("setOnItemClickListener:", "onCLick");
                        TextView itemText = (TextView) arg1
                                .findViewById(R.id.numbtn);
                        String strContId = "";
                        try {
                            strContId = (String) itemText.getTag();
                        } catch (Exception ex) {

                        }
                        Log.e("contid:", strContId);
                        Log.e("isDownloadable:", "" + isDownloadable);
                        //如果是下载操作
                        if (isDownloadable) {
                            RelativeLayout rl = (RelativeLayout) arg1
                                    .findViewById(R.id.bglayout);
                            Object tagObject = rl.getTag();
                            // Grid tags mirror the list logic: a tag of null or "0" means
                            // unchecked.
                            if (tagObject == null || tagObject.toString().equals("0")) {
                                rl.setBackgroundResource(R.drawable.checked);
                                rl.setTag("1");
                                //在需要订购的情况下需要设置下载的列表只能包含一个
                                if (mContentSetBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay()) {
                                    downloadSet.add(strContId);
                                } else {
                                    downloadSet.clear();
                                    downloadSet.add(strContId);
                                    // In single-selection mode the previously checked cell is
                                    // unchecked only if it is still on screen; its child index is
                                    // the position minus the first visible position.
                                    View preChild = arg0.getChildAt(preDoldSelectedId - arg0.getFirstVisiblePosition());
                                    if (preChild != null) {
                                        RelativeLayout rl2 = (RelativeLayout) preChild
                                                .findViewById(R.id.bglayout);
                                        rl2.getTag();
                                        rl2.setBackgroundResource(R.drawable.nocheck);
                                        rl2.setTag("0");
                                    }
                                    preDoldSelectedId = arg2;
                                }
                            } else {
                                rl.setBackgroundResource(R.drawable.nocheck);
                                rl.setTag("0");
                                downloadSet.remove(strContId);
                            }
                        }
                        //播放操作
                        else {
                            Log.e("setOnItemClickListener arg2:", "onCLick" + arg2);
                            //点击的不是当前正在播放的视频
                            if (currentVideoNo != arg2) {
                                Log.e("setOnItemClickListener downloadSet==null:", (downloadSet == null) + "");
                                downloadSet.clear();
                                Log.e("setOnItemClickListener arg0==null:", (arg0 == null) + "");
                                Log.e("setOnItemClickListener currentVideoNo", "" + currentVideoNo);
                                Log.e("setOnItemClickListener arg0.getChildCount()", "" + arg0.getChildCount());
                                Log.e("setOnItemClickListener arg1==null:", (arg1 == null) + "");
                                RelativeLayout rl = (RelativeLayout) arg1
                                        .findViewById(R.id.bglayout);
                                rl.setBackgroundResource(R.drawable.checked);
                                rl.setTag("1");
                                //刷新页面
                                mSelGridViewAdapter.notifyDataSetChanged();
                                downloadSet.add(strContId);
                                currentVideoNo = arg2;
                                clickToPlay();
                            }
                        }
                    }
                });
		    }
	
		}
	}


	private void requestCommentData() {
		StringBuffer sb = new StringBuffer();
		// Types 4 and 5 have no comments. Otherwise the first page for the video or set is
		// requested.
		if (objectType == Integer.parseInt("4") || objectType == Integer.parseInt("5")) {
			// 这两种类型不请求评论
		} else if (objectType == 1 || objectType == 2) {
			if (mVideoDetailBean != null) {
				sb.append("http://server.example/clt/").append("clt/commentList.msp").append("?objectId=")
						.append(mVideoDetailBean.getContId()).append("&objectType=" + cObjectType);
				requestCommentData(sb.toString());
			}
		} else {
			if (mContentSetBean != null) {
				sb.append("http://server.example/clt/").append("clt/commentList.msp").append("?objectId=")
						.append(mContentSetBean.getNodeId()).append("&objectType=" + cObjectType);
				requestCommentData(sb.toString());
			}
		}
	}

	private void requestCommentData(String url) {
		HttpUtil.get(url, new AsyncHttpResponseHandler() {
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				mHandle.sendEmptyMessage(0);
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String content) {
				mCommentListBean = new CommentListBean();
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.has("resultCode")) {
						mCommentListBean.setResultCode(jsonObject.getString("resultCode"));
					}
					if (jsonObject.has("resultMsg")) {
						mCommentListBean.setResultMsg(jsonObject.getString("resultMsg"));
					}
					// A first page with resultCode "0" is sent as 9, which the handler treats as a
					// load-more failure. A reply without resultCode makes getString throw, which
					// is caught and sent as 0.
					if (jsonObject.getString("resultCode").equals("0")) {
						mHandle.sendEmptyMessage(9);
					} else {
						if (jsonObject.has("isLastPage")) {
							mCommentListBean.setIsLastPage(jsonObject.getString("isLastPage"));
						}
						if (jsonObject.has("count")) {
							mCommentListBean.setCount(jsonObject.getString("count"));
						}
						if (jsonObject.has("delUrl")) {
							mCommentListBean.setDelUrl(jsonObject.getString("delUrl"));
						}
						if (jsonObject.has("PrePage")) {
							mCommentListBean.setPrePage(jsonObject.getString("PrePage"));
						}
						if (jsonObject.has("NextPage")) {
							mCommentListBean.setNextPage(jsonObject.getString("NextPage"));
						}
						if (jsonObject.has("commentList")) {
							JSONArray jsonArray = jsonObject.getJSONArray("commentList");
							int count = jsonArray.length();
							JSONObject obj;
							for (int i = 0; i < count; i++) {
								obj = jsonArray.getJSONObject(i);
								CommentItemBean mCommentItemBean = new CommentItemBean();
								if (obj.has("contId")) {
									mCommentItemBean.setContId(obj.getString("contId"));
								}
								if (obj.has("content")) {
									mCommentItemBean.setContent(obj.getString("content"));
								}
								if (obj.has("createTime")) {
									mCommentItemBean.setCreateTime(obj.getString("createTime"));
								}
								if (obj.has("delUrl")) {
									mCommentItemBean.setDelUrl(obj.getString("delUrl"));
								}
								if (obj.has("id")) {
									mCommentItemBean.setId(obj.getString("id"));
								}
								if (obj.has("ip")) {
									mCommentItemBean.setIp(obj.getString("ip"));
								}
								if (obj.has("objectName")) {
									mCommentItemBean.setObjectName(obj.getString("objectName"));
								}
								if (obj.has("pic")) {
									mCommentItemBean.setPic(obj.getString("pic"));
								}
								if (obj.has("sName")) {
									mCommentItemBean.setsName(obj.getString("sName"));
								}
								if (obj.has("updateTime")) {
									mCommentItemBean.setUpdateTime(obj.getString("updateTime"));
								}
								if (obj.has("userId")) {
									mCommentItemBean.setUserId(obj.getString("userId"));
								}
								if (obj.has("userName")) {
									mCommentItemBean.setUserName(obj.getString("userName"));
								}
								mCommentListBean.getCommentList().add(mCommentItemBean);
							}
						}
						// Message 3 builds the comment list from the new bean.
						mHandle.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandle.sendEmptyMessage(0);
				}
			}
		});
	}

	private void requestVideoDetail() {
		// Shows the progress dialog; message 0 or 1 closes it.
		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(contUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				mHandle.sendEmptyMessage(0);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				parseVideoDetail(content);
				super.onSuccess(statusCode, content);
			}
		});
	}

	private void requestVideoSetDetail() {
		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(contUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				mHandle.sendEmptyMessage(0);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				parseVideoSetDetail(content);
				super.onSuccess(statusCode, content);
			}
		});
	}

	private void parseVideoSetDetail(String content) {
		// Parses a set's detail, its first episode page and the product fields into a new bean,
		// and builds dramaMap as content id to position. Success sends 1 and any exception sends
		// 0.
		mContentSetBean = new ContentSetBean();
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.has("nodeId")) {
				mContentSetBean.setNodeId(jsonObject.getString("nodeId"));
			}
			if (jsonObject.has("contImage")) {
				mContentSetBean.setContImage(jsonObject.getString("contImage"));
			}
			if (jsonObject.has("nodeName")) {
				mContentSetBean.setNodeName(jsonObject.getString("nodeName"));
			}
			if (jsonObject.has("nodeDirector")) {
				mContentSetBean.setNodeDirector(jsonObject.getString("nodeDirector"));
			}
			if (jsonObject.has("nodeActor")) {
				mContentSetBean.setNodeActor(jsonObject.getString("nodeActor"));
			}
			if (jsonObject.has("nodeStyle")) {
				mContentSetBean.setNodeStyle(jsonObject.getString("nodeStyle"));
			}
			if (jsonObject.has("nodeYear")) {
				mContentSetBean.setNodeYear(jsonObject.getString("nodeYear"));
			}
			if (jsonObject.has("nodeSummary")) {
				mContentSetBean.setNodeSummary(jsonObject.getString("nodeSummary"));
			}
			if (jsonObject.has("resourceFrom")) {
				mContentSetBean.setResourceFrom(jsonObject.getString("resourceFrom"));
			}
			if (jsonObject.has("adIntervalTime")) {
				mContentSetBean.setAdIntervalTime(jsonObject.getString("adIntervalTime"));
				if (StringUtils.isNotEmpty(jsonObject.getString("adIntervalTime"))) {
					// adIntervalTime is in seconds; "120" sets the text-ad interval to 120000 ms.
					// A non-numeric value throws, so the whole detail counts as failed.
					mTextAdsInterval = Integer.parseInt(jsonObject.getString("adIntervalTime")) * 1000;
				}
			}
			if (jsonObject.has("productNodeId")) {
				mContentSetBean.setProductNodeId(jsonObject.getString("productNodeId"));
			}
			if (jsonObject.has("productContentId")) {
				mContentSetBean.setProductContentId(jsonObject.getString("productContentId"));
			}
			if (jsonObject.has("price")) {
				mContentSetBean.setPrice(jsonObject.getString("price"));
			}
			if (jsonObject.has("productName")) {
				mContentSetBean.setProductName(jsonObject.getString("productName"));
			}

			if (jsonObject.has("productId")) {
				mContentSetBean.setProductId(jsonObject.getString("productId"));
			}
			if (jsonObject.has("orderType")) {
				mContentSetBean.setOrderType(jsonObject.getString("orderType"));
			}
			if (jsonObject.has("contentList")) {
				JSONObject jjsonObject = jsonObject.getJSONObject("contentList");
				if (jjsonObject.has("isFirstPage")) {
					mContentSetBean.setIsFirstPage(jjsonObject.getString("isFirstPage"));
				}
				if (jjsonObject.has("isLastPage")) {
					mContentSetBean.setIsLastPage(jjsonObject.getString("isLastPage"));
				}
				if (jjsonObject.has("preUrl")) {
					mContentSetBean.setPreUrl(jjsonObject.getString("preUrl"));
				}
				if (jjsonObject.has("nextUrl")) {
					mContentSetBean.setNextUrl(jjsonObject.getString("nextUrl"));
				}
				if (jjsonObject.has("contents")) {
					JSONArray jsonArray = jjsonObject.getJSONArray("contents");
					dramaMap = new HashMap<String, String>();
					int count = jsonArray.length();
					JSONObject obj;
					for (int i = 0; i < count; i++) {
						obj = jsonArray.getJSONObject(i);
						NodeItemBean mNodeItemBean = new NodeItemBean();
						if (obj.has("contId")) {
							mNodeItemBean.setContId(obj.getString("contId"));
						}
						if (obj.has("resourceFrom")) {
							mNodeItemBean.setResourceFrom(obj.getString("resourceFrom"));
						}
						if (obj.has("contName")) {
							mNodeItemBean.setContName(obj.getString("contName"));
						}
						if (obj.has("orderType")) {
							mNodeItemBean.setOrderType(obj.getString("orderType"));
						}
						if (obj.has("playUrl")) {
							mNodeItemBean.setPlayUrl(obj.getString("playUrl"));
						}
						if (obj.has("shortName")) {
							mNodeItemBean.setShortName(obj.getString("shortName"));
						}
						if (obj.has("imageUrl")) {
							mNodeItemBean.setImageUrl(obj.getString("imageUrl"));
						}
						if (obj.has("productContentId")) {
							mNodeItemBean.setProductContentId(obj.getString("productContentId"));
						}
						if (obj.has("productNodeId")) {
							mNodeItemBean.setProductNodeId(obj.getString("productNodeId"));
						}
						// The map reads contId without a has-check, so an episode without contId
						// makes the whole parse fail with message 0.
						dramaMap.put(obj.getString("contId"), "" + i);
						mContentSetBean.getContentList().add(mNodeItemBean);
					}
				}
			}
			mHandle.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			mHandle.sendEmptyMessage(0);
		}
	}

	private void parseVideoDetail(String content) {
		// Parses a single video's detail into a new bean; success sends 1 and any exception sends
		// 0.
		mVideoDetailBean = new VideoDetailBean();

		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.has("contId")) {
				mVideoDetailBean.setContId(jsonObject.getString("contId"));
			}
			if (jsonObject.has("contImage")) {
				mVideoDetailBean.setContImage(jsonObject.getString("contImage"));
			}
			if (jsonObject.has("contName")) {
				mVideoDetailBean.setContName(jsonObject.getString("contName"));
			}
			if (jsonObject.has("contDirector")) {
				mVideoDetailBean.setContDirector(jsonObject.getString("contDirector"));
			}
			if (jsonObject.has("contActor")) {
				mVideoDetailBean.setContActor(jsonObject.getString("contActor"));
			}
			if (jsonObject.has("contStyle")) {
				mVideoDetailBean.setContStyle(jsonObject.getString("contStyle"));
			}
			if (jsonObject.has("contYear")) {
				mVideoDetailBean.setContYear(jsonObject.getString("contYear"));
			}
			if (jsonObject.has("contSummary")) {
				mVideoDetailBean.setContSummary(jsonObject.getString("contSummary"));
			}
			if (jsonObject.has("productId")) {
				mVideoDetailBean.setProductId(jsonObject.getString("productId"));
			}
			if (jsonObject.has("orderType")) {
				mVideoDetailBean.setOrderType(jsonObject.getString("orderType"));
			}
			if (jsonObject.has("price")) {
				mVideoDetailBean.setPrice(jsonObject.getString("price"));
			}
			if (jsonObject.has("productName")) {
				mVideoDetailBean.setProductName(jsonObject.getString("productName"));
			}
			if (jsonObject.has("productNodeId")) {
				mVideoDetailBean.setProductNodeId(jsonObject.getString("productNodeId"));
			}
			if (jsonObject.has("productContentId")) {
				mVideoDetailBean.setProductContentId(jsonObject.getString("productContentId"));
			}
			if (jsonObject.has("playUrl")) {
				mVideoDetailBean.setPlayUrl(jsonObject.getString("playUrl"));
			}
			if (jsonObject.has("conComment")) {
				mVideoDetailBean.setConComment(jsonObject.getString("conComment"));
			}
			if (jsonObject.has("resourceFrom")) {
				mVideoDetailBean.setResourceFrom(jsonObject.getString("resourceFrom"));
			}
			if (jsonObject.has("adIntervalTime")) {
				mVideoDetailBean.setAdIntervalTime(jsonObject.getString("adIntervalTime"));
				if (StringUtils.isNotEmpty(jsonObject.getString("adIntervalTime"))) {
					mTextAdsInterval = Integer.parseInt(jsonObject.getString("adIntervalTime")) * 1000;
				}
			}

			mHandle.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			mHandle.sendEmptyMessage(0);
		}
	}

	// /////////////////////////////////////////////////工具函数/////////////////////
	private void sendMsg(int flag) {
		// Posts a message holding only the code to mHandle, so the handler work runs on mHandle's
		// thread even when this is called from an HTTP callback.
		Message msg = mHandle.obtainMessage();
		msg.what = flag;
		mHandle.sendMessage(msg);
	}

	/**
	 * 初始化收藏按钮的状态-处理
	 */
	private void initFavoriteBtn() {
		// The icon and favoriteState follow resultCode "1" (favourited) or anything else; a null
		// bean leaves both unchanged.
		if (mFavoriteBean != null) {
			if (mFavoriteBean.getResultCode().equals("1")) {
				mFavButton.setImageResource(R.drawable.hasfav);
				favoriteState = 1;
			} else {
				mFavButton.setImageResource(R.drawable.fav);
				favoriteState = 0;
			}
		}
	}

	/**
	 * 初始化详细的信息
	 */
	private void initDetailContent() {
		// 详情里面的LAYOUT
		View detailView = mViews.get(0);
		// 最外层的滚动条
		ScrollView scroView = (ScrollView) (detailView.findViewById(R.id.scollview));
		// Fills page 0 and the top layout from whichever bean the type uses, and sets the payment
		// state: orderString, order and download ids, isOrdered and NeedChargeVideo.
		scroView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// 描述性的内容。
		TextView title = (TextView) detailView.findViewById(R.id.title);
		TextView director = (TextView) detailView.findViewById(R.id.director);
		TextView actor = (TextView) detailView.findViewById(R.id.actor);
		TextView type = (TextView) detailView.findViewById(R.id.type);
		TextView year = (TextView) detailView.findViewById(R.id.year);
		TextView content = (TextView) detailView.findViewById(R.id.content);

		// 描述文属性
		TextView director_l = (TextView) detailView.findViewById(R.id.director_l);
		TextView actor_l = (TextView) detailView.findViewById(R.id.actor_l);
		TextView type_l = (TextView) detailView.findViewById(R.id.type_l);
		TextView year_l = (TextView) detailView.findViewById(R.id.year_l);

		if (objectType == 1 || objectType == 2) {
			title.setText(mVideoDetailBean.getContName());
			director.setText(mVideoDetailBean.getContDirector());
			actor.setText(mVideoDetailBean.getContActor());
			type.setText(mVideoDetailBean.getContStyle());
			year.setText(mVideoDetailBean.getContYear());
			content.setText(mVideoDetailBean.getContSummary());
			mPlayTitle.setText(mVideoDetailBean.getContName());
			// 设置信息
			topTitleView.setText(mVideoDetailBean.getContName());
			// 计费
			if (!mVideoDetailBean.getOrderType().equals("MF") && MvSdkJarHelper.isNeedPay()) {
				NeedChargeVideo = true;
				orderString = "播放";
				orderNodeId = mVideoDetailBean.getProductNodeId();
				orderContentId = mVideoDetailBean.getProductContentId();
				downloadNodeId = orderNodeId;
				downloadContentId = orderContentId;
				topPlayBtn.setEnabled(true);
				topPlayBtn.setText(orderString);
				requestDoAuth();
			} else {
				topPlayBtn.setEnabled(true);
				topOtherBtn.setEnabled(true);
				isOrdered = true;
				orderString = "播放";
				// Free content with resourceFrom "1" is still marked as chargeable and renamed
				// "MF_MB", which the play paths then treat as needing authorization.
				if (mVideoDetailBean.getResourceFrom().equals("1")) {
					NeedChargeVideo = true;
					orderNodeId = mVideoDetailBean.getProductNodeId();
					orderContentId = mVideoDetailBean.getProductContentId();
					downloadNodeId = orderNodeId;
					downloadContentId = orderContentId;
					mVideoDetailBean.setOrderType("MF_MB");
				}
			}
			// Type 2 shows a summary in the top layout and hides director, actor, type and year on
			// the details page.
			if (objectType == 2) {
				topBriefView.setText("简介：" + mVideoDetailBean.getContSummary());
				director_l.setVisibility(View.GONE);
				actor_l.setVisibility(View.GONE);
				type_l.setVisibility(View.GONE);
				year_l.setVisibility(View.GONE);
				director.setVisibility(View.GONE);
				actor.setVisibility(View.GONE);
				type.setVisibility(View.GONE);
				year.setVisibility(View.GONE);

			} else {
				// 导演
				topDirectorView.setText(mVideoDetailBean.getContDirector());
				// 演员
				topActorView.setText(mVideoDetailBean.getContActor());
			}
			if (StringUtils.isNotEmpty(mVideoDetailBean.getContImage())) {
				Picasso.with(this).load(mVideoDetailBean.getContImage()).into(topImageView);
			}
		} else {
			// 内容信息
			title.setText(mContentSetBean.getNodeName());
			director.setText(mContentSetBean.getNodeDirector());
			actor.setText(mContentSetBean.getNodeActor());
			type.setText(mContentSetBean.getNodeStyle());
			year.setText(mContentSetBean.getNodeYear());
			content.setText(mContentSetBean.getNodeSummary());
			mPlayTitle.setText(mContentSetBean.getNodeName());
			// 设置信息
			topTitleView.setText(mContentSetBean.getNodeName());
			// 导演
			topDirectorView.setText(mContentSetBean.getNodeDirector());
			// 演员
			topActorView.setText(mContentSetBean.getNodeActor());
			// 图片
			if (StringUtils.isNotEmpty(mContentSetBean.getContImage())) {
				Picasso.with(this).load(mContentSetBean.getContImage()).into(topImageView);
			}
			// 当前的播放的是哪一集
			if (dramaSel > 0) {
				currentVideoNo = dramaSel - 1;
			} else {
				currentVideoNo = getCurrentDrama(mContentSetBean.getNodeId());
			}
			// 判断播放按钮的状态
			if (mContentSetBean.getOrderType().equals("MF")) {
				topPlayBtn.setEnabled(true);
				topOtherBtn.setEnabled(true);
				isOrdered = true;
				orderString = "播放";
				if (mContentSetBean.getResourceFrom().equals("1")) {
					NeedChargeVideo = true;
					// For free sets from resourceFrom "1", the first episode that needs ordering
					// supplies the order ids, and reSetNeedPayInfo renames the free "1"-source
					// episodes to "MF_MB".
					int tempDramaId = getFirstRequireOrderDrama();
					mContentSetBean.setOrderType("MF_MB");
					if (tempDramaId >= 0) {
						orderNodeId = mContentSetBean.getContentList().get(tempDramaId).getProductNodeId();
						orderContentId = mContentSetBean.getContentList().get(tempDramaId).getProductContentId();
					}
					reSetNeedPayInfo();
				}
			} else {
				// Paid set on an install that needs payment: authorization is requested only if
				// some episode needs ordering.
				if (MvSdkJarHelper.isNeedPay()) {
					isOrdered = false;
					orderString = "播放";
					int tempDramaId = getFirstRequireOrderDrama();
					topPlayBtn.setEnabled(true);
					topPlayBtn.setText(orderString);
					NeedChargeVideo = true;

					if (tempDramaId >= 0) {
						orderNodeId = mContentSetBean.getContentList().get(tempDramaId).getProductNodeId();
						orderContentId = mContentSetBean.getContentList().get(tempDramaId).getProductContentId();
						requestDoAuth();
					}
					reSetNeedPayInfo();
				} else {
					topPlayBtn.setEnabled(true);
					topOtherBtn.setEnabled(true);
					isOrdered = true;
					orderString = "播放";
					if (mContentSetBean.getResourceFrom().equals("1")) {
						NeedChargeVideo = true;
						int tempDramaId = getFirstRequireOrderDrama();
						mContentSetBean.setOrderType("MF_MB");
						if (tempDramaId >= 0) {
							orderNodeId = mContentSetBean.getContentList().get(tempDramaId).getProductNodeId();
							orderContentId = mContentSetBean.getContentList().get(tempDramaId).getProductContentId();
						}
						reSetNeedPayInfo();
					}
				}

			}
		}
	}


	
	private void reSetNeedPayInfo() {
		// Renames every episode that is both resourceFrom "1" and "MF" to "MF_MB", so those
		// episodes take the authorization path in clickToPlay.
		int count = mContentSetBean.getContentList().size();
		for (int i = 0; i < count; i++) {
			if (((NodeItemBean) mContentSetBean.getContentList().get(i)).getResourceFrom()
					.equals("1")
					&& ((NodeItemBean) mContentSetBean.getContentList().get(i)).getOrderType()
							.equals("MF")) {
				((NodeItemBean) mContentSetBean.getContentList().get(i))
						.setOrderType("MF_MB");
			}
		}
	}

	private void initReconmendData() {
		// Builds the related list on page 2 for single videos. Pull-to-load is enabled only when
		// isLastPage is "0", and each row opens another detail screen.
		if (objectType == 1||objectType == 2) {
			movieRecommendXListView = (XListView) mViews.get(2)
					.findViewById(R.id.relatelist);
			movieRecommendXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			movieRecommendXListView.setPullLoadEnable(false);
			movieRecommendXListView.setPullRefreshEnable(false);
			if (mRecommendList.getIsLastPage().equals("0")) {
				movieRecommendXListView.setPullLoadEnable(true);
			}
			mMovieRecommendAdapeter = new MovieRecommendAdapeter();
			movieRecommendXListView
					.setAdapter(mMovieRecommendAdapeter);
			movieRecommendXListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							ImageView img = (ImageView) arg1
									.findViewById(R.id.image);
							// The row's image tag holds the content URL, type and lookType set by
							// MovieRecommendAdapeter. A new DetailActivity is started with
							// CLEAR_TOP and these extras.
							TagObject tagObj = (TagObject) img.getTag();
							String lookType = tagObj.getLookType();
							int objectid=Integer.parseInt(tagObj.getObjectType());
							String url = "http://client.example/clt/pages/clt/rmsx/detailContent.jsp?"
									+ tagObj.getContUrl()+"&objType="+objectid;
							Log.e("url", url);
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putInt("objectid",objectid);
							bundle.putString("conturl", url);
							bundle.putString("look_type", lookType);
							intent.putExtras(bundle);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.setClass(DetailActivity.this,
									DetailActivity.class);
							DetailActivity.this.startActivity(intent);
							overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
						}
					});
			
			movieRecommendXListView
			.setXListViewListener(new XListView.IXListViewListener() {
				
				@Override
				public void onRefresh() {
					LogUtils.e( "PeopleView","onRefresh");
				}
				
				@Override
				public void onLoadMore() {
					
					LogUtils.e( "PeopleView","onLoadMore");
					
					if(!mRecommendList.getIsLastPage().equals("0")){
						movieRecommendXListView.stopLoadMore();
						ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.nomoredata));
					}else{
						if(!isLoading){
							isLoading = true;
							requestMoreRelateData();
						}
					}
				}
			});
		}
	}
	
	private void requestMoreRelateData(){
			// Loads the next related page from nextUrl, updates the page flags and appends items.
			// Success sends 12 and failure 13.
			HttpUtil.get(mRecommendList.getNextUrl(),
					new AsyncHttpResponseHandler() {

						@Override
						@Deprecated
						public void onFailure(Throwable error, String content) {
							sendMsg(RELATE_MOVIE_PARSE_ERROR);
							super.onFailure(error, content);
						}

						@Override
						@Deprecated
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject jsonObject = new JSONObject(content);
								if(jsonObject.has("isFirstPage")){
									mRecommendList.setIsFirstPage(jsonObject.getString("isFirstPage"));
								}
								if(jsonObject.has("isLastPage")){
									mRecommendList.setIsLastPage(jsonObject.getString("isLastPage"));
								}
								if(jsonObject.has("preUrl")){
									mRecommendList.setPreUrl(jsonObject.getString("preUrl"));
								}
								if(jsonObject.has("nextUrl")){
									mRecommendList.setNextUrl(jsonObject.getString("nextUrl"));
								}
								if(jsonObject.has("recommendList")){
									JSONArray jsonArray = jsonObject.getJSONArray("recommendList");
									int count = jsonArray.length();
									for (int i = 0; i < count; i++) {
										ContentBean cb = new ContentBean();
										JSONObject obj = jsonArray.getJSONObject(i);
										if(obj.has("contId")){
											cb.setContId(obj.getString("contId"));
										}
										if(obj.has("contName")){
											cb.setContName(obj.getString("contName"));
										}
										if(obj.has("commentNum")){
											cb.setCommentNum(obj.getString("commentNum"));
										}
										if(obj.has("publishTime")){
											cb.setPublishTime(obj.getString("publishTime"));
										}
										if(obj.has("playTimes")){
											cb.setPlayTimes(obj.getString("playTimes"));
										}
										if(obj.has("contImage")){
											cb.setContImage(obj.getString("contImage"));
										}
										if(obj.has("contUrl")){
											cb.setContUrl(obj.getString("contUrl"));
										}
										if(obj.has("objType")){
											cb.setObjType(obj.getString("objType"));
										}
										if(obj.has("lookType")){
											cb.setLookType(obj.getString("lookType"));
										}
										mRecommendList.getContents().add(cb);
									}
								}
								sendMsg(RELATE_MOVIE_PARSE_SUCCESS);
							} catch (Exception e) {
								e.printStackTrace();
								sendMsg(RELATE_MOVIE_PARSE_ERROR);
							}
						}
					});
	}

	
	private void initCommentData() {
		// Builds page 1 from mCommentListBean: the count line, a list whose pull-to-load is
		// enabled only when isLastPage is "0", and a fresh adapter.
		View detailView = mViews.get(1);
		TextView countView = (TextView) detailView.findViewById(R.id.count);
		countView.setText("共有" + mCommentListBean.getCount() + "条评论");
		commentListView = (XListView) detailView
				.findViewById(R.id.comentlist);
		commentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		commentListView.setPullRefreshEnable(false);
		commentListView.setPullLoadEnable(false);
			if(mCommentListBean.getIsLastPage().equals("0")){
				commentListView.setPullLoadEnable(true);
			}
			
		mCommentListAdapter = new CommentListAdapter();
		commentListView.setAdapter(mCommentListAdapter);	
			
		commentListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				LogUtils.e( "PeopleView","onRefresh");
				
			}
			@Override
			public void onLoadMore() {
				LogUtils.e( "PeopleView","onLoadMore");

				if(!mCommentListBean.getIsLastPage().equals("0")){
					commentListView.stopLoadMore();
					ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.nomoredata));
				}else{
					if(!isLoading){
						isLoading = true;
						requestMoreCommentData();
					}
				}
				
			}
		});
	}
	
	private void requestMoreCommentData(){
		// Loads the next comment page from the NextPage URL that the last reply stored.
		String nextUrl=mCommentListBean.getNextPage();
		LogUtils.e("errr",nextUrl);
		 HttpUtil.get(nextUrl, new AsyncHttpResponseHandler(){
				@Override
				public void onFailure(Throwable arg0, String arg1) {
					sendMsg(COMMENRT_LIST_PARSE_ERROR);
					super.onFailure(arg0, arg1);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					parseMoreCommentData(content);
					super.onSuccess(statusCode, content);
				}
			});
		
	}
	
	private void parseMoreCommentData( String content){
		// Uses the same fields as requestCommentData but appends rows to the existing bean.
		// resultCode "0" or a parse error sends 9, and success sends 10.
		try {
			JSONObject jsonObject = new JSONObject(content);
			if(jsonObject.has("resultCode")){
				mCommentListBean.setResultCode(jsonObject.getString("resultCode"));
			}
			if(jsonObject.has("resultMsg")){
				mCommentListBean.setResultMsg(jsonObject.getString("resultMsg"));
			}
			if (jsonObject.getString("resultCode").equals("0")) {
				sendMsg(COMMENRT_LIST_PARSE_ERROR);
			} else {
				if(jsonObject.has("isLastPage")){
					mCommentListBean.setIsLastPage(jsonObject.getString("isLastPage"));
				}
				if(jsonObject.has("count")){
					mCommentListBean.setCount(jsonObject.getString("count"));
				}
				if(jsonObject.has("delUrl")){
					mCommentListBean.setDelUrl(jsonObject.getString("delUrl"));
				}
				if(jsonObject.has("PrePage")){
					mCommentListBean.setPrePage(jsonObject.getString("PrePage"));
				}
				if(jsonObject.has("NextPage")){
					mCommentListBean.setNextPage(jsonObject.getString("NextPage"));
				}
				if(jsonObject.has("commentList")){
					JSONArray jsonArray = jsonObject
							.getJSONArray("commentList");
					int count = jsonArray.length();
					for (int i = 0; i < count; i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						CommentItemBean mCommentItemBean = new CommentItemBean();
						if(obj.has("contId")){
							mCommentItemBean.setContId(obj.getString("contId"));
						}
						if(obj.has("content")){
							mCommentItemBean.setContent(obj.getString("content"));
						}
						if(obj.has("createTime")){
							mCommentItemBean.setCreateTime(obj.getString("createTime"));
						}
						if(obj.has("delUrl")){
							mCommentItemBean.setDelUrl(obj.getString("delUrl"));
						}
						if(obj.has("id")){
							mCommentItemBean.setId(obj.getString("id"));
						}
						if(obj.has("ip")){
							mCommentItemBean.setIp(obj.getString("ip"));
						}
						if(obj.has("objectName")){
							mCommentItemBean.setObjectName(obj.getString("objectName"));
						}
						if(obj.has("pic")){
							mCommentItemBean.setPic(obj.getString("pic"));
						}
						if(obj.has("sName")){
							mCommentItemBean.setsName(obj.getString("sName"));
						}
						if(obj.has("updateTime")){
							mCommentItemBean.setUpdateTime(obj.getString("updateTime"));
						}
						if(obj.has("userId")){
							mCommentItemBean.setUserId(obj.getString("userId"));
						}
						if(obj.has("userName")){
							mCommentItemBean.setUserName(obj.getString("userName"));
						}
						mCommentListBean.getCommentList().add(
								mCommentItemBean);
					}
				}
				sendMsg(COMMENRT_LIST_PARSE_SUCCESS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(COMMENRT_LIST_PARSE_ERROR);
		}
	}
	

	@Override
	public void finish() {
		// Clears isPlaying before finishing and slides the screen out to the right.
		isPlaying = false;
		super.finish();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}

	@Override
	protected void onPause() {
		// Pauses playback when leaving, unless the PC link confirm dialog activity is on top. It
		// always unregisters both receivers, which must match the registrations in onResume.
		isActivityPasued = true;
		
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the top activity of the running task to tell that dialog apart from other screens.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String className = cn.getClassName();

		LogUtils.e("top Activity", className);
		// Playback is left alone while the PC link confirm dialog is on top
		if (!className.equals("com.qihoo.express.mini.activity.PCLinkConfirmDialogActivity")) {
			// Any open player that does not report status 6 is paused through message 19 with 0.
			if(mPlayerWindow.getVisibility()==View.VISIBLE&&mPlayer.getPlayerStatus()!=6){
				isPaused=true;
				isPlaying=false;
				LogUtils.e("on pause","player pause");
				Message msg=mHandle.obtainMessage(19, 0);
				mHandle.sendMessage(msg);
			}
			llTouch.setEnabled(false);
			LogUtils.e("onPause","true");
			// Removing code 32 also drops a pending video-ad countdown tick, so the ad time does
			// not run in the background.
			mHandle.removeMessages(SHOW_AD_MID_OR_END);
		}

		unregisterReceiver(BatteryRec);
		unregisterReceiver(NetworkChange);
		
		super.onPause();
		
		UMengAnalyticsTools.onPageEnd("DetailActivity");
		UMengAnalyticsTools.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{
			// Registers the receivers again and sets isActive, which lets the handlers act from
			// here on.
			isActivityPasued = false;
			
			UMengAnalyticsTools.onPageStart("DetailActivity");

			
			isActive=true;
			llTouch.setEnabled(true);
			registerReceiver(BatteryRec, new IntentFilter(
					"android.intent.action.BATTERY_CHANGED"));
			
			registerReceiver(NetworkChange,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

			
			// A player that reports status 6 resumes when the content is chargeable, when ads are
			// done, or when a video ad ("1") was running. In that last case a countdown tick is
			// also posted through code 32.
			if(mPlayerWindow.getVisibility()==View.VISIBLE& mPlayer!=null&&mPlayer.getPlayerStatus()==6){
				if(NeedChargeVideo){
					
					Message msg=mHandle.obtainMessage(19, 1);
					mHandle.sendMessage(msg);
				}else if(isAdsFinished){
					Message msg=mHandle.obtainMessage(19, 1);
					mHandle.sendMessage(msg);
				}else if(mPlayUrl.getPrePlay().getAdType().equals("1")){
					Message msg=mHandle.obtainMessage(19, 1);
					mHandle.sendMessage(msg);
					mHandle.sendEmptyMessage(SHOW_AD_MID_OR_END);
				}
				
				// In full screen with full-screen ads present, code 35 is posted after 200 ms to
				// refresh the text ads.
				if(!NeedChargeVideo&&halfOrFullScreen==1){
					if(mPlayUrl.getFullScreenAds().size()>0){
						mHandle.sendEmptyMessageDelayed(SHOW_TOUCH_TIPS, 200);
					}
				}
			}
			UMengAnalyticsTools.onResume(this);
		}catch(Exception e){
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops and releases the player and closes the database. isActivityDestroy lets
		// surfaceDestroyed stop a player that is still attached.
		isActive=false;
		LogUtils.e("onDestroy", "true");
		isActivityDestroy = true;
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.close();
			mPlayer.destroy();
			mPlayer = null;
		}
		db.close();
		super.onDestroy();
	}

	private void createViews() {
		// Live types get four program pages. Other types get details and comments, plus a third
		// page for type 1 or 2 (related), or type 0 (episode list when lookType is "3", grid
		// otherwise).
		mViews = new ArrayList<View>();
		if (objectType==Integer.parseInt("4")||objectType==Integer.parseInt("5")) {
			for (int i = 0; i < 4; i++) {
				View mView = mInflater.inflate(R.layout.living_program, null);
				mViews.add(mView);
			}
		}else{
			View mView0 = mInflater.inflate(R.layout.detail_content, null);
			mViews.add(mView0);
			View mView1 = mInflater.inflate(R.layout.detail_comment, null);
			mViews.add(mView1);
			if(objectType==1||objectType==2){
				LogUtils.e("add View", "R.layout.debug_view_pager_item");
				View mView2 = mInflater.inflate(R.layout.detail_relate_lists, null);
				mViews.add(mView2);
			}else if(objectType==0&&lookType.equals("3")){
				LogUtils.e("add View", "R.layout.detail_videoset");
				View mView2 = mInflater.inflate(R.layout.zongyi_juji_view, null);
				mViews.add(mView2);
			}else if(objectType==0){
				LogUtils.e("add View", "R.layout.detail_videoset");
				View mView2 = mInflater.inflate(R.layout.detail_videoset, null);
				mViews.add(mView2);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes, in this order: an open menu or comment box, the share popup, full screen,
		// then an open half-screen player. Only when none of these applies does the default
		// behaviour leave the screen.
		boolean flag = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mCommentLayout.getVisibility() == View.VISIBLE
					|| mQueryMenu.getVisibility() == View.VISIBLE) {
				closeMenu();
				closeCommentEdit();
				flag = true;
			}else if (mSharePopWindow != null && mSharePopWindow.isShowing()) {
				mSharePopWindow.dismiss();
				mSharePopWindow = null;
				flag = true;
			}else if(halfOrFullScreen==1){
				rotateScreen(0);
				flag = true;
			}else if(halfOrFullScreen==0&&mPlayerWindow.getVisibility()==View.VISIBLE){
				mHandle.removeCallbacksAndMessages(null);
				llLoading.setVisibility(View.GONE);
				LogUtils.e("onKey Down MSG_PLAYER_DESTORY", "go here");
				mHandle.sendEmptyMessage(MSG_PLAYER_DESTORY);
				flag =true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Hardware volume keys are passed on to the system; the slider then shows the stream
			// volume read here.
			curVol = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			sbVol.setProgress(curVol);
		}
		if (!flag) {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;

	}
	
	private void closeMenu() {
		// Closing the download menu ends download mode and redraws an episode grid. The clarity
		// and share popups are also dismissed and nulled.
		if (mQueryMenu.getVisibility() == View.VISIBLE) {
			mQueryMenu.setVisibility(View.GONE);
			isDownloadable = false;
			if(objectType==0){
				recoveryPlayingDrama();
			}
		}
		if (mClarityPopWindow != null && mClarityPopWindow.isShowing()) {
			mClarityPopWindow.dismiss();
			mClarityPopWindow = null;
		}
		if (mSharePopWindow != null && mSharePopWindow.isShowing()) {
			mSharePopWindow.dismiss();
			mSharePopWindow = null;
		}
	}
	
	private void closeCommentEdit() {
		if (mCommentLayout.getVisibility() == View.VISIBLE) {
			mCommentLayout.setVisibility(View.GONE);
			isShowCommentInput = false;
		}
	}

	private void showCommentEdit() {
		if (mCommentLayout.getVisibility() != View.VISIBLE) {
			mCommentLayout.setVisibility(View.VISIBLE);
			mCommentEditText.setFocusable(true);
		}
	}

	/**
	 * Menu 0 toggles the detail menu. Menu 1 opens the download menu, turns on download mode and
	 * pre-selects the current episode of a set, keeping its product ids for the download.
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
				if(lookType.equals("3")&&objectType==0){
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
		// Toggles the download clarity popup; a choice sets mediaType to the position + 1.
		if (mClarityPopWindow != null && mClarityPopWindow.isShowing()) {
			mClarityPopWindow.dismiss();
			mClarityPopWindow = null;
		} else {
			View contentView = mInflater.inflate(R.layout.clarity_select_layout,
					null);

			mClarityRadioGroup = (RadioGroup) contentView
					.findViewById(R.id.clarityrg);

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
							mediaType = pos + 1;
						}
					});

			int width = (int) getResources().getDimension(
					R.dimen.clarity_layout_width);
			int height = (int) getResources().getDimension(
					R.dimen.clarity_layout_height);
			// The popup is built around a throwaway inflated layout, which setContentView then
			// replaces with the radio group.
			mClarityPopWindow = new PopupWindow(mInflater.inflate(
					R.layout.activity_detail, null), width, height);
			mClarityPopWindow.setContentView(contentView);

			mClarityPopWindow.showAsDropDown(mQueryMenu);
		}
	}

	// 分享弹出框
	private void initSharePopWindow() {
		// Toggles the share popup. Its buttons close it, then share through Weibo (authorizing
		// first when no token is stored), to a WeChat chat, or to the WeChat timeline.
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
					// Without a stored token, Weibo authorization starts; AuthListener then swaps
					// the code for a token, and a later tap can post.
					if (StringUtils.isNullEmpty(weiboToken)) {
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
					// The WeChat message takes the title and summary from the single-video bean or
					// the set bean.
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
					// Timeline sharing needs the installed WeChat API level to reach the fixed
					// threshold in the code; below it only a toast is shown.
					int wxSdkVersion = iwxApi.getWXAppSupportAPI();
					// 支持分享到朋友圈的最低微信版本
					if (wxSdkVersion < 553779201) {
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
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
						iwxApi.sendReq(req);
					}
				}
			});

			mSharePopWindow = new PopupWindow(mInflater.inflate(
					R.layout.activity_detail, null), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mSharePopWindow.setContentView(contentView);

			mSharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	private int getRatioButtonPosition(int ButtonId) {
		// Returns the index of the radio id in ClarityRadioBtnId, or 0 for an unknown id.
		int count = ClarityRadioBtnId.length;
		for (int i = 0; i < count; i++) {
			if (ClarityRadioBtnId[i] == ButtonId) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no view consumed closes the menus and the comment box.
		closeMenu();
		closeCommentEdit();
		return super.onTouchEvent(event);
	}

	private void regToWx() {
		// Creates and registers the WeChat API with this app's id; the share buttons use the
		// static handle.
		iwxApi = WXAPIFactory
				.createWXAPI(this, "WEIXIN_APP_ID", true);
		iwxApi.registerApp("WEIXIN_APP_ID");
	}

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

			// The previous callback is removed so only the new one reacts to surface events.
			if (callback != null) {
				shWonder.removeCallback(callback);
			}
			// surfaceCreated comes later: its start uses the isAdsFinished of this call.
			final boolean adsFinished = isAdsFinished;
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
					// Only the first surfaceCreated initializes and starts the player. Later ones,
					// e.g. after the surface is recreated, only hand the new holder and position
					// to the player.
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
						// The start runs on a background thread. Message 21 then refreshes the
						// clock 700 ms later.
						new Thread() {
							@Override
							public void run() {
								// Before ads finish (a video ad), playback starts at 0. Otherwise it
								// resumes at playerChangeTime.
								if (!adsFinished) {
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
					// The player is stopped here only when the activity is being destroyed; a
					// surface loss at any other time keeps it.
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
				// Rebuild path: the old player is destroyed and a new one is started right away on
				// the existing surface. Hiding and showing the surface view forces a fresh layout,
				// and any exception is swallowed.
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
		// Destroys the current player and starts a new one at playerChangeTime on the existing
		// surface. It expects mPlayer to exist, so it may only follow an earlier initPlay.
		isLoadingFinished=false;
		isPlaying = false;
		isPaused = false;
		int nRenderType = 1;
		int nVideoFormat = 4;
		int nColorTab = 0;
		int nAndroidVer = 23;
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
		// Makes a WeChat transaction id by appending the current time in milliseconds to the type,
		// e.g. "video" followed by the millis.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void postPlayerEvent(PlayerEvent event) {
		// Runs on the player's calling thread and turns events into handler codes. Status 9 and
		// event type 4 mean buffering (17), status 10 means loaded (29), status 12 means end of
		// stream (24, only after ads), and event 7 is a size change (16).
		int eventType = event.getType();
		switch (eventType) {
		// 播放状态变化
		case 0: {
			int status = ((PlayerStatusEvent) event).getStatus();

			switch (status) {
			case 4: {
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
			// The size is stored before the message is posted, so the handler always scales with
			// this size.
			sur_width = ((PlayerVideoSizeEvent) event).getWidth();
			sur_height = ((PlayerVideoSizeEvent) event).getHeight();
			sendMsg(16);
			break;
		}
		default:
			break;
		}
	}

	private void updatePlaySeekBarProcess() {
		// Keeps the timeline chain going at 500 ms only while playing.
		if (isPlaying) {
			mHandle.sendEmptyMessageDelayed(18, 500);
		}
	}


    private void showOrHideView() {
        // After playback started, toggles the play menu, plus the title bar in landscape. Showing
        // them restarts the 5-second hide timer; hiding them cancels it.
        if (isPlaying || isPaused) {
            if (playMenu.getVisibility() == View.VISIBLE) {
                playMenu.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.bottom_down));
                playMenu.setVisibility(View.GONE);
                if (halfOrFullScreen == LANDSCAPE) {
                    mHeadTitleLayout.startAnimation(AnimationUtils
                            .loadAnimation(this, R.anim.top_up));
                    mHeadTitleLayout.setVisibility(View.GONE);
                    if (mClarityFullPopWindow != null
                            && mClarityFullPopWindow.isShowing()) {
                        mClarityFullPopWindow.dismiss();
                        mClarityFullPopWindow = null;
                    }
                }
                mHandle.removeMessages(PLAY_MENU_HIDE_TIME);
            } else {
                playMenu.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.bottom_up));
                playMenu.setVisibility(View.VISIBLE);
                if (halfOrFullScreen == LANDSCAPE
                        && mHeadTitleLayout.getVisibility() != View.VISIBLE) {
                    mHeadTitleLayout.startAnimation(AnimationUtils
                            .loadAnimation(this, R.anim.top_down));
                    mHeadTitleLayout.setVisibility(View.VISIBLE);
                }
                mHandle.removeMessages(PLAY_MENU_HIDE_TIME);
                mHandle.sendEmptyMessageDelayed(PLAY_MENU_HIDE_TIME, 5000);
            }
        }
    }

    private void rotateScreen(int flag) {
        // Does nothing if already in the requested mode. Otherwise it stores the mode, requests
        // the orientation and resizes the views.
        if (halfOrFullScreen != flag) {
            halfOrFullScreen = flag;
            if (flag == PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                initHalfScreenView();
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                initFullScreenView();
            }
        }
    }

    private void initFullScreenView() {

        // Full screen: hide the status bar, let the player fill the window, fit the video into the
        // landscape size as in the resolution handler, hide the detail menu, and resize the
        // controls.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewGroup.LayoutParams lp = llWonder.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        llWonder.setLayoutParams(lp);
        llWonder.invalidate();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        int svWidth = metric.widthPixels;
        int svHeight = metric.heightPixels;

        if (svWidth < svHeight) {
            int temp = svWidth;
            svWidth = svHeight;
            svHeight = temp;
        }

        double beishu;
        if ((double) svWidth / (double) sur_width < (double) svHeight
                / (double) sur_height) {
            beishu = (double) svWidth / (double) sur_width;
        } else {
            beishu = (double) svHeight / (double) sur_height;
        }

        ViewGroup.LayoutParams svWonderLP = svWonder.getLayoutParams();
        svWonderLP.width = (int) (sur_width * beishu);
        svWonderLP.height = (int) (sur_height * beishu);
        svWonder.setLayoutParams(svWonderLP);
        svWonder.setBackgroundColor(0x00000000);

        shWonder.setFixedSize(sur_width, sur_height);

        svWonder.invalidate();

        mDetailMenu.setVisibility(View.GONE);

        ViewGroup.LayoutParams playMenuLP = playMenu.getLayoutParams();
        playMenuLP.height = (int) getResources().getDimension(
                R.dimen.full_player_window_height);
        playMenu.setLayoutParams(playMenuLP);

        ViewGroup.LayoutParams mPlaystateBtnLP = mPlaystateBtn
                .getLayoutParams();
        mPlaystateBtnLP.height = (int) getResources().getDimension(
                R.dimen.full_player_window_height);
        mPlaystateBtnLP.width = (int) getResources().getDimension(
                R.dimen.full_player_window_height);
        mPlaystateBtn.setLayoutParams(mPlaystateBtnLP);

        ViewGroup.LayoutParams mTofullBtnLP = mTofullBtn.getLayoutParams();
        mTofullBtnLP.height = (int) getResources().getDimension(
                R.dimen.full_player_window_height);
        mTofullBtnLP.width = (int) getResources().getDimension(
                R.dimen.full_player_window_width);
        int padding = (int) this.getResources().getDimension(R.dimen.full_padding);
        mTofullBtn.setPadding(padding, padding, padding, padding);

        mTofullBtn.setLayoutParams(mTofullBtnLP);

        ViewGroup.LayoutParams mAdsTofullBtnLP = mAdsTofullBtn
                .getLayoutParams();
        mAdsTofullBtnLP.height = (int) getResources().getDimension(
                R.dimen.full_player_window_height);
        mAdsTofullBtnLP.width = (int) getResources().getDimension(
                R.dimen.full_player_window_width);
        int adspadding = (int) this.getResources()
                .getDimension(R.dimen.full_padding);
        mAdsTofullBtn.setPadding(adspadding, adspadding, adspadding, adspadding);
        mAdsTofullBtn.setLayoutParams(mAdsTofullBtnLP);

        ViewGroup.LayoutParams volumnLayoutLP = volumnLayout.getLayoutParams();
        volumnLayoutLP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        volumnLayoutLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        volumnLayout.setLayoutParams(volumnLayoutLP);

        // The title bar is shown only once ads are done, so a video ad plays full screen without
        // it.
        if (isAdsFinished) {
            mHeadTitleLayout.setVisibility(View.VISIBLE);
        }
        mHalfSeekbar.setVisibility(View.GONE);
        mFullSeekBar.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams adsViewLayoutLP = adsViewLayout
                .getLayoutParams();
        adsViewLayoutLP.height = (int) getResources().getDimension(
                R.dimen.ads_layout_height);
        adsViewLayoutLP.width = (int) getResources().getDimension(
                R.dimen.ads_layout_width);

        adsViewLayout.setLayoutParams(adsViewLayoutLP);

        // textAdsShow parses showTime values, and any exception is only logged.
        try {
            textAdsShow();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void initHalfScreenView() {
        // Half screen: clear the full-screen flag, set the player height from dimens, and fit the
        // video into window width × that height. Example: a 1280x720 video in 1080x608 gives
        // 1080x607.
        try {
            textAdsHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);

        ViewGroup.LayoutParams lp = llWonder.getLayoutParams();
        int height = (int) getResources().getDimension(R.dimen.play_top_height);
        lp.height = height;
        llWonder.setLayoutParams(lp);
        llWonder.invalidate();

        mDetailMenu.setVisibility(View.VISIBLE);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        ViewGroup.LayoutParams svWonderLP = svWonder.getLayoutParams();

        double beishu;
        int svWidth = metric.widthPixels;
        int svHeight = height;
        if ((double) svWidth / (double) sur_width < (double) svHeight
                / (double) sur_height) {
            beishu = (double) svWidth / (double) sur_width;
        } else {
            beishu = (double) svHeight / (double) sur_height;
        }

        svWonderLP.width = (int) (sur_width * beishu);
        svWonderLP.height = (int) (sur_height * beishu);
        svWonder.setLayoutParams(svWonderLP);
        svWonder.setBackgroundColor(0x00000000);

        shWonder.setFixedSize(sur_width, sur_height);

        svWonder.invalidate();

        ViewGroup.LayoutParams playMenuLP = playMenu.getLayoutParams();
        playMenuLP.height = (int) getResources().getDimension(
                R.dimen.half_player_window_height);
        playMenu.setLayoutParams(playMenuLP);

        ViewGroup.LayoutParams mPlaystateBtnLP = mPlaystateBtn
                .getLayoutParams();
        mPlaystateBtnLP.height = (int) getResources().getDimension(
                R.dimen.half_player_window_height);
        mPlaystateBtnLP.width = (int) getResources().getDimension(
                R.dimen.half_player_window_height);
        mPlaystateBtn.setLayoutParams(mPlaystateBtnLP);

        ViewGroup.LayoutParams mTofullBtnLP = mTofullBtn.getLayoutParams();
        mTofullBtnLP.height = (int) getResources().getDimension(
                R.dimen.half_player_window_height);
        mTofullBtnLP.width = (int) getResources().getDimension(
                R.dimen.half_player_window_width);
        int padding = (int) this.getResources().getDimension(R.dimen.half_padding);
        mTofullBtn.setPadding(padding, padding, padding, padding);

        mTofullBtn.setLayoutParams(mTofullBtnLP);

        ViewGroup.LayoutParams mAdsTofullBtnLP = mAdsTofullBtn
                .getLayoutParams();
        mAdsTofullBtnLP.height = (int) getResources().getDimension(
                R.dimen.half_player_window_height);
        mAdsTofullBtnLP.width = (int) getResources().getDimension(
                R.dimen.half_player_window_width);
        int adspadding = (int) this.getResources()
                .getDimension(R.dimen.half_padding);
        mAdsTofullBtn.setPadding(adspadding, adspadding, adspadding, adspadding);
        mAdsTofullBtn.setLayoutParams(mAdsTofullBtnLP);

        ViewGroup.LayoutParams volumnLayoutLP = volumnLayout.getLayoutParams();
        volumnLayoutLP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Width 0 removes the volume controls from the half-screen menu.
        volumnLayoutLP.width = 0;
        volumnLayout.setLayoutParams(volumnLayoutLP);

        // The title bar and its clarity popup exist only in full screen.
        mHeadTitleLayout.setVisibility(View.GONE);
        if (mClarityFullPopWindow != null && mClarityFullPopWindow.isShowing()) {
            mClarityFullPopWindow.dismiss();
            mClarityFullPopWindow = null;
        }
        mHalfSeekbar.setVisibility(View.VISIBLE);
        mFullSeekBar.setVisibility(View.GONE);

        ViewGroup.LayoutParams adsViewLayoutLP = adsViewLayout
                .getLayoutParams();
        adsViewLayoutLP.height = LinearLayout.LayoutParams.MATCH_PARENT;
        adsViewLayoutLP.width = LinearLayout.LayoutParams.MATCH_PARENT;

        adsViewLayout.setLayoutParams(adsViewLayoutLP);

    }

    public String toTime(int hour, int minute) {
        String time;

        // Pads hour and minute to two digits: 9 and 5 give "09:05", 14 and 30 give "14:30".
        if (hour < 10 && minute < 10) {
            time = String.format("0%d:0%d", hour, minute);
        } else if (hour < 10 && minute > 9) {
            time = String.format("0%d:%d", hour, minute);
        } else if (hour > 9 && minute < 10) {
            time = String.format("%d:0%d", hour, minute);
        } else {
            time = String.format("%d:%d", hour, minute);
        }
        return time;
    }

    private void initFullPlayClarityPopWindow() {
        // Toggles the full-screen clarity popup, with the current clarityType checked.
        if (mClarityFullPopWindow != null && mClarityFullPopWindow.isShowing()) {
            mClarityFullPopWindow.dismiss();
            mClarityFullPopWindow = null;
        } else {
            View v = mInflater.inflate(R.layout.clarity_select_layout_full,
                    null);
            mClarityFullRadioGroup = (RadioGroup) v.findViewById(R.id.clarityrg);
            mClarityFullRadioGroup.check(ClarityRadioBtnId[clarityType - 1]);
            mClarityFullRadioGroup
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group,
                                                     int checkedId) {
                            LogUtils.e("checkedId", "" + checkedId);
                            RadioButton rb = (RadioButton) group
                                    .findViewById(checkedId);
                            rb.setChecked(true);
                            int pos = getRatioButtonPosition(checkedId);
                            LogUtils.e("pos", "" + pos);
                            if (mClarityFullPopWindow != null
                                    && mClarityFullPopWindow.isShowing()) {
                                mClarityFullPopWindow.dismiss();
                                mClarityFullPopWindow = null;
                            }

                            // Only a real change restarts playback. The current position becomes
                            // breakPoint and playerChangeTime, the player is stopped, and a new
                            // URL or authorization is requested for the same content.
                            if (clarityType != pos + 1) {
                                clarityType = pos + 1;
                                mClarityFullBtn
                                        .setText(getString(CLARITYNAME[pos]));
                                adsViewLayout.setVisibility(View.GONE);

                                if (mPlayer != null) {
                                    breakPoint = mPlayer.getPassedSec();
                                    playerChangeTime = breakPoint;
                                    isPlaying = false;
                                    isPaused = true;
                                    LogUtils.e("breakPoint000", "" + breakPoint);
                                    if (mPlayer != null) {
                                        llLoading.setVisibility(View.VISIBLE);
                                        mPlaystateBtn
                                                .setBackgroundResource(R.drawable.play);
                                        tvLoading
                                                .setText(getString(R.string.player_loading_hint));

                                        mPlayer.pause();
                                        mPlayer.stop();
                                    }

                                }
                                // Live type 4: the current program is authorized again at the new
                                // clarity through pCallbackHandler.
                                if (objectType == Integer.parseInt("4")
                                        && currentLivePlayPosition < mLivePrograms
                                        .getmContent().size()) {
                                    MvSdkJarHelper.doAuth(
                                            DetailActivity.this,
                                            mLivingContent.getProductNodeId(),
                                            "", mLivePrograms.getmContent()
                                                    .get(currentLivePlayPosition)
                                                    .getContId(), 4,
                                            getArticulationChoice(),
                                            MvSdkJarHelper.getChannelId(), 1,
                                            pCallbackHandler);
                                } else if (objectType != 1 && objectType != 2) {
                                    // Paid episodes go through authorization tagged
                                    // "ClickToPlayClarity"; free ones request the play URL
                                    // directly.
                                    if (MvSdkJarHelper.isNeedPay()
                                            && !mContentSetBean.getContentList()
                                            .get(currentVideoNo).getOrderType()
                                            .equals("MF")) {
                                        eventType = "ClickToPlayClarity";

                                        orderNodeId = mContentSetBean
                                                .getContentList()
                                                .get(currentVideoNo)
                                                .getProductNodeId();
                                        orderContentId = mContentSetBean
                                                .getContentList()
                                                .get(currentVideoNo)
                                                .getProductContentId();
                                        requestDoAuth();
                                    } else {
                                        String contID = getDramaContID(currentVideoNo);
                                        mPlayTitle.setText(mContentSetBean
                                                .getContentList()
                                                .get(currentVideoNo)
                                                .getContName());
                                        getPlayUrl(
                                                clarityType,
                                                contID,
                                                ""
                                                        + objectType);
                                    }
                                } else {
                                    if (MvSdkJarHelper.isNeedPay()
                                            && !mVideoDetailBean.getOrderType()
                                            .equals("MF")) {
                                        eventType = "ClickToPlayClarity";
                                        requestDoAuth();
                                    } else {
                                        getPlayUrl(
                                                clarityType,
                                                mVideoDetailBean.getContId(),
                                                "" + objectType);
                                    }
                                }
                            }
                        }
                    });
            int width = (int) getResources().getDimension(
                    R.dimen.clarity_layout_width);
            int height = (int) getResources().getDimension(
                    R.dimen.clarity_layout_height);
            mClarityFullPopWindow = new PopupWindow(v, width, height);
            int offsetX = (int) getResources().getDimension(
                    R.dimen.full_clarity_offsetX);
            int offsetY = (int) getResources().getDimension(
                    R.dimen.full_clarity_offsetY);
            mClarityFullPopWindow.showAsDropDown(mClarityFullBtn, -1 * offsetX,
                    offsetY);
        }
    }

    private void sendPlayHistoryInfo(int endTime, int totalTime) {
        // Reports the position to the server only when logged in and ads are done. It skips a
        // total of 0 or less, an end past the total, and live types.
        if (Constant.isLogin() && isAdsFinished) {
            if (totalTime <= 0 || endTime > totalTime) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append("http://history.example/clt/")
                    .append("clt/playHistory.msp");
            sb.append("?endTime=" + endTime).append("&totalTime=" + totalTime);
            if (objectType == Integer.parseInt("4")
                    || objectType == Integer.parseInt("5")) {
                return;
            } else if (objectType == 1 || objectType == 2) {
                sb.append("&objectType=" + cObjectType).append(
                        "&objectId=" + mVideoDetailBean.getContId());
            } else {
                sb.append("&objectType=" + cObjectType).append(
                        "&objectId=" + getDramaContID(currentVideoNo));
            }

            LogUtils.e("History Url", sb.toString());
            HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                      Throwable arg3) {
                    super.onFailure(arg0, arg1, arg2, arg3);
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    String msg = new String(arg2);
                    LogUtils.e("History Url  return", msg);
                }
            });
        }
    }


	/**
	 * 获取播放地址
	 * 
	 * @param qulityType
	 * @param contId
	 * @param obType
	 */
	private void getPlayUrl(int qulityType, String contId, String obType) {
		// Requests the play URL of contId at the given clarity and type, remembering contId in
		// adsC. The reply fills mPlayUrl with qualities, pause, pre-roll and full-screen ads;
		// success sends 26, and any failure sends 25 and enables the play button again.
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
		// Returns the saved breakpoint for the content from the history table, or 0 when there is
		// no row or no cursor; the cursor is closed on both paths.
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
		// Saves a history row only after ads are done, for non-live content, when 0 < breakpoint ≤
		// total. "120" of "3600" is saved, while "0" is not. Sets use the node id plus the current
		// episode's id and name.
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
		// Returns the episode number saved for the set's node, or 0 when none is saved.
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
		// Redraws the episode grid so that its highlight again follows currentVideoNo; the
		// lookType "3" list is redrawn elsewhere.
		if (!lookType.equals("3")) {
			if (mSelGridViewAdapter != null) {
				mSelGridViewAdapter.notifyDataSetChanged();
			}
		}
	}

	private String getDramaContID(int num) {
		// Content id of the episode at num, or "" when there is no set or its list is empty.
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

	public void fetchTokenAsync(String authCode, String appSecret) {
		// Exchanges the Weibo auth code for a token and stores the token and its expiry in shared
		// preferences. Any failure clears the stored Weibo token info.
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
		// True if the download manager has any entry with the status value the query filters on;
		// the cursor is closed in every case.
		DownloadManager.Query successfulQuery = new DownloadManager.Query().setFilterByStatus(23);
		Cursor mCacheNonDoneCursor = mDownloadManager.query(successfulQuery);
		if (mCacheNonDoneCursor != null) {
			try {
				if (mCacheNonDoneCursor.getCount() > 0) {
					return true;
				}
			} finally {
				mCacheNonDoneCursor.close();
			}
		}

		return false;
	}

	private void clickToPlay() {
		// When on 2G or 3G and the switch setting is "0", a dialog points to settings instead of
		// playing. Otherwise the start path depends on the type, the order state and the episode's
		// orderType: authorization, or a breakpoint plus getPlayUrl.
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
					// For sets not yet ordered: "MF_MB" episodes authorize themselves; other paid
					// episodes authorize with the first episode that needs ordering; free ones
					// play directly.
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
			// Any exception ends the attempt and enables the play button again.
			topPlayBtn.setEnabled(true);
		}
	}

	private void createMyDialog() {
		// The message is picked by dialogType (download, comment, favourite, or general), and the
		// OK button opens LoginActivity.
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

		// Resets the ad and loading flags and, for single videos, authorizes with the video's
		// product ids.
		isAdsFinished = false;
		isLoadingFinished = false;
		if (objectType == 1 || objectType == 2) {
			orderNodeId = mVideoDetailBean.getProductNodeId();
			orderContentId = mVideoDetailBean.getProductContentId();
			requestDoAuth();
		}

	}

	private void createMyOrderDialog() {
		// Order prompt whose OK button runs requestDoAuth with the current order ids.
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
		// Phone login dialog. The register button moves to the registration dialog; login checks
		// the fields, saves the remember and auto-login choices, and logs in through
		// pCallbackHandler (code 120 or 121).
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
		// True only when neither the phone number nor the secret is empty, with a toast for the
		// first empty one.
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
		// Registration dialog. The code button checks the phone, starts the dialog's timer and
		// asks for a check code; OK checks all fields and registers (code 110 or 111).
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


	private boolean externalNetworkRegisterVerication(String pho,
			String sdkVericode, String sdkSecret,
			String sdkConfirmsecret) {
		// Needs a phone number, a check code, a secret and a matching confirmation, in that order,
		// with one toast for the first problem.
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
		// Loads the next episode page of the set. New items are appended and numbered in dramaMap
		// from its current size, e.g. 20 known episodes give the new ones positions 20, 21 and so
		// on. Success sends 30 and failure 31.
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

									dramaMap.put(obj.getString("contId"), ""
											+ pos++);
									mContentSetBean.getContentList().add(
											mNodeItemBean);
								}
							}

							sendMsg(30);
						} catch (Exception e) {
							e.printStackTrace();
							sendMsg(31);
						}
					}
				});
	}

	private void hidePlayerMenuTimer() {
		// Restarts the 5-second timer that hides the play menu (code 20).
		mHandle.removeMessages(20);
		mHandle.sendEmptyMessageDelayed(20, 5000);
	}

	private AdsItem parseAdsItem(JSONObject obj) throws JSONException {
		// Copies the known ad fields that are present into an AdsItem; absent keys stay unset.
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
		// Finds the largest showTime among the full-screen ads, e.g. "5", "8", "3" give 8, and
		// hands over to setTextAdsContent. A non-numeric showTime throws to the caller.
		if (mPlayUrl == null || mPlayUrl.getFullScreenAds() == null) {
			return;
		}
		mTextAdsTotalCount = mPlayUrl.getFullScreenAds().size();
		if (mTextAdsTotalCount > 0) {
			mTextShowTime = 0;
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
		// When the helper's login state is "not mobile tel", the phone login dialog opens first.
		// Otherwise the order ids are authorized at the current clarity and the answer comes back
		// on callbackHandler.
		int ret = 0;
		if (MvSdkJarHelper.sdkLoginSuccess.equals("not mobile tel")) {
			createExternalNetworkDialog();
			topPlayBtn.setEnabled(true);
		} else {
			LogUtils.e("orderNodeId", orderNodeId);
			LogUtils.e("orderContentId", orderContentId);
			ret = MvSdkJarHelper.doAuth(DetailActivity.this, orderNodeId,
					orderContentId, "", 4, getArticulationChoice(),
					MvSdkJarHelper.getChannelId(), 1, callbackHandler);
		}
		return ret;
	}

	private int requestDownload() {

		ToastUtils.getInstance().showToast(this,
				getString(R.string.sdk_not_support_download));
		return 0;
	}

	private void singleClick() {
		// A single tap shows or hides the menus once ads are done. During a pre-roll it opens the
		// ad's target and reports the click.
		if (clickCount == 2) {
			clickCount = 0;
		} else {
			LogUtils.e("showOrHideView isAdsFinished", "" + isAdsFinished);
			if (isAdsFinished) {
				showOrHideView(); // 广告播放结束显示或隐藏
			} else {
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

	private int getFirstRequireOrderDrama() {
		// Index of the first episode whose orderType is neither "MF" nor "MF_MB", or -1 when every
		// episode is free.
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

	private String getArticulationChoice() {
		// Maps clarityType to the value MvSdkJarHelper expects: 1 gives "3", 2 gives "4", and 0 or
		// anything else gives "5", so the default clarityType 3 gives "5".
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
		// Requests live-channel detail; the reply goes to parseLivingDetail.
		DialogUtils.getInstance().showProgressDialog(DetailActivity.this);
		HttpUtil.get(contUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				sendMsg(0);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				parseLivingDetail(content);
				super.onSuccess(statusCode, content);
			}
		});
	}

	private void parseLivingDetail(String content) {
		// Parses the live-channel detail into mLivingContent; success sends 1 and failure 0.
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
					mTextAdsInterval = Integer.parseInt(jsonObject.getString("adIntervalTime")) * 1000;
				}
				
			}
			sendMsg(1);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(0);
		}
	}
	
	private int requestLivingDoAuth(int day) { // 直播-鉴权
		// Returns 2 without a request while a recommended program is pending or for types other
		// than 4. Otherwise it asks for the day's list when a product node id exists (answer on
		// pCallbackHandler as 81), and returns 1 when there is none.
		int ret = 1;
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

		// Shows the channel name and image, then loads the program list of the current day (type
		// 4) or the CIBN lists (type 5).
		mLivingHead.setText(mLivingContent.getContName());

		if (StringUtils.isNotEmpty(mLivingContent.getContImage()))
			Picasso.with(this).load(mLivingContent.getContImage())
					.into(topImageView);

		if (objectType == Integer
				.parseInt("4")) {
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
					// A failed program-list request is reported to pCallbackHandler as MSG_CIBN_PROGRAMS_FAILED.
					super.onFailure(statusCode, headers, responseBody, error);
					// CIBN节目单请求失败
					pCallbackHandler
							.sendEmptyMessage(MSG_CIBN_PROGRAMS_FAILED);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);

					String content = new String(responseBody);
					parseCIBNPrograms(content);
				}

			});
		}
	}

	private void parseLivePrograms(String content) { // 解析节目单
		// Parses one day's programs, marks the one on air and formats each time span. It then
		// either searches for a recommended program or builds the list page.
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

			// Recommended program: if it is not in this day's list, the code steps back one day
			// and asks again. From page 2 it tries 1, then 0, then gives up and returns to today
			// with auto-play on.
			if (StringUtils.isNotEmpty(mLivingContent.getProductContentId())) {

				firstStepIn = false;
				for (int j = 0, count = mLivePrograms.getmContent().size(); j < count; j++) {
					if (mLivePrograms.getmContent().get(j).getContId()
							.equals(mLivingContent.getProductContentId())) {
						liveRecomPos = j;
						break;
					}
				}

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
						mLivingContent.setProductContentId("");
						currentPosition = 2;
						firstStepIn = true;
						requestLivingDoAuth(LiveHeadId[currentPosition]);
						return;
					}

				}

			}

			// On the sheet that holds the playing program, the item is marked again so the new
			// adapter shows it.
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

	private boolean timeCheck(String start, String end) {
		// True only when now is strictly between the parsed start and end; an unparseable time
		// gives false.
		Date curDate = new Date();
		Date startDate = StringUtils.stringForDateComplete(start);
		Date endDate = StringUtils.stringForDateComplete(end);

		return startDate != null && endDate != null
				&& curDate.after(startDate) && curDate.before(endDate);

	}

	private boolean isAfterCurrentDate(String start) {
		// True when the start is in the future or cannot be parsed, so such programs cannot be
		// clicked.
		Date curDate = new Date();
		Date startDate = StringUtils.stringForDateComplete(start);

		return startDate == null || curDate.before(startDate);
	}

	private String getProgramDuration(String start, String end) {
		// Formats start and end as "HH:mm-HH:mm", e.g. "19:00-19:30", or "" when either time fails
		// to parse.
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


	private void initLiveProgramsView(int position) {
		// Builds the list for a live day. Clicks authorize the program through pCallbackHandler,
		// and the id button shows node and content ids in a dialog. On today's page the program on
		// air is selected and may auto-play.
		mLiveProgramsListViewAdapter = new LiveProgramsListViewAdapter(this, mLivePrograms.getmContent());
		mLiveProgramsListViewAdapter.setOnMyItemClickListener(new LiveProgramsListViewAdapter.MyItemClickListener() {
			@Override
			public void onClick(int position, View v,String contId,String nodeId,int index) {
				Log.e("mLiveProgramsListViewAdapter", "onCLick");
				// Future programs do nothing when clicked.
				if(isAfterCurrentDate(mLivePrograms.getmContent().get(position).getStartTime())){
					return;
				}
				// Clicking a different program moves the playing mark to it and records the
				// current day as currentLivePlaySheet.
				if (currentLivePlayPosition != position) {
					if(currentLivePlayPosition >= 0 && currentLivePlayPosition < mLivePrograms.getmContent().size()){
						mLivePrograms.getmContent().get(currentLivePlayPosition).setCurrentPlay(false);
					}
					currentLivePlaySheet = currentPosition;
					currentLivePlayPosition = position;
					mLivePrograms.getmContent().get(currentLivePlayPosition).setCurrentPlay(true);
					mPlayTitle.setText(mLivePrograms.getmContent().get(currentLivePlayPosition).getName());
					mLiveProgramsListViewAdapter.notifyDataSetChanged();
				}
				LogUtils.e("MvSdkJarHelper livingNodeId",nodeId);
				LogUtils.e("MvSdkJarHelper livingContentID",contId);
				MvSdkJarHelper.doAuth(DetailActivity.this, mLivingContent.getProductNodeId(), "", contId ,4, getArticulationChoice(),MvSdkJarHelper.getChannelId(), 1, pCallbackHandler);
			}
		});
		mLiveProgramsListViewAdapter.setOnGetIdBtnClickListener(new LiveProgramsListViewAdapter.MyItemClickListener() {
			
			@Override
			public void onClick(int position, View v, String contentId, String nodeId,int index) {
				MyDialog mMyDialog = new MyDialog(DetailActivity.this, R.style.define_dialog_style);
				StringBuffer sb = new StringBuffer();
				sb.append("nodeId:").append(nodeId).append("  contId:").append(contentId);
				mMyDialog.setMyDialogMessage(sb.toString());
				mMyDialog.setCloseButton(new MyDialog.OnButtonClickListener() {
					
					@Override
					public void OnClick(DialogInterface dialog, int which) {
						dialog.dismiss();	
					}
				});
				mMyDialog.setOkButton("确定", new MyDialog.OnButtonClickListener() {
					
					@Override
					public void OnClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				mMyDialog.showMyDialog();
			}
		});
		mLiveProgramsLisView = (XListView) mViews.get(position).findViewById(R.id.programlist);
 		mLiveProgramsLisView.setAdapter(mLiveProgramsListViewAdapter);	
 		mLiveProgramsLisView.setOverScrollMode(View.OVER_SCROLL_NEVER);
 		mLiveProgramsLisView.setPullRefreshEnable(false);
 		mLiveProgramsLisView.setPullLoadEnable(false);
 		if(currentPosition == 2 && this.liveRecomPos <0){
 			int selectPos =-1;
 			int programSet = mLivePrograms.getmContent().size();
 	 		for (int i=0;i < programSet; i++) {
 				if(mLivePrograms.getmContent().get(i).isNowPlaying()){
 					selectPos = i;
 					break;
 				}
 			}
 	 		if(selectPos >= 0){
 	 			mLiveProgramsLisView.setSelection(selectPos);
 	 		}
 	 		// Auto-play happens once per firstStepIn and only when a program is on air.
 	 		if(firstStepIn && selectPos >= 0){
 	 			firstStepIn = false;
 	 			firstLivePlay(selectPos);
 	 		}
 		}
 		// A pending recommended program is scrolled to and played, then cleared.
 		if(liveRecomPos > -1 ){
 			Log.e("contId","go here");
 			mLiveProgramsLisView.setSelection(liveRecomPos);
 			firstLivePlay(liveRecomPos);
 	 		liveRecomPos = -1;
 		}
	}
	
	/**
	 * 启用或禁用seekBar
	 * @param enable
	 */
	private void enableSeekBarTouch(boolean enable){
		// Turns both seek bars on or off together.
		if(enable){
			mHalfSeekbar.setEnabled(true);
			mHalfSeekbar.setClickable(true);
			mFullSeekBar.setEnabled(true);
			mFullSeekBar.setClickable(true);
		}else {
			mHalfSeekbar.setEnabled(false);
			mHalfSeekbar.setClickable(false);
			mFullSeekBar.setEnabled(false);
			mFullSeekBar.setClickable(false);
		}
	}
	
	private void firstLivePlay(int position){
		// Marks the program as playing on the current day and authorizes it through
		// pCallbackHandler; the auth answer starts playback.
		currentLivePlaySheet = currentPosition;
		currentLivePlayPosition = position;
		mLivePrograms.getmContent().get(currentLivePlayPosition).setCurrentPlay(true);
		mPlayTitle.setText(mLivePrograms.getmContent().get(currentLivePlayPosition).getName());
		mLiveProgramsListViewAdapter.notifyDataSetChanged();
		String contId = mLivePrograms.getmContent().get(currentLivePlayPosition).getContId();
		Log.e("contId",contId);
		MvSdkJarHelper.doAuth(DetailActivity.this, mLivingContent.getProductNodeId(), "", contId,
				4, getArticulationChoice(), 
				MvSdkJarHelper.getChannelId(), 1, pCallbackHandler);
	}

	private void openPlayerWindow() {
	}
    
	private void requestCIBNLivingDetail(){
		// Same request as requestLivingDetail, also parsed by parseLivingDetail.
		DialogUtils.getInstance().showProgressDialog(this);

		HttpUtil.get(this.contUrl, new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable t, String strMsg) {
				sendMsg(0);
				super.onFailure(t, strMsg);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				parseLivingDetail(content);
				super.onSuccess(statusCode, content);
			}
		});
	}

	/**
	 * Every top-level key and every item field is optional. A missing day leaves that field of the
	 * new node unset. mCIBNProgramNode is replaced before parsing. On a JSONException, or when
	 * today's block is missing, the node is dropped and only MSG_CIBN_PROGRAMS_FAILED is sent;
	 * otherwise only MSG_CIBN_PROGRAMS_SUCCESS is sent.
	 */
	private void parseCIBNPrograms(String content) {

		mCIBNProgramNode = new CIBNProgramNode();
		try {
			JSONObject mRootJsonData = new JSONObject(content);

			if(mRootJsonData.has("nodeId")){
				mCIBNProgramNode.setNodeId(mRootJsonData.getString("nodeId"));
			}
			if(mRootJsonData.has("name")){
				mCIBNProgramNode.setName(mRootJsonData.getString("name"));
			}
			if(mRootJsonData.has("image")){
				mCIBNProgramNode.setImage(mRootJsonData.getString("image"));
			}
			if(mRootJsonData.has("day")){
				mCIBNProgramNode.setDay(mRootJsonData.getString("day"));
			}
			if(mRootJsonData.has("playUrl")){
				mCIBNProgramNode.setPlayUrl(mRootJsonData.getString("playUrl"));
			}

			// The four day blocks are parsed the same way; only the JSON key and the setter they
			// fill differ.
			if(mRootJsonData.has("beforeYesterday")){
				CIBNDayPrograms mCIBNDayPrograms = new CIBNDayPrograms();
				JSONArray programs = mRootJsonData.getJSONArray("beforeYesterday");
				JSONObject program = null;
				int length = programs.length();
				for(int i=0;i<length;i++){
					CIBNProgramItem mCIBNProgramItem = new CIBNProgramItem();
					program = programs.getJSONObject(i);
					if(program.has("nodeId")){
						mCIBNProgramItem.setNodeId(program.getString("nodeId"));
					}
					if(program.has("contId")){
						mCIBNProgramItem.setContId(program.getString("contId"));
					}
					if(program.has("name")){
						mCIBNProgramItem.setName(program.getString("name"));
					}
					if(program.has("startTime")){
						mCIBNProgramItem.setStartTime(program.getString("startTime"));
					}
					if(program.has("startDate")){
						mCIBNProgramItem.setStartDate(program.getString("startDate"));
					}
					if(program.has("endTime")){
						mCIBNProgramItem.setEndTime(program.getString("endTime"));
					}
					if(program.has("liveFlag")){
						mCIBNProgramItem.setLiveFlag(program.getString("liveFlag"));
					}
					mCIBNDayPrograms.getmDayPrograms().add(mCIBNProgramItem);
				}

				mCIBNProgramNode.setmBeforeYesterday(mCIBNDayPrograms);
			}
			if(mRootJsonData.has("yesterday")){
				CIBNDayPrograms mCIBNDayPrograms = new CIBNDayPrograms();
				JSONArray programs = mRootJsonData.getJSONArray("yesterday");
				JSONObject program = null;
				int length = programs.length();
				for(int i=0;i<length;i++){
					CIBNProgramItem mCIBNProgramItem = new CIBNProgramItem();
					program = programs.getJSONObject(i);
					if(program.has("nodeId")){
						mCIBNProgramItem.setNodeId(program.getString("nodeId"));
					}
					if(program.has("contId")){
						mCIBNProgramItem.setContId(program.getString("contId"));
					}
					if(program.has("name")){
						mCIBNProgramItem.setName(program.getString("name"));
					}
					if(program.has("startTime")){
						mCIBNProgramItem.setStartTime(program.getString("startTime"));
					}
					if(program.has("startDate")){
						mCIBNProgramItem.setStartDate(program.getString("startDate"));
					}
					if(program.has("endTime")){
						mCIBNProgramItem.setEndTime(program.getString("endTime"));
					}
					if(program.has("liveFlag")){
						mCIBNProgramItem.setLiveFlag(program.getString("liveFlag"));
					}
					mCIBNDayPrograms.getmDayPrograms().add(mCIBNProgramItem);
				}
				
				mCIBNProgramNode.setmYesterday(mCIBNDayPrograms);
			}
			if(mRootJsonData.has("today")){
				CIBNDayPrograms mCIBNDayPrograms = new CIBNDayPrograms();
				JSONArray programs = mRootJsonData.getJSONArray("today");
				JSONObject program = null;
				int length = programs.length();
				for(int i=0;i<length;i++){
					CIBNProgramItem mCIBNProgramItem = new CIBNProgramItem();
					program = programs.getJSONObject(i);
					if(program.has("nodeId")){
						mCIBNProgramItem.setNodeId(program.getString("nodeId"));
					}
					if(program.has("contId")){
						mCIBNProgramItem.setContId(program.getString("contId"));
					}
					if(program.has("name")){
						mCIBNProgramItem.setName(program.getString("name"));
					}
					if(program.has("startTime")){
						mCIBNProgramItem.setStartTime(program.getString("startTime"));
					}
					if(program.has("startDate")){
						mCIBNProgramItem.setStartDate(program.getString("startDate"));
					}
					if(program.has("endTime")){
						mCIBNProgramItem.setEndTime(program.getString("endTime"));
					}
					if(program.has("liveFlag")){
						mCIBNProgramItem.setLiveFlag(program.getString("liveFlag"));
					}
					mCIBNDayPrograms.getmDayPrograms().add(mCIBNProgramItem);
				}
				
				mCIBNProgramNode.setmToday(mCIBNDayPrograms);
			}
			if(mRootJsonData.has("tomorrow")){
				CIBNDayPrograms mCIBNDayPrograms = new CIBNDayPrograms();
				JSONArray programs = mRootJsonData.getJSONArray("tomorrow");
				JSONObject program = null;
				int length = programs.length();
				for(int i=0;i<length;i++){
					CIBNProgramItem mCIBNProgramItem = new CIBNProgramItem();
					program = programs.getJSONObject(i);
					if(program.has("nodeId")){
						mCIBNProgramItem.setNodeId(program.getString("nodeId"));
					}
					if(program.has("contId")){
						mCIBNProgramItem.setContId(program.getString("contId"));
					}
					if(program.has("name")){
						mCIBNProgramItem.setName(program.getString("name"));
					}
					if(program.has("startTime")){
						mCIBNProgramItem.setStartTime(program.getString("startTime"));
					}
					if(program.has("startDate")){
						mCIBNProgramItem.setStartDate(program.getString("startDate"));
					}
					if(program.has("endTime")){
						mCIBNProgramItem.setEndTime(program.getString("endTime"));
					}
					if(program.has("liveFlag")){
						mCIBNProgramItem.setLiveFlag(program.getString("liveFlag"));
					}
					mCIBNDayPrograms.getmDayPrograms().add(mCIBNProgramItem);
				}

				mCIBNProgramNode.setmTomorrow(mCIBNDayPrograms);
			}

			// Only a missing "today" block counts as failure, because the CIBN list code reads
			// today's programs unconditionally.
			if (mCIBNProgramNode.getmToday() != null) {
				pCallbackHandler.sendEmptyMessage(MSG_CIBN_PROGRAMS_SUCCESS);
			} else {
				mCIBNProgramNode = null;
				pCallbackHandler.sendEmptyMessage(MSG_CIBN_PROGRAMS_FAILED);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mCIBNProgramNode = null;
			pCallbackHandler.sendEmptyMessage(MSG_CIBN_PROGRAMS_FAILED);
		}
	}

	private void initCNTVLiveProgramsView(int position) {
		// Builds the list for CIBN day 0..3. Only today gets its on-air flags recomputed. Clicks
		// work only on today's page, for an airing program that is not already playing.
		if(position == 0){
			mCIBNLiveProgramsListViewAdapter = new CIBNLiveProgramsListViewAdapter(this, mCIBNProgramNode.getmBeforeYesterday().getmDayPrograms());
		} else if(position == 1){
			mCIBNLiveProgramsListViewAdapter = new CIBNLiveProgramsListViewAdapter(this, mCIBNProgramNode.getmYesterday().getmDayPrograms());
		} else if(position == 2){
			resetCIBNLivePlaying();
			mCIBNLiveProgramsListViewAdapter = new CIBNLiveProgramsListViewAdapter(this, mCIBNProgramNode.getmToday().getmDayPrograms());
		} else if(position == 3){
			mCIBNLiveProgramsListViewAdapter = new CIBNLiveProgramsListViewAdapter(this, mCIBNProgramNode.getmTomorrow().getmDayPrograms());
		}
		mCIBNLiveProgramsListViewAdapter.setOnMyItemClickListener(new CIBNLiveProgramsListViewAdapter.MyItemClickListener() {

			@Override
			public void onClick(int position, View v, String contId, String nodeId, int index) {
				if(currentPosition == 2){
					if(mCIBNProgramNode.getmToday().getmDayPrograms().get(position).isNowPlaying() && currentLivePlayPosition != position){
						CIBNFirstLivePlay(position);
					}
				}
			}
        });
		mLiveProgramsLisView = (XListView) mViews.get(position).findViewById(R.id.programlist);
 		mLiveProgramsLisView.setAdapter(mCIBNLiveProgramsListViewAdapter);
 		mLiveProgramsLisView.setOverScrollMode(View.OVER_SCROLL_NEVER);
 		mLiveProgramsLisView.setPullRefreshEnable(false);
 		mLiveProgramsLisView.setPullLoadEnable(false);
 		if(currentPosition == 2 && this.liveRecomPos <0){
 			int selectPos =-1;
 			int programSet = mCIBNProgramNode.getmToday().getmDayPrograms().size();
 	 		for (int i=0;i < programSet; i++) {
 				if(mCIBNProgramNode.getmToday().getmDayPrograms().get(i).isNowPlaying()){
 					selectPos = i;
 					break;
 				}
 			}
 	 		if(selectPos >= 0){
 	 			mLiveProgramsLisView.setSelection(selectPos);
 	 		}
 	 		// On first entry CIBNFirstLivePlay runs even when no program is on air (selectPos -1);
 	 		// it then plays the channel URL without marking a program.
 	 		if(firstStepIn){
 	 			firstStepIn = false;
 	 			CIBNFirstLivePlay(selectPos);
 	 		}
 		}
 		if(liveRecomPos > -1 ){
 			mLiveProgramsLisView.setSelection(liveRecomPos);
 			CIBNFirstLivePlay(liveRecomPos);
 	 		liveRecomPos = -1;
 		}
	}

	private void resetCIBNLivePlaying() {
		// Recomputes the on-air flag of today's programs from startDate plus start and end times,
		// with ":00" added, e.g. "19:30" becomes "19:30:00".
		int programSet = mCIBNProgramNode.getmToday().getmDayPrograms().size();
 		for (int i=0;i < programSet; i++) {
 			String startTime = mCIBNProgramNode.getmToday().getmDayPrograms().get(i).getStartDate()+" "+mCIBNProgramNode.getmToday().getmDayPrograms().get(i).getStartTime()+":00";
 			String endTime = mCIBNProgramNode.getmToday().getmDayPrograms().get(i).getStartDate()+" "+mCIBNProgramNode.getmToday().getmDayPrograms().get(i).getEndTime()+":00";
 			if(timeCheck(startTime, endTime)){
 				mCIBNProgramNode.getmToday().getmDayPrograms().get(i).setNowPlaying(true);
			}else{
				mCIBNProgramNode.getmToday().getmDayPrograms().get(i).setNowPlaying(false);
			}
		}
	}

	private void CIBNFirstLivePlay(int position) {
		// Marks the program when the position is valid, then plays the channel-wide playUrl as
		// finished-ads live content, with seeking off.
		if(position >= 0){
			currentLivePlaySheet = currentPosition;
			currentLivePlayPosition = position;
			mCIBNProgramNode.getmToday().getmDayPrograms().get(currentLivePlayPosition).setCurrentPlay(true);
			mPlayTitle.setText(mCIBNProgramNode.getmToday().getmDayPrograms().get(currentLivePlayPosition).getName());
			mCIBNLiveProgramsListViewAdapter.notifyDataSetChanged();
		} else {
			currentLivePlaySheet = currentPosition;
			currentLivePlayPosition = position;
		}
		playUrl = mCIBNProgramNode.getPlayUrl();
		isAdsFinished = true;
		if(mPlayerWindow.getVisibility() == View.VISIBLE && halfOrFullScreen != 0){
			qualityChangePlay();
		}else {
			mPlayerWindow.setVisibility(View.VISIBLE);
			llLoading.setVisibility(View.VISIBLE);
			tvLoading.setText(getString(R.string.player_loading_hint));
			topBtnLayout.setVisibility(View.GONE);		
			initPlay();
		}
		enableSeekBarTouch(false);
	}

	

	/**
	 * Weibo authorization result: a code is exchanged for a token with the app secret. A missing
	 * code, a cancel or an error shows a toast and clears the stored Weibo token info.
	 */
	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			if (values == null) {
				Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_code), Toast.LENGTH_SHORT).show();
				Constant.clearWeiboTokenInfo();
				return;
			}
			String code = values.getString("code");
		
			if (!TextUtils.isEmpty(code)) {
				fetchTokenAsync(code, "YOUR_WEIBO_APP_SECRET");
			} else {
				Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_code), Toast.LENGTH_SHORT).show();
				Constant.clearWeiboTokenInfo();
			}
		
		}

		@Override
		public void onCancel() {
		
			Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_cancel), Toast.LENGTH_LONG).show();
			Constant.clearWeiboTokenInfo();
		}

		@Override
		public void onWeiboException(WeiboException e) {
		
			Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_err), Toast.LENGTH_LONG).show();
			Constant.clearWeiboTokenInfo();
		} 
	}
	
	//节目评论
	private class CommentListAdapter extends BaseAdapter {
		
	@Override
	public int getCount() {
		// Row count follows the bean's comment list, which grows as pages are appended.
		return mCommentListBean.getCommentList().size();
	}

	@Override
	public Object getItem(int position) {
		return mCommentListBean.getCommentList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
	TextView userId;
	TextView usrcmoment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.coment_item, null);
			holder = new ViewHolder();
			
			holder.userId = (TextView) convertView.findViewById(R.id.usrid);
			holder.usrcmoment = (TextView) convertView.findViewById(R.id.usrcmoment);
			convertView.setTag(holder);
					
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row shows the commenter's sName and the comment text.
		holder.userId.setText(((CommentItemBean) mCommentListBean.getCommentList().get(position)).getsName());
		holder.usrcmoment.setText(((CommentItemBean) mCommentListBean.getCommentList().get(position)).getContent());
		return convertView;
	}
	}
	
	/**
	 * 选集适配
	 */
	class SelGridViewAdapter extends BaseAdapter {
		public SelGridViewAdapter() {
		}

		@Override
		public int getCount() {
			return mContentSetBean.getContentList().size();
		}

		@Override
		public Object getItem(int position) {
			return mContentSetBean.getContentList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			RelativeLayout bglayout;
			TextView numbtn;
			ImageView freeimg;
		}

		/**
		 * Episode cell: short name as text, content id as tag, which the grid click reads. The
		 * free badge appears for free episodes of a paid set. The check background follows
		 * currentVideoNo, with tag "1" or "0".
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.video_count_item, null);
				holder.bglayout = (RelativeLayout) convertView.findViewById(R.id.bglayout);
				holder.numbtn = (TextView) convertView.findViewById(R.id.numbtn);
				holder.freeimg = (ImageView) convertView.findViewById(R.id.freeimg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.numbtn.setText(((NodeItemBean) mContentSetBean.getContentList().get(position)).getShortName());
			holder.numbtn.setTag(((NodeItemBean) mContentSetBean.getContentList().get(position)).getContId());
			// 是否需要区分MF，MV
			if (MvSdkJarHelper.isNeedPay() && !mContentSetBean.getOrderType().equals("MF")
					&& ((NodeItemBean) mContentSetBean.getContentList().get(position)).getOrderType().equals("MF")) {
				holder.freeimg.setVisibility(View.VISIBLE);
			} else {
				holder.freeimg.setVisibility(View.INVISIBLE);
			}
			// The highlight is set from currentVideoNo on every bind, which is why
			// notifyDataSetChanged undoes temporary download checks.
			if (position == currentVideoNo) {
				holder.bglayout.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(context, R.drawable.checked));
				holder.bglayout.setTag("1");
			} else {
				holder.bglayout.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(context, R.drawable.nocheck));
				holder.bglayout.setTag("0");
			}

			return convertView;
		}
	}
	
	
	
	
	/*************广告*****************/
	public final class JSInterface {

		/**
		 * Opens the URL of full-screen ad number position with ACTION_VIEW and reports the click.
		 * Ads without a URL are ignored.
		 */
		public void onClick(int position) {
			
			if (!StringUtils.isEmpty(((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdUrl())) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri contentUrl = Uri.parse(((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdUrl());
					intent.setData(contentUrl);
					startActivity(intent);
			
					AdsClickHelper.sendClickInfo(((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdPos(),
							((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdId(), adsC);
				} catch (Exception e) {
				}
			}

		}
	}

	/**
	 * 推荐的gridview数据
	 */
	class MovieRecommendAdapeter extends BaseAdapter {
		@Override
		public int getCount() {
			return mRecommendList.getContents().size();
		}

		@Override
		public Object getItem(int position) {
			return mRecommendList.getContents().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			ImageView image;
			TextView title;
			TextView summary;
			TextView time;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.detail_relate, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.summary = (TextView) convertView.findViewById(R.id.summary);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The tag stores what the row's click handler needs to open the recommended item.
			TagObject tagObj = new TagObject();
			tagObj.setContUrl(((ContentBean) mRecommendList.getContents().get(position)).getContUrl());
			tagObj.setObjectType(((ContentBean) mRecommendList.getContents().get(position)).getObjType());
			tagObj.setLookType(((ContentBean) mRecommendList.getContents().get(position)).getLookType());
			holder.image.setTag(tagObj);
			if (StringUtils.isNotEmpty(((ContentBean) mRecommendList.getContents().get(position)).getContImage())) {
				
				Picasso.with(DetailActivity.this).load(((ContentBean) mRecommendList.getContents().get(position)).getContImage()).into(holder.image);
				
			}else{
				// A recycled row without an image cancels any pending load and clears the old
				// image.
				Picasso.with(DetailActivity.this).cancelRequest(holder.image);
				holder.image.setImageDrawable(null);
			}
			holder.title.setText(((ContentBean) mRecommendList.getContents().get(position)).getContName());
			holder.summary.setText(((ContentBean) mRecommendList.getContents().get(position)).getContSummary());
			holder.time.setText(((ContentBean) mRecommendList.getContents().get(position)).getFilmLength());
			return convertView;
		}

	}

	
	
	/**
	 * Serves the pre-inflated pages in mViews; pages are added when instantiated and removed when
	 * destroyed.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		private List<View> mViews = null;

		public MyPagerAdapter(List<View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {

			return mViews.size();
		}

	
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from LiveHeadTitle for live types and from HeaderTitle otherwise; the
			// modulo keeps the index inside the array.
			String title = null;
			if (objectType == Integer.parseInt("4") || objectType == Integer.parseInt("5")) {
				//直播
				title = LiveHeadTitle[position % LiveHeadTitle.length].toUpperCase();
			} else {
				title = HeaderTitle[position % HeaderTitle.length].toUpperCase();
			}
			
			return title;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so pages are rebuilt from mViews after a restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}
}
