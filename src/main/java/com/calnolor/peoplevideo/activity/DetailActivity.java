package com.calnolor.peoplevideo.activity;

import android.content.BroadcastReceiver;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lemon.android.download.DownloadManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.adapter.CIBNLiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.adapter.LiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.adapter.ZongyiXListViewAdapter;
import com.calnolor.peoplevideo.beans.CIBNProgramNode;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.CommentResult;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.DownloadData;
import com.calnolor.peoplevideo.beans.FavoriteBean;
import com.calnolor.peoplevideo.beans.LivePrograms;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.views.XListView;
import com.calnolor.peoplevideo.views.viewpagerindicator.TabPageIndicator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TreeSet;

/**
 * Detail and playback screen. Implementing PlayerEventListener routes player events to this
 * activity. Player callbacks, timers and network replies reach the UI as handler messages keyed by
 * the MSG_* codes below.
 */
public class DetailActivity extends BaseActivity implements PlayerEventListener {
	/*********************** View *************************/
	private static final int MSG_CIBN_PROGRAMS_SUCCESS = 36;

	/**
	 * These two codes are fixed at 36 and 37, while the other MSG_* codes are blank finals. Any of
	 * those that share a handler with these must get values other than 36 and 37, or their
	 * messages cannot be told apart.
	 */
	private static final int MSG_CIBN_PROGRAMS_FAILED = 37;

	private LinearLayout llTouch;

	private TextView adsTimeLeftView;

	private TextView videoAdsTimeLeftView;

	private RelativeLayout adsViewLayout;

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

	/**
	 * java.util.Timer runs its tasks on its own background thread. Views must not be touched from
	 * those tasks; work has to be posted to a main-thread handler. The timer's thread keeps
	 * running until the timer is cancelled.
	 */
	private Timer clickTimer;

	private List<View> mViews;

	private ViewPager mPager;

	private TabPageIndicator mIndicator;

	private PopupWindow mClarityPopWindow = null;

	private PopupWindow mClarityFullPopWindow;

	private PopupWindow mSharePopWindow = null;

	private LayoutInflater mInflater;

	private LinearLayout mCommentLayout;

	private XListView commentListView;

	private XListView movieRecommendXListView;

	private GridView mSelGridView;

	private XListView mLiveProgramsLisView;

	private XListView mZongyiListView;

	private int currentPosition;

	private LinearLayout mDetailMenu;

	private RelativeLayout mQueryMenu;

	private RelativeLayout llWonder;

	/**
	 * A SurfaceHolder's surface is usable only between the surfaceCreated and surfaceDestroyed
	 * calls of its registered callback. Rendering into it outside that window has no valid
	 * surface.
	 */
	private SurfaceHolder shWonder;

	private SurfaceView svWonder;

	private SurfaceHolder.Callback callback;

	private SeekBar mFullSeekBar;

	private SeekBar sbVol;

	private RelativeLayout topBtnLayout;

	private LinearLayout volumnLayout;

	private RelativeLayout playMenu;

	private EditText mCommentEditText;

	/**
	 * Static, so a single instance is shared by every DetailActivity and lives as long as the
	 * class, not any one activity.
	 */
	public static IWXAPI iwxApi;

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
	 * cannot be reassigned afterwards. The same holds for LiveHeadId, MENU_KIND_0/1, the
	 * MSG_REQUEST_* and MSG_PLAYER_* codes, PLAYER_PAUSE/PLAYER_PLAY, mTextAdsRepeatTimes and
	 * MyDialogType. For the arrays only the reference is fixed; their elements can still change.
	 */
	private final String[] LiveHeadTitle;

	private final int[] LiveHeadId;

	/*********************** Data *************************/
	private VideoDetailBean mVideoDetailBean = null;

	private VideoDetailBean mLivingContent;

	private CommentListBean mCommentListBean = null;

	private CommentListAdapter mCommentListAdapter = null;

	private SelGridViewAdapter mSelGridViewAdapter = null;

	private MovieRecommendAdapeter mMovieRecommendAdapeter = null;

	private LiveProgramsListViewAdapter mLiveProgramsListViewAdapter;

	private CIBNLiveProgramsListViewAdapter mCIBNLiveProgramsListViewAdapter;

	private ZongyiXListViewAdapter mZongyiXListViewAdapter;

	private CommentResult mCommentResult = null;

	private FavoriteBean mFavoriteBean = null;

	private ContentSetBean mContentSetBean = null;

	private ContentList mRecommendList = null;

	private DownloadData mDownloadData = null;

	private PlayUrl mPlayUrl = null;

	private LivePrograms mLivePrograms;

	private CIBNProgramNode mCIBNProgramNode;

	private DBAdapter db;

	private DownloadManager mDownloadManager;

	// the curremtnVideoNo is from dram select,default 0- first video no
	private int dramaSel = 0;

	// can show commentEditText or not
	private boolean isShowCommentInput = false;

	private int favoriteState = 0;

	private boolean isLoading = false;

	// current video playing NO.
	private int currentVideoNo = 0;

	// Judge whether can download or not
	private boolean isDownloadable = false;

	// judge showing the playing menu or not
	private boolean isShowQueryMenu = false;

	private int mediaType = 3;

	/**
	 * Starts at 3, which lies outside the 0 to 2 index range of the three-entry clarity arrays, so
	 * it needs a mapping or bounds check before being used to index them. mediaType starts at the
	 * same value.
	 */
	private int clarityType = 3; // clarity selected

	private static final int MSG_SINGLE_CLICK = 1000;

	private final int MENU_KIND_0;

	private final int MENU_KIND_1;

	/**
	 * Parallel to CLARITYNAME: index i here must be the radio button for the same clarity as index
	 * i there (standard, high, super0), so reorder both arrays together.
	 */
	private final int ClarityRadioBtnId[] = { R.id.standard, R.id.high,
			R.id.super0 };

	// store the downloaded video list
	private Set downloadSet = new TreeSet();

	/*********************** Handler *************************/
	private final int MSG_REQUEST_FAILED;

	private final int MSG_REQUEST_SUCCESS;

	private final int MSG_REQUEST_QCOMENT_FAILED;

	private final int MSG_REQUEST_QCOMENT_SUCCESS;

	private final int MSG_REQUEST_SCOMENT_FAILED;

	private final int MSG_REQUEST_SCOMENT_SUCCESS;

	private final int MSG_REQUEST_QFAVORITE_SUCCESS;

	private final int MSG_REQUEST_AFAVORITE_SUCCESS;

	private final int MSG_REQUEST_CFAVORITE_SUCCESS;

	private final int MSG_REQUEST_MORECOMMENT_FAILED;

	private final int MSG_REQUEST_MORECOMMENT_SUCCESS;

	private final int MSG_REQUEST_RELATEDATA_SUCCESS;

	private final int MSG_REQUEST_RELATEMOREDATA_SUCCESS;

	private final int MSG_REQUEST_RELATEMOREDATA_FAILED;

	private final int MSG_REQUEST_DOWNLOAD_FAILED;

	private final int MSG_REQUEST_DOWNLOAD_SUCCESS;

	private final int MSG_PLAYER_EVENT_RESOLUTION;

	private final int MSG_PLAYER_EVENT_BUFFER;

	private final int MSG_PLAYER_TIME_UPDATE;

	private final int MSG_PLAYER_STATE_CHANGE;

	private final int MSG_PLAYER_MENU_HIDE;

	private final int MSG_PLAYER_SYSTEM_TIME;

	private final int MSG_PLAYER_DESTORY;

	private final int MSG_PLAYER_HISTORY;

	private final int MSG_PLAYER_END_STREAM;

	private final int MSG_PLAYER_PLAYURL_FAILED;

	private final int MSG_PLAYER_PLAYURL_SUCCESS;

	private final int MSG_PLAYER_ADSEND_SUCCESS;

	private final int MSG_PLAYER_ADS_TIME_LEFT;

	private final int MSG_LOADING_HIDE;

	private final int MSG_PLAYER_VIDEO_ADS_TIME_LEFT;

	private final int MSG_PLAYER_TEXT_ADS_TIME_LEFT;

	private final int MSG_PLAYER_TEXT_ADS_TIME_REPEAT;

	private final int MSG_WEBVIEW_SHOW;

	private final int MSG_REQUEST_ZONGYIMOREDATA_SUCCESS;

	private final int MSG_REQUEST_ZONGYIMOREDATA_FAILED;

	private Handler mHandle;

	private Handler callbackHandler;

	private Handler pCallbackHandler;

	private Time gottime;

	/*********************** Weibo *************************/
	private WeiboAuth mWeiboAuth;

	private StatusesAPI mStatusesAPI;

	private Oauth2AccessToken mAccessToken;

	private RequestListener mListener;

	/*********************** Player *************************/
	private com.mellador.media.Player mPlayer;

	// The time interval between player's menu hidden
	private static final int MenuHideInterval = 5000;

	boolean playMode;

	// surface size
	private int sur_width;

	private int sur_height;

	private int playerChangeTime;

	// record current volume
	private int curVol;

	/**
	 * AudioManager stream volumes run from 0 to getStreamMaxVolume, so curVol should stay within
	 * 0..maxVol.
	 */
	private int maxVol;

	private AudioManager audioMgr;

	private TextView showSysTime;

	private ImageView batteryView;

	private int totalTime;

	// record current playing time
	private int curTime;

	// determine the video need charging or not
	private boolean NeedChargeVideo;

	// video ads
	private boolean isAdsFinished;

	private String adsC;

	private int adsTimeLeftInt;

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

	private int breakPoint;

	private boolean isLive;

	private int objectType;

	private int cObjectType;

	private boolean needOrder;

	private boolean netWorkBreakWhenPlay;

	private boolean isPlayerStatusNotSupported;

	private TextView tvLoading;

	private LinearLayout llLoading;

	private HashMap<String, String> dramaMap;

	private String contUrl;

	private int preDoldSelectedId;

	private int spaceCount;

	// url of the playing video
	private String playUrl;

	// ads state
	private boolean IsAdsEnd;

	private String lookType;

	// second click times
	private int secondClickTime;

	private int firstClickTime;

	private int clickCount;

	private String mobilePlayUrl;

	// record current live program sheet
	private int currentLivePlaySheet;

	private int currentLivePlayPosition;

	private int liveRecomPos;

	/*********************** Dialog ******************/
	private final String[] MyDialogType;

	private String dialogType;

	/*********************** judge landscape & portrait ******************/
	private int halfOrFullScreen; // 0,half screen ; 1,full screen

	private int mTextAdsCurrentPos;

	private int mTextAdsTotalCount;

	private int mTextAdsInterval;

	private final int mTextAdsRepeatTimes;

	// record the time display text advertise
	private int mTextShowTime;

	/*********************** destory the activity ******************/
	private boolean isActivityDestroy;

	// surface created called
	private boolean surfaceHasCreated;

	private boolean isActive;

	/*********************** Top info *************************/
	private TextView topTitleView;

	private Button topPlayBtn;

	private TextView topBriefView;

	private Button topOtherBtn;

	private TextView topActorView;

	private TextView topDirectorView;

	private ImageView topImageView;

	private String eventType;

	private boolean isLoadingFinished;

	private String webViewContent;

	private String orderString;// for ordering products

	private boolean isOrdered;// for orderder status

	private String orderNodeId;

	private String orderContentId;

	private String orderProductId;

	private String downloadNodeId;

	private String downloadContentId;

    private boolean isActivityPasued;
}
