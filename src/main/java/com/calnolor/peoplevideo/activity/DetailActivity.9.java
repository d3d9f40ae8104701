package com.calnolor.peoplevideo.activity;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.LivePrograms;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;

import org.apache.http.Header;

/**
 * Detail screen that plays a video through mPlayer and switches between a half-screen portrait
 * layout and a full-screen landscape layout. It also implements PlayerEventListener.
 */
public class DetailActivity extends BaseActivity implements PlayerEventListener {
    /**
     * This is the Handler message code that auto-hides the play menu, not a duration. The 5000 ms
     * delay is set in showOrHideView.
     */
    private static final int PLAY_MENU_HIDE_TIME = 20;

    /**
     * These are the two values of halfOrFullScreen. rotateScreen treats any flag other than
     * PORTRAIT as landscape.
     */
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;
    private VideoDetailBean mVideoDetailBean = null;
    private ContentSetBean mContentSetBean = null;

    /**
     * clarityType is 1-based: 1, 2 and 3 index these two arrays at clarityType - 1. The arrays
     * must stay in the same order.
     */
    private final int[] CLARITYNAME = {R.string.standard, R.string.high,
            R.string.super0};
    private int clarityType = 3;
    private final int[] ClarityRadioBtnId = {R.id.standard, R.id.high,
            R.id.super0};
    private int currentVideoNo = 0;

    private com.mellador.media.Player mPlayer;


    private boolean isPlaying;
    private boolean isPaused;
    private SurfaceView svWonder;
    private SurfaceHolder shWonder;

    private int sur_height;
    private int sur_width;

    private RelativeLayout llWonder;
    private LinearLayout volumnLayout;
    private LinearLayout llLoading;
    private TextView tvLoading;

    private String eventType;
    private String orderNodeId;
    private String orderContentId;

    private RelativeLayout playMenu;

    private ImageButton mTofullBtn;
    private ImageButton mPlaystateBtn;

    private RadioGroup mClarityFullRadioGroup;

    private ImageButton mAdsTofullBtn;

    private TextView mPlayTitle;

    // the variables for full/half layout
    private int halfOrFullScreen;
    private LinearLayout mDetailMenu;
    private LinearLayout mHeadTitleLayout;

    private SeekBar mHalfSeekbar;
    private SeekBar mFullSeekBar;

    private Button mClarityFullBtn;

    private int breakPoint;

    private int playerChangeTime;

    private LayoutInflater mInflater;

    private PopupWindow mClarityFullPopWindow;

    private RelativeLayout adsViewLayout;

    private boolean isAdsFinished;

    private int objectType;
    private int cObjectType;

    private LivePrograms mLivePrograms;
    private VideoDetailBean mLivingContent;
    private int currentLivePlayPosition;

    private Handler mHandle;
    private Handler pCallbackHandler;

    /**
     * Toggles the play menu, but only while playing or paused. The title bar and the clarity popup
     * are handled only in landscape.
     */
    private void showOrHideView() {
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
                // The menu is already hidden, so a pending auto-hide would be redundant.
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
                // Remove before posting, so only one auto-hide is pending and it fires 5 s after
                // the latest show.
                mHandle.removeMessages(PLAY_MENU_HIDE_TIME);
                mHandle.sendEmptyMessageDelayed(PLAY_MENU_HIDE_TIME, 5000);
            }
        }
    }

    /**
     * Does nothing if already in the requested mode, so the layouts are not rebuilt twice.
     */
    private void rotateScreen(int flag) {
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

    /**
     * Expands the player to fill the screen and resizes the controls to the full-screen dimens.
     * Requires sur_width and sur_height to be positive, since they are divisors below.
     */
    private void initFullScreenView() {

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

        // Right after setRequestedOrientation the metrics may still report the portrait size.
        // Taking the longer side as the width keeps the landscape fit correct either way.
        if (svWidth < svHeight) {
            int temp = svWidth;
            svWidth = svHeight;
            svHeight = temp;
        }

        // The smaller ratio fits the whole video inside the screen and keeps its aspect ratio. For
        // a 1920x1080 screen and a 640x480 video, the ratios are 3.0 and 2.25, so beishu is 2.25
        // and the view is 1440x1080.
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

        // The surface buffer stays at the source resolution; the view's layout size above does the
        // scaling.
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

        // The title bar is shown only after the ads have finished; otherwise it keeps its current
        // visibility.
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

        // A failure in the text ads is only logged, so the layout switch still completes.
        try {
            textAdsShow();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Restores the portrait layout. The player area gets the fixed play_top_height and the video
     * is fitted into that box.
     */
    private void initHalfScreenView() {
        try {
            textAdsHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only FLAG_FULLSCREEN and leaves the other window flags as they were.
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
        // The height comes from the dimen, not the screen. For a 1080-wide screen, a 600 px box
        // and a 640x360 video, the ratios are 1.6875 and about 1.67, so the view is about
        // 1066x600.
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
        volumnLayoutLP.width = 0;
        volumnLayout.setLayoutParams(volumnLayoutLP);

        mHeadTitleLayout.setVisibility(View.GONE);
        // The popup belongs to the full-screen clarity button, so it must not outlive the
        // landscape layout.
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

    /**
     * Zero-pads hour and minute to two digits each. For example, (9, 5) gives "09:05" and (12, 30)
     * gives "12:30".
     */
    public String toTime(int hour, int minute) {
        String time;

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

    /**
     * Acts as a toggle: a showing popup is dismissed, otherwise a new one is built and shown.
     * clarityType must be in 1..3 when this runs.
     */
    private void initFullPlayClarityPopWindow() {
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
                            // pos is used as a 0-based index into CLARITYNAME and stored as pos +
                            // 1, so it must be 0..2.
                            int pos = getRatioButtonPosition(checkedId);
                            LogUtils.e("pos", "" + pos);
                            // The popup closes on any selection, including the current clarity.
                            if (mClarityFullPopWindow != null
                                    && mClarityFullPopWindow.isShowing()) {
                                mClarityFullPopWindow.dismiss();
                                mClarityFullPopWindow = null;
                            }

                            // Reselecting the current clarity stops here, and playback is not
                            // touched.
                            if (clarityType != pos + 1) {
                                clarityType = pos + 1;
                                mClarityFullBtn
                                        .setText(getString(CLARITYNAME[pos]));
                                adsViewLayout.setVisibility(View.GONE);

                                if (mPlayer != null) {
                                    // The current position is saved before the player is stopped,
                                    // because it is only readable from a live player.
                                    breakPoint = mPlayer.getPassedSec();
                                    playerChangeTime = breakPoint;
                                    isPlaying = false;
                                    // Marking the player as paused keeps showOrHideView working
                                    // while the new stream loads.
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
                                // Type 4 is live and reloads the program at
                                // currentLivePlayPosition. If that position is out of range,
                                // control falls to the next branch, which reads mContentSetBean.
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
                                    // "MF" content skips authorization. Other content goes through
                                    // requestDoAuth when payment is required.
                                    if (MvSdkJarHelper.isNeedPay()
                                            && !mContentSetBean.getContentList()
                                            .get(currentVideoNo).getOrderType()
                                            .equals("MF")) {
                                        // eventType and the order ids are assigned before
                                        // requestDoAuth is called; keep that order if
                                        // requestDoAuth reads these fields.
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
                                        // The new clarityType is passed here, so the stream is
                                        // requested at the selected clarity.
                                        getPlayUrl(
                                                clarityType,
                                                contID,
                                                ""
                                                        + objectType);
                                    }
                                } else {
                                    // Types 1 and 2 are single videos described by
                                    // mVideoDetailBean, so no episode index or order ids are
                                    // involved.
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
            // The popup has a fixed size from the dimens rather than wrapping its content.
            mClarityFullPopWindow = new PopupWindow(v, width, height);
            int offsetX = (int) getResources().getDimension(
                    R.dimen.full_clarity_offsetX);
            int offsetY = (int) getResources().getDimension(
                    R.dimen.full_clarity_offsetY);
            // A negative x offset shifts the popup left of the button's left edge.
            mClarityFullPopWindow.showAsDropDown(mClarityFullBtn, -1 * offsetX,
                    offsetY);
        }
    }

    /**
     * Reports the watched position only for a logged-in user after the ads have finished. Requests
     * are fire-and-forget: a failure is not retried and a success only logs the body.
     */
    private void sendPlayHistoryInfo(int endTime, int totalTime) {
        if (Constant.isLogin() && isAdsFinished) {
            // Skips reports with no known duration or an end past the total.
            if (totalTime <= 0 || endTime > totalTime) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append("http://history.example/clt/")
                    .append("clt/playHistory.msp");
            sb.append("?endTime=" + endTime).append("&totalTime=" + totalTime);
            // Types 4 and 5 are never reported; the URL built so far is discarded.
            if (objectType == Integer.parseInt("4")
                    || objectType == Integer.parseInt("5")) {
                return;
            } else if (objectType == 1 || objectType == 2) {
                // The server receives cObjectType, not objectType, as objectType.
                sb.append("&objectType=" + cObjectType).append(
                        "&objectId=" + mVideoDetailBean.getContId());
            } else {
                // Episode content reports the id of the current episode, not of the set.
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

}
