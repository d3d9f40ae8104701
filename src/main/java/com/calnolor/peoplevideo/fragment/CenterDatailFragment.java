/*
 * Shows one of three user-center lists, picked by the 页面 extra: watch history, favorites or
 * downloads. It loads the items and lets the user select and delete them. History and favorites
 * load over HTTP and downloads through a Bmob query; each loader builds a RecBean into mRecList
 * and posts a code to mHandler. On the main thread, mHandler closes the progress dialog and calls
 * setDataToUI, which binds the first RecBean to the list. Selections arrive by broadcast into
 * recordMap. Deletes run as a chain: each delete that succeeds posts MSG_RECORD_SUCCESS, and the
 * handler then deletes the next checked entry and reloads the page. Aria download progress is
 * rebroadcast as a percentage.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.BaseActivity;
import com.calnolor.peoplevideo.adapter.CenterDetailFragmentAdapter;
import com.calnolor.peoplevideo.adapter.CenterDetailHListAdapter;
import com.calnolor.peoplevideo.adapter.ColumnXListViewAdapter;
import com.calnolor.peoplevideo.adapter.ViewPageImageAdapter;
import com.calnolor.peoplevideo.beans.DownloadBean;
import com.calnolor.peoplevideo.beans.DownloadRecordsBean;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecItemBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.beans.User;
import com.calnolor.peoplevideo.download.db.FileDAOImpl;
import com.calnolor.peoplevideo.download.db.FileInfo;
import com.calnolor.peoplevideo.download.db.ThreadDAO;
import com.calnolor.peoplevideo.download.services.RmsxDownloadService;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.usercenter.bean.UserCollectionBean;
import com.calnolor.peoplevideo.usercenter.bean.UserCollectionItemBean;
import com.calnolor.peoplevideo.utils.CenterDataUtil;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.viewflow.ViewFlow;
import com.calnolor.peoplevideo.views.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * It runs as a screen with its own lifecycle: setContentView, getIntent, finish and onDestroy.
 * mIsFragmentAlive limits handler work to the span from the end of onCreate to onDestroy.
 */
public class CenterDatailFragment extends BaseActivity{
	
	static final int MSG_USERRECORD_REQUEST_ERROR = 1;
	static final int MSG_USERRECORD_REQUEST_SUCCESS = 2;
	static final int MSG_USERRECORD_MORE_ERROR = 3;
	static final int MSG_USERRECORD_MORE_SUCCESS = 4;
	static final int MSG_USERRECORD_REFRESH_ERROR = 5;
	static final int MSG_USERRECORD_REFRESH_SUCCESS = 6;
	
	/**
	 * Of this group, mHandler acts on 7 and 9, which take the request-failure path, and on 8,
	 * which rebuilds the list the same way a refresh success does.
	 */
	static final int MSG_USERCOLLECTION_REQUEST_ERROR = 7;
	static final int MSG_USERCOLLECTION_REQUEST_SUCCESS = 8;
	static final int MSG_USERCOLLECTION_MORE_ERROR = 9;
	static final int MSG_USERCOLLECTION_MORE_SUCCESS = 10;

	/**
	 * Filled lazily by getInstance on the first call and shared by every later call.
	 */
	private static HomeFragment instance;
	
	/**
	 * Result codes used by the history and download loaders: fail 0, success 1, refresh fail 20,
	 * refresh success 3. mHandler maps each one to its request or refresh handler.
	 */
	private final int MSG_REQUEST_FAIL = 0;
	private final int MSG_REQUEST_SUCCESS = 1;
	private final int MSG_REFRESS_FAIL = 20;
	private final  int MSG_REFRESS_SUCCESS= 3;
	TextView delect,delectone,delectall;
	private ImageView back;
	private TextView title;
	private ImageButton mSearchImageButton,downlaod,watchRecord;
	private LinearLayout mAdsPosLinearLayout = null;
	private ViewFlow mViewFlow = null;
	private  List<View> mLists = null;
	private  XListView mXListView = null;
	CenterDetailHListAdapter centerDetailHListAdapter;
	private ColumnXListViewAdapter mColumnXListViewAdapter;
	private  RecList mRecList = null;
	private   RecList mCopyRecList = null;
	private ViewPageImageAdapter mViewPageImageAdapter = null;
	private CenterDetailFragmentAdapter mCenterFragmentAdapter;
	private ContentReceiver mReceiver;
	private UserCollectionBean mUserCollectionBean;
	private int	mPageCount = 0;
	/**
	 * Set true only by the pull-refresh callback. It is cleared by onCreate, by updateInfo and at
	 * the start of every message the handler handles. While it is true, the loaders post the
	 * REFRESS codes instead of the REQUEST codes.
	 */
	private boolean	mIsRefresh = false;
	/**
	 * mHandler returns early while this is false, so results that arrive after onDestroy never
	 * touch views.
	 */
	private boolean mIsFragmentAlive = false;
	private boolean	isNowLoadingOrRefreshing = false;    // false=当前是刷新状态;true=当前是加载更多状态
	private View mXListViewHeadRootView;
	/**
	 * Taken from the intent. When it is non-null, requestDownloadDatas starts RmsxDownloadService
	 * with it before querying.
	 */
	String downloadUrl;
	String index;
	/**
	 * Index into dataName of the entry the next MSG_RECORD_SUCCESS should delete. The delete-one
	 * click resets it to 0, and each delete method adds 1 before its asynchronous request goes
	 * out.
	 */
	int subscript=0;
	private List<FileInfo> mFileInfoList = null;
	private ThreadDAO mDao = null;
	private FileDAOImpl fileDao = null;
	/**
	 * Posted after each delete that succeeds. It drives the next step of the delete chain and the
	 * reload.
	 */
	private final static int MSG_RECORD_SUCCESS = 0x42;
	//handler,用于处理http请求结果
		 private Handler mHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				if ( !mIsFragmentAlive ) // 防止在fragment结束后再次更新UI
				{
					return ;
				}
				// Clearing every other pending message and callback means that when several
				// results are queued together, only the first one to be dispatched is handled.
				mIsRefresh = false;
				mHandler.removeCallbacksAndMessages(null);
				DialogUtils.getInstance().closeProgressDialog();
				if( msg.what == MSG_REQUEST_FAIL ){
					handleMsgRequestFail();
				}
				else if( msg.what == MSG_REQUEST_SUCCESS){
					handleMsgRequestSuccess(); 
				}
				else if( msg.what == MSG_REFRESS_FAIL ){
					System.out.println("111111111111111111111刷新失败，请稍后再试han");
					handleMsgRefreshFail();
				}
				else if( msg.what == MSG_REFRESS_SUCCESS){
					handleMsgRefreshSuccess();
				} else if (msg.what == MSG_USERCOLLECTION_REQUEST_SUCCESS) {
					handleMsgRefreshSuccess();
				} else if (msg.what == MSG_USERCOLLECTION_REQUEST_ERROR || msg.what == MSG_USERCOLLECTION_MORE_ERROR) {
					handleMsgRequestFail();
				}
				else if (msg.what == MSG_RECORD_SUCCESS) {
                	if(dataName.length>0){
                		for(int i=0;i<dataName.length;i++){
                			if(!TextUtils.isEmpty(dataName[i])){
                				if(i==subscript){
                					// The page is told apart by its title text, which onCreate set
                					// from the same extra. Favorites pass the key's last character
                					// on as the object type.
                					if(title.getText().equals("观看记录")){
                						deleteUserRecoredItem(getFirstString(dataName[i]),"0");
                					}else if(title.getText().equals("我的收藏")){
                						deleteUserCollectionItem(getFirstString(dataName[i]),getLastString(dataName[i]));
                					}else if(title.getText().equals("我的缓存")){
                						deleteUserDownloadItem(getFirstString(dataName[i]));
                					}
                				}
                			}
                		}
                		// Reloads after every delete step. The result comes back later through a
                		// REQUEST or REFRESS code, and that path rebinds a new adapter.
                		if(title.getText().equals("观看记录")){
                			requestUserRecordDatas();
                		}else if(title.getText().equals("我的收藏")){
                			requestCollectionData();
                		}else if(title.getText().equals("我的缓存")){
                			requestDownloadDatas();
                		}
        				
        				// Notifies the adapter that is bound now. For history and favorites, the
        				// delete callback has already removed the matching items from the shared
        				// contents list.
        				centerDetailHListAdapter.notifyDataSetChanged();
                	}
                }
			};
		};

		
		/**
		 * Resets the same flags that the end of onCreate sets and shows the progress dialog. The
		 * next message the handler handles closes that dialog.
		 */
		public void updateInfo() {
			
			mIsRefresh = false;
			mIsFragmentAlive = true;
	        DialogUtils.getInstance().showProgressDialog(this);
			
	    }	
	/**
	 * Creates a HomeFragment on the first call and returns that same object on later calls.
	 */
	public static HomeFragment getInstance()
	{
		if( instance == null )
		{
			instance = new HomeFragment();
		}
		return instance;
	}
	
	/**
	 * Drops the last character of a selection key; what remains is sent as the item id. str must
	 * not be empty. Example: "12345" gives "1234".
	 */
	private String getFirstString(String str) {  
        return str.substring(0, str.length() - 1);  
    }  
	  
    /**
     * Returns only the last character of the key, which deleteUserCollectionItem sends as
     * objectType. Example: "12345" gives "5".
     */
    private String getLastString(String str) {  
        return str.substring(str.length() - 1, str.length());  
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_detailfragment_layout); 
		mRecList = new RecList();
		// Registered before any request starts, so selection broadcasts are caught for the whole
		// life of the screen; onDestroy unregisters it.
		doRegisterReceiver();
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);

		// Binds this object to Aria so that the @Download-annotated running and taskComplete
		// methods get task callbacks.
		Aria.download(this).register();

		// getExtras() must not be null here. The caller supplies the 页面 title and may add
		// downloadUrl and index.
		Bundle bundle=getIntent().getExtras();
		String page= bundle.getString("页面");
		downloadUrl= bundle.getString("downloadUrl");
		index=bundle.getString("index");
		
		delectone=(TextView) findViewById(R.id.delete_one);
		delect=(TextView) findViewById(R.id.delete);
		delectall=(TextView) findViewById(R.id.delete_all);
		delectLayout=(LinearLayout) findViewById(R.id.delete_layout);
		// Copies every recordMap key whose value is "1" into dataName, in map iteration order, and
		// then clears the map. It then starts the chain by deleting only the first non-empty
		// entry. Each further entry is deleted by mHandler on a later MSG_RECORD_SUCCESS.
		delectone.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				subscript = 0;
				// The array is sized to all entries, checked or not. Slots past the checked count
				// stay null, and the isEmpty checks skip them.
				dataName = new String[recordMap.size()];
				int j = 0;
				for (Map.Entry entry : recordMap.entrySet()) {
					 if(((String)entry.getValue()).equals("1")){
						 dataName[j]=(String) entry.getKey();
						 j++;
					 }
					LogUtils.i("编辑","key="+(String)entry.getKey()+"--"+(String)entry.getValue());
				}
				// Cleared once the keys are copied, so the next set of checks starts from an empty
				// map.
				recordMap.clear();
				if(dataName.length>0){
                		for(int i=0;i<dataName.length;i++){
                			if(!TextUtils.isEmpty(dataName[i])){
                				LogUtils.i("编辑哈","dataName[i]="+dataName[i]);
                				
                					if(title.getText().equals("观看记录")){
                						deleteUserRecoredItem(getFirstString(dataName[i]),"0");
                					}else if(title.getText().equals("我的收藏")){
                						LogUtils.i("编辑哈","getFirstString(dataName[i])="+getFirstString(dataName[i])+"--getLastString(dataName[i])="+getLastString(dataName[i]));
                						deleteUserCollectionItem(getFirstString(dataName[i]),getLastString(dataName[i]));
                					
                					}else if(title.getText().equals("我的缓存")){
                						deleteUserDownloadItem(getFirstString(dataName[i]));
                					}
                					// Stops after the first request. With subscript now at 1, the
                					// handler takes dataName[1] once this delete succeeds.
                					return;
                				}
                			}
				}
				
			}});
		
		// Every later branch that compares title.getText() depends on the text set here. 我的通知 and
		// any title not listed here start no load.
		if (page != null) {
			
			title.setText(page);
			if(page.equals("观看记录")){
				delect.setVisibility(View.VISIBLE);
				requestUserRecordDatas();
			}else if(page.equals("我的收藏")){
				delect.setVisibility(View.VISIBLE);
				requestCollectionData();
			}else if(page.equals("我的通知")){
				
			}else if(page.equals("我的缓存")){
				delect.setVisibility(View.VISIBLE);
				Log.i("下载地址", "我的缓存");
				requestDownloadDatas();
			}
		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});


		// The list is looked up after the requests above have started. That order works because
		// their results reach the list only through mHandler, and the main thread dispatches those
		// messages only after onCreate returns.
		mXListView = (XListView) findViewById(R.id.xListView);
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// With pull-refresh and load-more both turned off, the list changes only through the
		// loaders.
		mXListView.setPullRefreshEnable(false);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Marks the next loader result as a refresh, so it is routed to the REFRESS codes.
				mIsRefresh = true;
			}

			
			@Override
			public void onLoadMore() {
			}
		});
		mIsRefresh = false;
		mIsFragmentAlive = true;
			
	}
ProgressBar item;
/**
 * Snapshot of the checked keys, taken by the delete-one click and read by the MSG_RECORD_SUCCESS
 * branch.
 */
String[] dataName;
LinearLayout delectLayout;
/**
 * Maps each reported ContId to its latest isCheck string. Only entries whose value is "1" are
 * picked for deletion.
 */
Map<String,String> recordMap=new HashMap<>();

/**
 * Aria calls this through the listener proxy while a task runs. The percent, from 0 to 100, is
 * passed on as a broadcast.
 */
@Download.onTaskRunning
 protected void running(DownloadTask task) {
	int p = task.getPercent();  //任务进度百分比
	String speed = task.getConvertSpeed();  //转换单位后的下载速度
	
Log.i("下载onTaskRunning1",p+"");
	sendContentBroadcast(p);
	
}
 /**
  * Only logs the path of the finished file; the list is not refreshed here.
  */
 @Download.onTaskComplete
 void taskComplete(DownloadTask task) {
	 Log.i("下载onTaskComplete",task.getFilePath());
 }
/**
 * Deletes the DownloadBean with this objectId through Bmob. Success posts MSG_RECORD_SUCCESS to
 * continue the chain. A failure posts nothing, so the chain stops at this item.
 */
private void deleteUserDownloadItem(String id) {
	subscript+=1;
	DownloadBean downloadBean = new DownloadBean();
	downloadBean.setObjectId(id);
	downloadBean.delete(new UpdateListener() {
		@Override
		public void done(BmobException e) {
			if (e==null) {
				mHandler.sendEmptyMessage(MSG_RECORD_SUCCESS);
				Toast.makeText(CenterDatailFragment.this, "删除成功", Toast.LENGTH_LONG).show();
			}
			
		}
	});
}
	/**
	 * When all is "0", the id goes out as historyIds; any other value sends isAll=all without the
	 * id. Example: id "77" with all "0" adds ?historyIds=77 to removeHistory.msp.
	 */
	private void deleteUserRecoredItem(final String id, final String all) {
		subscript+=1;
		StringBuffer temp = new StringBuffer();
		String tempStr="";
		if(all.equals("0")){
			tempStr = "?historyIds=" + id;
		}else {
			tempStr ="?isAll="+ all;
		}
		temp.append("http://video.example/clt/");
		temp.append("clt/removeHistory.msp").append(tempStr);
		LogUtils.e("PeopleVideo deleteUserRecoredItem", temp.toString());
		HttpUtil.get(temp.toString(), new AsyncHttpResponseHandler() {		
			
			@Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Once the deleted record was the last one shown, or
				// everything was deleted at once, nothing is left to show and the screen closes.
				if(!all.equals("1")&&mRecList.getmLists().get(0).getContents().size()>1){
					// Matching items are removed from the shared contents list before the message
					// is posted, so the handler's notify already sees them gone.
					for (int i = 0; i < mRecList.getmLists().size(); i++){
						
						for (int j = 0; j < mRecList.getmLists().get(i).getContents().size(); j++) {
							if (mRecList.getmLists().get(i).getContents().get(j).getContId().equals(id)) {
								mRecList.getmLists().get(i).getContents().remove(j);
							}
						}
					}	
					mHandler.sendEmptyMessage(MSG_RECORD_SUCCESS);
					}else{
						Toast.makeText(getApplicationContext(), "观看记录已全部删除", Toast.LENGTH_SHORT).show();
						finish();
					}
            }
            
            // A failed request posts no message, so the delete chain stops and the list is left as
            // it is.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
            }
		});
	}
	/**
	 * type is the last character of the selection key. It is sent as objectType along with
	 * deleteType=1. On success, items whose contId matches are dropped from the local lists, and
	 * then MSG_RECORD_SUCCESS continues the chain.
	 */
	private void deleteUserCollectionItem(final String id, String type) {
		subscript+=1;
		StringBuffer temp = new StringBuffer();
		temp.append("http://video.example/clt/");
		temp.append("clt/deleteFavorite.msp?objectId=").append(id).append("&objectType=").append(type).append("&deleteType=1");
		HttpUtil.get(temp.toString(), new AsyncHttpResponseHandler() {		
			@Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				for (int i = 0; i < mRecList.getmLists().size(); i++){
					for (int j = 0; j < mRecList.getmLists().get(i).getContents().size(); j++) {
						if (mRecList.getmLists().get(i).getContents().get(j).getContId().equals(id)) {
							mRecList.getmLists().get(i).getContents().remove(j);
						}
					}
			}
				
				mHandler.sendEmptyMessage(MSG_RECORD_SUCCESS);
            }
			@Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
            }
		});
	}
	/**
	 * Shows the progress dialog, which the handler closes on whichever result code arrives. A
	 * fresh mUserCollectionBean is made for each response before parsing.
	 */
	private void requestCollectionData() {
        StringBuffer temp = new StringBuffer();
        temp.append("http://video.example/clt/");
        temp.append("clt/getFavoriteList.msp");
        DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(temp.toString(), new AsyncHttpResponseHandler() {
			
            
            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
            	System.out.println("11111111111111收藏失败");
            	sendHandlerMessage(MSG_USERCOLLECTION_REQUEST_ERROR);
            }
			
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
            	mUserCollectionBean = new UserCollectionBean();
                String responseStr = new String(responseBody);
                System.out.println("11111111111111收藏");
                parseUserCollectionData(responseStr);
            }
        });
	}
	/**
	 * Fills mUserCollectionBean with the paging fields and builds one RecBean named 我的收藏, holding
	 * one RecItemBean per favoritesList entry. The RecBean is then appended to mRecList. Because
	 * the name is set before the try, it is appended even when favoritesList is missing or empty.
	 * A JSON error skips the append and posts an error code instead.
	 */
	private void parseUserCollectionData(String userCollectionData) {

		RecBean recBean = new RecBean();
		recBean.setName("我的收藏");
		try{
			JSONObject jnContent = new JSONObject(userCollectionData);
			if (jnContent.has("resultMsg")) {
				mUserCollectionBean.setResultMsg(jnContent.getString("resultMsg"));
			}
			if (jnContent.has("isLastPage")) {
				mUserCollectionBean.setIsLastPage(jnContent.getString("isLastPage"));
			}
			if (jnContent.has("count")) {
				mUserCollectionBean.setCount(jnContent.getString("count"));
			}
			if (jnContent.has("resultCode")) {
				mUserCollectionBean.setResultCode(jnContent.getString("resultCode"));
			}
			if (jnContent.has("NextPage")) {
				mUserCollectionBean.setNextPage(jnContent.getString("NextPage"));
			}
			if (jnContent.has("PrePage")) {
				mUserCollectionBean.setPrePage(jnContent.getString("PrePage"));
			}
			if (jnContent.has("favoritesList")) {
				JSONArray jnFavoritesList = jnContent.getJSONArray("favoritesList");
				int len = jnFavoritesList.length();				
				for (int i = 0; i < len; i++) {
					UserCollectionItemBean tempItemBean = new UserCollectionItemBean();
					RecItemBean tempContBean = new RecItemBean();
					JSONObject tempJsonObject = jnFavoritesList.getJSONObject(i);
					if (tempJsonObject.has("createTime")) {
						tempContBean.setCreateTime(tempJsonObject.getString("createTime"));
						tempItemBean.setCreateTime(tempJsonObject.getString("createTime"));
					}
					if (tempJsonObject.has("contHtml")) {
						tempItemBean.setContHtml(tempJsonObject.getString("contHtml"));
					}
					if (tempJsonObject.has("publishTime")) {
						tempItemBean.setPublishTime(tempJsonObject.getString("publishTime"));
					}
					if (tempJsonObject.has("nodeName")) {
						tempContBean.setContName(tempJsonObject.getString("nodeName"));
						tempItemBean.setNodeName(tempJsonObject.getString("nodeName"));
					}
					if (tempJsonObject.has("contImage")) {
						tempItemBean.setContImage(tempJsonObject.getString("contImage"));
					}
					if (tempJsonObject.has("delUrl")) {
						tempItemBean.setDelUrl(tempJsonObject.getString("delUrl"));
					}
					if (tempJsonObject.has("id")) {
						tempItemBean.setId(tempJsonObject.getString("id"));
					}
					if (tempJsonObject.has("author")) {
						tempItemBean.setAuthor(tempJsonObject.getString("author"));
					}
					if (tempJsonObject.has("nodeId")) {
						// recBean keeps the nodeId of the last entry that had one. An entry
						// without nodeId therefore uses an earlier entry's nodeId in the image
						// lookup below.
						recBean.setNodeId(tempJsonObject.getString("nodeId"));
						tempContBean.setNodeId(tempJsonObject.getString("nodeId"));
						tempItemBean.setNodeId(tempJsonObject.getString("nodeId"));
					}
					if (tempJsonObject.has("times")) {
						tempItemBean.setTimes(tempJsonObject.getString("times"));
					}
					if (tempJsonObject.has("contName")) {
						// nodeName fills the display name first. The JSON contName is used only
						// when getContName() is still empty, for example when nodeName was absent.
						if (TextUtils.isEmpty(tempContBean.getContName())) {
							tempContBean.setContName(tempJsonObject.getString("contName"));
						}
						tempItemBean.setContName(tempJsonObject.getString("contName"));
					}
					if (tempJsonObject.has("isFree")) {
						tempItemBean.setIsFree(tempJsonObject.getString("isFree"));
					}
					if (tempJsonObject.has("userId")) {
						tempItemBean.setUserId(tempJsonObject.getString("userId"));
					}
					if (tempJsonObject.has("contUrl")) {
						tempItemBean.setContUrl(tempJsonObject.getString("contUrl"));
						tempContBean.setContUrl(tempJsonObject.getString("contUrl"));
					}
					if (tempJsonObject.has("contDesc")) {
						tempItemBean.setContDesc(tempJsonObject.getString("contDesc"));
					}
					if (tempJsonObject.has("objectType")) {
						tempItemBean.setObjectType(tempJsonObject.getString("objectType"));
						tempContBean.setObjType(tempJsonObject.getString("objectType"));
					}
					if (tempJsonObject.has("contId")) {
						tempItemBean.setContId(tempJsonObject.getString("contId"));
						tempContBean.setContId(tempJsonObject.getString("contId"));
					}
					if (tempJsonObject.has("status")) {
						tempItemBean.setStatus(tempJsonObject.getString("status"));
					}
					if (tempJsonObject.has("lookType")) {
						tempContBean.setLookType(tempJsonObject.getString("lookType"));
						tempItemBean.setLookType(tempJsonObject.getString("lookType"));
					}
					if (tempJsonObject.has("online")) {
						tempItemBean.setOnline(tempJsonObject.getString("online"));
					}
					// Image sources in order of priority: the CenterDataUtil value for the page's
					// current nodeId, then the value for the item's contId, then the JSON
					// contImage.
					if (!TextUtils.isEmpty(recBean.getNodeId())&& !TextUtils.isEmpty(CenterDataUtil.getData(recBean.getNodeId()))) {
						System.out.println("99999999999收藏mRecItemBean.getnontId()="+recBean.getNodeId());
						tempContBean.setContImage(CenterDataUtil.getData(recBean.getNodeId()));
					} else if (!TextUtils.isEmpty(tempContBean.getContId())
							&& !TextUtils.isEmpty(CenterDataUtil.getData(tempContBean.getContId()))) {
						System.out.println("99999999999收藏mRecItemBean.getnontId()="+recBean.getNodeId());
						tempContBean.setContImage(CenterDataUtil.getData(tempContBean.getContId()));
						
					} else if (tempJsonObject.has("contImage")) {
						tempContBean.setContImage(tempJsonObject.getString("contImage"));
					}
					
					recBean.getContents().add(tempContBean);
				}
			}
			
			System.out.println("666666662recBean.getName()="+recBean.getName());
			if (!TextUtils.isEmpty(recBean.getName())) {
				
				mRecList.getmLists().add(recBean);
			}
			// Picks the MORE code or the REQUEST code; only those two pairs are sent from here.
			if (isNowLoadingOrRefreshing) {
				System.out.println("11111111111111收藏1");
				sendHandlerMessage(MSG_USERCOLLECTION_MORE_SUCCESS);
			}else {
				System.out.println("11111111111111收藏2");
				sendHandlerMessage(MSG_USERCOLLECTION_REQUEST_SUCCESS);
			}
		}catch(Exception e){
			System.out.println("11111111111111收藏异常="+e.getMessage());
			if (isNowLoadingOrRefreshing) {
				System.out.println("11111111111111收藏3");
				sendHandlerMessage(MSG_USERCOLLECTION_MORE_ERROR);
			}else {
				System.out.println("11111111111111收藏4");
				sendHandlerMessage(MSG_USERCOLLECTION_REQUEST_ERROR);
			}
		}
		
	}
	/**
	 * Fetches the watch history. A failure posts MSG_REQUEST_FAIL directly. A success hands the
	 * body to parseUserRecordDatas, which posts the result code.
	 */
	private void requestUserRecordDatas() {
		StringBuffer temp = new StringBuffer();
		temp.append("http://video.example/clt/");
		temp.append("clt/myHistory.msp");
		Log.e("requestUserRecordData",temp.toString());
		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(temp.toString(), new AsyncHttpResponseHandler() {
            
            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
            	Message mms =mHandler.obtainMessage(MSG_REQUEST_FAIL); 
		        mHandler.sendMessage(mms);
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
                String responseStr = new String(responseBody);
				parseUserRecordDatas(responseStr);
            }
        });
	
	}
	/**
	 * Builds one RecBean from playHistorys. The name is set inside the loop, so a missing or empty
	 * array leaves the RecBean unnamed, and it is not added to mRecList. Parse errors post the
	 * fail code that matches mIsRefresh.
	 */
	private void parseUserRecordDatas(String userRecordData) {
		System.out.println("66666666开始");
		RecBean userRecordBean = new RecBean();
		try {
			JSONObject jnContent = new JSONObject(userRecordData);
			jnContent.has("isLastPage");
			jnContent.has("allCount");
			jnContent.has("count");
			jnContent.has("PrePage");
			jnContent.has("resultCode");
			jnContent.has("delUrl");
			jnContent.has("NextPage");
			jnContent.has("resultMsg");
			if (jnContent.has("playHistorys")) {
				JSONArray jnRecArrayJsonArray = jnContent.getJSONArray("playHistorys");
				int recLen = jnRecArrayJsonArray.length();
				String contId = "";
				String contName = "";
				String id = "";
				String nodeId = "";
				String objectType = "";
				String totalTime = "";
				String updateTime = "";
				String lookType="";
				String contUrl="";
				for (int i = 0; i < recLen; i++) {
					userRecordBean.setName("观看记录");
					RecItemBean tempRecItemBean = new RecItemBean();
					JSONObject tempJsonObject = jnRecArrayJsonArray.getJSONObject(i);
					if (tempJsonObject.has("contId")) {
						contId = tempJsonObject.getString("contId");
					}
					if (tempJsonObject.has("contName")) {
						contName = tempJsonObject.getString("contName");
						tempRecItemBean.setContName(contName);
					}
					tempJsonObject.has("createTime");
					tempJsonObject.has("currTime");
					tempJsonObject.has("hwId");
					if (tempJsonObject.has("id")) {
						id = tempJsonObject.getString("id");
						// Each history row's own id becomes contId. deleteUserRecoredItem later
						// sends that value as historyIds and matches it when removing the item
						// locally.
						tempRecItemBean.setContId(id);
					}
					tempJsonObject.has("ip");
					tempJsonObject.has("isLive");
					tempJsonObject.has("mobile");
					if (tempJsonObject.has("nodeId")) {
						nodeId = tempJsonObject.getString("nodeId");
						userRecordBean.setNodeId(nodeId);
					}
					tempJsonObject.has("objectId");
					if (tempJsonObject.has("objectType")) {
						System.out.println("objectType="+tempJsonObject.getString("objectType"));
						objectType = tempJsonObject.getString("objectType");
						tempRecItemBean.setObjType(objectType);
					}
					tempJsonObject.has("platform");
					tempJsonObject.has("playType");
					if (tempJsonObject.has("totalTime")) {
						totalTime = tempJsonObject.getString("totalTime");
						LogUtils.e("totalTime:", totalTime);
					}
					tempJsonObject.has("udid");
					if (tempJsonObject.has("updateTime")) {
						updateTime = tempJsonObject.getString("updateTime");
						tempRecItemBean.setCreateTime(updateTime);
					}
					tempJsonObject.has("userId");
					if (tempJsonObject.has("lookType")) {
						lookType = tempJsonObject.getString("lookType");
						tempRecItemBean.setLookType(lookType);
					}
					if (tempJsonObject.has("contUrl")) {
						contUrl = tempJsonObject.getString("contUrl");
						tempRecItemBean.setContUrl(contUrl);
					}
					// The image comes from the CenterDataUtil value for the page's nodeId first,
					// otherwise from the value for contId. If neither exists, no image is set.
					if (!TextUtils.isEmpty(userRecordBean.getNodeId())&& !TextUtils.isEmpty(CenterDataUtil.getData(userRecordBean.getNodeId()))) {
						System.out.println("1111111111111111111111mRecItemBean.getnontId()="+userRecordBean.getNodeId());
						tempRecItemBean.setContImage(CenterDataUtil.getData(userRecordBean.getNodeId()));
					} else if (!TextUtils.isEmpty(contId)
							&& !TextUtils.isEmpty(CenterDataUtil.getData(contId))) {
						tempRecItemBean.setContImage(CenterDataUtil.getData(contId));
					} 
					
					userRecordBean.getContents().add(tempRecItemBean);
					
				}
				
				
			}
			if (!TextUtils.isEmpty(userRecordBean.getName())) {
				mRecList.getmLists().add(userRecordBean);
			}

			if (mIsRefresh) {

				System.out.println("11111111111111111111有没有走观看记录1");
				mHandler.sendEmptyMessage(MSG_REFRESS_SUCCESS);
			} else {

				System.out.println("11111111111111111111有没有走观看记录2");
				mHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
			}			
		} catch (Exception e) {
			if (mIsRefresh) {
				System.out.println("11111111111111111111有没有走观看记录3");
				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			} else {
				System.out.println("11111111111111111111有没有走观看记录4");
				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);		
			}
		}		
	}
	
	/**
	 * If a downloadUrl extra was given, RmsxDownloadService is first started with ACTION_START and
	 * that url. Then, only for a logged-in user, it queries the DownloadBean rows authored by the
	 * current user, newest update first.
	 */
	private void requestDownloadDatas() {
		if (downloadUrl!=null) {
								Intent intent = new Intent(getApplicationContext(), RmsxDownloadService.class);
								intent.setAction("ACTION_START");
								intent.putExtra("downloadUrl",downloadUrl );					//url地址
								getApplicationContext().startService(intent);
				
				}
	
		Log.i("bmob", "获取缓存记录");
		final RecBean mUserRecordBean = new RecBean();
		mUserRecordBean.setName("我的缓存");
		// When nobody is logged in, nothing is loaded or posted, and the list stays empty.
		if (BmobUser.isLogin()) {
			BmobQuery<DownloadBean> bmobQuery = new BmobQuery<>();
			bmobQuery.addWhereEqualTo("author", BmobUser.getCurrentUser(User.class));
			// 按照更新时间降序排序
			bmobQuery.order("-updatedAt");
			// 同时查询作者信息
			bmobQuery.include("author");
			bmobQuery.findObjects(new FindListener<DownloadBean>() {

				@Override
				public void done(List<DownloadBean> object, BmobException e) {

					if (e == null) {
						Log.i("bmob", "缓存查询成功=" + object.size());

						// Each row's display fields come from the first element of its cache list,
						// so every row needs at least one cache entry. contId holds the Bmob
						// objectId, which deleteUserDownloadItem uses.
						for (int i = 0; i < object.size(); i++) {
							RecItemBean htemBean = new RecItemBean();
							LogUtils.i("bmob", "缓存查询成功id=" + object.get(i).getObjectId());
							Log.i("bmob", "缓存ContName=" + object.get(i).getCache().get(0).getContName());
							htemBean.setContId(object.get(i).getObjectId());
							htemBean.setContName(object.get(i).getCache().get(0).getContName());
							mUserRecordBean.setNodeId(object.get(i).getCache().get(0).getNodeId());
							htemBean.setContUrl(object.get(i).getCache().get(0).getContUrl());
							htemBean.setLookType(object.get(i).getCache().get(0).getLookType());
							htemBean.setObjType(object.get(i).getCache().get(0).getObjType());
							htemBean.setContImage(object.get(i).getCache().get(0).getContImage());
							htemBean.setContSummary(object.get(i).getCache().get(0).getContSummary());

							mUserRecordBean.getContents().add(htemBean);
						}

						// This loader replaces mRecList's contents rather than adding to them, so
						// index 0 becomes this fresh RecBean.
						mRecList.getmLists().clear();
						mRecList.getmLists().add(mUserRecordBean);
						if (mIsRefresh) {
							mHandler.sendEmptyMessage(MSG_REFRESS_SUCCESS);
						} else {
							mHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
						}
					} else {

						// A failed query only logs. No message is posted, so the screen keeps
						// whatever it showed before.
						Log.i("bmob", "缓存查询失败：" + e.getMessage());

					}
				}
			});
		}

	}

	/**
	 * obtainMessage takes a pooled Message carrying only the code. Sending it queues the code for
	 * the main thread.
	 */
	private void sendHandlerMessage(int what){
		Message message = mHandler.obtainMessage(what);
		mHandler.sendMessage(message);
	}
	private void handleMsgRequestFail( ){
		DialogUtils.getInstance().closeProgressDialog();	   
		ToastUtils.getInstance().showToast(this,"页面数据请求失败，请稍后再试");
		
	}

	/**
	 * Only stops the header's refresh state and shows a toast; the bound adapter keeps its old
	 * contents.
	 */
	private void handleMsgRefreshFail( ){
		mXListView.stopRefresh();
		ToastUtils.getInstance().showToast(this,"刷新失败，请稍后再试");
	}

	/**
	 * Stamps the list header with the current time as HH:mm:ss, for example 14:05:09, and then
	 * rebinds.
	 */
	private void handleMsgRequestSuccess(){
		DialogUtils.getInstance().closeProgressDialog();	    
		SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
		Date   curDate   =   new   Date(System.currentTimeMillis());   
		
		mXListView.setRefreshTime(formatter.format(curDate));
		setDataToUI();

	}
	private void handleMsgRefreshSuccess(){
		mXListView.stopRefresh();
		SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
		Date   curDate   =   new   Date(System.currentTimeMillis());   
		
		mXListView.setRefreshTime(formatter.format(curDate));
		setDataToUI();
	}
	/**
	 * Rebuilds the adapter over the contents of mRecList's first RecBean and wires the edit
	 * buttons again. It runs after each successful load, so each call replaces the earlier
	 * listeners.
	 */
	private void setDataToUI(){
		View view= LayoutInflater.from(this).inflate(R.layout.comment_footview, null);
		TextView foot = (TextView) view.findViewById(R.id.comment_foot_textview);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
		// When mRecList is empty, the adapter already bound stays in place.
		if(mRecList!=null&&mRecList.getmLists() != null && mRecList.getmLists().size() > 0)
		{
			centerDetailHListAdapter =  new CenterDetailHListAdapter(PeopleVideoApp.getInstance(),false, mRecList.getmLists().get(0).getContents(),
					"1",mRecList.getmLists().get(0).getName(),mRecList.getmLists().get(0).getNodeId(),false,false);
			
			mXListView.setAdapter(centerDetailHListAdapter);
		}
		foot.setText("暂时没有内容！");
		// Toggles edit mode. Showing the delete bar rebinds the same contents with the
		// second-to-last adapter flag true; hiding it rebinds with that flag false. It reads index
		// 0, so a RecBean must have been loaded first.
		delect.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(delectLayout.getVisibility()==View.GONE){
				
				LogUtils.i("编辑", "size="+mRecList.getmLists().get(0).getContents().size());
				delectLayout.setVisibility(View.VISIBLE);
				CenterDetailHListAdapter centerDetailHListAdapter =  new CenterDetailHListAdapter(PeopleVideoApp.getInstance(),false, mRecList.getmLists().get(0).getContents(),
						"1",mRecList.getmLists().get(0).getName(),mRecList.getmLists().get(0).getNodeId(),true,false);
				
				mXListView.setAdapter(centerDetailHListAdapter);
				centerDetailHListAdapter.notifyDataSetChanged();
				}else{
					LogUtils.i("编辑", "size="+mRecList.getmLists().get(0).getContents().size());
					delectLayout.setVisibility(View.GONE);
					CenterDetailHListAdapter centerDetailHListAdapter =  new CenterDetailHListAdapter(PeopleVideoApp.getInstance(),false, mRecList.getmLists().get(0).getContents(),
							"1",mRecList.getmLists().get(0).getName(),mRecList.getmLists().get(0).getNodeId(),false,false);
					
					mXListView.setAdapter(centerDetailHListAdapter);
					centerDetailHListAdapter.notifyDataSetChanged();
				}
			}});
		// Only rebinds with both trailing flags true. Nothing is deleted here; deletion still goes
		// through the delete-one button and recordMap.
		delectall.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				LogUtils.i("编辑", "size="+mRecList.getmLists().get(0).getContents().size());
				CenterDetailHListAdapter centerDetailHListAdapter =  new CenterDetailHListAdapter(PeopleVideoApp.getInstance(),false, mRecList.getmLists().get(0).getContents(),
						"1",mRecList.getmLists().get(0).getName(),mRecList.getmLists().get(0).getNodeId(),true,true);
				
				mXListView.setAdapter(centerDetailHListAdapter);
				centerDetailHListAdapter.notifyDataSetChanged();
			}});
	}
	

	/**
	 * Takes the text from the last '/' (kept) through the first ".3gp" after it, and the url must
	 * contain '/'. Example: "a/b/clip.3gp?x=1" gives "/clip.3gp". Without ".3gp", indexOf returns
	 * -1, so the end is 3 and only the first three characters come back.
	 */
	public String getFileName(String toDownloadedFileUrl) {
		String tempToDownloadedFileUrl = toDownloadedFileUrl.substring(toDownloadedFileUrl.lastIndexOf("/"));
		String newFileName = tempToDownloadedFileUrl.substring(0, tempToDownloadedFileUrl.indexOf(".3gp") + 4);
		return newFileName;
	}

	/**
	 * Sends the percent as the int extra "progress" on this action, for receivers registered
	 * elsewhere.
	 */
	protected void sendContentBroadcast(int mProgress) {
		Intent intent = new Intent();
		intent.setAction("com.example.servicecallback.content");
		intent.putExtra("progress", mProgress);
		CenterDatailFragment.this.sendBroadcast(intent);
	}
	
	/**
	 * Receives item selection changes on "com.welritra.record"; the label shows how many distinct
	 * items were reported, whatever their isCheck value.
	 */
	public class ContentReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if ( intent != null )
			{
				String contId = intent.getStringExtra("ContId");
				String isCheck=intent.getStringExtra("isCheck");
				
				// The receiver was registered without a handler, so it runs on the main thread,
				// the same thread as the click listeners that read and clear recordMap.
				recordMap.put(contId, isCheck);
				LogUtils.i("编辑主页", "ContId="+contId+"--isCheck="+isCheck+"--recordMap="+recordMap.size());
				delectone.setText("删除("+recordMap.size()+")");
				
			}
		}
		
	}
	private void doRegisterReceiver() {
		mReceiver = new ContentReceiver();
		IntentFilter itFilter = new IntentFilter("com.welritra.record");
		registerReceiver(mReceiver, itFilter);
	}
	/**
	 * Clearing mIsFragmentAlive makes mHandler drop results that arrive after the screen is gone.
	 * The receiver is unregistered only if doRegisterReceiver ran.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mIsFragmentAlive = false;
		if ( mReceiver != null )
		{
			unregisterReceiver(mReceiver);
		}
	}
	

	@Override
    public void onResume() {
        LogUtils.e("Home Fragment","onResume");
        super.onResume();
        
    }

	@Override
	public void onStop() {
	    LogUtils.e("Home Fragment","onstop");
	    // Closes the progress dialog so it does not stay up once the screen is no longer visible.
	    DialogUtils.getInstance().closeProgressDialog();
	    super.onStop();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Forwards the configuration change to mViewFlow only when it has been set.
	    if (mViewFlow != null) {
	    	mViewFlow.onConfigurationChanged(newConfig);
        }
	}
	
	
    @Override
    public void onPause() {
        super.onPause();
    }
}
