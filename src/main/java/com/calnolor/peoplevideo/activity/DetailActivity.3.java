package com.calnolor.peoplevideo.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lemon.android.download.DownloadManager;
import com.lemon.android.download.service.DownloadService;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.views.viewpagerindicator.TabPageIndicator;
import java.util.List;

public class DetailActivity extends BaseActivity implements PlayerEventListener {
    /**
     * Tab titles for the three pages, in page order. This is a per-instance array, so changing
     * index 2 for object types 1 and 2 only affects this activity.
     */
    private String[] HeaderTitle = { "详情", "评论", "选集" };

    private DBAdapter db;

    private TabPageIndicator mIndicator;
    private ViewPager mPager;
    private List<View> mViews;
    private LayoutInflater mInflater;
    private RelativeLayout topBtnLayout;
    private ImageView topImageView;
    private TextView topTitleView;
    private TextView topBriefView;
    private TextView topDirectorView;
    private TextView topActorView;
    private Button topPlayBtn;
    private Button topOtherBtn;

    private int objectType;
    private int cObjectType;
    private String contUrl;

    private EditText mCommentEditText;
    private LinearLayout mCommentLayout;
    private LinearLayout mDetailMenu;
    private RelativeLayout mQueryMenu;
    private FrameLayout mPlayerWindow;
    private RelativeLayout playMenu;
    private LinearLayout llTouch;
    private LinearLayout llLoading;
    private TextView tvLoading;
    private LinearLayout volumnLayout;
    private TextView mCurrenttimeTextView;
    private TextView mTotaltimeTextView;

    private TextView showSysTime;
    private ImageView batteryView;
    private AudioManager audioMgr;
    private int curVol;
    private int maxVol;
    private SeekBar sbVol;
    private RelativeLayout llWonder;
    private SurfaceView svWonder;
    private Time gottime;

    private LinearLayout mHeadTitleLayout;
    private TextView mPlayTitle;
    private Button mClarityFullBtn;
    private Button mFavFullBtn;

    private RelativeLayout adsViewLayout;
    private ImageView adsImageViewPre;
    private ImageView adsImageViewPause;
    private TextView adsTimeLeftView;
    private ImageView adsCancelImageView;
    private TextView videoAdsTimeLeftView;
    private ImageButton mAdsTofullBtn;

    private TextView mLivingHead;
    private ImageButton mLiveDetailBackBtn;

    private boolean NeedChargeVideo;

    private DownloadManager mDownloadManager;

    private int dramaSel = 0;
    private int currentPosition;

    private int halfOrFullScreen;

    private String lookType;

    private WeiboAuth mWeiboAuth;
    private boolean isLive;
    private boolean firstStepIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Callers must supply extras. A missing "objectid" reads as 0, and 0 falls through to the
        // video-set branches below.
        objectType = bundle.getInt("objectid");
        contUrl = bundle.getString("conturl");

        // Without these keys, dramaSel stays 0 and lookType stays null.
        if (bundle.containsKey("dramasel")) {
            dramaSel = bundle.getInt("dramasel");
        }

        if (bundle.containsKey("look_type")) {
            lookType = bundle.getString("look_type");
        }

        // Keeps a copy of the starting object type in a separate field.
        cObjectType = objectType;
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
        // Types 4 and 5 are the live types. They get the horizontal header with its button row
        // hidden, a one-line title bar, and a back button that closes the activity.
        if (objectType == Integer.parseInt("4")
                || objectType == Integer.parseInt("5")) {
            isLive = true;// 是直播
            // Only set for live content.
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
            // Type 1 and all non-live types other than 2 use this layout, with director and actor
            // fields.
            topBtnLayout = (RelativeLayout) this.findViewById(R.id.topbtnlayout);
            topBtnLayout.setVisibility(View.VISIBLE);
            topImageView = (ImageView) topBtnLayout.findViewById(R.id.topimage);
            topTitleView = (TextView) topBtnLayout.findViewById(R.id.toptitle);
            topDirectorView = (TextView) topBtnLayout.findViewById(R.id.director);
            topActorView = (TextView) topBtnLayout.findViewById(R.id.actor);
            topPlayBtn = (Button) topBtnLayout.findViewById(R.id.playbtn);
            topOtherBtn = (Button) topBtnLayout.findViewById(R.id.otherbtn);
        }

        // This must come after the branches above, because every branch assigns topPlayBtn and
        // topOtherBtn.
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
        MyPagerAdapter adapter = new MyPagerAdapter(mViews);
        mPager.setAdapter(adapter);
        mPager.setOverScrollMode(2);// 关闭越界滚动效果
        // 初始化indicator
        mIndicator = (TabPageIndicator) this.findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setVisibility(RelativeLayout.VISIBLE);
        // The page is chosen after setViewPager so the indicator follows it. Passing false jumps
        // to the page without animation. Live types open the player window before switching to
        // page 2. Types 1 and 2 stay on page 0. Every other type starts on page 2.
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

        // The seek bar spans 0..maxVol of the music stream, so progress equals the volume index
        // directly. For example, with max 15 and current 7, the bar sits just under half.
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

        mDownloadManager = new DownloadManager(getContentResolver(),
                getPackageName());

        // Calling startService again while the service runs does not create a second instance.
        Intent downIntnt = new Intent();
        downIntnt.setClass(this, DownloadService.class);
        this.startService(downIntnt);

        regToWx();

        // This runs after every view field above has been assigned.
        initAction();

        // 是否需要充值
        NeedChargeVideo = false;

        // The detail request depends on type: live for 4 and 5, single video for 1 and 2, video
        // set otherwise. Type 5 also hides and disables the full-screen clarity button.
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

    /**
     * Used only for live types. Setting the width to 0 makes the favorite button take no space in
     * its row, since INVISIBLE alone still reserves it. Disabling it keeps it from reacting to
     * clicks.
     */
    private void hiddenUIForLiving() {
        ViewGroup.LayoutParams layoutParams = mFavFullBtn.getLayoutParams();
        layoutParams.width = 0;
        mFavFullBtn.setLayoutParams(layoutParams);
        mFavFullBtn.setVisibility(View.INVISIBLE);
        mFavFullBtn.setEnabled(false);
    }

}
