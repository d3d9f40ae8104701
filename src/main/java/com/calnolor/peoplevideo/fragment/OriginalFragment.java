/*
 * Loads a two-level video catalogue into an XListView. A fixed section URL yields a list of child
 * nodes, and each child URL is then fetched in turn for its content items. Both levels read MMKV
 * first (keyed by title for the node list, by the child URL for contents) and fall back to an HTTP
 * GET whose body is stored before parsing. The parsers post result codes to mHandler, which closes
 * the progress dialog, rebuilds the adapter from mRecList and starts the next child request while
 * index is below dataName's length. The requests run one after another because index, mRecList,
 * dataName and dataUrl are shared fields that each new section request resets.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mmkv.MMKV;
import com.welritra.R;
import com.calnolor.peoplevideo.adapter.ColumnXListViewAdapter;
import com.calnolor.peoplevideo.beans.HeadBean;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecItemBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OriginalFragment extends Fragment {

	/**
	 * Codes 0 to 3 are sent by both parsers and both HTTP failure callbacks; the refresh variants
	 * are chosen whenever mIsRefresh is true at send time.
	 */
	private final int MSG_REQUEST_FAIL = 0;
	private final int MSG_REQUEST_SUCCESS = 1;
	private final int MSG_REFRESS_FAIL = 2;
	private final int MSG_REFRESS_SUCCESS = 3;

	private static HomeFragment instance;

	/**
	 * Only MSG_EJLBREQUEST_SUCCESS has a branch in mHandler; it is the code that turns a parsed
	 * node list into the first child request.
	 */
	private final int MSG_EJLBREQUEST_SUCCESS = 122;
	private final int MSG_EJLBREFRESS_SUCCESS = 343;
	private final int MSG_CIBNREQUEST_SUCCESS = 637;
	private final int MSG_CIBNREFRESS_SUCCESS = 517;

	// 用于加载页面
	private LayoutInflater mLayoutInflater = null;
	private View mView = null;

	private LinearLayout mAdsPosLinearLayout = null;

	// 每个子栏目的头部栏目推荐数组
	public HeadBean mHeadBean = null;

	// XListView
	private XListView mXListView = null;
	/**
	 * Holds one RecBean per child node whose contents array is non-empty, in request order;
	 * senderjiHeadRequest replaces it, so a reload starts from an empty list.
	 */
	private RecList mRecList = new RecList();
	private int mPageCount = 0;
	private boolean mIsRefresh = false;
	private boolean mIsFragmentAlive = false;
	String title = "原创自制";
	protected boolean isVisible;
	MMKV kv = MMKV.defaultMMKV();
	RecBean recBean;
	private ColumnXListViewAdapter mColumnXListViewAdapter;
	/**
	 * Position in dataUrl of the next child to request; set to 0 per section load and advanced by
	 * senderjiHeadDataRequest before its response arrives.
	 */
	int index;
	TextView viewTitle ;
	/**
	 * Parallel arrays, so dataName[i] labels the content loaded from dataUrl[i]; they are
	 * overwritten only when a node with a non-empty childNodeList is parsed.
	 */
	String[] dataName;
	String[] dataUrl;
	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * builds the fragment, and the UI work in each branch runs on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			mIsRefresh = false;
			// Each message drops any still-queued messages and callbacks, so only the result being
			// handled takes effect; mIsRefresh is cleared first, so later messages in the chain
			// take the non-refresh codes.
			mHandler.removeCallbacksAndMessages(null);
			DialogUtils.getInstance().closeProgressDialog();

			if (msg.what == MSG_REQUEST_FAIL) {
				handleMsgRequestFail();
			} else if (msg.what == MSG_REQUEST_SUCCESS) {
				System.out.println("22222222222");
				handleMsgRequestSuccess();
				// Continues the chain: with three children, index is 1 after the first response,
				// so children 1 and 2 are requested in turn, and the third success (index 3)
				// stops.
				if (dataName != null && index < dataName.length) {
					senderjiHeadDataRequest(dataUrl[index], index);
				}
			} else if (msg.what == MSG_REFRESS_FAIL) {
				handleMsgRefreshFail();
			} else if (msg.what == MSG_REFRESS_SUCCESS) {
				handleMsgRefreshSuccess();

			}else if ( msg.what == MSG_REQUEST_SUCCESS){
				handleMsgRequestSuccess();

				if (dataName.length > 0) {
					for (int i =0; i<dataName.length;i++){
						if (i == index){
							senderjiHeadDataRequest(dataUrl[i],i);
						}
					}
				}


			}else if ( msg.what == MSG_EJLBREQUEST_SUCCESS){

				// The loop only matches i == index, so it requests dataUrl[index] once; right
				// after a section load index is 0, so this starts the chain with the first child.
				if (dataName != null && dataName.length > 0) {
					for (int i =0; i<dataName.length;i++){
						if (i == index){
							Log.i("腾讯重构jason遍历","腾讯senderjiHeadDataRequest第"+i+"遍执行");

							senderjiHeadDataRequest(dataUrl[i],i);

						}
					}
				}


			}
		};
	};

	public static HomeFragment getInstance() {
		if (instance == null) {
			instance = new HomeFragment();
		}
		return instance;
	}

	private void handleMsgRequestFail() {
		DialogUtils.getInstance().closeProgressDialog();
		ToastUtils.getInstance().showToast(getActivity(), "页面数据请求失败，请稍后再试");
	}

	private void handleMsgRefreshFail() {
		mXListView.stopRefresh();
		ToastUtils.getInstance().showToast(getActivity(), "刷新失败，请稍后再试");
	}

	/**
	 * Called after every child response, so the list is rebuilt with all sections gathered so far
	 * and the refresh time shows the local time of the latest one.
	 */
	private void handleMsgRequestSuccess() {
		System.out.println("22222222223");
		DialogUtils.getInstance().closeProgressDialog();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		mXListView.setRefreshTime(sdf.format(date));
		System.out.println("22222222224");
		setDataToUI();
	}

	private void handleMsgRefreshSuccess() {
		mXListView.stopRefresh();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		mXListView.setRefreshTime(sdf.format(date));
		setDataToUI();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getArguments();

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible it resets the refresh flag and restarts the whole
		// section load, which reads cache when present.
		if (getUserVisibleHint()) {
			isVisible = true;
			mIsRefresh = false;
			mIsFragmentAlive = true;
			DialogUtils.getInstance().showProgressDialog(getActivity());
			senderjiHeadRequest("http://video-portal.example/clt/pages/clt/rmsx/childNode.jsp?n=39687&lookType=1");

		} else {
			isVisible = false;
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayoutInflater = inflater;
		mView = inflater.inflate(R.layout.original_layout, container, false);
		// 然后获取栏目
		senderjiHeadRequest("http://video-portal.example/clt/pages/clt/rmsx/childNode.jsp?n=39687&lookType=1");



		// 最后获度XListView上的数据
		mXListView = (XListView) mView.findViewById(R.id.xListView);
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Both pull gestures are disabled, so the listener below runs only if some other code
		// turns them on or calls it.
		mXListView.setPullRefreshEnable(false); // 关闭下拉刷新
		mXListView.setPullLoadEnable(false); // 关闭上拉加载
		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				mIsRefresh = true;
				System.out.println("22222222222请求");
				// A refresh goes through the same cache-first path, so it reaches the network only
				// when no cached node list exists for title.
				senderjiHeadRequest("http://video-portal.example/clt/pages/clt/rmsx/childNode.jsp?n=39687&lookType=1");

			} // end onRefresh

			public void onLoadMore() {
			} // end onLoadMore
		});

		// 返回
		return mView;
	}


	private void setXListViewHeadData() {
		System.out.println("33333333332");
	}


	/**
	 * Resets index and mRecList before anything else so contents from a previous load are not
	 * mixed in; with a null url and no cache it returns without posting any message.
	 */
	private void senderjiHeadRequest(String url) {

		DialogUtils.getInstance().showProgressDialog(getContext());
		index = 0;
		mRecList = new RecList();
		// In this class a cached body is removed only when parsing it throws, so a cached node
		// list is reused until it fails to parse.
		if (kv.decodeString(title) != null) {
			LogUtils.i("腾讯", title + "erjiHead使用缓存数据" );
			parseerjiHead(kv.decodeString(title));
		} else {
			LogUtils.i("腾讯", title+ "erjiHead使用网络数据");
			if (url == null) {
				return;
			}
			HttpUtil.get(url, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// 刷新
					if (mIsRefresh) {
						mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
					} else {
						mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {

					// The body is cached before it is parsed; a failed parse drops it again.
					kv.encode(title,new String(response));
					parseerjiHead(new String(response));
				}
			});
		}


	}
	/**
	 * Expects {"nodeList":[{"childNodeList":[{"name":..,"nodeUrl":..}]}]}; a missing name or
	 * nodeUrl becomes an empty string, but a node without childNodeList throws and fails the whole
	 * load.
	 */
	private void parseerjiHead(String response) {
		try {
			JSONObject mJSONObject = new JSONObject(response);

			if (mJSONObject.has("nodeList")) {
				JSONArray mJSONArray = mJSONObject.getJSONArray("nodeList");

				LogUtils.i("腾讯", title + "erjiHead使用缓存数据" + "jsonArrays.length()=" + mJSONArray.length());
				// An empty nodeList closes the dialog and returns without posting, so no child
				// request starts.
				if (mJSONArray.length() == 0) {
					DialogUtils.getInstance().closeProgressDialog();
					return;
				} else {
					if (mJSONArray.length() > 0) {
						for (int i = 0; i < mJSONArray.length(); i++) {
							JSONObject surnameJSONObject = mJSONArray.getJSONObject(i);
							JSONArray mJSONArray1 = surnameJSONObject.getJSONArray("childNodeList");

							if (mJSONArray1.length() > 0) {
								Log.i("重构jason", "cibnjsonArray.length()=" + mJSONArray1.length());
								// Arrays are reallocated per node with children, so when several
								// nodes have children only the last such node's entries remain.
								dataName = new String[mJSONArray1.length()];
								dataUrl = new String[mJSONArray1.length()];


								for (int j = 0; j < mJSONArray1.length(); j++) {
									JSONObject obj = mJSONArray1.getJSONObject(j);

									String name = "";
									String nodeUrl = "";
									if (obj.has("name")) {
										Log.i("重构jason", "cibnname=" + obj.getString("name"));


										name = obj.getString("name");
									}
									if (obj.has("nodeUrl")) {
										Log.i("重构jason", "cibnnodeUrl=" + obj.getString("nodeUrl"));

										nodeUrl = obj.getString("nodeUrl");
									}
									dataName[j] = name;
									dataUrl[j]=nodeUrl;

								}
							}
						}
					}
				}


			}
			// Also reached when nodeList is absent; dataName then keeps its earlier value or null,
			// and the handler's null check skips the chain.
			if (mIsRefresh) {
				Log.i("腾讯耳机列表headname jason", "ejlbData1");
				mHandler.sendEmptyMessage(MSG_EJLBREFRESS_SUCCESS);
			} else {
				Log.i("腾讯耳机列表headnamejason", "ejlbData2MSG_EJLBREQUEST_SUCCESS");
				mHandler.sendEmptyMessage(MSG_EJLBREQUEST_SUCCESS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// 刷新
			kv.removeValueForKey(title);
			if (mIsRefresh) {
				Log.i("腾讯耳机列表headnamejason", "ejlbData3" + e.getMessage());
				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			} else {
				Log.i("腾讯耳机列表headnamejason", "ejlbData4" + e.getMessage());
				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
			}
		}
	}


	/**
	 * dataUrlsize is the index into dataName used to label the resulting section, not a size.
	 */
	private void senderjiHeadDataRequest(String url,int dataUrlsize) {
		DialogUtils.getInstance().showProgressDialog(getContext());


		// Incremented before the cache check so that, by the time the handler sees the success
		// message, index already names the next child.
		index++;

		if (kv.decodeString(url) != null) {
			LogUtils.i("腾讯1", url+ "erjiHeadData"+"使用缓存数据*********************************************************************************************************");
			parseerjiHeadData(kv.decodeString(url),dataUrlsize,url);
		}else {
			LogUtils.i("腾讯1", title+ "erjiHeadData"+"使用网络数据************************************************************************************************************");
			if (url == null) {
				return;
			}
			HttpUtil.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					// 刷新
					if (mIsRefresh) {
						mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
					} else {
						mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					// The raw body is cached under the child URL before parsing; a parse failure
					// removes it again.
					kv.encode(url,new String(response));
					parseerjiHeadData(new String(response),dataUrlsize,url);
				}
			});
		}


	}
	/**
	 * A contents entry without contName throws and fails the whole child, so its cached body is
	 * removed and no section is added.
	 */
	private void parseerjiHeadData(String response, int dataUrlsize,String nodeUrl) {
		try {
			JSONObject mJSONObject = new JSONObject(response);
			RecBean recBean = new RecBean();

			// Throws ArrayIndexOutOfBoundsException rather than JSONException if dataName was
			// replaced by a shorter array since the request started.
			recBean.setName(dataName[dataUrlsize]);
			recBean.setNodeUrl(nodeUrl);
			JSONArray mJSONArray = mJSONObject.getJSONArray("contents");
			Log.i("重构", " mJSONArray.length()=：" + mJSONArray.length());

			for (int i = 0; i < mJSONArray.length(); i++) {
				RecItemBean RecItemBean = new RecItemBean();
				JSONObject obj = mJSONArray.getJSONObject(i);
				if (obj.has("contId")) {
					RecItemBean.setContId(obj.getString("contId"));
				}
				if (obj.has("contName")) {
					Log.i("重构", "obj.getString(\"contName\")=：" + obj.getString("contName"));
				}
				RecItemBean.setContName(obj.getString("contName"));
				if (obj.has("publishTime")) {
					RecItemBean.setPublishTime(obj.getString("publishTime"));
				}
				if (obj.has("objType")) {
					RecItemBean.setObjType(obj.getString("objType"));
				}
				if (obj.has("contImage")) {
					RecItemBean.setContImage(obj.getString("contImage"));
				}
				if (obj.has("contUrl")) {
					RecItemBean.setContUrl(obj.getString("contUrl"));
				}
				// lookType is set to "1" whenever the key is present, whatever its value.
				if (obj.has("lookType")) {
					RecItemBean.setLookType("1");
				}
				// 只添加有标题的条目
				if (RecItemBean.getContName() != null) {
					recBean.getContents().add(RecItemBean);
				}
			}
			// The section is kept when the server returned any items, even if the title filter
			// above left its contents empty.
			if (mJSONArray.length() != 0) {
				mRecList.getmLists().add(recBean);
			}

			if (mIsRefresh) {
				Log.i("腾讯二级列表具体数据","1");

				mHandler.sendEmptyMessage(MSG_REFRESS_SUCCESS);
			} else {
				Log.i("腾讯二级列表具体数据","2");

				mHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// 刷新
			kv.removeValueForKey(nodeUrl);
			if (mIsRefresh) {
				Log.i("腾讯二级列表具体数据o","3");

				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			} else {
				Log.i("腾讯二级列表具体数据o","4e="+e.getMessage());

				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
			}
		}
	}
	/**
	 * Builds a fresh adapter over the whole mRecList each time, so the list always reflects every
	 * section loaded so far.
	 */
	private void setDataToUI() {
		System.out.println("22222222225");
		//原创自制
		if (!mIsHeadAlreadyAdded) {
			mIsHeadAlreadyAdded = true;
		}

		// 设置头部数据
		if (null != mAdsPosLinearLayout) {
			mAdsPosLinearLayout.removeAllViews();
		}
		setXListViewHeadData();

		mColumnXListViewAdapter = new ColumnXListViewAdapter(getActivity(), mRecList,"原创自制",kv);
		mXListView.setAdapter(mColumnXListViewAdapter);

	} // end setDataToUI

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only this flag changes here; requests already in flight still post to mHandler.
		mIsFragmentAlive = false;

	} // end onDestroyView

	@Override
	public void onResume() {
		LogUtils.e("Home Fragment", "onResume");
		super.onResume();
	}

	@Override
	public void onStop() {
		LogUtils.e("Home Fragment", "onstop");
		// Closing the dialog here keeps it from staying on screen once the fragment is no longer
		// visible.
		DialogUtils.getInstance().closeProgressDialog();
		super.onStop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * 是否已经添加了Header
	 */
	private boolean mIsHeadAlreadyAdded = false;

	/**
	 * Plain holder for an object id and content URL, with no behaviour of its own.
	 */
	class TagObject {
		String objectId;
		String contUrl;
	}
}// end class
