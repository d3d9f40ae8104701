/*
 * Shows a second-level column screen: onStart reads a node-list URL from shared app data,
 * downloads a JSON tree of top-level nodes with child nodes, and turns the selected node's
 * children into tabs of a ViewPager. Selecting a tab fetches a page of contents from that child's
 * URL plus an order parameter, and the tab's XListView shows it in rows of one, two or three items
 * depending on the child's look type; pulling past the end fetches the next page and appends it.
 * Every network callback parses its reply and posts a message code to mHandler, which runs the UI
 * steps in order: node success builds the tabs and then requests tab contents, and head success
 * builds the list. Two popups switch the top-level node or the sort order, and both re-request
 * data. For look type "4" the fragment walks the content items one at a time, asking
 * MvSdkJarHelper for a program schedule and filling in current and next program titles.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.beans.ColumnItemBean;
import com.calnolor.peoplevideo.beans.ColumnListsBean;
import com.calnolor.peoplevideo.beans.ColumnNodeBean;
import com.calnolor.peoplevideo.beans.ContentBean;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;
import com.calnolor.peoplevideo.views.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubColumnFragment extends Fragment{

	private View mView=null;
	private LayoutInflater mLayoutInflater=null;
	/**
	 * Stays null until the first node reply is parsed. onStart uses the null to decide whether to
	 * fetch, so the tree is loaded once per fragment instance.
	 */
	private ColumnListsBean mColumnListsBean=null;
	/**
	 * parseHeaderData replaces this object on every tab load or sort change. requestMoreData
	 * compares object identity against it to drop page replies that belong to a list already
	 * replaced.
	 */
	private ContentList mContentListBean=null;
	private LinearLayout mLscreen;
	/**
	 * Both popup fields are null whenever their popup is not showing, because every dismiss path
	 * also clears the field. The toggle checks rely on that.
	 */
	public PopupWindow mTypePopWindow=null;
	public PopupWindow mOrderPopWindow=null;
	private TabPageIndicator mTabPageIndicator;
	private ViewPager mPager;
	private List<View> viewList;
	/**
	 * headerName and headerUrl are parallel arrays indexed by tab position. They are rebuilt from
	 * the child list of the node at titlePosition.
	 */
	private String[] headerUrl,headerName,titleName;
	private ImageButton mBackImageButton;
	private Button mTypeButton,mSeqButton;
	private GridView mTypeGridView;
	/**
	 * Look type of each tab, with the same index as headerUrl. It decides the sort button, the
	 * columns per row and the schedule walk.
	 */
	private String layoutForms[];
	/**
	 * headPosition is the selected tab, titlePosition the selected top-level node, and orderType
	 * the value sent as the order parameter. The order popup sets 0, 2 or 3, and forms "4" and "5"
	 * force 1.
	 */
	private int headPosition=0,titlePosition=0,orderType=0;
	/**
	 * Set while a next-page request is in flight so that onLoadMore does not start a second one.
	 * Every reply path that ends paging clears it.
	 */
	private boolean isLoading=false;
	private int getLastVisiblePosition = 0, lastVisiblePositionY = 0;
	private int gridItemCount=10;
	private XListViewAdapter mXListAdapter;
	/**
	 * List inside the tab page currently shown. initContentView reassigns it on each head success,
	 * so it is null until the first tab has loaded.
	 */
	private XListView gvColumn;
	/**
	 * Index of the content item whose program schedule was last requested. The schedule callback
	 * writes titles into that item and then moves on to the next one.
	 */
	private int livingPlayPosition;
	/**
	 * True between onResume and onPause. callbackHandler ignores every message while this is
	 * false.
	 */
	private boolean isActive;
    private String productId;
	
	/**
	 * Codes posted by sendMsg and dispatched by mHandler.handleMessage. Each parse or request path
	 * ends in exactly one of them.
	 */
	private final int MSG_REQUEST_FAILED=0;
	private final int MSG_REQUEST_NODESUCCESS=1;
	private final int MSG_REQUEST_NODATA=2;
	private final int MSG_REQUEST_HEAD_SUCCESS=3;
	private final int MSG_REQUEST_MORE_SUCCESS=4;
	static final int MSG_REQUEST_NODATA_TOSHOWTITLE=5;
	/**
	 * Look type of the tab whose contents are shown. It must be set before XListViewAdapter is
	 * built, because the adapter constructor reads it to pick the column count.
	 */
	private String layoutForm = "0";
	private String requestUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater is cloned with a styled theme so that the tab indicator gets its styling.
		// Later inflates of pages and popups reuse mLayoutInflater and pick up the same theme.
		Context contextThemeWrapper = new ContextThemeWrapper(  getActivity(), R.style.MyTheme_StyledIndicators );  
        mLayoutInflater = inflater.cloneInContext( contextThemeWrapper );
		
		mView=mLayoutInflater.inflate(R.layout.fragment_subcolumn, container, false);
		
		mLscreen=(LinearLayout)mView.findViewById(R.id.lscreen);
		mTabPageIndicator = (TabPageIndicator)mView.findViewById(R.id.indicator);
		mPager = (ViewPager)mView.findViewById(R.id.pager);
		mPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
		mBackImageButton=(ImageButton)mView.findViewById(R.id.backButton);
		mTypeButton=(Button)mView.findViewById(R.id.typebutton);
		mSeqButton=(Button)mView.findViewById(R.id.seqbutton);
		
		// Only click listeners are wired here. Data arrives later, from onStart.
		initAction();
		return mView;
	}
	private void initAction() {
		mBackImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If MainActivity's currentIndex is not 1, the radio button at that index is
				// checked. Otherwise isSecondColumn is cleared and currFragment is placed back
				// under tag "TAG1" with a fixed title.
				int position=((MainActivity)getActivity()).currentIndex;
				if(position!=1){
					((RadioButton)(((MainActivity)getActivity()).rgMain
		                    .getChildAt(position))).setChecked(true);
				}else{
					((MainActivity)getActivity()).isSecondColumn=false;
					// The popups are anchored to views inside this fragment, so they are dismissed
					// before the fragment is swapped out.
					dismissAllPopupWindow();
					Fragment cFragment=((MainActivity)getActivity()).currFragment;
					((MainActivity)getActivity()).placeView("TAG1","栏目频道",cFragment); 
				}
			}
			
		});
		
		mTypeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initTypePopupWindow();
			}
			
		});
		mSeqButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initOrderPopupWindow();
			}
			
		});
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	    
	}
	
	@Override
	public void onStart() {
		super.onStart();
     // 加载初始数据 嵌套json
		if(mColumnListsBean==null){
			Object object = PeopleVideoApp.getInstance().getSharedData("nodemoreurl");
			if (object !=null){
				requestUrl = object.toString();
			    LogUtils.e("requestUrl:",requestUrl);
			    requestNodeData();
			}
			
		}
		
	}
	
	private void requestNodeData(){
		// mHandler closes this dialog when it handles any message, so both failure and success end
		// it.
		DialogUtils.getInstance().showProgressDialog(getActivity());
		HttpUtil.get(requestUrl,new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(
					Throwable error,
					String content) {
				sendMsg(MSG_REQUEST_FAILED);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				parseNodeData(content);
				super.onSuccess(statusCode, content);
			}
	    	
	    });
	    
	}
	
	/**
	 * Builds a fresh tree on every call. It leaves tab arrays, titlePosition and the sort button
	 * ready before posting NODESUCCESS, or posts NODATA, TOSHOWTITLE or FAILED instead.
	 */
	private void parseNodeData(String content){
		mColumnListsBean=new ColumnListsBean();
		ColumnNodeBean mColumnNodeBean;
		ColumnItemBean mColumnItemBean;
		try{
			JSONObject jsonObject=new JSONObject(content);

			if(jsonObject.has("selectNodeId")){
				mColumnListsBean.setSelectNodeId(jsonObject.getString("selectNodeId"));
			}
			if(jsonObject.has("nodeList")){
				JSONArray jsonArray=jsonObject.getJSONArray("nodeList");
				// An empty nodeList posts NODATA and leaves the earlier titles and tabs untouched.
				if(jsonArray.length()==0){
					sendMsg(MSG_REQUEST_NODATA);
					return;
				}
				titleName=new String[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					mColumnNodeBean=new ColumnNodeBean();
					if(obj.has("name")){
						mColumnNodeBean.setName(obj.getString("name"));
						titleName[i]=obj.getString("name");
					}
					if(obj.has("nodeId")){
						mColumnNodeBean.setNodeId(obj.getString("nodeId"));
						// Whenever a node has nodeId, the root must carry selectNodeId, or the
						// JSONException lands in the catch and reports failure. Example: ids a, b,
						// c with selectNodeId b give titlePosition 1. With no match, titlePosition
						// keeps its earlier value, which starts at 0.
						if(obj.getString("nodeId").equals(jsonObject.getString("selectNodeId"))){
							titlePosition=i;
						}
					}
					if(obj.has("nickName")){
						mColumnNodeBean.setNickName(obj.getString("nickName"));
					}
					if(obj.has("clickedImage")){
						mColumnNodeBean.setClickedImage(obj.getString("clickedImage"));
					}
					if(obj.has("image")){
						mColumnNodeBean.setImage(obj.getString("image"));
					}
					if(obj.has("nodeUrl")){
						mColumnNodeBean.setNodeUrl(obj.getString("nodeUrl"));
					}
				    if(obj.has("childNodeList")){
				    	JSONArray jsonSubArray=obj.getJSONArray("childNodeList");
				    	for(int j=0;j<jsonSubArray.length();j++){
				    		JSONObject subObj = jsonSubArray.getJSONObject(j);
				    		mColumnItemBean=new ColumnItemBean();
				    		if(subObj.has("name")){
								mColumnItemBean.setName(subObj.getString("name"));
							}
				    		if(subObj.has("nodeId")){
								mColumnItemBean.setNodeId(subObj.getString("nodeId"));
							}
				    		if(subObj.has("lookType")){
								mColumnItemBean.setLookType(subObj.getString("lookType"));
							}
				    		if(subObj.has("image")){
								mColumnItemBean.setImage(subObj.getString("image"));
							}
				    		if(subObj.has("nodeUrl")){
								mColumnItemBean.setNodeUrl(subObj.getString("nodeUrl"));
							}
				    		// Children are appended in reply order, so child k becomes tab k.
				    		mColumnNodeBean.getChildNodeList().add(mColumnItemBean);
				    	}
				    }
				    mColumnListsBean.getNodeList().add(mColumnNodeBean);
				}
			}
			// When the reply has no nodeList, the node list is empty and this get throws
			// IndexOutOfBoundsException, which the catch turns into MSG_REQUEST_FAILED.
			if(mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()!=0){
				headerName=new String[mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()];
				headerUrl=new String[mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()];
				layoutForms=new String[mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()];
				int count = mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size();
				for(int k=0;k<count;k++){
					headerName[k]=mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().get(k).getName();
					headerUrl[k]=mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().get(k).getNodeUrl();
					layoutForms[k]=mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().get(k).getLookType();
					LogUtils.e("PeopleVideo headerName "+k,headerName[k]);
				}
				headPosition=0;
				// Only the first child's look type decides this. Example: look types "4","1" hide
				// the sort button and send order 1 for both tabs. A child without lookType leaves
				// a null here, and the resulting exception reports failure.
				if(layoutForms[0].equals("4")||layoutForms[0].equals("5")){
					mSeqButton.setVisibility(View.GONE);
					orderType = 1;	
				}else{
					mSeqButton.setVisibility(View.VISIBLE);
				}
				sendMsg(MSG_REQUEST_NODESUCCESS);
			}else{
				// A node with no children gets no tabs. The handler only writes the node name into
				// the type button.
				sendMsg(MSG_REQUEST_NODATA_TOSHOWTITLE);
			}
	        
		}catch(Exception e){
			e.printStackTrace();
			sendMsg(MSG_REQUEST_FAILED);			
		}
	}
	
	/**
	 * headPosition is recorded before the request, so a reply whose position no longer matches is
	 * known to be for a tab the user has left.
	 */
	private void requestHeadData(final int position){
		headPosition=position;
		
		StringBuffer sb=new StringBuffer();
		// The URL is expected to already contain a query string, since "&order=" is appended. For
		// example, a query ending id=7 gets &order=2 added.
		sb.append(headerUrl[position]).append("&order=").append(""+orderType);	
		
		LogUtils.e("errr", sb.toString());
		HttpUtil.get(sb.toString(),new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(
					Throwable error,
					String content) {
				sendMsg(MSG_REQUEST_FAILED);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// a late reply for a tab that is no longer selected is dropped
				if(position==headPosition){
					parseHeaderData(content);
				}
				super.onSuccess(statusCode, content);
			}
	    	
	    });
	}
	
	private void requestMoreData(){
		// Captures the list this page belongs to. If a tab switch or sort change replaces
		// mContentListBean before the reply arrives, the reply is ignored.
		final ContentList requestList=mContentListBean;
		StringBuffer sb=new StringBuffer();
		String nextUrl=mContentListBean.getNextUrl();
		sb.append(nextUrl).append("&order=").append(""+orderType);			
		            	
		LogUtils.e("errr", sb.toString());
		HttpUtil.get(sb.toString(),new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(
					Throwable error,
					String content) {
				sendMsg(MSG_REQUEST_FAILED);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if(requestList==mContentListBean){
					parseMoreData(content);
				}
				super.onSuccess(statusCode, content);
			}
	    	
	    });
	    
	}

	/**
	 * Unlike parseHeaderData, this keeps the current list, overwrites its paging fields and
	 * appends the new items. A reply without a contents key still posts MORE_SUCCESS with nothing
	 * added.
	 */
	private void parseMoreData(String content){
		ContentBean mContentBean;
		try{
			JSONObject jsonObject=new JSONObject(content);
			if(jsonObject.has("isFirstPage")){
				mContentListBean.setIsFirstPage(jsonObject.getString("isFirstPage"));
			}
			if(jsonObject.has("isLastPage")){
				mContentListBean.setIsLastPage(jsonObject.getString("isLastPage"));
			}
		    if(jsonObject.has("preUrl")){
		    	mContentListBean.setPreUrl(jsonObject.getString("preUrl"));
		    }
		    if(jsonObject.has("nextUrl")){
		    	mContentListBean.setNextUrl(jsonObject.getString("nextUrl"));
		    }
		    
			if(jsonObject.has("contents")){
				JSONArray jsonArray=jsonObject.getJSONArray("contents");
				// The paging fields have already been updated at this point. An empty page posts
				// NODATA, which stops the load-more spinner without touching the list.
				if(jsonArray.length()==0){
					sendMsg(MSG_REQUEST_NODATA);
					return;
				}
				int count = jsonArray.length();
				for(int i=0;i<count;i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					mContentBean=new ContentBean();
					if(obj.has("contId")){
	                    mContentBean.setContId(obj.getString("contId"));
	                }
					if(obj.has("contName")){
					    mContentBean.setContName(obj.getString("contName"));
					}
					if(obj.has("publishTime")){
						mContentBean.setPublishTime(obj.getString("publishTime"));
					}
					if(obj.has("commentNum")){
						mContentBean.setCommentNum(obj.getString("commentNum"));
					}
					if(obj.has("playTimes")){
					    mContentBean.setPlayTimes(obj.getString("playTimes"));
					}
					if(obj.has("contImage")){
				        mContentBean.setContImage(obj.getString("contImage"));
					}
					if(obj.has("contPlayUrl")){
						mContentBean.setContPlayUrl(obj.getString("contPlayUrl"));
					}
					if(obj.has("contUrl")){
					 	mContentBean.setContUrl(obj.getString("contUrl"));
					}
					if(obj.has("lookType")){
						mContentBean.setLookType(obj.getString("lookType"));
					}
					if(obj.has("objType")){
						mContentBean.setObjType(obj.getString("objType"));
					}
					if(obj.has("productNodeId")){
						mContentBean.setProductNodeId(obj.getString("productNodeId"));
					}
				    
				    mContentListBean.getContents().add(mContentBean);
				}
			}
			sendMsg(MSG_REQUEST_MORE_SUCCESS);
	        
		}catch(Exception e){
			e.printStackTrace();
			sendMsg(MSG_REQUEST_FAILED);			
		}
	}
	
	/**
	 * Replaces mContentListBean with a new list, so the stale check in requestMoreData fails for
	 * older page requests. It also reads the live-program fields that single-column rows display.
	 */
	private void parseHeaderData(String content){
		mContentListBean=new ContentList();
		ContentBean mContentBean;
		try{
			JSONObject jsonObject=new JSONObject(content);
			if(jsonObject.has("isFirstPage")){
				mContentListBean.setIsFirstPage(jsonObject.getString("isFirstPage"));
			}
			if(jsonObject.has("isLastPage")){
				mContentListBean.setIsLastPage(jsonObject.getString("isLastPage"));
			}
		    if(jsonObject.has("preUrl")){
		    	mContentListBean.setPreUrl(jsonObject.getString("preUrl"));
		    }
		    if(jsonObject.has("nextUrl")){
		    	mContentListBean.setNextUrl(jsonObject.getString("nextUrl"));
		    }
		    
			if(jsonObject.has("contents")){
				JSONArray jsonArray=jsonObject.getJSONArray("contents");
				// mContentListBean has already been replaced by the empty list. HEAD_SUCCESS is
				// not sent, so the old list view keeps its adapter but now counts zero rows on its
				// next refresh.
				if(jsonArray.length()==0){
					sendMsg(MSG_REQUEST_NODATA);
					return;
				}
				int count = jsonArray.length();
				for(int i=0;i<count;i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					mContentBean=new ContentBean();
					if(obj.has("contId")){
	                    mContentBean.setContId(obj.getString("contId"));
	                }
					if(obj.has("contName")){
					    mContentBean.setContName(obj.getString("contName"));
					    Log.e("peoplevideo", obj.getString("contName"));
					}
					if(obj.has("publishTime")){
						mContentBean.setPublishTime(obj.getString("publishTime"));
					}
					if(obj.has("commentNum")){
						mContentBean.setCommentNum(obj.getString("commentNum"));
					}
					if(obj.has("playTimes")){
					    mContentBean.setPlayTimes(obj.getString("playTimes"));
					}
					if(obj.has("contImage")){
				        mContentBean.setContImage(obj.getString("contImage"));
					}
					if(obj.has("contPlayUrl")){
						mContentBean.setContPlayUrl(obj.getString("contPlayUrl"));
					}
					if(obj.has("contUrl")){
					 	mContentBean.setContUrl(obj.getString("contUrl"));
					}
					if(obj.has("objType")){
						mContentBean.setObjType(obj.getString("objType"));
					}
					if(obj.has("lookType")){
						mContentBean.setLookType(obj.getString("lookType"));
					}
					if(obj.has("productNodeId")){
						mContentBean.setProductNodeId(obj.getString("productNodeId"));
					}
					if(obj.has("livingName")){
						mContentBean.setLivingName(obj.getString("livingName"));
					}
					if(obj.has("timeStr")){
						mContentBean.setTimeStr(obj.getString("timeStr"));
					}
					if(obj.has("willContId")){
						mContentBean.setWillContId(obj.getString("willContId"));
					}
					if(obj.has("willTimeStr")){
						mContentBean.setWillTimeStr(obj.getString("willTimeStr"));
					}
					if(obj.has("willContName")){
						mContentBean.setWillContName(obj.getString("willContName"));
					}
					
				    
				    mContentListBean.getContents().add(mContentBean);
				}
			}
			sendMsg(MSG_REQUEST_HEAD_SUCCESS);
	        
		}catch(Exception e){
			e.printStackTrace();
			sendMsg(MSG_REQUEST_FAILED);			
		}
	}
	
	/**
	 * Parse and request results reach the UI only through this message, never by calling view code
	 * directly.
	 */
	private void sendMsg(int flag){
		Message msg=mHandler.obtainMessage();
		msg.what=flag;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Every branch closes the progress dialog first. Most branches also clear all pending
	 * messages, so a FAILED handled before a queued success discards that success.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			DialogUtils.getInstance().closeProgressDialog();
			
			if (msg.what == MSG_REQUEST_FAILED) {
				mHandler.removeCallbacksAndMessages(null);
				try{
					// getString and getActivity fail once the fragment is detached, and gvColumn
					// is null before any list exists. Any exception here is swallowed.
					ToastUtils.getInstance().showToast(getActivity(),getString(R.string.dataerror));
					if (isLoading) {
						isLoading=false;
						gvColumn.stopLoadMore();
					}
				}catch(Exception ex){					
				}				
				
			}else if(msg.what==MSG_REQUEST_NODATA){
				mHandler.removeCallbacksAndMessages(null);
				DialogUtils.getInstance().closeProgressDialog();
				if (isLoading) {
					isLoading=false;
					gvColumn.stopLoadMore();
				}
				// NODATA can arrive before any list adapter exists, for example for an empty first
				// tab.
				if (mXListAdapter != null)
					mXListAdapter.notifyDataSetChanged();
			}else if(msg.what==MSG_REQUEST_NODESUCCESS){
				
				mHandler.removeCallbacksAndMessages(null);
				// Tabs must exist before the content request, because HEAD_SUCCESS looks up the
				// page view at headPosition in viewList.
				initView();
				requestHeadData(headPosition);
				
			}
			else if(msg.what==MSG_REQUEST_HEAD_SUCCESS){
				mHandler.removeCallbacksAndMessages(null);
				DialogUtils.getInstance().closeProgressDialog();
				// Copies the tab's look type into layoutForm before initContentView builds the
				// adapter that reads it.
				layoutForm=layoutForms[headPosition];
				initContentView(headPosition);
				
			}
			else if(msg.what==MSG_REQUEST_MORE_SUCCESS){
				mHandler.removeCallbacksAndMessages(null);
				if (isLoading) {
					isLoading = false;
					gvColumn.stopLoadMore();
					// A last-page flag of "1" turns off pull-to-load for the rest of this list.
					if (mContentListBean.getIsLastPage().equals("1"))
						gvColumn.setPullLoadEnable(false);
				}
				
				mXListAdapter.notifyDataSetChanged();
				
				// The schedule walk resumes after the last item it handled. Example: a walk over
				// 10 items ends when the call for index 10 makes no request, leaving
				// livingPlayPosition at 9. After a page adds 10 more items, this call starts at
				// item 10.
				if (layoutForm.equals("4")) {
					 doAuthGetPlayList(livingPlayPosition+1);
				}
			}
			else if (msg.what == MSG_REQUEST_NODATA_TOSHOWTITLE) {
				// Used when the selected node has no children. The node name stays visible on the
				// type button so that another node can be picked.
				mTypeButton.setText(mColumnListsBean.getNodeList().get(titlePosition).getName());
				DialogUtils.getInstance().closeProgressDialog();
			}
			
			
		}
	};
	
	/**
	 * One empty page layout is created per tab, and the content list is filled into only the
	 * selected page by initContentView. A new pager adapter is set each time, so switching node
	 * rebuilds all tabs.
	 */
	private void initView() {

		viewList = new ArrayList<View>();
		int count = headerName.length;
		for (int index = 0; index < count; index++)
		{
			LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.view_pager_item,null);
			viewList.add(mLinearLayout);
		}
		
		mTypeButton.setText(mColumnListsBean.getNodeList().get(titlePosition).getName());
		mPager.setAdapter(new MyPagerAdapter(viewList));
		mTabPageIndicator.setViewPager(mPager);
		mTabPageIndicator.setVisibility(View.VISIBLE);
		mTabPageIndicator.notifyDataSetChanged();
		
		// Page change events are attached through the indicator, which takes the pager's listener
		// slot once setViewPager has been called.
		mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				dismissAllPopupWindow();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
		  		// isLoading is reset so the new tab's load-more is not blocked by a page request
		  		// for the old list. The identity check in requestMoreData drops that old reply.
		  		DialogUtils.getInstance().showProgressDialog(getActivity());
		  		isLoading=false;
		  		requestHeadData(arg0);
		  		
			}

		});
		
	}
	
	/**
	 * Binds the list inside the page at position to a new adapter over mContentListBean.
	 * Pull-to-refresh stays off, and load-more is on unless isLastPage is "1".
	 */
	private void initContentView(int position) {
		// A page reply for the list just replaced is dropped, so the loading state ends here.
		if (isLoading) {
			isLoading = false;
			gvColumn.stopLoadMore();
		}
		
		gvColumn = (XListView)viewList.get(position).findViewById(R.id.gdColumn);
		gvColumn.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gvColumn.setPullRefreshEnable(false);
        if(mContentListBean.getIsLastPage().equals("1")){
		    gvColumn.setPullLoadEnable(false);
	    } else{
	    	gvColumn.setPullLoadEnable(true);
	    }
		
        mXListAdapter=new XListViewAdapter(getActivity());

        gvColumn.setAdapter(mXListAdapter);
        
        gvColumn.setXListViewListener( new XListView.IXListViewListener () {
			

			@Override
			public void onRefresh() {
				LogUtils.e("PeopleView", "onRefresh");
			}

			@Override
			public void onLoadMore() {
				LogUtils.e("PeopleView", "onLoadMore");
				
				// Only "0" starts a request. Any other value, including "1", stops the spinner and
				// shows the no-more-data toast.
				if (mContentListBean.getIsLastPage().equals("0")) {
					if (!isLoading) {
			  			 isLoading = true;
			  			 requestMoreData();
			  		}
				}else{
					gvColumn.stopLoadMore();
					ToastUtils.getInstance().showToast(getActivity(),getString(R.string.nomoredata));
				}
				
			}
		} );
        gvColumn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				dismissAllPopupWindow();
				// Returning false lets the list still scroll and click after the popups are
				// dismissed.
				return false;
			}
        	
        });
        
     
        if (layoutForm.equals("4")) {
            // The schedule walk for single-column live rows starts at item 0 once the adapter
            // exists, because its callback calls notifyDataSetChanged on it.
            doAuthGetPlayList(0);
        }
	}
	/**
	 * Acts as a toggle: a second tap closes the popup. The type and order popups are kept mutually
	 * exclusive. The window is created with mLscreen and then given the inflated grid as content,
	 * shown below linetop.
	 */
	private void initTypePopupWindow(){
		if(mTypePopWindow!=null&&mTypePopWindow.isShowing()){
			mTypePopWindow.dismiss();
        	mTypePopWindow=null;
		}else{
			if(mOrderPopWindow!=null&&mOrderPopWindow.isShowing()){
				mOrderPopWindow.dismiss();
				mOrderPopWindow=null;
			}
			View contentView=mLayoutInflater.inflate(R.layout.type_popupwindow, null);
			
			mTypeGridView=(GridView)contentView.findViewById(R.id.type);
			mTypeGridView.setAdapter(new com.calnolor.peoplevideo.fragment.SubColumnFragment.TypeGridAdapter(getActivity()));
			mTypeGridView.setFocusable(true);
			
			mTypePopWindow=new PopupWindow(mLscreen, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mTypePopWindow.setContentView(contentView);
			mTypePopWindow.showAsDropDown(mView.findViewById(R.id.linetop));
		}
	}
	
	/**
	 * Runs after a grid click has changed titlePosition and reset orderType to 0. It rebuilds the
	 * tab arrays the same way parseNodeData does, then either posts NODESUCCESS to rebuild tabs or
	 * hides the pager and indicator.
	 */
	private void initializeHeadTitle(){   // 重新读取栏目、重新加载数据
		DialogUtils.getInstance().showProgressDialog(getActivity());
	    if(mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()!=0){
			headerName=new String[mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()];
			headerUrl=new String[mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()];
			layoutForms=new String[mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size()];
			int count = mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().size();
			for(int k=0;k<count;k++){
				headerName[k]=mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().get(k).getName();
				headerUrl[k]=mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().get(k).getNodeUrl();
				layoutForms[k]=mColumnListsBean.getNodeList().get(titlePosition).getChildNodeList().get(k).getLookType();
				LogUtils.e("PeopleVideo headerName "+k,headerName[k]);
			}
			headPosition=0;
			// Forms "4" and "5" hide the sort button and use order 1, as on the first load. Otherwise
			// orderType keeps the 0 set by the caller.
			if(layoutForms[0].equals("4")||layoutForms[0].equals("5")){
				mSeqButton.setVisibility(View.GONE);
				orderType = 1;
			}else{
				mSeqButton.setVisibility(View.VISIBLE);
			}
			mPager.setVisibility(View.VISIBLE);
			sendMsg(MSG_REQUEST_NODESUCCESS);
			
			
		}else{
			
			mTabPageIndicator.setVisibility(View.GONE);
			
			mPager.setVisibility(View.GONE);
			// Clears the old pages so that no content from the previous node remains inside the
			// hidden pager.
			mPager.removeAllViews();
			sendMsg(MSG_REQUEST_NODATA_TOSHOWTITLE);
			
		}

	}
	
	

	/**
	 * Same toggle and mutual-exclusion pattern as the type popup. The popup has a fixed size from
	 * dimensions and is offset horizontally so that its right edge lines up with the sort button.
	 */
	private void initOrderPopupWindow(){
		if(mOrderPopWindow!=null&&mOrderPopWindow.isShowing()){
			mOrderPopWindow.dismiss();
			mOrderPopWindow=null;
		}else{
			if(mTypePopWindow!=null&&mTypePopWindow.isShowing()){
				mTypePopWindow.dismiss();
				mTypePopWindow=null;
			}
			View contentView=mLayoutInflater.inflate(R.layout.order_popwpwindow, null);
			int width=(int) getActivity().getResources().getDimension(R.dimen.order_layout_width);
			int height=(int) getActivity().getResources().getDimension(R.dimen.order_layout_height);
		
			int[] locations = new int[2];  
	        mSeqButton.getLocationOnScreen(locations);  // 获取按键在屏幕上的坐标
	        int btnWidth = mSeqButton.getWidth();
	        DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int windowsWight = metric.widthPixels;  // 屏幕宽度
            int x=windowsWight-(locations[0]+btnWidth);  // 按键右侧距屏幕右侧距离
            // x is the gap between the button's right edge and the screen edge. Example: screen
            // 1080, button at 900 and 120 wide give x = 60; popup width 300 gives xPoint = 720, so
            // the popup spans 720 to 1020 when linetop starts at the left edge.
            int  xPoint=windowsWight-(width+x);
			mOrderPopWindow=new PopupWindow(mLscreen, width, height);
			mOrderPopWindow.setContentView(contentView);
			mOrderPopWindow.showAsDropDown(mView.findViewById(R.id.linetop),xPoint, 0);
			
			Button newButton = (Button)contentView.findViewById(R.id.newest);
			newButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reloads only when the order actually changes. Picking the current order just
					// closes the popup.
					if(orderType!=0){
						dismissAllPopupWindow();
						orderType=0;
						DialogUtils.getInstance().showProgressDialog(getActivity());
						requestHeadData(headPosition);
					}
					dismissAllPopupWindow();
				}
			});
			
			Button watchButton = (Button)contentView.findViewById(R.id.watch);
			watchButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Order value 2 for this button. The same tab is reloaded from page one
					// through requestHeadData.
					if(orderType!=2){
						orderType=2;
						DialogUtils.getInstance().showProgressDialog(getActivity());
						requestHeadData(headPosition);
					}
					dismissAllPopupWindow();
				}
			});
			
			Button scoreButton = (Button)contentView.findViewById(R.id.score);
			scoreButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Order value 3 for this button. The reload goes through requestHeadData in
					// the same way as the other two.
					if(orderType!=3){
						orderType=3;
						DialogUtils.getInstance().showProgressDialog(getActivity());
						requestHeadData(headPosition);
					}
					dismissAllPopupWindow();
				}
			});
			
            Resources resource = getActivity().getResources();
            ColorStateList csl= null;
            csl=resource.getColorStateList(R.color.white);
			// Highlights the button for the current order. When orderType is 1, none of the cases
			// match and no button is highlighted.
			switch(orderType){
			case 0:
				newButton.setBackgroundResource(R.drawable.oderselectbg);
                newButton.setTextColor(csl);
				break;
			case 2:
				watchButton.setBackgroundResource(R.drawable.oderselectbg);
	            watchButton.setTextColor(csl);
				break;
			case 3:
				scoreButton.setBackgroundResource(R.drawable.oderselectbg);
	            scoreButton.setTextColor(csl);
				break;

			}
		}
	}
	
	/**
	 * Clearing the fields means the next button tap always builds a new popup rather than reusing
	 * one.
	 */
	private void dismissAllPopupWindow(){
		if(mTypePopWindow!=null&&mTypePopWindow.isShowing()){
			mTypePopWindow.dismiss();
			mTypePopWindow=null;
		}
		if(mOrderPopWindow!=null&&mOrderPopWindow.isShowing()){
			mOrderPopWindow.dismiss();
			mOrderPopWindow=null;
		}
	}
	
	
	@Override
	public void onStop() {
		if(mTypePopWindow!=null&&mTypePopWindow.isShowing()){
        	mTypePopWindow.dismiss();
        	mTypePopWindow=null;
		}
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		dismissAllPopupWindow();
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops callbackHandler from acting on schedule replies while paused. Since only that
		// handler continues the walk, the walk ends here.
		isActive = false;
		Log.e("onPause","SubColumnFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isActive = true;
		Log.e("onResume","SubColumnFragment");
	}
	
	/**
	 * Serves a fixed list of prebuilt views, adding and removing them directly on the pager. The
	 * View-based overloads of instantiateItem and destroyItem are used.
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
			// The modulo keeps the index inside headerName even if the pager asks for more
			// positions than there are names. TabPageIndicator shows these upper-cased titles.
			return headerName[position % headerName.length].toUpperCase();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means no pager state is saved or restored across recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mViews.get(arg1));
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(mViews.get(arg1));
			return mViews.get(arg1);
		}
	}
	
	/**
	 * Each list row holds columnImageNum content items side by side, so list positions are rows,
	 * not items.
	 */
	class XListViewAdapter extends BaseAdapter{
		
	    protected Context mContext = null;
	    private LayoutInflater  mInflater = null;
	    private int columnImageNum;
		
		public XListViewAdapter(Context context) 
		{
			mContext = context;
		    try {
				mInflater = LayoutInflater.from(context);
			}catch (Exception e) {
				mInflater = null;
			} 
		    
		    // Look type "1" gives 2 per row, "4" gives 1 per row with a live layout, and every
		    // other value gives 3.
		    if(layoutForm.equals("1")){
				columnImageNum=2;
			}else if(layoutForm.equals("4")){
				columnImageNum=1;
			}else{
				columnImageNum=3;
			}
		}
		
		

		@Override
		public int getCount() {
			// one row holds columnImageNum items
			return (mContext != null  &&  mInflater != null  && mContentListBean != null) ? 
					((mContentListBean.getContents().size()%columnImageNum==0)?(mContentListBean.getContents().size()/columnImageNum):(mContentListBean.getContents().size()/columnImageNum+1)) : 0;  
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Collects the item slots of this row. In the single-column layout the whole row view
			// is the only slot.
			List<View> mViews = new ArrayList<View>();
            if(view==null){
            	if(columnImageNum==2){
    				view = mInflater.inflate(R.layout.column_item_two, null);
    				mViews.add(view.findViewById(R.id.item1));
    				mViews.add(view.findViewById(R.id.item2));
    			}else if (columnImageNum==3){
    				view = mInflater.inflate(R.layout.column_item_three, null);
    				mViews.add(view.findViewById(R.id.item1));
    				mViews.add(view.findViewById(R.id.item2));
    				mViews.add(view.findViewById(R.id.item3));
    			}else{
    				view = mInflater.inflate(R.layout.living_item, null);
    				mViews.add(view);
    			}
            }else{
            	if(columnImageNum==2){
            		mViews.add(view.findViewById(R.id.item1));
            		mViews.add(view.findViewById(R.id.item2));
            	}else if (columnImageNum==3){
            		mViews.add(view.findViewById(R.id.item1));
            		mViews.add(view.findViewById(R.id.item2));
            		mViews.add(view.findViewById(R.id.item3));
            	}else{
            		mViews.add(view);
            	}
            }
			for(int i=0;i<columnImageNum;i++){
				// Maps row and slot to an item index. Example: row 2, slot 1 at 3 per row gives
				// item 7.
				int pos = columnImageNum*position+i;
				
				View _view = mViews.get(i);
				// Slots past the last item are hidden but still take space. Example: 7 items on
				// row 2 hide slots for items 7 and 8.
				if(pos+1>mContentListBean.getContents().size()){
					_view.setVisibility(View.INVISIBLE);
				}else{
					_view.setVisibility(View.VISIBLE);
					
					ImageView ivIcon = (ImageView) _view.findViewById(R.id.image);
			
					if(columnImageNum==2){
						ivIcon.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext, R.drawable.itembg_h));
					}else if (columnImageNum==3){
						ivIcon.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext, R.drawable.itembg));
					}else{
						ivIcon.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext, R.drawable.itembg_h_living));
					}
							
					if(StringUtils.isNotEmpty(mContentListBean.getContents().get(pos).getContImage())){
						Picasso.with(getActivity())
						       .load(mContentListBean.getContents().get(pos).getContImage())
						       .into(ivIcon);
					}else{
						// With no image URL, any pending load for this recycled view is cancelled
						// so that an older image does not land in it.
						Picasso.with(getActivity()).cancelRequest(ivIcon);
						ivIcon.setImageDrawable(null);
					}
					if(columnImageNum==1){
						
						TextView tvTitle = (TextView) _view.findViewById(R.id.head);
						
						TextView nowPlay = (TextView) _view.findViewById(R.id.nowplay);
						TextView nextPlay = (TextView) _view.findViewById(R.id.nextplay);
						tvTitle.setText(mContentListBean.getContents().get(pos).getContName());
						
						// Items with objType "5" show now and next names from the content reply.
						// Other items show the titles filled in by the schedule walk in
						// callbackHandler.
						if(mContentListBean.getContents().get(pos).getObjType().equals("5")){
							nowPlay.setText(mContentListBean.getContents().get(pos).getLivingName());
							nextPlay.setText(mContentListBean.getContents().get(pos).getWillContName());
						}else{
							nowPlay.setText(mContentListBean.getContents().get(pos).getNowPlayTitle());
							nextPlay.setText(mContentListBean.getContents().get(pos).getNextPlayTitle());
						}
					}else{
						TextView tvTitle = (TextView) _view.findViewById(R.id.text1);
						TextView playCount = (TextView) _view.findViewById(R.id.playcount);
						TextView commentCount = (TextView) _view.findViewById(R.id.commentcount);
						tvTitle.setText(mContentListBean.getContents().get(pos).getContName());
						playCount.setText(mContentListBean.getContents().get(pos).getPlayTimes());
						commentCount.setText(mContentListBean.getContents().get(pos).getCommentNum());
					}
					// The tag carries the object type, URL and look type that gotoDetatilActivity
					// reads on click.
					TagObject tagObject = new TagObject();
					tagObject.setObjectType(mContentListBean.getContents().get(pos).getObjType());
					tagObject.setContUrl(mContentListBean.getContents().get(pos).getContUrl());
					tagObject.setLookType(mContentListBean.getContents().get(pos).getLookType());
					// In single-column rows both the play button and the whole row open details.
					// In multi-column rows only the image does.
					if(columnImageNum==1){
						ImageView playButton = (ImageView)_view.findViewById(R.id.playbutton); 
						playButton.setTag(tagObject);
						playButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
		
								gotoDetatilActivity(v);
							}
							
						});
						_view.setTag(tagObject);
						_view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								gotoDetatilActivity(arg0);
							}
						});
					}else{
						ivIcon.setTag(tagObject);
						ivIcon.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								gotoDetatilActivity(v);
							}
							
						});
					}
				}
			}

			return view;
		}
		
		private void gotoDetatilActivity(View v){
			TagObject obj = (TagObject)v.getTag();
			// objType must be numeric text; a missing or non-numeric value makes parseInt throw
			// here.
			int objectid=Integer.parseInt(obj.getObjectType());
			String url = obj.getContUrl();
			String look_type = obj.getLookType();
			
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putInt("objectid", objectid);
			bundle.putString("conturl", url);
			bundle.putString("look_type",look_type);
			intent.putExtras(bundle);
			intent.setClass(getActivity(), DetailActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		}
	}
	
	
	
	/**
	 * Grid in the type popup, one cell per top-level node. The selected node gets dark green text
	 * and its clicked image, and every other node gets light green text and its normal image.
	 */
	class TypeGridAdapter extends BaseAdapter{
		
	    protected Context mContext = null;
	    private LayoutInflater mInflater = null;
		
		public TypeGridAdapter(Context context) {
			
			mContext = context;
		    try {
				mInflater = LayoutInflater.from(context);
			}catch (Exception e) {
				mInflater = null;
			} 
		}



		@Override
		public int getCount() {
			return (mContext != null  &&  mInflater != null && mColumnListsBean != null) ? mColumnListsBean.getNodeList().size() : 0;  
		}



		@Override
		public Object getItem(int position) {
			return mColumnListsBean.getNodeList().get(position);
		}



		@Override
		public long getItemId(int position) {
			return position;
		}



		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new holder is built on every call and never stored, because the view's tag is used
			// for the position.
			ViewHolder holder = new ViewHolder();
			if(view==null){
				view = mInflater.inflate(R.layout.type_item, null);
				holder.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
				holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			}else{
				holder.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
				holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			}
			holder.tvTitle.setText(mColumnListsBean.getNodeList().get(position).getName());
			
			Resources resource = mContext.getResources();
            ColorStateList csl = null;
            if(position==titlePosition){
            	csl=resource.getColorStateList(R.color.dark_green);
            	holder.tvTitle.setTextColor(csl);
            	if(StringUtils.isNotEmpty(mColumnListsBean.getNodeList().get(position).getClickedImage())){
                	Picasso.with(getActivity())
                	       .load(mColumnListsBean.getNodeList().get(position).getClickedImage())
                	       .into(holder.ivIcon);
                }else{
                	Picasso.with(getActivity()).cancelRequest(holder.ivIcon);
                	holder.ivIcon.setImageDrawable(null);
                }
                
            }else{
            	csl=resource.getColorStateList(R.color.light_green);
            	holder.tvTitle.setTextColor(csl);
            	if(StringUtils.isNotEmpty(mColumnListsBean.getNodeList().get(position).getImage())){
            		Picasso.with(getActivity())
            		       .load(mColumnListsBean.getNodeList().get(position).getImage())
            		       .into(holder.ivIcon);
            	}else{
            		Picasso.with(getActivity()).cancelRequest(holder.ivIcon);
            		holder.ivIcon.setImageDrawable(null);
            	}
            }
			
			// The position is kept in the tag so that the shared click handler knows which node
			// was tapped.
			view.setTag(position);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					int pos=Integer.parseInt(view.getTag().toString());
					// Tapping the node that is already selected only closes the popup. Any other
					// node resets tab and order and reloads.
					if(titlePosition!=pos){
						titlePosition=pos;
						headPosition=0;
						orderType=0;
						initializeHeadTitle();
					}
					dismissAllPopupWindow();
					
				}
		    });
			return view;
		}
		
		class ViewHolder
		{
			TextView tvTitle;
			ImageView ivIcon;
		}



	}
	
	/**
	 * Requests the schedule for the item at position only when it exists, and returns 1 when no
	 * request is made. The reply in callbackHandler calls this again with the next index. Example:
	 * 3 items are requested at 0, 1 and 2, and the call for 3 stops the walk.
	 */
	private int doAuthGetPlayList(final int position){
    	int result = 1;
    	int count=mContentListBean.getContents().size();
    	if (count>0 && position < count ){
    		livingPlayPosition = position; 
    		// The item's productNodeId is the id sent to MvSdkJarHelper.getLivingList for this
    		// item's schedule.
    		productId = mContentListBean.getContents().get(position).getProductNodeId();
    		Log.e("MvSdkJarHelper","doAuthGetList"+ productId);
    		result = MvSdkJarHelper.getLivingList(getActivity(), productId,MvSdkJarHelper.getChannelId(), 0, callbackHandler);
    	}

    	return result;

    }
    
    /**
     * Receives MvSdkJarHelper results while isActive holds. Codes 21 to 32 are only logged, 81
     * fills schedule titles and 82 shows a toast, and both 81 and 82 continue the walk.
     */
    private Handler callbackHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(isActive)
            {
                switch(msg.what)
                {
                case 21:
                    LogUtils.e("MvSdkJarHelper Auth","success");
                    LogUtils.e("MvSdkJarHelper Auth","InvalidJar");
                    break;

                case 22:
                    LogUtils.e("MvSdkJarHelper Auth","Failed");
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
                {
                    LogUtils.e("MvSdkJarHelper Living","Success");
                    LogUtils.e("MvSdkJarHelper Living Url ", msg.obj.toString());
                    try{
                    	

                    	// msg.obj must be JSON text with a "programs" array. The first program
                    	// whose time window contains now supplies the current title, and the
                    	// program after it, if any, supplies the next title.
                    	JSONObject jsonObj =new JSONObject(msg.obj.toString());
						JSONArray jsonArray=jsonObj.getJSONArray("programs");
						int count = jsonArray.length();
						
					    	for(int i = 0;i<count;i++){
					        
					    	
							JSONObject obj = jsonArray.getJSONObject(i);
							String startTimeStr = obj.getString("startTime"); //当前播放回看的开始时间;
							String endTimeStr = obj.getString("endTime");		//当前播放回看的结束时间;
							if(timeCheck(startTimeStr,endTimeStr)){
								String currentPlayName = obj.getString("name");		//当前播放名称
								
								mContentListBean.getContents().get(livingPlayPosition).setNowPlayTitle(currentPlayName);
								if((i+1)<count) {					
									String nextPlayName = jsonArray.getJSONObject(i+1).getString("name");	//下一个播放名称
									mContentListBean.getContents().get(livingPlayPosition).setNextPlayTitle(nextPlayName);
								}
								// Only the first matching program is used. Any parse error is
								// swallowed and the walk still moves on.
								mXListAdapter.notifyDataSetChanged();
								
								break;
							}

					    			
						} 
															
					}catch (Exception e) {
						
					}
                   
                    
                    // Continues with the next item whether or not a match was found, so one bad
                    // schedule does not stop the rest.
                    doAuthGetPlayList(livingPlayPosition+1);
                    
                }
                    break;

                case 82:
                    LogUtils.e("MvSdkJarHelper Living","Failed");
                    ToastUtils.getInstance().showToast(getActivity(),R.string.living_failed);
                    // A failed item also advances the walk, so the toast can appear once per
                    // failing item.
                    doAuthGetPlayList(livingPlayPosition+1);
                    break;

                }
            }
            super.handleMessage(msg);
        }
    };
    
    //时间核对
    private boolean timeCheck(String startTimeStr,String endTimeStr){
    	// Both bounds are strict, so a current time equal to the start or end does not match. A
    	// string that fails to parse into a date also gives false.
    	boolean result = false;
    	Date currentDate = new Date();
    	Date startTime = StringUtils.stringForDateComplete(startTimeStr);
		Date endTime = StringUtils.stringForDateComplete(endTimeStr);
		if(startTime!=null && endTime !=null){
			Log.e("subcolumn now date", currentDate.toString());
			Log.e("subcolumn start date", startTime.toString());
			Log.e("subcolumn end date", endTime.toString());
			if(currentDate.after(startTime) && currentDate.before(endTime)){
				result = true;
			}
		}
		return result;

	}
    
}
