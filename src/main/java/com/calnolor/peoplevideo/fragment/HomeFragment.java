/*
 * Home screen fragment that fetches one JSON document over HTTP, parses its banner list and
 * recommendation lists, and shows them in an XListView whose header holds an auto-scrolling
 * ViewFlow banner with indicator dots. sendRequest starts the fetch, and parseData fills
 * mHeadBean, mRecList and the shared AppConst download fields before posting a success or failure
 * message to mHandler. The handler chooses initial-load or pull-refresh handling from mIsRefresh,
 * and both success paths end in setDataToUI, which rebuilds the header data and list adapter. The
 * app and game buttons open ApplicationActivity, and their icons switch between highlighted and
 * normal drawables according to ProjectRelateUtils flags.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.activity.ApplicationActivity;
import com.calnolor.applicationdownLoad.beans.AppConst;
import com.calnolor.peoplevideo.activity.SearchActivity;
import com.calnolor.peoplevideo.adapter.ColumnXListViewAdapter;
import com.calnolor.peoplevideo.adapter.ViewPageImageAdapter;
import com.calnolor.peoplevideo.beans.HeadBean;
import com.calnolor.peoplevideo.beans.HeadItemBean;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecItemBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.viewflow.ViewFlow;
import com.calnolor.peoplevideo.views.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:首页主视图
 */

public class HomeFragment extends Fragment {

	
	/**
	 * Shared instance handed out by getInstance; it is created lazily and never cleared in this
	 * class.
	 */
	private static HomeFragment instance = null;

	/**
	 * Message codes sent by parseData and the HTTP failure callback; the REFRESS pair is used when
	 * the request came from a pull-to-refresh.
	 */
	private final int MSG_REQUEST_FAIL = 0;
	private final int MSG_REQUEST_SUCCESS = 1;
	private final int MSG_REFRESS_FAIL = 2;
	private final int MSG_REFRESS_SUCCESS = 3;
	private LayoutInflater mLayoutInflater = null;
	private View mView = null;
	private LinearLayout mAdsPosLinearLayout = null;
	
	private ViewFlow mViewFlow = null;
	private List<View> mLists = null;
	public HeadBean mHeadBean = null;
	private XListView mXListView = null;
	private ColumnXListViewAdapter mColumnXListViewAdapter;
	private RecList mRecList = null;
	private ViewPageImageAdapter mViewPageImageAdapter = null;
	/**
	 * Number of banner items from the last parse; it sizes the indicator dots and is the modulus
	 * in setHomePoint.
	 */
	private int mPageCount = 0;
	/**
	 * True while the current request was started by pull-to-refresh, so results stop the refresh
	 * animation instead of closing the progress dialog; the handler resets it on each message.
	 */
	private boolean mIsRefresh = false;
	/**
	 * Set when the view is created or updateInfo runs and cleared in onDestroyView; messages
	 * arriving after the view is gone are dropped so they never touch released widgets.
	 */
	private boolean mIsFragmentAlive = false;
	private View mXListViewHeadRootView;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if( mIsFragmentAlive ){
				mIsRefresh = false;
				
				// Drops any other queued results so only this message is acted on, for example
				// when a refresh and an initial load both finish.
				mHandler.removeCallbacksAndMessages(null);
				
				
				//关闭请求加载的框框
				DialogUtils.getInstance().closeProgressDialog();
				
				if (msg.what == MSG_REQUEST_FAIL) {
					handleMsgRequestFail();
				} else if (msg.what == MSG_REQUEST_SUCCESS) {
					handleMsgRequestSuccess();
				} else if (msg.what == MSG_REFRESS_FAIL) {
					handleMsgRefreshFail();
				} else if (msg.what == MSG_REFRESS_SUCCESS) {
					handleMsgRefreshSuccess();
				}
			}
		
		}
	};
	
	private ImageButton mSearchImageButton;
	
	/**
	 * 更新信息
	 */
	public void updateInfo(){
		// Reloads as an initial load, with the progress dialog rather than the pull-refresh
		// header, and marks the fragment alive so the result is handled.
		mIsRefresh = false;
		mIsFragmentAlive = true;
		DialogUtils.getInstance().showProgressDialog(getActivity());
		sendRequest();
	}

	/**
	 * Lazily creates the shared instance on the first call; later calls return the same object.
	 */
	public static HomeFragment getInstance(){
		if ( instance == null ){
			instance = new HomeFragment();
		}
		return instance;
	}

	/**
	 * 处理界面请求消息失败时的处理
	 */
	private void handleMsgRequestFail(){
		
		//关闭请求加载的框框
		DialogUtils.getInstance().closeProgressDialog();

		//Toast提示
		ToastUtils.getInstance().showToast(getActivity(), "页面数据请求失败，请稍后再试");
	}
	
	/**
	 * 处理下拉刷新失败时的处理
	 *
	 */
	private void handleMsgRefreshFail(){
		//停止刷新
		mXListView.stopRefresh();

		//Toast提示
		ToastUtils.getInstance().showToast(getActivity(), "刷新失败，请稍后再试");
	}
	
	/**
	 * 处理界面请求消息成功时的处理
	 */
	private void handleMsgRequestSuccess(){
		//关闭请求加载的框框
		DialogUtils.getInstance().closeProgressDialog();
		
		//刷新时间
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		// Records the time of this successful load in the list's refresh header as HH:mm:ss.
		Date mDate = new Date();
		mXListView.setRefreshTime(sdf.format(mDate));
		
		setDataToUI();
	}
	
	
	/**
	 * 处理下拉刷新成功时的处理
	 */
	private void handleMsgRefreshSuccess(){
		//刷新列表
		mXListView.stopRefresh();

		//刷新时间
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date mDate = new Date();
		mXListView.setRefreshTime(sdf.format(mDate));
		setDataToUI();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mLayoutInflater = inflater;
		mView = inflater.inflate(R.layout.fragment_home, container, false);
		
		ImageView im = (ImageView)mView.findViewById(R.id.logo);
		im.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(), R.drawable.home_top_logo));
		
		mSearchImageButton = (ImageButton)mView.findViewById(R.id.tvSearch);
		mSearchImageButton.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.btn_search));

		mSearchImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSearchButtonClick();
			}
		});
		
		mAppDownlaod =(ImageButton) mView.findViewById(R.id.appdownlaod);
		mGameDownlaod =(ImageButton) mView.findViewById(R.id.gamedownlaod);
		
        // On the first launch of this screen both download buttons show the highlighted drawables,
        // otherwise the normal ones, until onResume or setDataToUI change them.
        if ( ProjectRelateUtils.isFirstLaunch("fragment_home")){
        	mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.appd_f));
        	mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.game_f));
        }else{
        	mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.appd_n));
        	mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.game_n));
        }
		
		mAppDownlaod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                  // The list URL comes from the last parsed response; before any response has set
                  // it, it is empty and the tap does nothing.
                  if ( StringUtils.isEmpty(AppConst.appListUrl)){
                	  return;
                  }
                  // Clears the stored highlight flag so onResume shows the normal icon from now
                  // on.
                  ProjectRelateUtils.setAppRedShow(false);
                 
                  mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.appd_n));
                  
				  Intent intent  = new Intent();
				  Bundle bundle = new Bundle();
				  // The tag extra tells ApplicationActivity which list to open: app here, game for
				  // the other button.
				  bundle.putString("tag", "app");
				  intent.putExtras(bundle);
				  intent.setClass(getActivity(),ApplicationActivity.class);
				  startActivity(intent);
				  getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		mGameDownlaod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if ( StringUtils.isEmpty(AppConst.gameListUrl)){
               	 return;
                 }
				ProjectRelateUtils.setGameRedShow(false);
				
				mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.game_n));
				
				Intent intent  = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("tag", "game");
				intent.putExtras(bundle);
				intent.setClass(getActivity(),ApplicationActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		mXListView = (XListView) mView.findViewById(R.id.xListView);
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Only pull-to-refresh is enabled; load-more is off, so onLoadMore stays empty.
		mXListView.setPullRefreshEnable(true);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Marks the request as a refresh so its result goes to the refresh handlers.
				mIsRefresh = true;
				sendRequest();
			}

			@Override
			public void onLoadMore() {

			}
		});

		mIsRefresh = false;
		mIsFragmentAlive = true;
		//显示进度条
		DialogUtils.getInstance().showProgressDialog(getActivity());

		// Each new view triggers a full fetch behind the progress dialog; the list stays empty
		// until setDataToUI runs.
		sendRequest();

		return mView;
	}
	
	/**
	 * 发送请求
	 */
	private void sendRequest() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://server.example/clt/").append("pages/clt/rmsx/home.jsp");

		// A failure picks its message code from mIsRefresh at the moment the callback runs;
		// success is handed to parseData, which posts its own message.
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				super.onFailure(arg0, arg1);
				
				if( mIsRefresh ){
					mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
				}else{
					mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
				}
				
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);

				parseData(content);
			}
		});
	}

	private void parseData( String content ){
        
        // Fresh beans each time, so a refresh replaces the earlier data rather than appending to
        // it.
        mHeadBean = new HeadBean();
		mRecList = new RecList();
		try {
			JSONObject jobject = new JSONObject(content);
			// Each of these four keys is optional; a missing one leaves the previous AppConst
			// value in place.
			if(jobject.has("gameListUrl")){
				
				AppConst.gameListUrl = jobject.getString("gameListUrl");
    		}
			if(jobject.has("gameListNum"))
				AppConst.gameListNum = jobject.getString("gameListNum");
    		if(jobject.has("appListUrl"))
    			AppConst.appListUrl = jobject.getString("appListUrl");
    		if(jobject.has("appListNum"))
    			AppConst.appListNum = jobject.getString("appListNum");
			
			// headList and recommendList are required: getJSONArray throws JSONException if either
			// is missing, which leads to the catch block and a failure message.
			JSONArray jsonArray = new JSONObject(content)
					.getJSONArray("headList");
			for (int i = 0; i < jsonArray.length(); i++) {
				HeadItemBean headItemBean = new HeadItemBean();
				JSONObject obj = jsonArray.getJSONObject(i);
				// Item fields are optional; an absent key leaves that bean field unset.
				if (obj.has("contId")) {
					headItemBean.setContId(obj.getString("contId"));
				}

				if (obj.has("contName")) {
					headItemBean.setContName(obj.getString("contName"));
				}

				if (obj.has("publishTime")) {
					headItemBean.setPublishTime(obj.getString("publishTime"));
				}

				if (obj.has("objType")) {
					headItemBean.setObjType(obj.getString("objType"));
				}

				if (obj.has("contImage")) {
					headItemBean.setContImage(obj.getString("contImage"));
				}

				if (obj.has("contUrl")) {
					headItemBean.setContUrl(obj.getString("contUrl"));
				}

				if (obj.has("lookType")) {
					headItemBean.setLookType(obj.getString("lookType"));
				}
				
				if (obj.has("adPos")) {
					headItemBean.setAdPos(obj.getString("adPos"));
				}
				
				if (obj.has("adId")) {
					headItemBean.setAdId(obj.getString("adId"));
				}

				mHeadBean.getmLists().add(headItemBean);
			}

			// The banner count drives the indicator dots and the ViewFlow start position.
			mPageCount = mHeadBean.getmLists().size();
			jsonArray = new JSONObject(content).getJSONArray("recommendList");

			for (int i = 0; i < jsonArray.length(); i++) {
				RecBean recBean = new RecBean();
				JSONObject obj = jsonArray.getJSONObject(i);
				if (obj.has("name")) {
					recBean.setName(obj.getString("name"));
				}
				if (obj.has("nodeId")) {
					recBean.setNodeId(obj.getString("nodeId"));
				}
				if (obj.has("nickName")) {
					recBean.setNickName(obj.getString("nickName"));
				}
				if (obj.has("image")) {
					recBean.setImage(obj.getString("image"));
				}
				if (obj.has("nodeUrl")) {
					recBean.setNodeUrl(obj.getString("nodeUrl"));
				}
				if (obj.has("moreUrl")) {
					recBean.setMoreUrl(obj.getString("moreUrl"));
				}
				if (obj.has("objType")) {
					recBean.setObjType(obj.getString("objType"));
				}
				if (obj.has("lookType")) {
					recBean.setLookType(obj.getString("lookType"));
				}
				// Every recommendation entry must have a contents array, or the whole response is
				// treated as a failure.
				JSONArray mJSONArray = obj.getJSONArray("contents");
				for (int j = 0; j < mJSONArray.length(); j++) {
					RecItemBean mRecItemBean = new RecItemBean();
					JSONObject mobj = mJSONArray.getJSONObject(j);
					if (mobj.has("contId")) {
						mRecItemBean.setContId(mobj.getString("contId"));
					}
					if (mobj.has("contName")) {
						mRecItemBean.setContName(mobj.getString("contName"));
					}
					if (mobj.has("publishTime")) {
						mRecItemBean.setPublishTime(mobj
								.getString("publishTime"));
					}
					if (mobj.has("objType")) {
						mRecItemBean.setObjType(mobj.getString("objType"));
					}
					if (mobj.has("contImage")) {
						mRecItemBean.setContImage(mobj.getString("contImage"));
					}
					if (mobj.has("contUrl")) {
						mRecItemBean.setContUrl(mobj.getString("contUrl"));
					}
					if (mobj.has("lookType")) {
						mRecItemBean.setLookType(mobj.getString("lookType"));
					}
					recBean.getContents().add(mRecItemBean);
				}
				mRecList.getmLists().add(recBean);

			}
			
			
			
			// The result is posted to mHandler, which checks that the fragment is still alive
			// before touching any views.
			if( mIsRefresh ){
				mHandler.sendEmptyMessage(MSG_REFRESS_SUCCESS);
			}else{
				mHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
			}
			
			

		} catch (JSONException e) {

			// Any parse error, including malformed text, is reported the same way as a network
			// failure, and setDataToUI is not called.
			if( mIsRefresh ){
				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			}else{
				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
			}
		}
	
	}

	/**
	 * Whether the banner header has been added to the current XListView; onDestroyView resets it
	 * so a recreated view gets its own header.
	 */
	private boolean mIsHeadAlreadyAdded = false;
	
	/**
	 * 设置数据
	 */
	private void setDataToUI() {
		
		// A changed app or game count in the response re-highlights the matching button, as judged
		// by ProjectRelateUtils.
		if (ProjectRelateUtils.isUpdateApp("fragment_home", AppConst.appListNum)){
			mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.appd_f));
		}
		if(ProjectRelateUtils.isUpdateGame("fragment_home", AppConst.gameListNum )){
			mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.game_f));
		}
		
		// The header is inflated and attached once per view; later loads reuse the same ViewFlow
		// and dot container.
		if(mIsHeadAlreadyAdded==false){
			
			mIsHeadAlreadyAdded = true;
			
			mXListViewHeadRootView = mLayoutInflater.inflate(
					R.layout.item_banner, null);
			
			mViewFlow = (ViewFlow) mXListViewHeadRootView.findViewById(R.id.viewpager);
			mAdsPosLinearLayout = (LinearLayout) mXListViewHeadRootView.findViewById(R.id.viewPager_point);

			mXListView.addHeaderView(mXListViewHeadRootView);
		}
		
		// Stopping the timer and clearing the dots before setXListViewHeadData keeps a refresh
		// from starting a second timer or duplicating the dots.
		if( mViewFlow != null){
			//停止定时
			mViewFlow.stopAutoFlowTimer();
		}

		if( mAdsPosLinearLayout != null){
			//删除所有点
			mAdsPosLinearLayout.removeAllViews();
		}
		
		setXListViewHeadData();

		// A new adapter is built for the freshly parsed mRecList on every load or refresh.
		mColumnXListViewAdapter = new ColumnXListViewAdapter(getActivity(),
				mRecList);
		
		mXListView.setAdapter(mColumnXListViewAdapter);
	}

	/**
	 * 设置轮播数据
	 */
	private void setXListViewHeadData() {
		
		initAdsView();

		mViewPageImageAdapter = new ViewPageImageAdapter(getActivity(),
				mHeadBean.getmLists());
		mViewFlow.setAdapter(mViewPageImageAdapter);
		// Starts at a multiple of the banner count, so position % mPageCount begins at 0; for
		// example, with 4 items it starts at 4000, and 4000 % 4 = 0 focuses the first dot.
		mViewFlow.setSelection(mPageCount * 1000); // 设置初始位置
		setHomePoint(0);
		mViewFlow.setTimeSpan(5000);
		mViewFlow.startAutoFlowTimer(); // 启动自动播放
		
		// Each switch maps the absolute position back to a dot index through setHomePoint.
		mViewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
			
			@Override
			public void onSwitched(View view, int position) {
				setHomePoint(position);
				
			}
		});
	}

	/**
	 * 初始化轮播的广告位置
	 */
	private void initAdsView() {
		// Adds one unfocused dot per banner item; this relies on setDataToUI having emptied the
		// container first, so child i matches banner i.
		for ( int i=0; i < mPageCount; i++ ){
			
			RelativeLayout mRelativeLayout = (RelativeLayout) mLayoutInflater
					.inflate(R.layout.point_image_view,
							null);
			ImageView mImageView = (ImageView) mRelativeLayout
					.findViewById(R.id.pointImage);
			mImageView.setBackgroundResource(R.drawable.home_point);
			mAdsPosLinearLayout.addView(mRelativeLayout);
		
		}
	}
//设置底部小圆点
	private void setHomePoint(int position) {
		// 没有轮播数据时无点可设
		if (mPageCount == 0) {
			return;
		}
		// Wraps the ViewFlow position onto the dots; for example, position 4002 with 4 items
		// focuses dot 2, and the early return above prevents a division by zero.
		int currentPageItemPosition = position % mPageCount;
		for ( int i=0; i < mPageCount; i++ ){
			View mRelativeLayout = mAdsPosLinearLayout
					.getChildAt(i);
			ImageView mImageView = (ImageView) mRelativeLayout
					.findViewById(R.id.pointImage);
			
			// Exactly one dot gets the focus drawable; all the others are reset so the previous
			// focus is cleared.
			if (i == currentPageItemPosition) {
				mImageView.setBackgroundResource(R.drawable.home_point_focus);
			}else{
				mImageView.setBackgroundResource(R.drawable.home_point);
			}
		}
		
	}
	/**
	 * 响应查找按钮点击事件
	 */
	private void onSearchButtonClick(){
		
		Intent intent = new Intent();
		intent.setClass(getActivity(), SearchActivity.class);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops mHandler from acting on responses that arrive after the view is destroyed, and
		// forces the header to be added again to the next view.
		mIsFragmentAlive = false;
		mIsHeadAlreadyAdded = false;
	}
	
	@Override
	public void onResume() {
		LogUtils.e("Home Fragment", "onResume");
		super.onResume();
        
		// The icons follow the stored highlight flags each time the fragment resumes, for example
		// after returning from ApplicationActivity, whose button tap cleared the flag.
		if (ProjectRelateUtils.isAppRedShow())
		{
			mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.appd_f));
		}else{
			mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.appd_n));
		}
		
		if(ProjectRelateUtils.isGameRedShow()){
			mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.game_f));
		}else{
			mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),R.drawable.game_n));
		}

	    
	}
	
	@Override
	public void onStop() {
		LogUtils.e("Home Fragment", "onstop");
		
		// Closes any loading dialog so it does not stay up after the fragment stops.
		DialogUtils.getInstance().closeProgressDialog();
		    	   
		super.onStop();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The ViewFlow exists only after the first successful load, hence the null check.
		if( mViewFlow != null ){
			mViewFlow.onConfigurationChanged(newConfig);
		}
	}
	 
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Download entry buttons, set up in onCreateView and updated by their clicks, onResume and
	 * setDataToUI.
	 */
	private ImageButton mAppDownlaod;
	private ImageButton mGameDownlaod;
	
	
	class TagObject {
		String contUrl;
		String objectId;
	}

}
