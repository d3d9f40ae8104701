/*
 * Shows a tabbed catalogue of downloadable apps or games, selected by the "tag" extra, and keeps
 * each entry's download state current. onCreate requests the first-level JSON; parseOneLevelData
 * fills mNavigationBean and headerName, and the handler then calls initView. initView builds one
 * page per tab and requests that tab's second-level JSON, which parseSecondLevelData turns into
 * mSecondLevelDataBean before resetPageData binds it to the tab's XListView. Parsing code does not
 * touch views; it posts what-codes through sendMsg to mHandler. mRequestId and isLoading are
 * shared by every request path, to drop stale responses and to tell a fresh tab load from a
 * load-more page. Two broadcast receivers patch item states in place.
 */
package com.calnolor.applicationdownLoad.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ApplicationDownLoader;
import com.calnolor.applicationdownLoad.ApplicationDownloadManager;
import com.calnolor.applicationdownLoad.ApplicationUtils;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.adapter.BannerAdapter;
import com.calnolor.applicationdownLoad.adapter.ViewPagerAdapter;
import com.calnolor.applicationdownLoad.adapter.XListViewAdapter;
import com.calnolor.applicationdownLoad.beans.AppConst;
import com.calnolor.applicationdownLoad.beans.NBNodelistItem;
import com.calnolor.applicationdownLoad.beans.NBRectItem;
import com.calnolor.applicationdownLoad.beans.NavigationBean;
import com.calnolor.applicationdownLoad.beans.SecondLevelDataBean;
import com.calnolor.peoplevideo.utils.APPViewPager;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.viewflow.ViewFlow;
import com.calnolor.peoplevideo.views.XListView;
import com.calnolor.peoplevideo.views.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationActivity extends Activity {

	/** tagID */
	private String type = "";
	/** header数量 */ 
	private int mHeaderCount = 0;
	/** 加载标识 */ 
	private boolean isLoading = false;
	/** 当前请求序号，切换页签时递增 */
	private volatile int mRequestId = 0;
	/** 当前页签位置 */ 
	private int headPosition = 0;
	/**
	 * mOtherButton relaunches this activity for the other catalogue, mManageBtn opens
	 * ApplicationManagerActivity and mBackImageButton finishes.
	 */
	private ImageButton mBackImageButton,mManageBtn,mOtherButton;
	private TabPageIndicator mTabPageIndicator;
	private APPViewPager mPager;
	/**layout服务*/
	private LayoutInflater mLayoutInflater = null;
	/** 处理下载逻辑工具类 */
	private ApplicationUtils mApplicationUtils;
	/** 数据库操作工具类 */
	private ProjectRelateUtils mProjectRelateUtils;
	/** PageView添加数据集 */
	private List<View> viewList;
	/** 一级页面数据集 */
	private NavigationBean mNavigationBean = null;
	/** 推荐页面数据集 */
	private SecondLevelDataBean mSecondLevelDataBean = null;
	/** XlistView头顶数据适配器 */
	private BannerAdapter mBannerAdapter = null;
	/** XListView 使用适配器 */
	private XListViewAdapter mXListViewAdapter = null;
	/** 推荐页面是否已经弹出*/
	private boolean isPopWindowHasShown = false;
	/** 推荐轮播右下角点的容器 */
	private LinearLayout mAdsPosLinearLayout = null;
	/** 轮播控件 */
	private ViewFlow mViewFlow = null;
	/** 列表轮播图头顶视图 */
	private View mXListViewHeadRootView;
	/** ListView控件 */
	private XListView mXListView = null;
	/** 下载管理器 */
	private ApplicationDownloadManager mApplicationDownloadManager = null;
	/** 一级页面名称 */
	private String[] headerName;
	/** Message 消息 */
	private static final int MSG_ONE_LEVEL_ERROR = 0;
	/**
	 * MSG_ONE_LEVEL_ERROR is also sent for failed or unparsable second-level and load-more
	 * responses, so one error path serves all three request kinds.
	 */
	private static final int MSG_ONE_LEVEL_SUCCESS = 1;
	private static final int MSG_SECOND_LEVEL_SUCCESS = 2;
	private static final int MSG_SECOND_LEVEL_MORE_SUCCESS = 3;
	/**
	 * Handled by reading the download url from the message's Bundle under "downloadUrl", the same
	 * key the broadcast receiver reads from intent extras.
	 */
	private static final int MSG_UPDATE_VIEW = 4;

	/**
	 * A Handler built with no Looper argument binds to the thread running the activity's
	 * constructor, the main thread, so every branch below may touch views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ONE_LEVEL_ERROR: {
				// Shared by first-level, tab and load-more failures.
				dealErrorInfo();
				break;
			}
			case MSG_ONE_LEVEL_SUCCESS: {
				DialogUtils.getInstance().closeProgressDialog();
				// Builds the tab pages and starts the request for the first tab.
				initView();
				break;
			}
			case MSG_SECOND_LEVEL_SUCCESS: {
				DialogUtils.getInstance().closeProgressDialog();
				// A fresh tab result: rebinds the list, banner and adapter from the new bean.
				resetPageData();
				break;
			}
			case MSG_SECOND_LEVEL_MORE_SUCCESS: {
				// A load-more page was appended to the existing bean, so only a refresh is needed.
				dealLoadMoreInfo();
				break;
			}
			case MSG_UPDATE_VIEW: {
				Bundle data = msg.getData();
				String downlaodurl = data.getString("downloadUrl");
				dealUpdateView(downlaodurl);
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * todo: 处理错误消息
	 */
	private void dealErrorInfo() {
		// Removing every queued message first means a success that was already queued is not
		// handled after the error toast.
		mHandler.removeCallbacksAndMessages(null);
		DialogUtils.getInstance().closeProgressDialog();
		ToastUtils.getInstance().showToast(this,
				getString(R.string.dataerror));
		// mXListView stays null until resetPageData has run once, so a first-level failure only
		// closes the dialog and shows the toast. Clearing isLoading lets onLoadMore send a new
		// request on the next pull.
		if (mXListView != null) {
			isLoading = false;
			mXListView.stopLoadMore();
		}
	}
	
	/**
	 * todo: 加更多消息
	 */
	private void dealLoadMoreInfo() {
		// Clears the load-more gate set in onLoadMore so a further page can be requested.
		isLoading = false;
		mXListView.stopLoadMore();
		mXListViewAdapter.notifyDataSetChanged();
		// Only the exact string "1" marks the last page; any other value, including null, keeps
		// pull-to-load enabled.
		if (!"1".equals(mSecondLevelDataBean.getIsLastPage())) {
			mXListView.setPullLoadEnable(true);
		} else {
			mXListView.setPullLoadEnable(false);
		}
	}
	
	/**
	 * todo: 列表View 的状态有异同
	 */
	private void dealUpdateView(String url) {
		// Both are null until the first tab has been bound, so broadcasts arriving earlier are
		// ignored.
		if (mXListViewAdapter == null || mSecondLevelDataBean == null) {
			return;
		}
		// 处理在其他页面改变状态数据的显示逻辑
		Set<String> keySet = ProjectRelateUtils.getChangeDataKeys();
		// Other screens record state changes keyed by package name. For example, a key "com.a"
		// with value "pause" sets the state of the first content item whose apkName is "com.a" to
		// "pause".
		int changeCount = 0;
		String[] keys = null;
		if (keySet != null) {
			changeCount = keySet.size();
		}
		if (changeCount > 0) {
			keys = keySet.toArray(new String[changeCount]);
		}
		// The inner break means only the first item with a given package name is updated.
		for (int j = 0; j < changeCount; j++) {
			String packagename = keys[j];
			String state = ProjectRelateUtils.getChangeData(packagename);
			int count = mSecondLevelDataBean.getContentList().size();
			for (int i = 0; i < count; i++) {
				if (mSecondLevelDataBean.getContentList().get(i).getApkName()
						.equals(packagename)) {
					mSecondLevelDataBean.getContentList().get(i).setState(state);
					break;
				}
			}
		}
		// Cleared after applying so the same changes are not applied again by a later broadcast.
		if (changeCount > 0) {
			ProjectRelateUtils.clearChangeDatas();
		}
		// Marks the first item whose download url matches as "install", refreshes the list and
		// removes that url's downloader from a new ApplicationDownloadManager.
		int count = mSecondLevelDataBean.getContentList().size();
		// 下载成功
		for (int i = 0; i < count; i++) {
			if (mSecondLevelDataBean.getContentList().get(i).getDownloadUrl()
					.equals(url)) {
				mSecondLevelDataBean.getContentList().get(i)
						.setState("install");
				mXListViewAdapter.notifyDataSetChanged();
				ApplicationDownloadManager mApplicationDownloadManager = new ApplicationDownloadManager(
						this);
				mApplicationDownloadManager.deleteDownLoader(url);
				break;
			}
		}
	}
	
	/**
	 * Variant for ACTION_UPDATE_ALL_VIEW: applies only the recorded per-package changes and
	 * refreshes the list only when at least one change was present.
	 */
	private void  dealUpdateView() {
		if (mXListViewAdapter == null || mSecondLevelDataBean == null) {
			return;
		}
		// 处理在其他页面改变状态数据的显示逻辑
		Set<String> keySet = ProjectRelateUtils.getChangeDataKeys();
		int changeCount = 0;
		String[] keys = null;
		if (keySet != null) {
			changeCount = keySet.size();
		}
		if (changeCount > 0) {
			keys = keySet.toArray(new String[changeCount]);
		}
		for (int j = 0; j < changeCount; j++) {
			String packagename = keys[j];
			String state = ProjectRelateUtils.getChangeData(packagename);
			int count = mSecondLevelDataBean.getContentList().size();
			for (int i = 0; i < count; i++) {
				if (mSecondLevelDataBean.getContentList().get(i).getApkName()
						.equals(packagename)) {
					mSecondLevelDataBean.getContentList().get(i).setState(state);
					break;
				}
			}
		}
		if (changeCount > 0) {
			mXListViewAdapter.notifyDataSetChanged();
			ProjectRelateUtils.clearChangeDatas();
		}
	}
	
	/**
	 * 
	 * todo:更新列表View状态的广播
	 * 
	 */
	private BroadcastReceiver UpdateViewBroaderReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the three actions added to filter1 in onCreate reach this receiver; the
			// single-item and error actions carry the url under the "downloadUrl" extra.
			String action = intent.getAction();
			if (action.equals(ProjectRelateUtils.ACTION_UPDATE_VIEW)) {
				String downlaodurl = intent.getExtras().getString("downloadUrl");
				dealUpdateView(downlaodurl);
			} else if (action.equals(ProjectRelateUtils.ACTION_UPDATE_ALL_VIEW)) {
				dealUpdateView();
			} else if (action.equals(ProjectRelateUtils.ACTION_UPDATE_ERROR_VIEW)) {
				String downlaodurl = intent.getExtras().getString("downloadUrl");
				dealUpdateErrorView(downlaodurl);
			}
		}

	};
	
	/**
	 * 
	 * todo:安装广播
	 * 
	 */
	private BroadcastReceiver AddedPackageNameBroaderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A PACKAGE_ADDED intent carries a data string of the form "package:" followed by the
			// name. Stripping the prefix leaves the bare name, for example "package:com.a" becomes
			// "com.a", which is then matched against apkName.
			if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
				// 获取安装的新应用的包名 //
				String packname = intent.getDataString().replace("package:", "");
				updateViewByPackageName(packname);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application);
		mLayoutInflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		// The "tag" extra must be present, because getExtras() is dereferenced directly. "app" and
		// "game" are the values requestOneLevelData maps to a URL.
		type = intent.getExtras().getString("tag");
		mApplicationDownloadManager = new ApplicationDownloadManager(this);
		mTabPageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		mPager = (APPViewPager) findViewById(R.id.pager);
		// Both the pager and each tab's list disable the overscroll glow.
		mPager.setOverScrollMode(APPViewPager.OVER_SCROLL_NEVER);
		mApplicationUtils = new ApplicationUtils(this);
		// 创建下载目录
		ApplicationUtils.createPATH(ProjectRelateUtils.DOWNLOADPATH);
		// Shared by both parsers to open the database, run the download queries and close it
		// again.
		mProjectRelateUtils = new ProjectRelateUtils();
		// 游戏app切换按钮
		mOtherButton = (ImageButton)findViewById(R.id.otherdownlaod); 
		// 下载管理按钮
		mManageBtn = (ImageButton)findViewById(R.id.downlaodbtn);
		// For the app catalogue the button offers games and for any other tag it offers apps. The
		// stored flag picks between the _f and _n drawable of that button.
		if (type.equals("app")) {
			if (ProjectRelateUtils.isGameRedShow()) {
				mOtherButton.setImageDrawable(ImageUtil.getBitmapFromResorceId(this,
						R.drawable.game_f));
			}else {
				mOtherButton.setImageDrawable(ImageUtil.getBitmapFromResorceId(this,
						R.drawable.game_n));
			}
		} else {
			if (ProjectRelateUtils.isAppRedShow()) {
				mOtherButton.setImageDrawable(ImageUtil.getBitmapFromResorceId(this,
						R.drawable.appd_f));
			}else {
				mOtherButton.setImageDrawable(ImageUtil.getBitmapFromResorceId(this,
						R.drawable.appd_n));
			}
		}
		// 游戏app 切换
		mOtherButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Starts a new instance of this activity with the opposite tag. The flag for the
				// target catalogue is cleared and the icon reset to its _n drawable.
				Intent intent = new Intent();
				// With FLAG_ACTIVITY_CLEAR_TOP, if an ApplicationActivity is already in the task,
				// the activities above it are finished before the intent is delivered.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				if (type.equals("app")) {
					bundle.putString("tag", "game");
					ProjectRelateUtils.setGameRedShow(false);
					mOtherButton.setImageDrawable(ImageUtil.getBitmapFromResorceId(ApplicationActivity.this,
							R.drawable.game_n));
				}else {
					bundle.putString("tag", "app");
					ProjectRelateUtils.setAppRedShow(false);
					mOtherButton.setImageDrawable(ImageUtil.getBitmapFromResorceId(ApplicationActivity.this,
							R.drawable.appd_n));
				}
				intent.putExtras(bundle);
				intent.setClass(ApplicationActivity.this, ApplicationActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);    
			}
		});
		// 应用下载管理
		mManageBtn.setImageDrawable(ImageUtil.getBitmapFromResorceId(this,
				R.drawable.manage));
		mManageBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ApplicationActivity.this, ApplicationManagerActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		// 返回
		mBackImageButton = (ImageButton) findViewById(R.id.backButton);
		mBackImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 请求一级页面数据
		requestOneLevelData();
		// The receivers are registered here and unregistered in onDestroy, so they live exactly as
		// long as this activity.
		IntentFilter filter1 = new IntentFilter(
				ProjectRelateUtils.ACTION_UPDATE_VIEW);
		filter1.addAction(ProjectRelateUtils.ACTION_UPDATE_ALL_VIEW);
		filter1.addAction(ProjectRelateUtils.ACTION_UPDATE_ERROR_VIEW);
		registerReceiver(UpdateViewBroaderReceiver, filter1);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		// PACKAGE_ADDED broadcasts carry a package: data URI, and a filter without a matching data
		// scheme would not receive them.
		filter.addDataScheme("package");
		registerReceiver(AddedPackageNameBroaderReceiver, filter);
		// Logs the id of the thread running onCreate.
		Log.e("main thread", "" + Thread.currentThread().getId());
	}
	
	@Override
	public void finish() {
		// Plays the reverse of the slide used when the screens are opened.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);    
		super.finish();
	}
	
	/**
	 * todo:加载一级导航栏数据，利用ViewPager 和 TabPageIndicator 类
	 */
	private void initView() {
		// With an empty node list no pages are built and no tab request is made; the progress
		// dialog was already closed by the handler. headerName has one entry per node, so viewList
		// and the tabs line up by index.
		if (mNavigationBean.getNodeList().size() > 0) {
			// A single banner header view is inflated once and moved between tab lists by
			// resetPageData.
			mXListViewHeadRootView = mLayoutInflater.inflate(
					R.layout.item_banner, null);
			viewList = new ArrayList<View>();
			int count = headerName.length;
			for (int index = 0; index < count; index++) {
				LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater
						.inflate(R.layout.application_page, null);
				viewList.add(mLinearLayout);
			}
			mPager.setAdapter(new ViewPagerAdapter(viewList, headerName));
			// The indicator and the page-change listener exist only for two or more tabs, so with
			// one tab the page never changes.
			if (headerName.length > 1) {
				mTabPageIndicator.setViewPager(mPager);
				mTabPageIndicator.setVisibility(View.VISIBLE);
				mTabPageIndicator.notifyDataSetChanged();
				mTabPageIndicator
						.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

							@Override
							public void onPageSelected(int arg0) {
								// Clearing isLoading makes the next parse start a fresh bean
								// instead of appending to the previous tab's list. Queued and
								// in-flight results for the previous tab are dropped.
								isLoading = false;
								mRequestId++;
								headPosition = arg0;
								mHandler.removeCallbacksAndMessages(null);
								requestSecondLevelData(arg0);
							}

							@Override
							public void onPageScrolled(int arg0, float arg1,
									int arg2) {
							}

							@Override
							public void onPageScrollStateChanged(int arg0) {
							}
						});
			}
			// The first tab is requested here directly, not through the page listener.
			headPosition = 0;
			requestSecondLevelData(0);
		}
	}

	/**
	 * todo:列表头数据初始化
	 */
	private void initHeaderData() {
		// Rebuilds the dot row so it has one dot per banner item, mHeaderCount in total.
		mAdsPosLinearLayout = (LinearLayout) mXListViewHeadRootView
				.findViewById(R.id.viewPager_point);
		mAdsPosLinearLayout.removeAllViews();
		for (int i = 0; i < mHeaderCount; i++) {
			RelativeLayout mRelativeLayout = (RelativeLayout) mLayoutInflater
					.inflate(R.layout.point_image_view, null);
			ImageView mImageView = (ImageView) mRelativeLayout
					.findViewById(R.id.pointImage);
			mImageView.setBackgroundResource(R.drawable.home_point);
			mAdsPosLinearLayout.addView(mRelativeLayout);
		}

		mViewFlow = (ViewFlow) mXListViewHeadRootView
				.findViewById(R.id.viewpager);
		// The timer is stopped before the new adapter is attached, so a timer from an earlier tab
		// does not run on alongside the new one.
		mViewFlow.stopAutoFlowTimer();
		mBannerAdapter = new BannerAdapter(this,
				mSecondLevelDataBean.getRecommendList());
		mViewFlow.setAdapter(mBannerAdapter);
		// Starting at a multiple of mHeaderCount makes position % mHeaderCount equal 0. With 3
		// banners the start is 3000, and 3000 % 3 = 0 selects the first dot.
		mViewFlow.setSelection(mHeaderCount * 1000);
		mViewFlow.setTimeSpan(5000L);
		mViewFlow.startAutoFlowTimer();
		setHomePoint(0);
		mViewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

			@Override
			public void onSwitched(View view, int position) {
				setHomePoint(position);
			}
		});
		// resetPageData calls this before setAdapter, so the header is in place before the list
		// gets its adapter.
		mXListView.addHeaderView(mXListViewHeadRootView);
	}
	
	/**
	 * todo:请求一级页面数据
	 */
	private void requestOneLevelData() {
		// The dialog is closed by the handler on MSG_ONE_LEVEL_SUCCESS or through dealErrorInfo.
		DialogUtils.getInstance().showProgressDialog(this);
		String requestUrl = "";
		// Any other tag leaves the URL empty.
		if (type.equals("app")) {
			requestUrl = AppConst.appListUrl;
		}else if (type.equals("game")) {
			requestUrl = AppConst.gameListUrl;
		}
		HttpUtil.get(requestUrl, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				sendMsg(MSG_ONE_LEVEL_ERROR);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// The bytes are decoded with the platform default charset.
				String content = new String(arg2);
				parseOneLevelData(content);
			}
		});
	}
	
	/**
	 * todo:发送消息数据
	 */
	private void sendMsg(int flag) {
		// obtainMessage takes a Message from the global pool rather than allocating one.
		Message msg = mHandler.obtainMessage();
		msg.what = flag;
		mHandler.sendMessage(msg);
	}

	/**
	 * todo:解析一级页面的数据，并确定推荐应用的状态
	 */
	private void parseOneLevelData(String content) {
		try {
			// A new bean on every call, so reparsing never appends to old nodes.
			mNavigationBean = new NavigationBean();
			JSONObject jobject = new JSONObject(content);
			// Called before the per-item isInstallApplication checks below.
			mApplicationUtils.getPackageNames();
			// The database is opened before the isDownLaod and isFileExistInDB queries and closed
			// in finally, whether parsing succeeds or throws.
			mProjectRelateUtils.OpenSQLiteDataBase(this);
			if (jobject.has("nodeList")) {
				JSONArray jarray = jobject.getJSONArray("nodeList");
				int count = jarray.length();
				// headerName is allocated only for a non-empty node list; initView checks the node
				// list size before reading it.
				if (count>0) {
					headerName = new String[count];
				}
				for (int i = 0; i < count; i++) {
					JSONObject obj = (JSONObject) jarray.getJSONObject(i);
					NBNodelistItem item = new NBNodelistItem();
					// Defaults each tab title to "" so a node without a name still gets a non-null
					// title.
					headerName[i] = "";
					if (obj.has("name")) {
						item.setName(obj.getString("name"));
						headerName[i] = obj.getString("name");
					}
					if (obj.has("nodeId")) {
						item.setNodeId(obj.getString("nodeId"));
					}
					if (obj.has("url")) {
						item.setUrl(obj.getString("url"));
					}
					mNavigationBean.getNodeList().add(item);
				}
			}
			if (jobject.has("recommendList")) {
				JSONArray jarray = jobject.getJSONArray("recommendList");
				int count = jarray.length();
				for (int i = 0; i < count; i++) {
					JSONObject obj = (JSONObject) jarray.getJSONObject(i);
					NBRectItem item = new NBRectItem();
					// "download" is the default and is kept unless an apkName is present.
					item.setState("download");
					if (obj.has("contId")) {
						item.setContId(obj.getString("contId"));
					}
					if (obj.has("name")) {
						item.setName(obj.getString("name"));
					}
					if (obj.has("url")) {
						item.setUrl(obj.getString("url"));
					}
					if (obj.has("companyName")) {
						item.setCompanyName(obj.getString("companyName"));
					}
					if (obj.has("description")) {
						item.setDescription(obj.getString("description"));
					}
					if (obj.has("downloadUrl")) {
						item.setDownloadUrl(obj.getString("downloadUrl"));
					}
					if (obj.has("bigPic")) {
						item.setBigPic(obj.getString("bigPic"));
					}
					if (obj.has("pic")) {
						item.setPic(obj.getString("pic"));
					}
					if (obj.has("apkName")) {
						item.setApkName(obj.getString("apkName"));
						// The state is chosen in order: installed gives "open"; already downloaded
						// gives "install". Otherwise, no downloader and no database record gives
						// "download"; a database record or an idle downloader gives "pause"; an
						// active downloader gives "downlaoding".
						if (mApplicationUtils.isInstallApplication(obj.getString("apkName"))) {
							item.setState("open");
						}else {
							if (mProjectRelateUtils.isDownLaod(this, obj.getString("apkName"))) {
								item.setState("install");
							}else {
								ApplicationDownLoader downloader = mApplicationDownloadManager.getDownLoader(item.getDownloadUrl());
								boolean isExist = mProjectRelateUtils.isFileExistInDB(obj.getString("apkName"));
								if (downloader==null&&!isExist) {
									item.setState("download");
								}else if (downloader==null&&isExist) {
									item.setState("pause");
								}else if (!downloader.isdownloading()) {
									item.setState("pause");
								}else {
									item.setState("downlaoding");
								}
							}
						}
					}
					if (obj.has("size")) {
						item.setSize(obj.getString("size"));
					}
					if (obj.has("version")) {
						item.setVersion(obj.getString("version"));
					}
					mNavigationBean.getRecommendList().add(item);
				}
			}
			// Success is posted only after both arrays parse; any exception posts the error code
			// instead.
			sendMsg(MSG_ONE_LEVEL_SUCCESS);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(MSG_ONE_LEVEL_ERROR);
		}finally {
			mProjectRelateUtils.closeSQLiteDataBase();
		}
	}
	
	/**
	 * todo:请求二级页面的数据
	 */
	private void requestSecondLevelData(int pos) {
		// pos indexes nodeList, viewList and headerName alike, and headPosition is set to the same
		// index before this call.
		DialogUtils.getInstance().showProgressDialog(this);
		String requestUrl = mNavigationBean.getNodeList().get(pos).getUrl();
		// Captures the current id for the callbacks. For example, a request for tab 0 captures 0;
		// switching to tab 1 raises mRequestId to 1, so the late tab-0 response sees 0 != 1 and
		// returns without parsing.
		final int requestId = mRequestId;
		HttpUtil.get(requestUrl, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				if (requestId != mRequestId) {
					return;
				}
				sendMsg(MSG_ONE_LEVEL_ERROR);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if (requestId != mRequestId) {
					return;
				}
				String content = new String(arg2);
				parseSecondLevelData(content);
			}
		});
	}
	
	/**
	 * todo:解析二级页面的数据
	 * @param　content　解析数据
	 */
	private void parseSecondLevelData(String content) {
		mApplicationUtils.getPackageNames();
		try {
			// When isLoading is set this response is a load-more page and its items are appended
			// to the existing bean's lists; otherwise a new bean replaces the old one.
			if (!isLoading) {
				mSecondLevelDataBean = new SecondLevelDataBean();
			}
			mProjectRelateUtils.OpenSQLiteDataBase(this);
			JSONObject jobject = new JSONObject(content);
			mApplicationUtils.getPackageNames();
			// Banner entries get no download state, only display fields.
			if (jobject.has("recommends")) {
				JSONArray jarray = jobject.getJSONArray("recommends");
				int count = jarray.length();
				for (int i = 0; i < count; i++) {
					JSONObject obj = (JSONObject) jarray.getJSONObject(i);
					NBRectItem item = new NBRectItem();
					if (obj.has("contId")) {
						item.setContId(obj.getString("contId"));
					}
					if (obj.has("name")) {
						item.setName(obj.getString("name"));
					}
					if (obj.has("url")) {
						item.setUrl(obj.getString("url"));
					}
					if (obj.has("companyName")) {
						item.setCompanyName(obj.getString("companyName"));
					}
					if (obj.has("description")) {
						item.setDescription(obj.getString("description"));
					}
					if (obj.has("downloadUrl")) {
						item.setDownloadUrl(obj.getString("downloadUrl"));
					}
					if (obj.has("bigPic")) {
						item.setBigPic(obj.getString("bigPic"));
					}
					if (obj.has("pic")) {
						item.setPic(obj.getString("pic"));
					}
					if (obj.has("apkName")) {
						item.setApkName(obj.getString("apkName"));
					}
					mSecondLevelDataBean.getRecommendList().add(item);
				}
			}
			// Content items use the same state order as parseOneLevelData's recommend list.
			if (jobject.has("contents")) {
				JSONArray jarray = jobject.getJSONArray("contents");
				int count = jarray.length();
				for (int i = 0; i < count; i++) {
					JSONObject obj = (JSONObject) jarray.getJSONObject(i);
					NBRectItem item = new NBRectItem();
					item.setState("download");
					if (obj.has("contId")) {
						item.setContId(obj.getString("contId"));
					}
					if (obj.has("name")) {
						item.setName(obj.getString("name"));
					}
					if (obj.has("url")) {
						item.setUrl(obj.getString("url"));
					}
					if (obj.has("companyName")) {
						item.setCompanyName(obj.getString("companyName"));
					}
					if (obj.has("description")) {
						item.setDescription(obj.getString("description"));
					}
					if (obj.has("downloadUrl")) {
						item.setDownloadUrl(obj.getString("downloadUrl"));
					}
					if (obj.has("bigPic")) {
						item.setBigPic(obj.getString("bigPic"));
					}
					if (obj.has("pic")) {
						item.setPic(obj.getString("pic"));
					}
					if (obj.has("apkName")) {
						item.setApkName(obj.getString("apkName"));
						if(mApplicationUtils.isInstallApplication(obj.getString("apkName"))) {
							item.setState("open");
						}else {
							if (mProjectRelateUtils.isDownLaod(this, obj.getString("apkName"))) {
								item.setState("install");
							}else {
								ApplicationDownLoader downloLoader = mApplicationDownloadManager.getDownLoader(item.getDownloadUrl());
								boolean isExist = mProjectRelateUtils.isFileExistInDB(obj.getString("apkName"));
								if (downloLoader==null&&!isExist) {
									item.setState("download");
								}else if (downloLoader==null&&isExist) {
									item.setState("pause");
								}else if (!downloLoader.isdownloading()) {
									item.setState("pause");
								}else {
									item.setState("downlaoding");
								}
							}
						}
					}
					if (obj.has("size")) {
						item.setSize(obj.getString("size"));
					}
					if (obj.has("version")) {
						item.setVersion(obj.getString("version"));
					}
					mSecondLevelDataBean.getContentList().add(item);
				}
			}
			// Paging fields are overwritten by every page, so each load-more uses the latest
			// nextUrl and isLastPage.
			if (jobject.has("isFirstPage")) {
				mSecondLevelDataBean.setIsFirstPage(jobject
						.getString("isFirstPage"));
			}
			if (jobject.has("isLastPage")) {
				mSecondLevelDataBean.setIsLastPage(jobject
						.getString("isLastPage"));
			}
			if (jobject.has("pageMax")) {
				mSecondLevelDataBean.setPageMax(jobject.getString("pageMax"));
			}
			if (jobject.has("nextUrl")) {
				mSecondLevelDataBean.setNextUrl(jobject.getString("nextUrl"));
			}
			if (jobject.has("contIds")) {
				mSecondLevelDataBean.setContIds(jobject.getString("contIds"));
			}
			// isLoading decides whether the handler rebinds the whole tab or only refreshes the
			// appended list.
			if (!isLoading) {
				sendMsg(MSG_SECOND_LEVEL_SUCCESS);
			}else {
				sendMsg(MSG_SECOND_LEVEL_MORE_SUCCESS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The shared error code also clears isLoading through dealErrorInfo.
			sendMsg(MSG_ONE_LEVEL_ERROR);
		}finally {
			mProjectRelateUtils.closeSQLiteDataBase();
		}
	}
	
	/**
	 * todo:加载二级页面的列表视图
	 */
	private void resetPageData() {
		// The recommendation popup is tried at most once per activity instance, only if the stored
		// flag for this type allows it, and only when the first-level recommend list has items;
		// the flag is stored as "0" before showing.
		if (!isPopWindowHasShown) {
			isPopWindowHasShown = true;
			if (ProjectRelateUtils.isPopRecommondDialog(type)) {
				ProjectRelateUtils.setPopRecommondDialog(type, "0");
				if (mNavigationBean.getRecommendList().size() > 0) {
					AppPopDialog appDialog = new AppPopDialog(
							ApplicationActivity.this);
					appDialog.setData(mNavigationBean.getRecommendList());
					appDialog.setOnItemClickLisener(new AppPopDialog.OnItemClickLisener() {
						
						@Override
						public void onClick(String url, String packageName,String contId) {
							// An item click only shows the package name in a toast.
							ToastUtils.getInstance().showToast(ApplicationActivity.this,packageName);
						}
					});
					appDialog.show();
				}
			}
		}
		// The previous tab's list gives up the shared banner header before the current tab's list
		// is looked up.
		if (mXListView != null) {
			mXListView.removeHeaderView(mXListViewHeadRootView);
		}
		// Each tab page holds its own XListView, chosen by headPosition.
		mXListView = (XListView) viewList.get(headPosition).findViewById(
				R.id.xListView);
		// The banner header view is shared by all tabs. It is removed from the previous list and
		// this one before initHeaderData adds it again, so it is not added twice.
		mXListView.removeHeaderView(mXListViewHeadRootView);
		mXListView.setOverScrollMode(APPViewPager.OVER_SCROLL_NEVER);
		mXListView.setPullRefreshEnable(false);
		mXListView.setPullLoadEnable(false);
		// The banner is attached only when this tab has recommend items; mHeaderCount is updated
		// only in that case.
		if (mSecondLevelDataBean != null
				&& mSecondLevelDataBean.getRecommendList().size() > 0) {
			mHeaderCount = mSecondLevelDataBean.getRecommendList().size();
			initHeaderData();
		}
		// Load-more pages append to this same content list, so later refreshes need only
		// notifyDataSetChanged.
		mXListViewAdapter = new XListViewAdapter(this,
				mSecondLevelDataBean.getContentList());
		mXListView.setAdapter(mXListViewAdapter);
		if (!"1".equals(mSecondLevelDataBean.getIsLastPage())) {
			mXListView.setPullLoadEnable(true);
		}
		mXListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				Log.e("onLoadMore", "000");
				// isLoading gates load-more so only one page request is in flight. It is set here
				// and cleared by dealLoadMoreInfo, dealErrorInfo or a tab switch.
				if (!isLoading) {
					if (mSecondLevelDataBean != null
							&& !"1".equals(mSecondLevelDataBean
									.getIsLastPage())) {
						isLoading = true;
						requestMoreData(mSecondLevelDataBean.getNextUrl());
					} else {
						mXListView.stopLoadMore();
						ToastUtils.getInstance().showToast(
								ApplicationActivity.this,
								getString(R.string.nomoredata));
					}
				}
			}
		});
	}
	
	/**
	 * todo:轮播点设置
	 */
	private void setHomePoint(int position) {
		// Maps the growing ViewFlow position to a dot index. With 3 banners, position 3001 gives
		// 3001 % 3 = 1, the second dot. mHeaderCount is non-zero here because initHeaderData runs
		// only for a non-empty banner list.
		int i = position % mHeaderCount;
		for (int index = 0; index < mHeaderCount; index++) {
			ImageView mImageView = (ImageView) mAdsPosLinearLayout
					.getChildAt(index).findViewById(R.id.pointImage);
			if (index == i) {
				mImageView.setBackgroundResource(R.drawable.home_point_focus);
			} else {
				mImageView.setBackgroundResource(R.drawable.home_point);
			}
		}
	}
	
	/**
	 * todo:列表滑动请求更多数据
	 * @param requestUrl 请求url
	 */
	private void requestMoreData(String requestUrl) {
		// Uses the same id check as the tab request, so a tab switch during a load-more discards
		// its result.
		final int requestId = mRequestId;
		HttpUtil.get(requestUrl, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
									Throwable arg3) {
				if (requestId != mRequestId) {
					return;
				}
				sendMsg(MSG_ONE_LEVEL_ERROR);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if (requestId != mRequestId) {
					return;
				}
				String content = new String(arg2);
				parseSecondLevelData(content);
			}
		});
	}

	/**
	 * On a download error the first item with the matching url goes back to "download", its
	 * downloader is removed and a toast is shown.
	 */
	private void dealUpdateErrorView(String url) {
		if (mXListViewAdapter == null || mSecondLevelDataBean == null) {
			return;
		}
		int count = mSecondLevelDataBean.getContentList().size();
		// 下载出错
		for (int i = 0; i < count; i++) {
			if (mSecondLevelDataBean.getContentList().get(i).getDownloadUrl()
					.equals(url)) {
				mSecondLevelDataBean.getContentList().get(i)
						.setState("download");
				mXListViewAdapter.notifyDataSetChanged();
				ApplicationDownloadManager mApplicationDownloadManager = new ApplicationDownloadManager(
						this);
				mApplicationDownloadManager.deleteDownLoader(url);
				ToastUtils.getInstance().showToast(this, "下载出错了");
				break;
			}
		}
	}
	@Override
	protected void onDestroy() {
		// Unregisters both receivers registered in onCreate.
		unregisterReceiver(UpdateViewBroaderReceiver);
		unregisterReceiver(AddedPackageNameBroaderReceiver);
		super.onDestroy();
	}
	/**
	 * Marks the first content item whose apkName equals the newly installed package as "open" and
	 * refreshes the list.
	 */
	private void updateViewByPackageName(String packname) {
		if (mXListViewAdapter == null || mSecondLevelDataBean == null) {
			return;
		}
		int count = mSecondLevelDataBean.getContentList().size();
		for (int i = 0; i < count; i++) {
			if (mSecondLevelDataBean.getContentList().get(i).getApkName()
					.equals(packname)) {
				mSecondLevelDataBean.getContentList().get(i)
						.setState("open");
				mXListViewAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
