package com.calnolor.peoplevideo.activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.adapter.ZongyiXListViewAdapter;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.AdsClickHelper;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;
import com.calnolor.peoplevideo.views.viewpagerindicator.TabPageIndicator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class DetailActivity extends BaseActivity implements PlayerEventListener {
	private String adsC;
	private ImageView adsCancelImageView;
	private ImageView adsImageViewPause;
	private ImageView adsImageViewPre;
	private TextView adsTimeLeftView;
	private RelativeLayout adsViewLayout;
	private AudioManager audioMgr;
	private int curVol;
	private int currentPosition;
	private HashMap<String, String> dramaMap;
	private LinearLayout llTouch;
	private ImageButton mAdsTofullBtn;
	private ImageButton mBackButton;
	private Button mCancelButton;
	private Button mClarityButton;
	private Button mClarityFullBtn;
	private Button mComSubButton;
	private ImageButton mCommentButton;
	private EditText mCommentEditText;
	private LinearLayout mCommentLayout;
	private TextView mCurrenttimeTextView;
	private LinearLayout mDetailMenu;
	private ImageButton mDownloadButton;
	private ImageButton mFavButton;
	private Button mFavFullBtn;
	private SeekBar mFullSeekBar;
	private SeekBar mHalfSeekbar;
	private TabPageIndicator mIndicator;
	private Button mOkButton;
	private ViewPager mPager;
	private FrameLayout mPlayerWindow;
	private ImageButton mPlaystateBtn;
	private RelativeLayout mQueryMenu;
	private ImageButton mShareButton;
	private ImageButton mTofullBtn;
	private int objectType;
	private RelativeLayout playMenu;
	private SeekBar sbVol;
	private Button topOtherBtn;
	private Button topPlayBtn;
	private int totalTime;
	private VideoDetailBean mVideoDetailBean = null;
	private ContentSetBean mContentSetBean = null;
	private PlayUrl mPlayUrl = null;
	private int mediaType = 3;
	private Set downloadSet = new TreeSet<>();
	private boolean isShowCommentInput = false;
	private int favoriteState = 0;
	private boolean isLoading = false;
	private int currentVideoNo = 0;
	private boolean isShowQueryMenu = false;
	private int halfOrFullScreen;
	private com.mellador.media.Player mPlayer;
	private boolean isPlaying;
	private boolean isPaused;
	private boolean needOrder;
	private String lookType;
	private XListView mZongyiListView;
	private ZongyiXListViewAdapter mZongyiXListViewAdapter;
	private boolean isOrdered;
	private String downloadNodeId;
	private String downloadContentId;
	private int firstClickTime;
	private int secondClickTime;
	private int clickCount;
	private final int[] LiveHeadId;
	private final String[] MyDialogType;
	private String dialogType;
	private Handler mHandle;

	@Override
	protected void initAction() {

		// Consumes every touch on the player menu so it does not fall through to the views
		// underneath.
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
						// For objectType 4, LiveHeadId is indexed by the page number (0 to 3), so
						// it needs at least four entries.
						if (objectType == Integer.parseInt("4")) {
							requestLivingDoAuth(LiveHeadId[currentPosition]);
						} else if (objectType == Integer.parseInt("5")) {
							initCNTVLiveProgramsView(currentPosition);
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
						LogUtils.e("peoplevideo ", "onPageScrollStateChanged" + arg0);
						closeMenu();
						// The comment button sets isShowCommentInput before switching pages. The
						// first scroll-state callback after that leaves the new edit box open and
						// clears the flag.
						if (!isShowCommentInput) {
							closeCommentEdit();
						} else {
							isShowCommentInput = false;
						}
						// closeMenu() above also closes the menu the download button just opened.
						// Once the pager settles on page 2, it is reopened here, one time only.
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
				// In half screen (0) with the player showing, back posts message 22 instead of
				// finishing. Pending messages, such as the 500 ms tap timer, are dropped first so
				// they cannot run after it.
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

				if (objectType == 0) {
					closeMenu();
					if (currentPosition != 2) {
						// Set only when the pager will actually move. On page 2 no scroll happens,
						// so showMenu(1) below is enough.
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
					// createMyDialog() reads dialogType, which is reset to "" so the value does
					// not outlive this one dialog.
					dialogType = MyDialogType[2];
					createMyDialog();
					dialogType = "";
				} else {
					// favoriteState 0 adds the favorite and any other value removes it. The
					// full-screen button below only ever adds.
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
					// Trimmed, so a comment of only whitespace counts as empty and is rejected.
					String commentMsg = mCommentEditText.getText().toString()
							.trim();

					if (StringUtils.isNullEmpty(commentMsg)) {
						ToastUtils.getInstance().showToast(DetailActivity.this,
								getString(R.string.no_comment_submit));
					} else {
						submitComment(commentMsg);
						mCommentEditText.setText("");
						closeCommentEdit();
						// toggleSoftInput flips the keyboard state, so it hides the keyboard only
						// if it is currently shown.
						InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						manager.toggleSoftInput(0,
								InputMethodManager.HIDE_NOT_ALWAYS);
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
					// The order check comes before any download URL is built. Returning leaves the
					// menu open.
					if (MvSdkJarHelper.isNeedPay() && !isOrdered) {
						createMyOrderDialog();
						return;
					} 
					if (objectType == 0) {
						// With nothing selected the menu stays open so the user can pick episodes.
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
							// Every selected key must map in dramaMap to a numeric index into
							// getContentList(). A missing key makes parseInt throw.
							int pos = Integer.parseInt(dramaMap.get(temp));
							Log.e("pos temp", pos + " " + temp);
							String conid = mContentSetBean.getContentList()
									.get(pos).getContId();
							// Overwritten on each pass, so the last key in TreeSet order wins.
							// String keys sort lexically, so "10" comes before "2".
							downloadNodeId = mContentSetBean.getContentList()
									.get(pos).getProductNodeId();
							downloadContentId = mContentSetBean
									.getContentList().get(pos)
									.getProductContentId();
							// Selections resolving to content ids a and b give msg "a;b", sent as
							// "&c=a;b".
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
						// Cleared before the request so the next opening of the menu starts with
						// no selection.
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
				// Only statuses 10 and 6 send message 19 (argument 0 or 1). Any other status
				// ignores the tap.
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
				// Full screen toggles only once playback has started or is paused. 1 -
				// halfOrFullScreen assumes the value is only ever 0 or 1.
				if (isPlaying || isPaused) {
					rotateScreen(1 - halfOrFullScreen);
				}

			}
		});

		mAdsTofullBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
				// Progress is read as a percentage of totalTime. For example, totalTime 600000 at
				// pos 25 gives 150000. The product is int arithmetic, so it stays exact only while
				// totalTime is at most 21,474,836 at pos 100.
				long position = totalTime * pos / 100;
				// No seek happens when the time label is absent.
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
				// Same percentage mapping as the half-screen seek bar.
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
					clickCount++;
					if (clickCount == 1) {
						// Truncating to int is harmless for the gap check, because int subtraction
						// wraps and still yields the right difference.
						firstClickTime = (int) System.currentTimeMillis();
						mHandle.sendEmptyMessageDelayed(1000, 500);
					} else if (clickCount == 2) {
						secondClickTime = (int) System.currentTimeMillis();
						mHandle.removeMessages(1000);

						// A second touch that comes too late becomes a new first touch and
						// restarts the 500 ms timer.
						if ((secondClickTime - firstClickTime) > 500) {
							clickCount = 1;
							firstClickTime = (int) System.currentTimeMillis();
							mHandle.sendEmptyMessageDelayed(1000, 500);
						} else {
							clickCount = 0;
							// Rotation is suppressed while an ad is showing.
							if (adsViewLayout.getVisibility() != View.VISIBLE) {
								hidePlayerMenuTimer();
								rotateScreen(1 - halfOrFullScreen);
							}

						}

					}
				}

				// Returning false lets the touch continue to other handlers.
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
				// Only user drags change the volume. The setProgress call reports fromUser false,
				// so it does not re-enter. Progress is used directly as the STREAM_MUSIC index, so
				// the bar's range must match that stream.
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
				// Disabled at once so repeated taps do not start a second request. The label
				// decides between authorising and playing.
				topPlayBtn.setEnabled(false);

				if (!topPlayBtn.getText().toString()
						.equals(getString(R.string.playbtn))) {

					requestDoAuth();
				} else {
					clickToPlay();
				}

			}
		});

		// Without needOrder the second top button is labelled as download. Its action below
		// matches the menu download button either way.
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
				// The tag must already hold a TagObject. startActivity throws if no app handles
				// the URL, and the click is then never reported because sendClickInfo comes after
				// it.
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

}
