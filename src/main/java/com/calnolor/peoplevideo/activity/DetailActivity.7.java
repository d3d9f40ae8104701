package com.calnolor.peoplevideo.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.beans.CommentItemBean;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.ContentBean;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity implements
		PlayerEventListener {

	private int objectType;

	private static final int COMMENRT_LIST_PARSE_ERROR = 9;
	private static final int COMMENRT_LIST_PARSE_SUCCESS = 10;
	private static final int RELATE_MOVIE_PARSE_SUCCESS = 12;
	private static final int RELATE_MOVIE_PARSE_ERROR = 13;
	private static final int MSG_PLAYER_DESTORY = 22;
	private static final int SHOW_AD_MID_OR_END = 32;
	private static final int SHOW_TOUCH_TIPS = 35;
	
	private EditText mCommentEditText = null;

	private PopupWindow mClarityPopWindow = null;

	private PopupWindow mSharePopWindow = null;

	private CommentListBean mCommentListBean = null;

	private CommentListAdapter mCommentListAdapter = null;

	private MovieRecommendAdapeter mMovieRecommendAdapeter = null;

	private ContentSetBean mContentSetBean = null;

	private ContentList mRecommendList = null;

	private PlayUrl mPlayUrl = null;

	private RelativeLayout mQueryMenu;

	private LinearLayout mCommentLayout;

	private FrameLayout mPlayerWindow;
	private SeekBar sbVol;

	private boolean isShowCommentInput = false;

	private List<View> mViews;

	private boolean isLoading = false;
	
	private boolean isDownloadable = false;

	private LayoutInflater mInflater = null;

	private XListView commentListView;

	private XListView movieRecommendXListView;

	private int halfOrFullScreen=0;
	
	private LinearLayout llTouch;
	private int curVol;
	private AudioManager audioMgr;
	
	private boolean isAdsFinished;
	
	private boolean NeedChargeVideo;

	private LinearLayout llLoading;

	private com.mellador.media.Player mPlayer;

	private boolean isPlaying;

	private boolean isPaused;

	private boolean isActivityDestroy;

	private DBAdapter db;

	private String lookType;

	private boolean isActive;

	private Handler mHandle;
	
	private BroadcastReceiver BatteryRec;
	private BroadcastReceiver NetworkChange;
	private boolean isActivityPasued;

	
	/**
	 * Items from resource "1" that are marked "MF" become "MF_MB". Each list entry must be a
	 * NodeItemBean with non-null resourceFrom and orderType.
	 */
	private void reSetNeedPayInfo() {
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
		if (objectType == 1||objectType == 2) {
			movieRecommendXListView = (XListView) mViews.get(2)
					.findViewById(R.id.relatelist);
			movieRecommendXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			movieRecommendXListView.setPullLoadEnable(false);
			movieRecommendXListView.setPullRefreshEnable(false);
			// Load-more is enabled only when isLastPage is exactly "0". Any other value, including
			// null-free text such as "1", leaves it off. mRecommendList must already be set.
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
							TagObject tagObj = (TagObject) img.getTag();
							String lookType = tagObj.getLookType();
							// objType must be an integer string, or parseInt throws
							// NumberFormatException inside the click handler.
							int objectid=Integer.parseInt(tagObj.getObjectType());
							// Example: a contUrl of a=b with objType 2 gives
							// "...detailContent.jsp?a=b&objType=2".
							String url = "http://client.example/clt/pages/clt/rmsx/detailContent.jsp?"
									+ tagObj.getContUrl()+"&objType="+objectid;
							Log.e("url", url);
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putInt("objectid",objectid);
							bundle.putString("conturl", url);
							bundle.putString("look_type", lookType);
							intent.putExtras(bundle);
							// With CLEAR_TOP, if a DetailActivity is already in the task, the
							// activities above it are closed. Without SINGLE_TOP, that instance is
							// also recreated with the new extras.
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
							// isLoading is shared with the comment list, so a pending load on
							// either list blocks the other. Nothing in this listener clears it
							// again.
							isLoading = true;
							requestMoreRelateData();
						}
					}
				}
			});
		}
	}
	
	private void requestMoreRelateData(){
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
							// Fields are overwritten only when present in the response. New items
							// are appended to the existing contents, so loading the same page
							// twice duplicates entries. Any parse failure becomes
							// RELATE_MOVIE_PARSE_ERROR.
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
		View detailView = mViews.get(1);
		TextView countView = (TextView) detailView.findViewById(R.id.count);
		// For example, a count of "12" shows 共有12条评论.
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
		// This URL comes from the last stored NextPage field, so it moves forward one page per
		// successful parse.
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
					// The page is parsed before the base handler's onSuccess runs.
					super.onSuccess(statusCode, content);
				}
			});
		
	}
	
	private void parseMoreCommentData( String content){
		try {
			JSONObject jsonObject = new JSONObject(content);
			if(jsonObject.has("resultCode")){
				mCommentListBean.setResultCode(jsonObject.getString("resultCode"));
			}
			if(jsonObject.has("resultMsg")){
				mCommentListBean.setResultMsg(jsonObject.getString("resultMsg"));
			}
			// If resultCode is missing, getString throws and the catch reports an error. Code and
			// message are stored before this check even when the page is rejected.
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
						// Items are appended to the current list, so the adapter keeps earlier
						// pages and only needs a refresh.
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
		// isPlaying is cleared before finishing. The exit animation mirrors the slide used when a
		// detail page opens.
		isPlaying = false;
		super.finish();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}

	@Override
	protected void onPause() {
		isActivityPasued = true;
		
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is asked for, and its first entry's top activity is compared by full
		// class name.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String className = cn.getClassName();

		LogUtils.e("top Activity", className);
		// Playback is left alone while the PC link confirm dialog is on top
		if (!className.equals("com.qihoo.express.mini.activity.PCLinkConfirmDialogActivity")) {
			// Playback is paused only when the player window is showing and its status is not 6.
			if(mPlayerWindow.getVisibility()==View.VISIBLE&&mPlayer.getPlayerStatus()!=6){
				isPaused=true;
				isPlaying=false;
				LogUtils.e("on pause","player pause");
				// The Integer 0 goes in as the message's obj, not arg1, since obtainMessage(int,
				// Object) boxes it. The handler for 19 must read obj. onResume sends 1 the same
				// way.
				Message msg=mHandle.obtainMessage(19, 0);
				mHandle.sendMessage(msg);
			}
			llTouch.setEnabled(false);
			LogUtils.e("onPause","true");
			mHandle.removeMessages(SHOW_AD_MID_OR_END);
		}

		// The two receivers are registered in onResume and unregistered here, so the calls must
		// stay paired. Unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		unregisterReceiver(BatteryRec);
		unregisterReceiver(NetworkChange);
		
		super.onPause();
		
		UMengAnalyticsTools.onPageEnd("DetailActivity");
		UMengAnalyticsTools.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any exception in the resume steps is swallowed, and the steps after it, including the
		// analytics resume call, are skipped without notice.
		try{
			isActivityPasued = false;
			
			UMengAnalyticsTools.onPageStart("DetailActivity");

			
			isActive=true;
			llTouch.setEnabled(true);
			registerReceiver(BatteryRec, new IntentFilter(
					"android.intent.action.BATTERY_CHANGED"));
			
			registerReceiver(NetworkChange,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

			
			// Only one branch sends 19, checked in this order: charged video, ads finished,
			// pre-play ad type "1". Only the last one queues SHOW_AD_MID_OR_END again, since
			// onPause removed it.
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
				
				// Touch tips appear after 200 ms, only in full screen (1), for unpaid video that
				// has full-screen ads.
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
		isActive=false;
		LogUtils.e("onDestroy", "true");
		// The destroyed flag is set before the database closes, so code that checks it can skip
		// the database afterwards.
		isActivityDestroy = true;
		db.close();
		super.onDestroy();
	}

	private void createViews() {
		mViews = new ArrayList<View>();
		// Types 4 and 5 get four living_program pages. Other types keep index 0 for content and 1
		// for comments, plus a type-specific index 2, which initCommentData and initReconmendData
		// read by position.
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
		boolean flag = false;

		// Back is consumed in this order: close the menu or comment input, dismiss the share
		// popup, leave full screen, then destroy the visible player. Only if none applies does the
		// default back run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mCommentLayout.getVisibility() == View.VISIBLE
					|| mQueryMenu.getVisibility() == View.VISIBLE) {
				closeMenu();
				closeCommentEdit();
				flag = true;
			}else if (mSharePopWindow != null && mSharePopWindow.isShowing()) {
				mSharePopWindow.dismiss();
				// The reference is cleared so the null checks treat the popup as gone and the next
				// show builds a new one.
				mSharePopWindow = null;
				flag = true;
			}else if(halfOrFullScreen==1){
				rotateScreen(0);
				flag = true;
			}else if(halfOrFullScreen==0&&mPlayerWindow.getVisibility()==View.VISIBLE){
				// All pending messages, including delayed ad and tip messages, are dropped before
				// the destroy message is queued.
				mHandle.removeCallbacksAndMessages(null);
				llLoading.setVisibility(View.GONE);
				LogUtils.e("onKey Down MSG_PLAYER_DESTORY", "go here");
				mHandle.sendEmptyMessage(MSG_PLAYER_DESTORY);
				flag =true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys are never consumed here. The seek bar is synced with the music stream
			// and the key still reaches super.
			curVol = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			sbVol.setProgress(curVol);
		}
		if (!flag) {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;

	}
	
	private void closeMenu() {
		if (mQueryMenu.getVisibility() == View.VISIBLE) {
			mQueryMenu.setVisibility(View.GONE);
			// Closing the menu also ends download selection. For objectType 0, the playing
			// episode's marking is restored.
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
			// setFocusable only makes the field able to take focus. It does not request focus or
			// open the keyboard.
			mCommentEditText.setFocusable(true);
		}
	}

	
}
