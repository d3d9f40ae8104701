package com.calnolor.peoplevideo.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.adapter.CIBNLiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.adapter.LiveProgramsListViewAdapter;
import com.calnolor.peoplevideo.beans.CIBNDayPrograms;
import com.calnolor.peoplevideo.beans.CIBNProgramItem;
import com.calnolor.peoplevideo.beans.CIBNProgramNode;
import com.calnolor.peoplevideo.beans.LivePrograms;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.MyDialog;
import com.calnolor.peoplevideo.views.XListView;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity implements PlayerEventListener {

	private String contUrl;
	private int currentPosition;
	private boolean firstStepIn;
	private boolean isAdsFinished;
	private LinearLayout llLoading;
	private CIBNLiveProgramsListViewAdapter mCIBNLiveProgramsListViewAdapter;
	private CIBNProgramNode mCIBNProgramNode;
	private SeekBar mFullSeekBar;
	private SeekBar mHalfSeekbar;
	private LivePrograms mLivePrograms;
	private XListView mLiveProgramsLisView;
	private LiveProgramsListViewAdapter mLiveProgramsListViewAdapter;
	private VideoDetailBean mLivingContent;
	private TextView mPlayTitle;
	private FrameLayout mPlayerWindow;
	private List<View> mViews;
	private String playUrl;
	private RelativeLayout topBtnLayout;
	private TextView tvLoading;
	private int halfOrFullScreen;
	private int currentLivePlayPosition;
	private int currentLivePlaySheet;
	private int liveRecomPos;
	private Handler pCallbackHandler;

	private void initLiveProgramsView(int position) {
		mLiveProgramsListViewAdapter = new LiveProgramsListViewAdapter(this, mLivePrograms.getmContent());
		mLiveProgramsListViewAdapter.setOnMyItemClickListener(new LiveProgramsListViewAdapter.MyItemClickListener() {
			@Override
			public void onClick(int position, View v,String contId,String nodeId,int index) {
				Log.e("mLiveProgramsListViewAdapter", "onCLick");
				// Rows whose start time is after the current date are ignored entirely. No flag,
				// title or auth call changes for them.
				if(isAfterCurrentDate(mLivePrograms.getmContent().get(position).getStartTime())){
					return;
				}
				// The bounds check guards a stale index such as -1, or an index left over from a
				// longer list. Otherwise clearing the old row's flag could throw.
				if (currentLivePlayPosition != position) {
					if(currentLivePlayPosition >= 0 && currentLivePlayPosition < mLivePrograms.getmContent().size()){
						mLivePrograms.getmContent().get(currentLivePlayPosition).setCurrentPlay(false);
					}
					// The sheet is recorded together with the row, so the playing marker stays
					// tied to the day it was chosen on.
					currentLivePlaySheet = currentPosition;
					currentLivePlayPosition = position;
					mLivePrograms.getmContent().get(currentLivePlayPosition).setCurrentPlay(true);
					mPlayTitle.setText(mLivePrograms.getmContent().get(currentLivePlayPosition).getName());
					mLiveProgramsListViewAdapter.notifyDataSetChanged();
				}
				LogUtils.e("MvSdkJarHelper livingNodeId",nodeId);
				LogUtils.e("MvSdkJarHelper livingContentID",contId);
				// Auth is requested on every accepted click, including a click on the row that is
				// already playing.
				MvSdkJarHelper.doAuth(DetailActivity.this, mLivingContent.getProductNodeId(), "", contId ,4, getArticulationChoice(),MvSdkJarHelper.getChannelId(), 1, pCallbackHandler);
			}
		});
		mLiveProgramsListViewAdapter.setOnGetIdBtnClickListener(new LiveProgramsListViewAdapter.MyItemClickListener() {
			
			@Override
			public void onClick(int position, View v, String contentId, String nodeId,int index) {
				// This dialog only shows the row's nodeId and contId. Both buttons just dismiss
				// it.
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
 		// Auto-select runs only on sheet 2 and only when no recommended position is pending. It
 		// scrolls to the first row flagged as now playing. firstStepIn is cleared before playback
 		// starts, so auto-play happens once, and only if such a row exists.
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
 	 		if(firstStepIn && selectPos >= 0){
 	 			firstStepIn = false;
 	 			firstLivePlay(selectPos);
 	 		}
 		}
 		// A pending recommended position takes priority over the now-playing search above. It is
 		// reset to -1 after use, so rebuilding the list does not play it again. It must be a valid
 		// index into mLivePrograms content.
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
	
	/**
	 * There is no bounds check here, so position must index mLivePrograms content. The previously
	 * playing row's flag is not cleared. Callers rely on this being the first play on the sheet.
	 */
	private void firstLivePlay(int position){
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
    
	/**
	 * The progress dialog is shown before the request. Failure reports through sendMsg(0), and
	 * success hands the raw body to parseLivingDetail.
	 */
	private void requestCIBNLivingDetail(){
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
	 * new node unset. mCIBNProgramNode is replaced before parsing, so a JSONException leaves it
	 * partly filled. In that case 37 is sent and then 36, while a clean parse sends only 36.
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

			// The four day blocks are parsed identically. Items keep the server's array order,
			// which is the order the list shows.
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

		} catch (JSONException e) {
			e.printStackTrace();
			pCallbackHandler.sendEmptyMessage(37);
		}
		pCallbackHandler.sendEmptyMessage(36);
	}

	/**
	 * Sheet positions 0 to 3 map to before yesterday, yesterday, today and tomorrow. Any other
	 * position keeps the previous adapter and only re-binds its listener and list. Only today's
	 * flags are recomputed, before its adapter is built.
	 */
	private void initCNTVLiveProgramsView(int position) {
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
				// Clicks act only on today's sheet, and only on a program airing now that is not
				// already playing. The position indexes today's list.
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
 	 		// Unlike the other program list, playback starts here even when no row is airing
 	 		// (selectPos is -1). The stream comes from the node's playUrl, not from a row.
 	 		if(firstStepIn){
 	 			firstStepIn = false;
 	 			CIBNFirstLivePlay(selectPos);
 	 		}
 		}
 		if(liveRecomPos > -1 ){
 			mLiveProgramsLisView.setSelection(liveRecomPos);
 			// The recommended position must be a valid index into today's list, because
 			// CIBNFirstLivePlay indexes it directly.
 			CIBNFirstLivePlay(liveRecomPos);
 	 		liveRecomPos = -1;
 		}
	}

	/**
	 * Each timestamp is built as "startDate HH:mm:00". For example, startTime "19:00" and endTime
	 * "19:30" become "<startDate> 19:00:00" and "<startDate> 19:30:00". The end uses startDate
	 * too, so both ends fall on the same day. The flag on every row is overwritten from timeCheck,
	 * so no stale now-playing marks remain.
	 */
	private void resetCIBNLivePlaying() {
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

	/**
	 * A position of -1 is accepted. It records the sheet and -1 without marking any row, then
	 * still starts the node stream.
	 */
	private void CIBNFirstLivePlay(int position) {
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
		// Every row on the node plays the same playUrl, so the chosen row changes only the title
		// and the highlight.
		playUrl = mCIBNProgramNode.getPlayUrl();
		isAdsFinished = true;
		// If the player is already visible and halfOrFullScreen is not 0, the stream is restarted
		// through qualityChangePlay. Otherwise the window is opened with the loading hint and top
		// buttons hidden before initPlay.
		if(mPlayerWindow.getVisibility() == View.VISIBLE && halfOrFullScreen != 0){
			qualityChangePlay();
		}else {
			mPlayerWindow.setVisibility(View.VISIBLE);
			llLoading.setVisibility(View.VISIBLE);
			tvLoading.setText(getString(R.string.player_loading_hint));
			topBtnLayout.setVisibility(View.GONE);		
			initPlay();
		}
		// Seeking is disabled after either branch, because the stream here is live.
		enableSeekBarTouch(false);
	}

}
