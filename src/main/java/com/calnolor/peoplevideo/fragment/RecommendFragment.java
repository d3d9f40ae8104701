/*
 * Builds a channel page: a list of content sections, with a banner of auto-scrolling images
 * attached as the list header for the 精选 channel, loaded through a chain of HTTP requests whose
 * JSON is mostly cached in MMKV. The banner JSON is read first. Its success message makes the
 * handler fetch the channel's node list, which fills parallel name and URL arrays of child nodes.
 * Each later success message fetches one more child node's contents by the shared index. Network
 * callbacks and parsers report back only by posting messages to mHandler, which closes the
 * progress dialog and picks the next request or rebuilds the list.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mmkv.MMKV;
import com.welritra.R;
import com.calnolor.applicationdownLoad.beans.AppConst;
import com.calnolor.peoplevideo.adapter.ColumnXListViewAdapter;
import com.calnolor.peoplevideo.adapter.ViewPageImageAdapter;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.beans.HeadBean;
import com.calnolor.peoplevideo.beans.HeadItemBean;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecItemBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.MyViewFlow;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.viewflow.ViewFlow;
import com.calnolor.peoplevideo.views.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment {
	/**
	 * Message codes posted to mHandler. Parsers pick the SUCCESS or FAIL code by mIsRefresh, and
	 * the handler branches on these values, so each must stay distinct.
	 */
	private final int MSG_REQUEST_FAIL = 0;
	private final int MSG_REQUEST_SUCCESS = 11;
	private final int MSG_REFRESS_FAIL = 22;
	private final int MSG_REFRESS_SUCCESS = 33;

	private final int MSG_EJLBREQUEST_SUCCESS = 12;
	private final int MSG_EJLBREFRESS_SUCCESS = 34;

	private final int MSG_CIBNREQUEST_SUCCESS = 67;
	private final int MSG_CIBNREFRESS_SUCCESS = 57;

	private final int MSG_EJLB_DATA_REQUEST_SUCCESS = 13;
	private final int MSG_EJLB_DATA_REFRESS_SUCCESS = 35;

	private LayoutInflater mLayoutInflater = null;

	private View mView = null;

	private LinearLayout mAdsPosLinearLayout = null;

	private MyViewFlow mViewFlow = null;
	private RelativeLayout mViewFlowLayout = null;
	private List<View> mLists = null;

	/**
	 * Banner items from the latest headList parse. parseData replaces it on each call, and the
	 * banner adapter and setHomePoint read it.
	 */
	public HeadBean mHeadBean = null;

	// 信息是否已经添加到XList中
	private boolean mIsHeadAlreadyAdded = false;

	// 上拉加载，下拉刷新
	private XListView mXListView = null;
	/**
	 * Sections shown by the list adapter. It is created once with the fragment and, in this code,
	 * only appended to: one RecBean per parsed child node or per CIBN response.
	 */
	private RecList mRecList = new RecList();

	ContentList mContentListBean;
	/**
	 * Recreated empty in every parseData call; setDataToUI only logs its size.
	 */
	private RecList mCIBNRecList = null;

	private ColumnXListViewAdapter mColumnXListViewAdapter;

	private ViewPageImageAdapter mViewPageImageAdapter = null;
	protected boolean isVisible;
	/**
	 * Number of banner items from the last parseData. It sets how many dot views are built and is
	 * the divisor in setHomePoint, so it must be positive before the banner is set up.
	 */
	private int mPageCount = 0;
	/**
	 * Becomes true only in the list's refresh callback. The handler resets it on every message,
	 * and callbacks read it to choose the REFRESS or REQUEST code.
	 */
	private boolean mIsRefresh = false;
	private boolean mIsFragmentAlive = false;

	String title = null;
	String nodeUrl = null;
	private ImageButton mSearchImageButton;
	private ImageButton downlaod;
	private ImageButton watchRecord;
	/**
	 * MMKV store taken at construction. Keys: 轮播图 for banner JSON, the channel title for node-list
	 * JSON, each child node URL for its contents JSON, and lbtw and lbth for the banner size.
	 */
	MMKV kv = getKv();
	/**
	 * Parallel arrays filled by parseerjiHead: entry k holds the name and nodeUrl of child node k,
	 * with an empty string where a key was missing.
	 */
	String[] dataName;
	String[] dataUrl;
	/**
	 * Next child node to fetch. senderjiHeadDataRequest increments it on entry, so rounds walk
	 * dataUrl[0], dataUrl[1] and so on, and requests stop once index reaches dataName.length.
	 */
	int index = 0;
	/**
	 * Set true once a child node or CIBN response is parsed. Until then, a request-success message
	 * only refetches the node list.
	 */
	boolean isData;
	boolean isLunbotu;

	/**
	 * Resets the refresh flag and shows the progress dialog without starting a request; the next
	 * handled message closes the dialog.
	 */
	public void updateInfo() {
		mIsRefresh = false;
		mIsFragmentAlive = true;
		DialogUtils.getInstance().showProgressDialog(getActivity());
	}

	private static HomeFragment instance = null;

	/**
	 * Lazily creates one HomeFragment kept in a static field and returns that same object on later
	 * calls, not an instance of this class.
	 */
	public static HomeFragment getInstance() {
		if (instance == null) {
			instance = new HomeFragment();
		}
		return instance;
	}

	/**
	 * 消息处理句柄
	 *
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("腾讯进入handler", "腾讯handlemag= " + msg.what);
			// Every message first clears the refresh flag, drops all other messages and callbacks
			// still queued on this handler, and closes the dialog. A code with no branch below
			// gets only this.
			mIsRefresh = false;
			mHandler.removeCallbacksAndMessages(null);
			DialogUtils.getInstance().closeProgressDialog();

			if (msg.what == MSG_REQUEST_FAIL) {
				handleMsgRequestFail();
			}

			else if (msg.what == MSG_REQUEST_SUCCESS) {
				Log.i("腾讯进入handler", "isData= " + isData + "--isLunbotu="
						+ isLunbotu);
				// The node list is requested on every request success, whether from the banner or
				// from child data. When it is cached, parseerjiHead runs at once and posts
				// MSG_EJLBREQUEST_SUCCESS, which drives the next child fetch.
				senderjiHeadRequest(nodeUrl);
				if (isData) {
					handleMsgRequestSuccess();

					if (title != null && title.equals("CIBN直播")) {
						String url = "http://content.example/clt/pages/clt/rmsx/contentList.jsp?n=594&lookType=4&isMobile=0";
						senderCIBNRequest(url);
					} else {
						// The loop acts only where i equals index, so it is a bounds-checked fetch
						// of dataUrl[index]. With three child nodes and index 1 it fetches
						// dataUrl[1]; with index 3 it fetches nothing.
						if (dataName.length > 0) {
							for (int i = 0; i < dataName.length; i++) {
								if (i == index) {

									senderjiHeadDataRequest(dataUrl[i], i);

								}

							}
						}
					}
				}

			}

			else if (msg.what == MSG_REFRESS_FAIL) {
				handleMsgRefreshFail();
			}

			else if (msg.what == MSG_REFRESS_SUCCESS) {
				// A refresh success rebuilds the list only after both a child node and the banner
				// have been parsed.
				if (isData) {
					if (isLunbotu)
						handleMsgRefreshSuccess();
				}

			}

			else if (msg.what == MSG_EJLBREQUEST_SUCCESS) {
				// Once the node list is parsed, the CIBN channel fetches its fixed list and any
				// other channel fetches the child node at index.
				if (title != null && title.equals("CIBN直播")) {
					String url = "http://content.example/clt/pages/clt/rmsx/contentList.jsp?n=594&lookType=4&isMobile=0";
					senderCIBNRequest(url);
				} else {
					if (dataName.length > 0) {
						for (int i = 0; i < dataName.length; i++) {
							if (i == index) {
								Log.i("腾讯重构jason遍历", "腾讯senderjiHeadDataRequest第" + i
										+ "遍执行");
								senderjiHeadDataRequest(dataUrl[i], i);

							}

						}
					}
				}
			}

			else if (msg.what == MSG_CIBNREQUEST_SUCCESS) {
					// Both CIBN codes rebuild through the refresh path, which stops the list's
					// refresh indicator instead of closing the dialog.
					handleMsgRefreshSuccess();


				}else if (msg.what == MSG_CIBNREFRESS_SUCCESS) {
				handleMsgRefreshSuccess();
			}
		}
	};

	/**
	 * 请求结果处理
	 *
	 */
	private void handleMsgRequestFail() {
		DialogUtils.getInstance().closeProgressDialog();
		ToastUtils.getInstance().showToast(getActivity(), "页面数据请求失败，请稍后再试");
	}

	/**
	 * 刷新结果处理
	 *
	 */
	private void handleMsgRefreshFail() {
		// Ends the pull-refresh animation before telling the user the refresh failed.
		mXListView.stopRefresh();
		ToastUtils.getInstance().showToast(getActivity(), "刷新失败，请稍后再试");
	}

	/**
	 * Stamps the list with the current time in HH:mm:ss form, such as 14:05:09, then rebuilds the
	 * header and the adapter.
	 */
	private void handleMsgRequestSuccess() {
		DialogUtils.getInstance().closeProgressDialog();

		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		mXListView.setRefreshTime(format.format(date));

		setDataToUI();
	}

	/**
	 * Same as handleMsgRequestSuccess, except that it stops the refresh indicator.
	 */
	private void handleMsgRefreshSuccess() {
		mXListView.stopRefresh();

		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		mXListView.setRefreshTime(format.format(date));

		setDataToUI();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, title and nodeUrl stay null, so no request starts here and
		// setUserVisibleHint skips its request as well.
		if (getArguments() != null) {
			title = getArguments().getString("title");
			nodeUrl = getArguments().getString("nodeUrl");




			sendRequest();
			Log.i("卡顿","卡顿3");


			Log.i("重构", "重构RecommendFragment" + " title=" + title
					+ "---nodeUrl=" + nodeUrl);
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Becoming visible shows the dialog if an activity is attached and restarts from the
		// banner step; any step whose MMKV entry exists is parsed from cache.
		if (getUserVisibleHint()) {
			isVisible = true;
			mIsRefresh = false;
			mIsFragmentAlive = true;
			if (getActivity() != null) {
				DialogUtils.getInstance().showProgressDialog(getActivity());
			}

			if (title != null) {
				Log.i("卡顿","卡顿1");
				sendRequest();
			}

		} else {
			isVisible = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.mLayoutInflater = inflater;
		mView = mLayoutInflater.inflate(R.layout.recommend_layout, container,
				false);

		mXListView = (XListView) mView.findViewById(R.id.xListView);
		// Both pull gestures are turned off here, and the listener below is the only place
		// mIsRefresh becomes true.
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mXListView.setPullRefreshEnable(false);// 下拉
		mXListView.setPullLoadEnable(false);// 上拉

		// This header view is replaced by a fresh inflation on the first setDataToUI call.
		mXListViewHeadRootView = mLayoutInflater.inflate(R.layout.item_banner,
				null);

		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				mIsRefresh = true;
			}

			@Override
			public void onLoadMore() {

			}
		});

		return mView;
	}

	private View mXListViewHeadRootView;
	TextView viewTitle;



	/**
	 * 设置XListView中头部的Data
	 */
	private void setXListViewHeadData() {

		// Dot views must exist before setHomePoint runs, since it looks them up by child index.
		// setDataToUI clears the old dots first, so their count matches mPageCount.
		initAdsView();
		System.out.println("33333333332");
		mViewPageImageAdapter = new ViewPageImageAdapter(getActivity(),
				mHeadBean.getmLists());

		mViewFlow.setAdapter(mViewPageImageAdapter);
		// Starting at mPageCount * 1000 keeps pos % mPageCount at 0. With 4 banners it starts at
		// 4000, which maps to the first dot and matches setHomePoint(0).
		mViewFlow.setSelection(mPageCount * 1000);
		setHomePoint(0);
		// Auto-advance every 5000 ms; setDataToUI stops this timer before each rebuild.
		mViewFlow.setTimeSpan(5 * 1000);
		mViewFlow.startAutoFlowTimer();
		mViewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

			@Override
			public void onSwitched(View view, int pos) {
				setHomePoint(pos);
			}
		});
	}

	private void setHomePoint(int pos) {
		// Maps a flow position to a banner index: with 4 banners, position 4005 gives 1.
		// mPageCount must be positive, because zero makes this modulo throw ArithmeticException.
		int cur = pos % mPageCount;

		for (int i = 0; i < mPageCount; i++) {
			RelativeLayout layout = (RelativeLayout) mAdsPosLinearLayout
					.getChildAt(i);

			ImageView adsPosImage = (ImageView) layout
					.findViewById(R.id.pointImage);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adsPosImage
					.getLayoutParams();

			if (i == cur) {// 滑动到哪个图片就显示哪个内容，i控制图片数据源，cur控制显示内容
				if (mHeadBean.getmLists().get(cur).getContName() != null) {
					viewTitle.setText(""
							+ mHeadBean.getmLists().get(cur).getContName());
				}
				// The focused dot is 30 by 15 and the others 15 by 15, in layout pixels, so the
				// current page shows a wider marker.
				layoutParams.height = 15;
				layoutParams.width = 30;
				adsPosImage.setBackgroundResource(R.drawable.home_point_focus);

			} else {
				layoutParams.height = 15;
				layoutParams.width = 15;
				adsPosImage.setBackgroundResource(R.drawable.home_point);
			}
			adsPosImage.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Adds one point_image_view layout per banner. Each must be a RelativeLayout holding
	 * pointImage, because setHomePoint casts and searches the children that way.
	 */
	private void initAdsView() {

		for (int i = 0; i < mPageCount; i++) {
			RelativeLayout layout = (RelativeLayout) mLayoutInflater.inflate(
					R.layout.point_image_view, null);

			ImageView adsPosImage = (ImageView) layout
					.findViewById(R.id.pointImage);
			adsPosImage.setBackgroundResource(R.drawable.home_point);

			mAdsPosLinearLayout.addView(layout);
		}
	}




    boolean isNetData = false;

	/**
	 * 发送HTTP请求，后台取数据
	 */
	private void sendRequest() {
		DialogUtils.getInstance().showProgressDialog(getContext());

		// A cached banner JSON is parsed synchronously, with no network call. The key is the same
		// for every title, so whichever channel stores it first supplies the banner for the
		// others, and it is removed only when parsing fails.
		if (kv.decodeString("轮播图") != null) {
			LogUtils.i("腾讯", "轮播图使用缓存数据");
			isNetData = false;
			parseData(kv.decodeString("轮播图"));

		} else {
			isNetData = true;
			LogUtils.i("腾讯", "轮播图使用网络数据");
			String url;
			// The CIBN channel reads its banner from the fixed content-list URL; every other
			// title, null included, uses the home URL.
			if (title != null && title.equals("CIBN直播")) {
				Log.i("CINB", "高清直播url");
				url = "http://content.example/clt/pages/clt/rmsx/contentList.jsp?n=594&lookType=4&isMobile=0";
			} else {
				Log.i("CINB", "name为空");
				url = "http://content.example/clt/pages/clt/rmsx/home.jsp";
			}

			HttpUtil.get(url, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {

					// Only the refresh flag decides which failure code is posted; the status and
					// body are not examined.
					if (mIsRefresh) {
						mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
					} else {
						mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
					}

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// The response is stored before it is parsed; a failed parse drops it again.
					kv.encode("轮播图", new String(responseBody));
					parseData(new String(responseBody));
				}
			});
		}
	}

	/**
	 * 解析数据
	 *
	 * @param json
	 */
	private void parseData(String json) {
		// New containers on each call mean a reparse replaces the banner items instead of
		// appending to them.
		mHeadBean = new HeadBean();
		mCIBNRecList = new RecList(true);

		try {


			JSONObject jsonObject = new JSONObject(json);
			// Optional top-level keys overwrite static fields in AppConst, which outlive this
			// fragment; a missing key leaves the earlier value.
			if (jsonObject.has("gameListUrl")) {
				AppConst.gameListUrl = jsonObject.getString("gameListUrl");

			}
			if (jsonObject.has("gameListNum")) {
				AppConst.gameListNum = jsonObject.getString("gameListNum");
			}
			if (jsonObject.has("appListUrl")) {
				AppConst.appListUrl = jsonObject.getString("appListUrl");
			}
			if (jsonObject.has("appListNum")) {
				AppConst.appListNum = jsonObject.getString("appListNum");
			}

			// headList is required. If it is absent, getJSONArray throws JSONException, and the
			// catch below drops the cache and posts a failure.
			JSONArray jsonArray = new JSONObject(json).getJSONArray("headList");

			for (int i = 0; i < jsonArray.length(); i++) {
				HeadItemBean headItemBean = new HeadItemBean();

				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				if (jsonObject1.has("contId")) {
					headItemBean.setContId(jsonObject1.getString("contId"));
				}
				if (jsonObject1.has("contName")) {
					headItemBean
							.setContName(jsonObject1.getString("contName"));
				}
				if (jsonObject1.has("publishTime")) {
					headItemBean.setPublishTime(jsonObject1
							.getString("publishTime"));
				}
				if (jsonObject1.has("objType")) {
					headItemBean.setObjType(jsonObject1.getString("objType"));
				}
				if (jsonObject1.has("contImage")) {
					headItemBean.setContImage(jsonObject1
							.getString("contImage"));
				}
				if (jsonObject1.has("contUrl")) {
					headItemBean.setContUrl(jsonObject1.getString("contUrl"));
				}
				if (jsonObject1.has("lookType")) {
					headItemBean
							.setLookType(jsonObject1.getString("lookType"));
				}
				if (jsonObject1.has("adPos")) {
					headItemBean.setAdPos(jsonObject1.getString("adPos"));
				}
				if (jsonObject1.has("adId")) {
					headItemBean.setAdId(jsonObject1.getString("adId"));
				}

				mHeadBean.getmLists().add(headItemBean);
			}

			Log.i("重构", "轮播图加载完毕");
			// An empty headList gives a page count of 0 but still posts a success message.
			mPageCount = mHeadBean.getmLists().size();

			if (mIsRefresh) {
				Log.i("腾讯轮播图erjiliebiao", "1");
				isLunbotu = true;
				mHandler.sendEmptyMessage(MSG_REFRESS_SUCCESS);

			} else {
				isLunbotu = true;
				Log.i("腾讯轮播图erjiliebiao", "2执行");
				mHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
			}


		} catch (JSONException e) {
			e.printStackTrace();
			// Removing the cache makes the next sendRequest use the network instead of reparsing
			// the same bad JSON.
			kv.removeValueForKey("轮播图");
			if (mIsRefresh) {

				Log.i("腾讯轮播图erjiliebiao", "3");
				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			} else {

				Log.i("腾讯轮播图erjiliebiao", "4e=" + e.getMessage());
				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
			}

		}

	}

	class TagObject {
		String objectId;
		String contUrl;
	}






	private void senderjiHeadRequest(final String url) {
		DialogUtils.getInstance().showProgressDialog(getContext());

		// Cache hits are parsed synchronously. Without a cached entry, a null url returns with no
		// request and no message posted.
		if (kv.decodeString(title)!= null) {
			LogUtils.i("腾讯", "" + title + "erjiHead使用缓存数据");
			parseerjiHead(kv.decodeString(title));
		} else {
			LogUtils.i("腾讯", ""+title + "erjiHead使用网络数据");

			if (url == null) {
				return;
			}

			HttpUtil.get(url, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					if (mIsRefresh) {
						mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
					} else {
						mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
					}

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					kv.encode(title, new String(responseBody));
					parseerjiHead(new String(responseBody));
				}
			});
		}

	}

	private void parseerjiHead(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);

			// Without nodeList the code goes straight to the success message, leaving dataName and
			// dataUrl as they were.
			if (jsonObject.has("nodeList")) {

				JSONArray jsonArr = jsonObject.getJSONArray("nodeList");

				LogUtils.i("腾讯", ""+title + "erjiHead使用缓存数据jsonArrays.length()=" + jsonArr.length());

				// An empty node list closes the dialog and returns without posting any message, so
				// no child-node requests follow.
				if(jsonArr.length()==0){
					DialogUtils.getInstance().closeProgressDialog();
					return;
				}

				for (int i = 0; i < jsonArr.length(); i++) {

					JSONObject obj = jsonArr.getJSONObject(i);
					// childNodeList is required on every node: getJSONArray throws if it is
					// missing, which ends in the catch below.
					JSONArray cibnjsonArray = obj.getJSONArray("childNodeList");
					if (cibnjsonArray.length() > 0) {

						Log.i("重构jason", "cibn" + "jsonArray.length()="
								+ cibnjsonArray.length());

						// The arrays are reallocated for each node that has children, so after the
						// loop they describe only the last such node.
						dataName = new String[cibnjsonArray.length()];
						dataUrl = new String[cibnjsonArray.length()];

						for (int k = 0; k < cibnjsonArray.length(); k++) {

							JSONObject cibnobj = cibnjsonArray.getJSONObject(k);

							// Empty-string defaults keep the arrays free of nulls when name or
							// nodeUrl is missing.
							String cibnname = "";
							String cibnnodeUrl = "";

							if (cibnobj.has("name")) {
								Log.i("重构jason",
										"cibnname=" + cibnobj.getString("name"));

								cibnname = cibnobj.getString("name");
							}
							if (cibnobj.has("nodeUrl")) {

								Log.i("重构jason", "cibnnodeUrl="
										+ cibnobj.getString("nodeUrl"));
								cibnnodeUrl = cibnobj.getString("nodeUrl");

							}
							dataName[k] = cibnname;
							dataUrl[k] = cibnnodeUrl;
						}

					}
				}
			}
			// The handler has no branch for MSG_EJLBREFRESS_SUCCESS, so on refresh only its shared
			// opening steps run.
			if (mIsRefresh) {
				Log.i("腾讯耳机列表headname jason", "ejlbData1");
				mHandler.sendEmptyMessage(MSG_EJLBREFRESS_SUCCESS);
			} else {
				Log.i("腾讯耳机列表headnamejason", "ejlbData2"+"MSG_EJLBREQUEST_SUCCESS");
				mHandler.sendEmptyMessage(MSG_EJLBREQUEST_SUCCESS);
			}


		} catch (JSONException e) {
			e.printStackTrace();
			// Drops the title-keyed entry so the next attempt refetches the node list.
			kv.removeValueForKey(title);
			if (mIsRefresh) {
				Log.i("腾讯耳机列表headnamejason", "ejlbData3"+e.getMessage());
				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			} else {
				Log.i("腾讯耳机列表headnamejason", "ejlbData4"+e.getMessage());
				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
			}

		}
	}


	private void senderjiHeadDataRequest(final String url, final int position) {
		DialogUtils.getInstance().showProgressDialog(getContext());
		// The increment comes before the cache check, so the next round targets the following
		// child whatever happens here. The position passed on is the value before the increment.
		index++;

		if (kv.decodeString(url) != null) {
			LogUtils.i("腾讯1",
					url
							+ "erjiHeadData使用缓存数据*********************************************************************************************************");
			String string = new String(kv.decodeString(url));
			parseerjiHeadData(string,position,url);
		} else {
			LogUtils.i("腾讯1",
					title
							+ "erjiHeadData使用网络数据************************************************************************************************************");

			if (url == null) {
				return;
			}

			HttpUtil.get(url, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
									  Throwable error) {
					if (mIsRefresh) {
						mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
					} else {
						mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
					}

				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
					kv.encode(url, new String(bytes));
					parseerjiHeadData(new String(bytes),position,url);
				}
			});
		}

	}

	/**
	 * Turns one child node's contents into a RecBean named by dataName[position]; position must be
	 * a valid index into the arrays from the last parseerjiHead.
	 */
	private void parseerjiHeadData(String json,int position,final String nodeUrl) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			RecBean recItemBean = new RecBean();
			recItemBean.setName(dataName[position]);
			recItemBean.setNodeUrl(nodeUrl);


			// contents is required; if it is missing, the catch removes this URL's cache entry.
			JSONArray mJSONArray = jsonObject.getJSONArray("contents");

			Log.i("重构", " mJSONArray.length()="+"："+mJSONArray.length());

			// Per-title caps: 冰雪世界 and 人民教育 keep up to 5, 精选 up to 3, and 少儿动漫, 影视剧集 and 纪录频道 up
			// to 4; others keep all. For 精选, 7 items give 3 and 2 items give 2. title must be
			// non-null here.
			int count;
			if(title.equals("冰雪世界")||title.equals("人民教育")){
				if(mJSONArray.length()>=5){
					count=5;
				}else{
					count=mJSONArray.length();
				}
			}else if(title.equals("精选")){
				if(mJSONArray.length()>=3){
					count=3;
				}else{
					count=mJSONArray.length();
				}
			}else if(title.equals("红色视频")){
				count=mJSONArray.length();
			}else if(title.equals("少儿动漫")||title.equals("影视剧集")||title.equals("纪录频道")){
				if(mJSONArray.length()<4){
					count=mJSONArray.length();
				}else{
					count=4;
				}
			}else{
				count=mJSONArray.length();
			}

			for (int i = 0; i < count; i++) {
				RecItemBean mRecItemBean = new RecItemBean();

				JSONObject obj = mJSONArray.getJSONObject(i);

				if (obj.has("contId")) {
					mRecItemBean.setContId(obj.getString("contId"));
				}
				if (obj.has("contName")) {
					Log.i("重构", "obj.getString(\"contName\")=："
							+ obj.getString("contName"));

				}
				// contName is read without a has check, so an item lacking it throws JSONException
				// and fails the whole node.
				mRecItemBean.setContName(obj.getString("contName"));

				if (obj.has("publishTime")) {
					mRecItemBean.setPublishTime(obj.getString("publishTime"));
				}
				if (obj.has("objType")) {
					mRecItemBean.setObjType(obj.getString("objType"));
				}
				if (obj.has("contImage")) {
					mRecItemBean.setContImage(obj.getString("contImage"));
				}
				if (obj.has("contUrl")) {
					mRecItemBean.setContUrl(obj.getString("contUrl"));
				}

				// When lookType is present, its value is ignored and 1 is stored.
				if (obj.has("lookType")) {
					String lookType = "1";
					mRecItemBean.setLookType(lookType);
				}
				if (mRecItemBean.getContName() != null) {
					recItemBean.getContents().add(mRecItemBean);
				}
			}
			// A node with an empty contents array adds no section; both title branches append the
			// same way.
			if (mJSONArray.length() != 0) {
				if (title != null && title.equals("精选")) {
					mRecList.getmLists().add(recItemBean);
				} else {
					mRecList.getmLists().add(recItemBean);

				}
			}

			// Setting isData makes later request successes rebuild the list and fetch the next
			// child as well.
			if (mIsRefresh) {
				Log.i("腾讯二级列表具体数据", "1");
				isData = true;
				mHandler.sendEmptyMessage(MSG_REFRESS_SUCCESS);
			} else {
				Log.i("腾讯二级列表具体数据", "2");
				isData = true;
				mHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			kv.removeValueForKey(nodeUrl);
			if (mIsRefresh) {
				Log.i("腾讯二级列表具体数据o", "3");
				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			} else {
				Log.i("腾讯二级列表具体数据o", "4e=" + e.getMessage());
				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
			}

		}

	}

	/**
	 * Unlike the other fetches, this list has no MMKV cache, so every call goes to the network.
	 */
	private void senderCIBNRequest(String url) {
		DialogUtils.getInstance().showProgressDialog(getContext());

		if (url == null) {
			return;
		}

		HttpUtil.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if (mIsRefresh) {
					mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
				} else {
					mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
				}

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				parseCIBNData(new String(responseBody));
			}
		});
	}

	private void parseCIBNData(String json){
		try {
			// Page flags and links go into mContentListBean; the items go into one RecBean.
			mContentListBean = new ContentList();

			RecBean mRecBean = new RecBean();
			JSONObject jsonObject = new JSONObject(json);

			if (jsonObject.has("isFirstPage")) {
				mContentListBean.setIsFirstPage(jsonObject
						.getString("isFirstPage"));
			}
			if (jsonObject.has("isLastPage")) {
				mContentListBean.setIsLastPage(jsonObject
						.getString("isLastPage"));
			}
			if (jsonObject.has("preUrl")) {
				mContentListBean.setPreUrl(jsonObject.getString("preUrl"));
			}
			if (jsonObject.has("nextUrl")) {
				mContentListBean.setNextUrl(jsonObject.getString("nextUrl"));
			}

			if (jsonObject.has("contents")) {
				JSONArray mJSONArray = jsonObject.getJSONArray("contents");
				// An empty contents array returns without posting any message, while a missing
				// contents key still ends in the success message.
				if (mJSONArray.length() != 0) {
				} else {
					Log.i("腾讯CIBN列表具体数据", "数据为空");
					return;// 终止程序
				}

				for (int i = 0, length = mJSONArray.length(); i < length; i++) {
					JSONObject obj = mJSONArray.getJSONObject(i);
					RecItemBean recItemBean = new RecItemBean();

					if (obj.has("contId")) {
						recItemBean.setContId(obj.getString("contId"));
					}
					if (obj.has("contName")) {
						recItemBean.setContName(obj.getString("contName"));
						Log.e("peoplevideo", obj.getString("contName"));
					}
					if (obj.has("publishTime")) {
						recItemBean.setPublishTime(obj
								.getString("publishTime"));
					}
					if (obj.has("commentNum")) {
						recItemBean.setCommentNum(obj.getString("commentNum"));
					}
					if (obj.has("playTimes")) {
						recItemBean.setPlayTimes(obj.getString("playTimes"));
					}
					if (obj.has("contImage")) {
						recItemBean.setContImage(obj.getString("contImage"));
					}
					if (obj.has("contPlayUrl")) {
						recItemBean
								.setContPlayUrl(obj.getString("contPlayUrl"));
					}
					if (obj.has("contUrl")) {
						recItemBean.setContUrl(obj.getString("contUrl"));
					}
					if (obj.has("objType")) {
						recItemBean.setObjType(obj.getString("objType"));
					}
					if (obj.has("lookType")) {
						recItemBean.setLookType(obj.getString("lookType"));
					}
					/* 以下是CIBN直播相关字段 */
					if (obj.has("productNodeId")) {
						recItemBean.setProductNodeId(obj
								.getString("productNodeId"));
					}
					if (obj.has("livingName")) {
						recItemBean.setLivingName(obj.getString("livingName"));
					}
					if (obj.has("timeStr")) {
						recItemBean.setTimeStr(obj.getString("timeStr"));
					}
					if (obj.has("willContId")) {
						recItemBean.setWillContId(obj.getString("willContId"));
					}
					if (obj.has("willTimeStr")) {
						recItemBean
								.setWillTimeStr(obj.getString("willTimeStr"));
					}
					if (obj.has("willContName")) {
						recItemBean.setWillContName(obj
								.getString("willContName"));
					}
					if (recItemBean.getContName() != null) {
						mRecBean.getContents().add(recItemBean);
					}
				}
				// The whole response becomes a single section appended to mRecList.
				mRecList.getmLists().add(mRecBean);
				Log.i("腾讯CIBN列表具体数据", "mRecList.getmLists()="
						+ mRecList.getmLists().size());

			}

			// Both branches post MSG_CIBNREQUEST_SUCCESS, so refresh and first load are handled
			// alike.
			if (mIsRefresh) {
				Log.i("腾讯CIBN列表具体数据", "1");
				isData = true;
				mHandler.sendEmptyMessage(MSG_CIBNREQUEST_SUCCESS);
			} else {
				Log.i("腾讯CIBN列表具体数据", "2");
				isData = true;
				mHandler.sendEmptyMessage(MSG_CIBNREQUEST_SUCCESS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (mIsRefresh) {
				Log.i("腾讯二级列表具体数据o", "3");
				mHandler.sendEmptyMessage(MSG_REFRESS_FAIL);
			} else {
				Log.i("腾讯二级列表具体数据o", "4e=" + e.getMessage());
				mHandler.sendEmptyMessage(MSG_REQUEST_FAIL);
			}
		}

	}


	/**
	 * 将解析得到的数据展示到UI上
	 */
	private void setDataToUI() {
		// The header views are built once per view lifetime; onDestroyView clears the flag, so a
		// recreated view builds them again.
		if (!mIsHeadAlreadyAdded) {
			mIsHeadAlreadyAdded = true;
			mXListViewHeadRootView = mLayoutInflater.inflate(
					R.layout.item_banner, null);
			mXListViewHeadRootView.setPadding(0, -50, 0, 0);
			mViewFlowLayout = (RelativeLayout) mXListViewHeadRootView
					.findViewById(R.id.viewpager_layout);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewFlowLayout
					.getLayoutParams();
			// 轮播图宽高缓存在 lbtw / lbth 中
			if (kv.decodeInt("lbtw") != 0) {
				layoutParams.width = kv.decodeInt("lbtw");
				layoutParams.height = kv.decodeInt("lbth");
			} else {
				// The first run measures the display width and stores the size: a width of 1080
				// gives a height of 1080 / 2.4 + 50 = 500. Later runs reuse lbtw and lbth, even on
				// a different screen size.
				int wiw = getActivity().getWindowManager().getDefaultDisplay()
						.getWidth();
				layoutParams.width = wiw;
				kv.encode("lbtw", wiw);
				layoutParams.height = (int) (wiw / 2.4) + 50;
				kv.encode("lbth", layoutParams.height);
			}
			mViewFlowLayout.setLayoutParams(layoutParams);
			mViewFlow = (MyViewFlow) mXListViewHeadRootView
					.findViewById(R.id.viewpager);
			mAdsPosLinearLayout = (LinearLayout) mXListViewHeadRootView
					.findViewById(R.id.viewPager_point);
			viewTitle = (TextView) mXListViewHeadRootView
					.findViewById(R.id.view_title);

			// The header is added to the list only for 精选. Other channels still bind the banner
			// views, but the list does not show them.
			if (title != null && title.equals("精选")) {
				mXListView.addHeaderView(mXListViewHeadRootView);
			}
		}
		// Stopping the timer and clearing the dots before rebinding leaves one timer running and
		// one dot per banner.
		if (mViewFlow != null) {
			mViewFlow.stopAutoFlowTimer();
		}

		if (mAdsPosLinearLayout != null) {
			mAdsPosLinearLayout.removeAllViews();
		}

		// CIBN skips banner setup; both branches bind the same accumulated mRecList.
		if (title != null && title.equals("CIBN直播")) {
			Log.i("CINBmCIBNRecList", "" + mCIBNRecList.getmList().size());

			mColumnXListViewAdapter = new ColumnXListViewAdapter(getActivity(),
					mRecList, title,kv);
		} else {
			setXListViewHeadData();
			mColumnXListViewAdapter = new ColumnXListViewAdapter(getActivity(),
					mRecList, title,kv);

		}
		// Each rebuild sets a new adapter instead of notifying the existing one.
		mXListView.setAdapter(mColumnXListViewAdapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mIsHeadAlreadyAdded = false;
		mIsFragmentAlive = false;
	}

	@Override
	public void onResume() {
		LogUtils.e("Home Fragment", "onResume");
		super.onResume();
	}

	@Override
	public void onStop() {
		LogUtils.e("Home Fragment", "onstop");
		// Closes the progress dialog when the fragment stops, so it does not stay up after the
		// page is left.
		DialogUtils.getInstance().closeProgressDialog();
		super.onStop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards configuration changes to the banner flow, once it has been created.
		if (mViewFlow != null) {
			mViewFlow.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
