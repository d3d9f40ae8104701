/*
 * Shows the user's play history, downloads, favorites and orders as four tabs, with exactly one
 * content layout visible at a time. History and favorites are fetched with asynchronous HTTP GETs.
 * Each response is parsed from JSON into a bean and then reported to mHandle by message code, and
 * the handler builds or refreshes the list adapters. The isNowLoadingOrRefreshing flag decides
 * whether a parse reports a first load or a next-page load. Downloads are cursors over two
 * DownloadManager queries, and orders go through MvSdkJarHelper and come back on callbackHandler.
 * onCreateView must run first, because it creates the views, the download managers and the
 * DBAdapter that history parsing writes into.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.android.download.DownloadManager;
import com.lemon.android.download.service.DownloadService;
import com.lemon.android.listview.swipeoptional.ListViewSwipeOptional;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.LoginActivity;
import com.calnolor.peoplevideo.activity.OfflinePlayerActivity;
import com.calnolor.peoplevideo.activity.SettingActivity;
import com.calnolor.peoplevideo.activity.UserInfoChangeActivity;
import com.calnolor.peoplevideo.beans.OrderItem;
import com.calnolor.peoplevideo.beans.OrderList;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.usercenter.adapter.UserCacheDoneCursorAdapter;
import com.calnolor.peoplevideo.usercenter.adapter.UserCacheNonDoneCursorAdapter;
import com.calnolor.peoplevideo.usercenter.adapter.UserCollectionAdapter;
import com.calnolor.peoplevideo.usercenter.adapter.UserOrderAdapter;
import com.calnolor.peoplevideo.usercenter.adapter.UserRecordAdapter;
import com.calnolor.peoplevideo.usercenter.bean.UserCollectionBean;
import com.calnolor.peoplevideo.usercenter.bean.UserCollectionItemBean;
import com.calnolor.peoplevideo.usercenter.bean.UserOrderBean;
import com.calnolor.peoplevideo.usercenter.bean.UserRecordBean;
import com.calnolor.peoplevideo.usercenter.bean.UserRecordItemBean;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.MyDialog;
import com.calnolor.peoplevideo.utils.NetworkUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements UserRecordAdapter.OnImageViewClickListener so the history adapter can call back into
 * OnRefresh and deleteItem.
 */
public class CenterFragment extends Fragment implements UserRecordAdapter.OnImageViewClickListener {

	private View mRootView;
	private Button mUserNicknameButton;
	private ImageButton mUserBuyImageButton;
	private ImageButton mUserPicutureImageButton;
	private ImageButton mUserSettingImageButton;
	private Button mUserRecordButton;
	private Button mUserCacheButton;
	private Button mUserCollectionButton;

	private Button mUserOrderButton;
	private LinearLayout mUserRecordLinearLayout;
	private LinearLayout mUserCacheLinearLayout;
	private LinearLayout mUserCollectionLinearLayout;
	private LinearLayout mUserOrderLinearLayout;
	private ImageView mRecordDeleteAllImageView;
	private ImageView mmRecordRefreshImageView;
	
	private UserRecordAdapter mUserRecordAdapter;
	/**
	 * Replaced by a fresh bean on every first-page history response and appended to by next-page
	 * responses. The swipe handler and the handler messages index into its playHistorys list.
	 */
	private UserRecordBean mUserRecordBean;
	private TextView mRecordEmptytextView;
	/**
	 * Stays null until an order reply that contains an "orderList" key has been parsed. After
	 * that, drawOrderData and the cancel-success branch read it.
	 */
	private OrderList orderList;
	private XListView mRecordXListView;
	private Button mNonDoneButton;
	private Button mDoneButton;
	private UserCacheNonDoneCursorAdapter mUserCacheNonDoneCursorAdapter;
	private UserCacheDoneCursorAdapter mUserCacheDoneCursorAdapter;
	/**
	 * Two separate managers serve the unfinished and the finished download lists. Both are created
	 * in onCreateView with access to all downloads enabled.
	 */
	private DownloadManager mCacheNonDoneDownloadManager;
	private DownloadManager mCacheDoneDownloadManager;
	private ListView mCacheNonDoneListView;
	private ListView mCacheDoneListView;
	/**
	 * Each cursor is queried once in initView, and its column indexes are cached in the int fields
	 * below. The swipe-dismiss handlers move these cursors to a row to read the download id and
	 * the local URI.
	 */
	private Cursor mCacheNonDoneCursor;
	private Cursor mCacheDoneCursor;
	private List<UserCollectionBean> mCollectionDatas;
	private UserCollectionBean mUserCollectionBean;
	private UserCollectionAdapter mUserCollectionAdapter;
	private XListView mCollectionListView;
	private ListView mOrderListView;
	private UserOrderAdapter mUserOrderAdapter;
	private List<UserOrderBean> mUserOrderDatas;
	
	/**
	 * Opened in onCreateView and closed in onDestroy. parseUserRecordData inserts complete history
	 * items through it.
	 */
	private DBAdapter db;
	/**
	 * Holds the product id from the most recent cancel click in the order list. The cancel-success
	 * callback removes the order entry whose productID matches it.
	 */
	private String deleteProductId = "";
	private boolean isFirstUserRecordTodayDataFound = false;
	private boolean isFirstUserRecordFirstDataFound = false;
	/**
	 * Set to true just before a next-page request and cleared by the MORE result messages and by
	 * resetSelectButtons. The parse methods read it to choose between a MORE message and a REQUEST
	 * message, so it must be set before the request goes out.
	 */
	private boolean isNowLoadingOrRefreshing = false;
	/**
	 * Set to true in onResume and to false only in onDestroy. mHandle drops every message while it
	 * is false, so a response that arrives after destruction does not touch the views.
	 */
	private boolean isActive;
	private boolean isFirstLogin = false;
	
	/**
	 * Column positions in the unfinished-download cursor, filled by getColumnIndexOrThrow, so the
	 * swipe handler can read a row without looking names up again.
	 */
	private int mIdColumnIdCacheNonDone;
	private int mLocalUriColumnIdCacheNonDone;
	private int mStatusColumnIdCacheNonDone;
	private int mMediaTypeColumnIdCacheNonDone;
	private int mReasonColumndIdCacheNonDone;
	
	private int mIdColumnIdCacheDone;
	private int mLocalUriColumnIdCacheDone;
	private int mStatusColumnIdCacheDone;
	private int mMediaTypeColumnIdCacheDone;
	private int mReasonColumndIdCacheDone;
	
	/**
	 * Forwards pause, restart and resume requests from rows of the unfinished-download adapter to
	 * the non-done manager, keyed by the download id the adapter passes in.
	 */
	private UserCacheNonDoneCursorAdapter.DownloadStateChangeListener mDownloadStateChangeListener = new UserCacheNonDoneCursorAdapter.DownloadStateChangeListener() {
		
		@Override
		public void pauseDownload(long downloadId) {

			mCacheNonDoneDownloadManager.pauseDownload(downloadId);
		}
		
		@Override
		public void restartDownload(long downloadId) {

			mCacheNonDoneDownloadManager.restartDownload(downloadId);
		}
		
		@Override
		public void resumeDownload(long downloadId) {

			mCacheNonDoneDownloadManager.resumeDownload(downloadId);
		}
	};
	
	/**
	 * Text of the tab button the user last tapped. It stays empty until the first tap, because the
	 * startup call to userCacheButtonSelector does not set it. onResume and createMyDialog compare
	 * it with the tab label strings.
	 */
	private String mSelectedBtnName = "";
	
	/**
	 * Codes come in error/success pairs for the history and favorites tabs. A first-load pair
	 * rebuilds the adapter, and a MORE pair only stops the footer and notifies the existing
	 * adapter.
	 */
	static final int MSG_USERRECORD_REQUEST_ERROR = 1;
	static final int MSG_USERRECORD_REQUEST_SUCCESS = 2;
	static final int MSG_USERRECORD_MORE_ERROR = 3;
	static final int MSG_USERRECORD_MORE_SUCCESS = 4;
	static final int MSG_USERRECORD_REFRESH_ERROR = 5;
	static final int MSG_USERRECORD_REFRESH_SUCCESS = 6;
	static final int MSG_USERCOLLECTION_REQUEST_ERROR = 7;
	static final int MSG_USERCOLLECTION_REQUEST_SUCCESS = 8;
	static final int MSG_USERCOLLECTION_MORE_ERROR = 9;
	static final int MSG_USERCOLLECTION_MORE_SUCCESS = 10;
	
	/**
	 * Of these swipe callbacks only onDismiss does any work for favorites. It asks the server to
	 * delete the favorite and removes it from the local list.
	 */
	ListViewSwipeOptional.TouchCallbacks mUserCollectionSwipeListener = new ListViewSwipeOptional.TouchCallbacks() {

		@Override
		public void fullSwipeListView(int position) {

		}

		@Override
		public void halfSwipeListView(int position) {

		}

		@Override
		public void loadDataForScroll(int count) {

		}

		@Override
		public void onDismiss(ListView listView, int[] reverseSortedPositions) {
			// Positions arrive largest first, so removing one element does not shift the indexes
			// of the positions still waiting in the loop. The code treats a list position as one
			// more than the bean index, so position 3 removes element 2.
			for (int position : reverseSortedPositions) {
				UserCollectionItemBean tempItem = mUserCollectionBean
						.getFavoritesList().get(position - 1);
				// Object types "1" and "2" are deleted by contId, and every other type by nodeId.
				// The same rule is used when a favorite is opened.
				if(tempItem.getObjectType().equals("1")||tempItem.getObjectType().equals("2")){
					deleteFavoriteItem(tempItem.getObjectType(), tempItem.getContId());
				}else{
					deleteFavoriteItem(tempItem.getObjectType(), tempItem.getNodeId());
				}
				
				// The row is removed locally right away. The delete request ignores the server's
				// reply, so a failed delete still leaves the row gone until the next reload.
				mUserCollectionBean.getFavoritesList().remove(position - 1);
				mUserCollectionAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onClickListView(View view, int position) {
		}

		@Override
		public void menuIsShowingHook() {

		}

		@Override
		public void menuIsClosedHook() {

		}

	};

	ListViewSwipeOptional.TouchCallbacks mUserRecordSwipeListener = new ListViewSwipeOptional.TouchCallbacks() {

		@Override
		public void fullSwipeListView(int position) {

		}

		@Override
		public void halfSwipeListView(int position) {

		}

		@Override
		public void loadDataForScroll(int count) {

		}

		@Override
		public void onDismiss(ListView listView, int[] reverseSortedPositions) {
			// Same reverse-order walk and one-position offset as the favorites list, applied to
			// playHistorys.
			for (int position : reverseSortedPositions) {
				UserRecordItemBean tempItem = mUserRecordBean
						.getPlayHistorys().get(position - 1);
				// The second argument "0" selects the single-item form of the delete request,
				// which sends this item's id as historyIds.
				deleteUserRecoredItem(tempItem.getId(), "0");
				mUserRecordBean.getPlayHistorys().remove(position - 1);
				mUserRecordAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onClickListView(View view, int position) {
		}

		@Override
		public void menuIsShowingHook() {

		}

		@Override
		public void menuIsClosedHook() {

		}

	};

	ListViewSwipeOptional.TouchCallbacks mUserCacheDoneSwipeListener = new ListViewSwipeOptional.TouchCallbacks() {

		@Override
		public void fullSwipeListView(int position) {

		}

		@Override
		public void halfSwipeListView(int position) {

		}

		@Override
		public void loadDataForScroll(int count) {

		}

		@Override
		public void onDismiss(ListView listView, int[] reverseSortedPositions) {
			// Unlike the bean-backed lists, the cursor is addressed with the raw list position and
			// no offset.
			for (int position : reverseSortedPositions) {
				
				mCacheDoneCursor.moveToPosition(position);
				long downloadId = mCacheDoneCursor.getLong(mIdColumnIdCacheDone);
				// Removes the entry from the download manager by the id read from the cursor row.
				// The local URI is read after this, from the same cursor position.
				mCacheDoneDownloadManager.remove(downloadId);
				mUserCacheDoneCursorAdapter.notifyDataSetChanged();
				
				// strip the "file://" prefix of the local uri
				String temp = mCacheDoneCursor.getString(mLocalUriColumnIdCacheDone).substring(7);
				File file = new File(temp);
				// The existence check means a file that is already gone causes no error. The
				// result of delete is not checked.
				if(file.exists()){
					file.delete();
				}

			}
		}

		@Override
		public void onClickListView(View view, int position) {
		}

		@Override
		public void menuIsShowingHook() {

		}

		@Override
		public void menuIsClosedHook() {

		}

	};
	
	ListViewSwipeOptional.TouchCallbacks mUserCacheNonDoneSwipeListener = new ListViewSwipeOptional.TouchCallbacks() {

		@Override
		public void fullSwipeListView(int position) {

		}

		@Override
		public void halfSwipeListView(int position) {

		}

		@Override
		public void loadDataForScroll(int count) {

		}

		@Override
		public void onDismiss(ListView listView, int[] reverseSortedPositions) {
			for (int position : reverseSortedPositions) {
				
				// Only the download entry is removed here. Unfinished downloads do not go through
				// the file deletion that the finished list performs.
				mCacheNonDoneCursor.moveToPosition(position);
				long downloadId = mCacheNonDoneCursor.getLong(mIdColumnIdCacheNonDone);
				mCacheNonDoneDownloadManager.remove(downloadId);
				mUserCacheNonDoneCursorAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onClickListView(View view, int position) {
		}

		@Override
		public void menuIsShowingHook() {
			// While a row's swipe menu is open, the adapter is told download state may not change
			// and is redrawn so its rows pick that up. menuIsClosedHook turns both back.
			mUserCacheNonDoneCursorAdapter.setDownloadStateCanChanged(false);
			mUserCacheNonDoneCursorAdapter.notifyDataSetChanged();

		}

		@Override
		public void menuIsClosedHook() {
			mUserCacheNonDoneCursorAdapter.setDownloadStateCanChanged(true);
			mUserCacheNonDoneCursorAdapter.notifyDataSetChanged();
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with attachToRoot false, because the fragment manager adds the
		// returned view to the container itself.
		mRootView = inflater.inflate(R.layout.fragment_center, container, false);
		
		// The managers must exist before initView, because initView queries them to build the
		// download lists.
		mCacheNonDoneDownloadManager = new DownloadManager(getActivity().getContentResolver(),getActivity().getPackageName());
		mCacheNonDoneDownloadManager.setAccessAllDownloads(true);
		mCacheDoneDownloadManager = new DownloadManager(getActivity().getContentResolver(),getActivity().getPackageName());
		mCacheDoneDownloadManager.setAccessAllDownloads(true);
		initView(mRootView);
		// If onCreateView runs again for the same fragment, the earlier adapter is closed before
		// it is replaced, so only one open handle is kept.
		if (db != null) {
			db.close();
		}
		db = new DBAdapter(getActivity());
		db.open();
		
		return mRootView;
	}

	private void initView(View rootView) {
		mUserNicknameButton = (Button) rootView
				.findViewById(R.id.user_nickname_text_view);
		mUserNicknameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's current text decides the target. The login label opens
				// LoginActivity, and any other text opens UserInfoChangeActivity with that text
				// passed as "sname".
				Button btn = (Button) v;
				Intent intent = new Intent();
				if (btn.getText().equals(
						getString(R.string.user_login_button))) {
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(getActivity(),
							UserInfoChangeActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("sname", btn.getText().toString());
					intent.putExtras(bundle);
					startActivity(intent);
				}
				getActivity().overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		mUserBuyImageButton = (ImageButton) rootView
				.findViewById(R.id.user_buy_image_button);
		mUserBuyImageButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
			}
		});
		mUserSettingImageButton = (ImageButton) rootView
				.findViewById(R.id.user_setting_image_button);
		mUserSettingImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SettingActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		mUserRecordButton = (Button) rootView
				.findViewById(R.id.user_record_button);
		mUserRecordButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Button btn = (Button) v;
				// Tapping the tab that is already selected does nothing, because the button text
				// is compared with mSelectedBtnName before the selector runs.
				if (!mSelectedBtnName.equals(btn.getText().toString())) {
					mSelectedBtnName = btn.getText().toString();
					userRecordButtonSelector();
				}
			}
		});
		mUserCacheButton = (Button) rootView
				.findViewById(R.id.user_cache_button);
		mUserCacheButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Button btn = (Button) v;
				if (!mSelectedBtnName.equals(btn.getText().toString())) {
					mSelectedBtnName = btn.getText().toString();
					userCacheButtonSelector();
				}
			}
		});
		mUserCollectionButton = (Button) rootView
				.findViewById(R.id.user_collection_button);
		mUserCollectionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Button btn = (Button) v;
				if (!mSelectedBtnName.equals(btn.getText().toString())) {
					mSelectedBtnName = btn.getText().toString();
					userCollectionButtonSelector();
				}
			}
		});

		mUserOrderButton = (Button) rootView.findViewById(R.id.user_order_button);
		mUserOrderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Button btn = (Button) v;
				if (!mSelectedBtnName.equals(btn.getText().toString())) {
					mSelectedBtnName = btn.getText().toString();
					userOrderButtonSelector();
				}
			}
		});
		/************** 播放记录内容部分 *****************/
		mUserRecordLinearLayout = (LinearLayout) rootView
				.findViewById(R.id.user_record_linear_layout);
		mRecordDeleteAllImageView = (ImageView) rootView
				.findViewById(R.id.record_delete_all_image_view);
		mRecordDeleteAllImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing all is offered only when history has been loaded and has at least one
				// item. Cancelling the dialog leaves everything unchanged.
				if (mUserRecordBean != null) {
					if (mUserRecordBean.getPlayHistorys().size() > 0) {
						MyDialog mMyDialog = new MyDialog(getActivity(),
								R.style.define_dialog_style);
						mMyDialog.setMyDialogTitile("提示");
						mMyDialog.setMyDialogMessage("确定要全部清除吗？");
						mMyDialog.setOkButton("确定",
								new MyDialog.OnButtonClickListener() {

									@Override
									public void OnClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
										// Sends the clear-all request with isAll=1, then empties
										// the local list without waiting for the reply. Load-more
										// is switched off because there is nothing left to page.
										deleteUserRecoredItem(null, "1");
										mUserRecordBean.getPlayHistorys()
												.clear();
										if (mUserRecordAdapter != null) {
											mUserRecordAdapter
													.notifyDataSetChanged();
										}
										mRecordXListView.stopLoadMore();
										mRecordXListView
												.setPullLoadEnable(false);
									}
								});
						mMyDialog.setCancelButton("取消",
								new MyDialog.OnButtonClickListener() {

									@Override
									public void OnClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();

									}
								});
						mMyDialog.showMyDialog();
					}
				}
			}
		});
		mmRecordRefreshImageView = (ImageView) rootView
				.findViewById(R.id.record_refresh_image_view);
		mmRecordRefreshImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A refresh tap while logged out shows the login prompt and sends no request.
				if (Constant.isLogin()) {
					requestUserRecordData();
				}else{
					createMyDialog();
				}
			}
		});
		mRecordXListView = (XListView) rootView
				.findViewById(R.id.record_list_view);
		// Pull-to-refresh and load-more start off. initRecordListViewData turns load-more on when
		// the first response says more pages exist.
		mRecordXListView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
		mRecordXListView.setPullRefreshEnable(false);
		mRecordXListView.setPullLoadEnable(false);

		/************** 缓存内容部分 *****************/
		mUserCacheLinearLayout = (LinearLayout) rootView
				.findViewById(R.id.user_cache_linear_layout);
		mNonDoneButton = (Button) rootView.findViewById(R.id.non_done_button);
		mNonDoneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectCacheSecondNonDoneButton();
			}
		});
		mDoneButton = (Button) rootView.findViewById(R.id.done_button);
		mDoneButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				selectCacheSecondDoneButton();
			}
		});
		mCacheNonDoneListView = (ListView) rootView.findViewById(R.id.cache_non_done_list_view);
		// Each download list is initialised right after its ListView is found, because the init
		// methods set the adapter and touch listener on that view.
		initCacheNonDoneListViewData();
		mCacheDoneListView = (ListView) rootView.findViewById(R.id.cache_done_list_view);
		initCacheDoneListViewData();
		
		/************** 收藏内容部分 *****************/
		mUserCollectionLinearLayout = (LinearLayout) rootView
				.findViewById(R.id.user_collection_linear_layout);
		mCollectionListView = (XListView) rootView
				.findViewById(R.id.collection_list_view);
		mCollectionListView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
		mCollectionListView.setPullRefreshEnable(false);
		mCollectionListView.setPullLoadEnable(false);
		/************** 订购内容部分 *****************/
		mUserOrderLinearLayout = (LinearLayout) rootView.findViewById(R.id.user_order_linear_layout);

		mOrderListView = (ListView) rootView.findViewById(R.id.order_list_view);
		mOrderListView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
		mRecordEmptytextView = (TextView) rootView.findViewById(R.id.recordempty);
		// The empty-state text starts hidden. Only the order tab and the order callbacks show it
		// or hide it again.
		mRecordEmptytextView.setVisibility(View.GONE);
		
		
		// Startup shows the downloads tab without setting mSelectedBtnName, so a later tap on any
		// tab, including this one, runs its selector.
		userCacheButtonSelector();
	}

	/**
	 * Queries unfinished downloads, caches their column indexes and builds the cursor adapter
	 * wired to mDownloadStateChangeListener. It then attaches the swipe-to-dismiss listener.
	 */
	private void initCacheNonDoneListViewData(){
		// all downloads that have not finished successfully
		DownloadManager.Query successfulQuery = new DownloadManager.Query().setFilterByStatus(23);
		mCacheNonDoneCursor = mCacheNonDoneDownloadManager.query(successfulQuery);
		if(mCacheNonDoneCursor != null){
			// Lets the activity deactivate, requery and close the cursor along with its own
			// lifecycle.
			getActivity().startManagingCursor(mCacheNonDoneCursor);
			// getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
			// return a column, so a missing column fails here at setup rather than during a swipe.
			mStatusColumnIdCacheNonDone = mCacheNonDoneCursor.getColumnIndexOrThrow("status");
			mIdColumnIdCacheNonDone = mCacheNonDoneCursor.getColumnIndexOrThrow("_id");
			mLocalUriColumnIdCacheNonDone = mCacheNonDoneCursor.getColumnIndexOrThrow("local_uri");
			mMediaTypeColumnIdCacheNonDone = mCacheNonDoneCursor.getColumnIndexOrThrow("media_type");
			mReasonColumndIdCacheNonDone = mCacheNonDoneCursor.getColumnIndexOrThrow("reason");

			mUserCacheNonDoneCursorAdapter = new UserCacheNonDoneCursorAdapter(getActivity(), mCacheNonDoneCursor);
			mUserCacheNonDoneCursorAdapter.setDownloadStateChangeListener(mDownloadStateChangeListener);
			mCacheNonDoneListView.setAdapter(mUserCacheNonDoneCursorAdapter);
		}
		// The swipe listener is attached even when the query returned null, in which case no
		// adapter was set.
		ListViewSwipeOptional touchListener = new ListViewSwipeOptional(mCacheNonDoneListView, mUserCacheNonDoneSwipeListener,
				getActivity(), R.id.list_display_view_container_cache_non_done,"#FF0000", "#FF0000", "删除", "删除", null, null);
		touchListener.SwipeType = ListViewSwipeOptional.Dismiss;
		mCacheNonDoneListView.setOnTouchListener(touchListener);
	}
	
	/**
	 * Same setup as the unfinished list but for finished downloads, with no state-change listener,
	 * plus a click handler that opens an offline player.
	 */
	private void initCacheDoneListViewData(){
		// successfully finished downloads
		DownloadManager.Query successfulQuery = new DownloadManager.Query().setFilterByStatus(8);
		mCacheDoneCursor = mCacheDoneDownloadManager.query(successfulQuery);
		if(mCacheDoneCursor != null){
			getActivity().startManagingCursor(mCacheDoneCursor);
			mStatusColumnIdCacheDone = mCacheDoneCursor.getColumnIndexOrThrow("status");
			mIdColumnIdCacheDone = mCacheDoneCursor.getColumnIndexOrThrow("_id");
			mLocalUriColumnIdCacheDone = mCacheDoneCursor.getColumnIndexOrThrow("local_uri");
			mMediaTypeColumnIdCacheDone = mCacheDoneCursor.getColumnIndexOrThrow("media_type");
			mReasonColumndIdCacheDone = mCacheDoneCursor.getColumnIndexOrThrow("reason");

			mUserCacheDoneCursorAdapter = new UserCacheDoneCursorAdapter(
					getActivity(), mCacheDoneCursor);
			mCacheDoneListView.setAdapter(mUserCacheDoneCursorAdapter);
		}
		ListViewSwipeOptional touchListener = new ListViewSwipeOptional(mCacheDoneListView, mUserCacheDoneSwipeListener,
				getActivity(), R.id.list_display_view_container_cache_done,"#FF0000", "#FF0000", "删除", "删除", null, null);
		touchListener.SwipeType = ListViewSwipeOptional.Dismiss;
		mCacheDoneListView.setOnTouchListener(touchListener);
		mCacheDoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The title and play URL are read from the tags of the row's title and size views.
				// A row whose tags were not set passes null values on to OfflinePlayerActivity.
				TextView mVideoTitleTextView = (TextView) arg1
						.findViewById(R.id.video_title_tex_tview);
				TextView mVideoUrlTextView = (TextView)arg1.findViewById(R.id.video_size_text_view);
				String title = (String)mVideoTitleTextView.getTag();
				String url = (String)mVideoUrlTextView.getTag();
				Intent intent = new Intent();  
				Bundle bundle=new Bundle();
				bundle.putString("title", title);
				bundle.putString("playUrl", url);
		        intent.putExtras(bundle);
		        intent.setClass(getActivity(), OfflinePlayerActivity.class);  
				startActivity(intent);
			}

		});
	}

	/**
	 * Runs on every successful first-page favorites response. It creates a new adapter and new
	 * listeners each time, bound to the favorites list of the current bean.
	 */
	private void initCollectionListViewData() {

		mUserCollectionAdapter = new UserCollectionAdapter(getActivity());
		mCollectionDatas = new LinkedList<UserCollectionBean>();
		mUserCollectionAdapter.setItems(mUserCollectionBean.getFavoritesList());
		mCollectionListView.setAdapter(mUserCollectionAdapter);
		// Load-more is enabled only when the server reports isLastPage "0". When isLastPage is "1"
		// the footer stays off.
		if (mUserCollectionBean.getIsLastPage().equals("0")) {
			mCollectionListView.setPullLoadEnable(true);
		}
		mCollectionListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// The flag check blocks a second next-page request while one is still pending. The
				// flag is cleared by a MORE message or by switching tabs.
				if (mUserCollectionBean.getIsLastPage().equals("0")) {
					if (!isNowLoadingOrRefreshing) {
						isNowLoadingOrRefreshing = true;
						requestUserCollectionMoreData();
					}
				} else {
					mCollectionListView.stopLoadMore();
					ToastUtils.getInstance().showToast(getActivity(),
							getString(R.string.nomoredata));
				}
			}
		});

		ListViewSwipeOptional touchListener = new ListViewSwipeOptional(
				mCollectionListView, mUserCollectionSwipeListener,
				getActivity(), R.id.list_display_view_container_collection,
				"#FF0000", "#FF0000", "删除", "删除", null, null);
		touchListener.SwipeType = ListViewSwipeOptional.Dismiss;
		mCollectionListView.setOnTouchListener(touchListener);

		mCollectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				UserCollectionItemBean collectionItem = (UserCollectionItemBean) arg0
						.getItemAtPosition(arg2);
				// Items whose online field is "0" are ignored on click. An empty or missing online
				// value counts as openable.
				if (StringUtils.isNotEmpty(collectionItem.getOnline())&&collectionItem
						.getOnline().equals("0")) {

				} else {
					String url = "";
					String objectType = collectionItem.getObjectType();
					String n = "";
					String c = "";
					int objectid = 0;
					// Types "1" and "2" use contId for both n and c, and other types use nodeId.
					// For example, type "3" with nodeId "77" gives n=77, c=77, objType=3 and
					// objectid 3.
					if(objectType.equals("1")||objectType.equals("2")){
						c = collectionItem.getContId();
						n = c;
					}else{
						n = collectionItem.getNodeId();
						c = n;
					}
					// objectType must be a decimal integer; anything else throws
					// NumberFormatException out of the click handler.
					objectid = Integer.parseInt(objectType);
					url = "http://portal.example/clt/pages/clt/rmsx/detailContent.jsp?n="+n+"&c="+c+"&objType="+objectType;

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("objectid", objectid);
					bundle.putString("conturl", url);
					bundle.putString("look_type",collectionItem.getLookType());
					intent.putExtras(bundle);
					intent.setClass(getActivity(), DetailActivity.class);
					startActivity(intent);
					getActivity().overridePendingTransition(
							R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}

		});
	}

	private void addFakeDatas() {
		mUserRecordBean = new UserRecordBean();
		List<UserRecordItemBean> predayBeans = new ArrayList<UserRecordItemBean>();
		for (int index = 0; index < 20; index++) {
			UserRecordItemBean bean = new UserRecordItemBean();
			bean.setContName("海贼王 剧场版" + index);
			bean.setTotalTime(index + "");
			predayBeans.add(bean);
		}
		mUserRecordBean.setPlayHistorys(predayBeans);
	}

	/**
	 * Builds the history adapter over the current bean's playHistorys, attaches swipe-dismiss,
	 * enables load-more when more pages exist, and opens the detail screen on item click.
	 */
	private void initRecordListViewData() {

		mUserRecordAdapter = new UserRecordAdapter(getActivity(), this);
		mUserRecordAdapter.setItems(mUserRecordBean.getPlayHistorys());
		mRecordXListView.setAdapter(mUserRecordAdapter);
		ListViewSwipeOptional touchPredayListener = new ListViewSwipeOptional(
				mRecordXListView, mUserRecordSwipeListener, getActivity(),
				R.id.user_record_item_layout, "#FF0000", "#FF0000", "删除",
				"删除", null, null);
		touchPredayListener.SwipeType = ListViewSwipeOptional.Dismiss;
		mRecordXListView.setOnTouchListener(touchPredayListener);

		// isLastPage "0" turns load-more on. The MORE success message turns it off again once a
		// page reports "1".
		if (mUserRecordBean.getIsLastPage().equals("0")) {
			mRecordXListView.setPullLoadEnable(true);
		}
		mRecordXListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				if (mUserRecordBean.getIsLastPage().equals("0")) {
					if (!isNowLoadingOrRefreshing) {
						isNowLoadingOrRefreshing = true;
						requestUserRecordMoreData();
					}
				} else {
					mRecordXListView.stopLoadMore();
					ToastUtils.getInstance().showToast(getActivity(),
							getString(R.string.nomoredata));
				}
			}
		});
		mRecordXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				    UserRecordItemBean userRecordItem = (UserRecordItemBean) arg0.getItemAtPosition(arg2);
					// A playType of "0" makes the item unclickable. Other items build the same
					// detail URL as favorites, choosing contId or nodeId by objectType.
					if (StringUtils.isNotEmpty(userRecordItem.getPlayType())&&userRecordItem
							.getPlayType().equals("0")) {
					} else {
						String url = "";
						int objectid = 0;
						String objectType = userRecordItem.getObjectType();
						String n = "";
						String c = "";
						if(objectType.equals("1")||objectType.equals("2")){
							c = userRecordItem.getContId();
							n = c;
						}else{
							n = userRecordItem.getNodeId();
							c = n;
						}
						objectid = Integer.parseInt(objectType);
						url = "http://portal.example/clt/pages/clt/rmsx/detailContent.jsp?n="+n+"&c="+c+"&objType="+objectType;

						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putInt("objectid", objectid);
						bundle.putString("conturl", url);
						bundle.putString("look_type",userRecordItem.getLookType());
						intent.putExtras(bundle);
						intent.setClass(getActivity(), DetailActivity.class);
						startActivity(intent);
						getActivity().overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);
					}
			}
		});
	}

	/**
	 * Restores every tab button to its normal colour and icon. It also clears the load-more flag,
	 * so a new tab does not inherit a pending next-page state.
	 */
	private void resetSelectButtons() {
		isNowLoadingOrRefreshing = false;
		mUserRecordButton.setTextColor(getResources()
				.getColor(R.color.white));
		mUserRecordButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.user_record_normal),
				null, null);
		mUserCacheButton.setTextColor(getResources().getColor(R.color.white));
		mUserCacheButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.user_cache_normal), null,
				null);
		mUserCollectionButton.setTextColor(getResources().getColor(
				R.color.white));
		mUserCollectionButton.setCompoundDrawablesWithIntrinsicBounds(
				null,
				getResources().getDrawable(R.drawable.user_collection_normal),
				null, null);
		mUserOrderButton.setTextColor(getResources()
				.getColor(R.color.white));
		mUserOrderButton
				.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
						.getDrawable(R.drawable.user_order_normal), null, null);
	}

	/**
	 * Resetting the flags here and in OnRefresh starts each history load with the two first-item
	 * flags cleared.
	 */
	private void userRecordButtonSelector() {
		resetSelectButtons();
		isFirstUserRecordFirstDataFound = false;
		isFirstUserRecordTodayDataFound = false;
		mUserRecordButton.setTextColor(getResources()
				.getColor(R.color.black));
		mUserRecordButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.user_record_choose),
				null, null);
		mUserRecordLinearLayout.setVisibility(View.VISIBLE);
		mUserCacheLinearLayout.setVisibility(View.GONE);
		mUserCollectionLinearLayout.setVisibility(View.GONE);
		mUserOrderLinearLayout.setVisibility(View.GONE);
		// Logged in: clears isFirstLogin and fetches the first page. Logged out: empties any
		// loaded history and shows the login prompt.
		if (Constant.isLogin()) {
			isFirstLogin = false;
			requestUserRecordData();
		} else {
			// The bean can exist without an adapter, because the bean is assigned when the
			// response arrives and the adapter only when a success code is handled. The catch
			// absorbs the failure that occurs in that case.
			try {
				LogUtils.e("userRecordButtonSelector", "go here");
				if(mUserRecordBean!=null){
					mUserRecordBean.getPlayHistorys().clear();
					mUserRecordAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {

			}
			createMyDialog();
		}
	}

	/**
	 * 点击顶部缓存按钮动作
	 */
	private void userCacheButtonSelector() {
		resetSelectButtons();
		mUserCacheButton.setTextColor(getResources()
				.getColor(R.color.black));
		mUserCacheButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.user_cache_choose),
				null, null);
		mUserRecordLinearLayout.setVisibility(View.GONE);
		mUserCacheLinearLayout.setVisibility(View.VISIBLE);
		mUserCollectionLinearLayout.setVisibility(View.GONE);
		mUserOrderLinearLayout.setVisibility(View.GONE);
		// When there is no network, the finished-downloads list is shown, since only those can be
		// played locally. Online, the current sub-list choice is left as it is.
		if(!NetworkUtils.isConnnected(getActivity())){
			selectCacheSecondDoneButton();
		}
	}

	/**
	 * Greys both sub-tab buttons before one of them is highlighted blue.
	 */
	private void cacheSecondButtonReset(){
		mNonDoneButton.setTextColor(getResources().getColor(R.color.gray));
		mDoneButton.setTextColor(getResources().getColor(R.color.gray));
	}
	
	/**
	 * 点击缓存二级按钮动作 未下载
	 */
	private void selectCacheSecondNonDoneButton() {
		cacheSecondButtonReset();
		mNonDoneButton.setTextColor(getResources().getColor(R.color.blue));
		mCacheNonDoneListView.setVisibility(View.VISIBLE);
		mCacheDoneListView.setVisibility(View.GONE);
	}

	/**
	 * 点击缓存二级按钮动作 已下载
	 */
	private void selectCacheSecondDoneButton() {
		cacheSecondButtonReset();
		mDoneButton.setTextColor(getResources().getColor(R.color.blue));
		mCacheNonDoneListView.setVisibility(View.GONE);
		mCacheDoneListView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Same pattern as the history selector: fetch favorites when logged in, otherwise clear any
	 * loaded favorites and prompt for login.
	 */
	private void userCollectionButtonSelector() {
		resetSelectButtons();
		mUserCollectionButton.setTextColor(getResources().getColor(
				R.color.black));
		mUserCollectionButton.setCompoundDrawablesWithIntrinsicBounds(
				null,
				getResources().getDrawable(R.drawable.user_collection_choose),
				null, null);
		mUserRecordLinearLayout.setVisibility(View.GONE);
		mUserCacheLinearLayout.setVisibility(View.GONE);
		mUserCollectionLinearLayout.setVisibility(View.VISIBLE);
		mUserOrderLinearLayout.setVisibility(View.GONE);
		if (Constant.isLogin()) {
			isFirstLogin = false;
			requestCollectionData();
		} else {
			try {
				LogUtils.e("userCollectionButtonSelector", "go here");
				if(mUserCollectionBean!=null){
					mUserCollectionBean.getFavoritesList().clear();
					mUserCollectionAdapter.notifyDataSetChanged();
				}
				
			} catch (Exception e) {

			}
			createMyDialog();
		}

	}

	/**
	 * The order tab never checks login. It hides the empty text and leaves the result to
	 * callbackHandler.
	 */
	private void userOrderButtonSelector() {
		resetSelectButtons();
		mUserOrderButton.setTextColor(getResources()
				.getColor(R.color.black));
		mUserOrderButton
				.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
						.getDrawable(R.drawable.user_order_choose), null, null);
		mUserRecordLinearLayout.setVisibility(View.GONE);
		mUserCacheLinearLayout.setVisibility(View.GONE);
		mUserCollectionLinearLayout.setVisibility(View.GONE);
		mUserOrderLinearLayout.setVisibility(View.VISIBLE);
		mRecordEmptytextView.setVisibility(View.GONE);
		requestOrderData();
	}
	
	/**
	 * The order list is requested only when MvSdkJarHelper.isNeedPay() is true. Otherwise the
	 * order layout keeps whatever it showed before.
	 */
	private void requestOrderData(){
		if(MvSdkJarHelper.isNeedPay()){
			MvSdkJarHelper.doSearchOrderList(getActivity(),
					MvSdkJarHelper.getChannelId(),
					callbackHandler);
		}
		
	}

	/**
	 * Created at construction, so it is bound to the Looper of the thread that constructs the
	 * fragment. It turns the parse results into UI updates.
	 */
	Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(isActive){
				switch (msg.what) {
				case MSG_USERRECORD_REQUEST_ERROR:
					DialogUtils.getInstance().closeProgressDialog();
					ToastUtils.getInstance().showToast(getActivity(),
							getString(R.string.dataerror));
					break;
				case MSG_USERRECORD_REQUEST_SUCCESS:
					// 请求成功播放记录列表
					DialogUtils.getInstance().closeProgressDialog();
					// A resultCode of "0" shows the server's resultMsg and leaves the list as it
					// was. Any other code, including an absent one, rebuilds the list from the new
					// bean.
					if (mUserRecordBean.getResultCode().equals("0")) {
						ToastUtils.getInstance().showToast(getActivity(),
								mUserRecordBean.getResultMsg());
					}else{
						initRecordListViewData();
					}
					break;
				case MSG_USERRECORD_MORE_ERROR:
					// 加载更多失败
					ToastUtils.getInstance().showToast(getActivity(),
							getString(R.string.dataerror));
					isNowLoadingOrRefreshing = false;
					if (mRecordXListView != null) {
						mRecordXListView.stopLoadMore();
					}

					break;
				case MSG_USERRECORD_MORE_SUCCESS:
					// 加载更多成功
					isNowLoadingOrRefreshing = false;
					mRecordXListView.stopLoadMore();
					// Only an explicit "1" turns load-more off. The adapter is notified because
					// the page's items were appended to the list it already shows.
					if (mUserRecordBean.getIsLastPage().equals("1")) {
						mRecordXListView.setPullLoadEnable(false);
					}
					mUserRecordAdapter.notifyDataSetChanged();
					break;
				case MSG_USERCOLLECTION_REQUEST_ERROR:
					// 请求失败页面
					DialogUtils.getInstance().closeProgressDialog();
					ToastUtils.getInstance().showToast(getActivity(),
							getString(R.string.dataerror));
					break;
				case MSG_USERCOLLECTION_MORE_ERROR:
					// 加载更多失败
					ToastUtils.getInstance().showToast(getActivity(),
							getString(R.string.dataerror));
					isNowLoadingOrRefreshing = false;
					if (mCollectionListView != null)
						mCollectionListView.stopLoadMore();
					break;
				case MSG_USERCOLLECTION_MORE_SUCCESS:
					// 加载更多成功
					isNowLoadingOrRefreshing = false;
					mCollectionListView.stopLoadMore();
					if (mUserCollectionBean.getIsLastPage().equals("1")) {
						mCollectionListView.setPullLoadEnable(false);
					}
					mUserCollectionAdapter.notifyDataSetChanged();
					break;
				case MSG_USERCOLLECTION_REQUEST_SUCCESS:
					// 请求成功播放收藏列表
					DialogUtils.getInstance().closeProgressDialog();
					if (mUserCollectionBean.getResultCode().equals("0")) {
						ToastUtils
								.getInstance()
								.showToast(getActivity(),
										mUserCollectionBean.getResultMsg());
					} else {
						initCollectionListViewData();
					}
					break;
				}
				// Unmatched codes fall through to the base handler, which does nothing, and only
				// while the fragment is active.
				super.handleMessage(msg);
			}
		}

	};

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		// isActive is cleared before the database closes, so handler messages processed later are
		// dropped rather than using closed state.
		isActive = false;
		db.close();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		isActive = true;
		// DownloadService is started on every resume so that downloads keep running while this
		// screen is shown.
		Intent downIntent = new Intent();
		downIntent.setClass(getActivity(), DownloadService.class);
		getActivity().startService(downIntent);
		// Logged in: shows the saved username and reloads the selected tab unless isFirstLogin is
		// set. Logged out: shows the login label and empties whichever list is selected.
		if (Constant.isLogin()) {
			mUserNicknameButton.setText(SharedPreferenceUtil
					.getInfoFromShared("username"));
			if (mSelectedBtnName.equals(getString(R.string.user_record))) {
				if(!isFirstLogin){
					userRecordButtonSelector();
				}
			} else if (mSelectedBtnName
					.equals(getString(R.string.user_collection))) {
				if(!isFirstLogin)
				{
					userCollectionButtonSelector();
				}
			}

		} else {
			mUserNicknameButton.setText(getString(R.string.login));
			if (mSelectedBtnName.equals(getString(R.string.user_record))) {
				try {
					LogUtils.e("onResume mSelectedBtnName", "go here");
					if(mUserRecordBean!=null){
						mUserRecordBean.getPlayHistorys().clear();
						mUserRecordAdapter.notifyDataSetChanged();
						// Load-more is stopped and disabled so the emptied list cannot request a
						// next page while logged out.
						mRecordXListView.stopLoadMore();
						mRecordXListView.setPullLoadEnable(false);
					}
				} catch (Exception e) {

				}

			} else if (mSelectedBtnName
					.equals(getString(R.string.user_collection))) {
				try {
					LogUtils.e("onResume mSelectedBtnName", "go here");
					if(mUserCollectionBean!=null){
						mUserCollectionBean.getFavoritesList().clear();
						mUserCollectionAdapter.notifyDataSetChanged();
						mCollectionListView.stopLoadMore();
						mCollectionListView.setPullLoadEnable(false);
					}
				} catch (Exception e) {

				}
			}
		}
		super.onResume();
	}

	/**
	 * Called back by UserRecordAdapter. It resets the first-item flags and reloads history from
	 * the first page.
	 */
	@Override
	public void OnRefresh() {
		isFirstUserRecordFirstDataFound = false;
		isFirstUserRecordTodayDataFound = false;
		requestUserRecordData();
	}

	@Override
	public void deleteItem() {
	}

	/**
	 * Fetches the first favorites page. The progress dialog it opens is closed by the
	 * REQUEST_SUCCESS or REQUEST_ERROR branch of mHandle.
	 */
	private void requestCollectionData() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://portal.example/clt/").append("clt/getFavoriteList.msp");
		Log.e("requestCollectionData", sb.toString());
		DialogUtils.getInstance().showProgressDialog(getActivity());
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Message msg = mHandle
						.obtainMessage(MSG_USERCOLLECTION_REQUEST_ERROR);
				mHandle.sendMessage(msg);
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// A new bean is created before parsing, so a first load replaces earlier favorites
				// instead of appending to them.
				mUserCollectionBean = new UserCollectionBean();
				String content = new String(arg2);
				parseUserCollectionData(content);
			}
		});
	}

	/**
	 * 解析收藏列表数据
	 * 
	 * @param json
	 */
	private void parseUserCollectionData(String json) {
		// Copies each known top-level and item key into the bean when present, leaving absent keys
		// unset. Then it posts a MORE or REQUEST message depending on isNowLoadingOrRefreshing.
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("resultMsg")) {
				mUserCollectionBean.setResultMsg(jsonObject
						.getString("resultMsg"));
			}
			if (jsonObject.has("isLastPage")) {
				mUserCollectionBean.setIsLastPage(jsonObject
						.getString("isLastPage"));
			}
			if (jsonObject.has("count")) {
				mUserCollectionBean.setCount(jsonObject.getString("count"));
			}
			if (jsonObject.has("resultCode")) {
				mUserCollectionBean.setResultCode(jsonObject
						.getString("resultCode"));
			}
			if (jsonObject.has("NextPage")) {
				mUserCollectionBean.setNextPage(jsonObject
						.getString("NextPage"));
			}
			if (jsonObject.has("PrePage")) {
				mUserCollectionBean.setPrePage(jsonObject.getString("PrePage"));
			}
			if (jsonObject.has("favoritesList")) {
				JSONArray jsonArray = jsonObject.getJSONArray("favoritesList");
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					UserCollectionItemBean mUserCollectionItemBean = new UserCollectionItemBean();
					JSONObject obj = jsonArray.getJSONObject(i);
					if (obj.has("createTime")) {
						mUserCollectionItemBean.setCreateTime(obj
								.getString("createTime"));
					}
					if (obj.has("contHtml")) {
						mUserCollectionItemBean.setContHtml(obj
								.getString("contHtml"));
					}
					if (obj.has("publishTime")) {
						mUserCollectionItemBean.setPublishTime(obj
								.getString("publishTime"));
					}
					if (obj.has("nodeName")) {
						mUserCollectionItemBean.setNodeName(obj
								.getString("nodeName"));
					}
					if (obj.has("contImage")) {
						mUserCollectionItemBean.setContImage(obj
								.getString("contImage"));
					}
					if (obj.has("delUrl")) {
						mUserCollectionItemBean.setDelUrl(obj
								.getString("delUrl"));
					}
					if (obj.has("id")) {
						mUserCollectionItemBean.setId(obj.getString("id"));
					}
					if (obj.has("author")) {
						mUserCollectionItemBean
								.setAuthor(obj.getString("author"));
					}
					if (obj.has("nodeId")) {
						mUserCollectionItemBean
								.setNodeId(obj.getString("nodeId"));
					}
					if (obj.has("times")) {
						mUserCollectionItemBean
								.setTimes(obj.getString("times"));
					}
					if (obj.has("contName")) {
						mUserCollectionItemBean.setContName(obj
								.getString("contName"));
					}
					if (obj.has("isFree")) {
						mUserCollectionItemBean.setIsFree(obj
								.getString("isFree"));
					}
					if (obj.has("userId")) {
						mUserCollectionItemBean
								.setUserId(obj.getString("userId"));
					}
					if (obj.has("contUrl")) {
						mUserCollectionItemBean.setContUrl(obj
								.getString("contUrl"));
					}
					if (obj.has("contDesc")) {
						mUserCollectionItemBean.setContDesc(obj
								.getString("contDesc"));
					}
					if (obj.has("objectType")) {
						mUserCollectionItemBean.setObjectType(obj
								.getString("objectType"));
					}
					if (obj.has("contId")) {
						mUserCollectionItemBean.setContId(obj
								.getString("contId"));
						LogUtils.e("contId", mUserCollectionItemBean.getContId());
					}
					if (obj.has("status")) {
						mUserCollectionItemBean
								.setStatus(obj.getString("status"));
					}
					if (obj.has("lookType")) {
						mUserCollectionItemBean.setLookType(obj
								.getString("lookType"));
					}
					if (obj.has("online")) {
						mUserCollectionItemBean.setOnline(obj
								.getString("online"));
					}
					// Items are appended to the current bean's list. Next-page responses reuse the
					// same bean, which is how pages accumulate.
					mUserCollectionBean.getFavoritesList().add(
							mUserCollectionItemBean);
				}
			}

			if (isNowLoadingOrRefreshing) {
				sendHandlerMessage(MSG_USERCOLLECTION_MORE_SUCCESS);
			} else {
				sendHandlerMessage(MSG_USERCOLLECTION_REQUEST_SUCCESS);
			}

		} catch (Exception e) {
			// Any failure, including malformed JSON, ends here. Items added before the failure
			// stay in the list, and the error message type follows the same flag as the success
			// path.
			Log.e("Exception", e.getMessage());
			if (isNowLoadingOrRefreshing) {
				sendHandlerMessage(MSG_USERCOLLECTION_MORE_ERROR);
			} else {
				sendHandlerMessage(MSG_USERCOLLECTION_REQUEST_ERROR);
			}
		}
	}

	/**
	 * Requests the NextPage URL taken from the last parse and appends the results to the same
	 * bean. No progress dialog is shown for paging.
	 */
	private void requestUserCollectionMoreData() {
		HttpUtil.get(mUserCollectionBean.getNextPage(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						Message msg = mHandle
								.obtainMessage(MSG_USERCOLLECTION_MORE_ERROR);
						mHandle.sendMessage(msg);
						super.onFailure(arg0, arg1, arg2, arg3);
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String content = new String(arg2);
						parseUserCollectionData(content);
					}
				});
	}

	/**
	 * Sends a delete request with deleteType=1 for one favorite. The caller has already chosen
	 * contId or nodeId according to objectType.
	 */
	private void deleteFavoriteItem(String objectType, String objectId) {
		StringBuffer sb = new StringBuffer();
		// For example, objectId "9" and objectType "3" give
		// "?objectId=9&objectType=3&deleteType=1".
		String params = "?objectId=" + objectId + "&objectType=" + objectType
				+ "&deleteType=1";
		sb.append("http://portal.example/clt/").append("clt/deleteFavorite.msp")
				.append(params);
		LogUtils.e("PeopleVideo deleteFavoriteItem", sb.toString());
		// Both handlers only defer to the base class, so the caller learns nothing of the outcome.
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
			}
		});
	}

	/**
	 * With isAll "0", one history id is sent, so ("42", "0") becomes "?historyIds=42". Any other
	 * isAll value is sent as is, so (null, "1") becomes "?isAll=1" and ids is ignored.
	 */
	private void deleteUserRecoredItem(String ids, String isAll) {
		StringBuffer sb = new StringBuffer();
		String params = "";
		if (isAll.equals("0")) {
			params = "?historyIds=" + ids;
		} else {
			params = "?isAll=" + isAll;
		}
		sb.append("http://portal.example/clt/").append("clt/removeHistory.msp")
				.append(params);
		LogUtils.e("PeopleVideo deleteUserRecoredItem", sb.toString());
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
			}
		});
	}

	/**
	 * Builds the login prompt, with wording chosen by the selected tab. Its confirm button opens
	 * LoginActivity.
	 */
	private void createMyDialog() {
		MyDialog mMyDialog = new MyDialog(getActivity(),
				R.style.define_dialog_style);
		// The history and favorites tabs get their own hint text. Every other state, including the
		// empty startup selection, gets the generic one.
		if(mSelectedBtnName.equals(getString(R.string.user_record))){
			mMyDialog
			.setMyDialogMessage(getString(R.string.person_ceneter_not_login_hint_record));
		}else if(mSelectedBtnName.equals(getString(R.string.user_collection))){
			mMyDialog
			.setMyDialogMessage(getString(R.string.person_ceneter_not_login_hint_collect));
		}else{
			mMyDialog
			.setMyDialogMessage(getString(R.string.person_ceneter_not_login_hint));
		}
		
		mMyDialog.setCloseButton(new MyDialog.OnButtonClickListener() {

			@Override
			public void OnClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		mMyDialog.setOkButton("马上登录", new MyDialog.OnButtonClickListener() {

			@Override
			public void OnClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			}
		});
		mMyDialog.showMyDialog();
	}
	
	
	/**
	 * Takes a message from the handler's pool with only "what" set and queues it on mHandle.
	 */
	private void sendHandlerMessage(int what){
		Message msg = mHandle.obtainMessage(what);
		mHandle.sendMessage(msg);
	}

	/**
	 * Fetches the first history page with a progress dialog. The dialog is closed by the
	 * REQUEST_SUCCESS or REQUEST_ERROR branch of mHandle.
	 */
	private void requestUserRecordData(){
		StringBuffer sb = new StringBuffer();
		sb.append("http://portal.example/clt/").append("clt/myHistory.msp");
		Log.e("requestUserRecordData", sb.toString());
		DialogUtils.getInstance().showProgressDialog(getActivity());
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Message msg = mHandle.obtainMessage(MSG_USERRECORD_REQUEST_ERROR);
				mHandle.sendMessage(msg);
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// A fresh bean means a first load replaces the earlier history list rather than
				// extending it.
				mUserRecordBean = new UserRecordBean();
				String content = new String(arg2);
				parseUserRecordData(content);
			}
		});
	}
	
	/**
	 * Uses the NextPage URL kept from the previous parse. The success path does not create a new
	 * bean, so the new items are appended.
	 */
	private void requestUserRecordMoreData(){
		HttpUtil.get(mUserRecordBean.getNextPage(), new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Message msg = mHandle.obtainMessage(MSG_USERRECORD_MORE_ERROR);
				mHandle.sendMessage(msg);
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String content = new String(arg2);
				parseUserRecordData(content);
			}
		});
	}
	
	/**
	 * Fills mUserRecordBean from the JSON. Complete items are also written to the local database,
	 * and each item is flagged by its hwId before being appended. It then posts a MORE or REQUEST
	 * message.
	 */
	private void parseUserRecordData(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("isLastPage")) {
				mUserRecordBean.setIsLastPage(jsonObject.getString("isLastPage"));
			}
			if (jsonObject.has("allCount")) {
				mUserRecordBean.setAllCount(jsonObject.getString("allCount"));
			}
			if (jsonObject.has("count")) {
				mUserRecordBean.setCount(jsonObject.getString("count"));
			}
			if (jsonObject.has("PrePage")) {
				mUserRecordBean.setPrePage(jsonObject.getString("PrePage"));
			}
			if (jsonObject.has("resultCode")) {
				mUserRecordBean.setResultCode(jsonObject.getString("resultCode"));
			}
			if (jsonObject.has("delUrl")) {
				mUserRecordBean.setDelUrl(jsonObject.getString("delUrl"));
			}
			if (jsonObject.has("NextPage")) {
				mUserRecordBean.setNextPage(jsonObject.getString("NextPage"));
			}
			if (jsonObject.has("resultMsg")) {
				mUserRecordBean.setResultMsg(jsonObject.getString("resultMsg"));
			}
			if (jsonObject.has("playHistorys")) {
				JSONArray jsonArray = jsonObject.getJSONArray("playHistorys");
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					UserRecordItemBean userRecordItemBean = new UserRecordItemBean();
					JSONObject obj = jsonArray.getJSONObject(i);
					// Counts the five fields needed for a local history row: contId, contName,
					// currTime, nodeId and totalTime. For example, an item without totalTime
					// reaches 4 and is not stored.
					int fieldExisted =0;
					if (obj.has("contId")) {
						userRecordItemBean.setContId(obj.getString("contId"));
						fieldExisted++;
					}
					if (obj.has("contName")) {
						userRecordItemBean.setContName(obj.getString("contName"));
						fieldExisted++;
					}
					if (obj.has("createTime")) {
						userRecordItemBean.setCreateTime(obj.getString("createTime"));
					}
					if (obj.has("currTime")) {
						userRecordItemBean.setCurrTime(obj.getString("currTime"));
						fieldExisted++;
					}
					if (obj.has("hwId")) {
						userRecordItemBean.setHwId(obj.getString("hwId"));
					}
					if (obj.has("id")) {
						userRecordItemBean.setId(obj.getString("id"));
					}
					
					if (obj.has("ip")) {
						userRecordItemBean.setIp(obj.getString("ip"));
					}
					if (obj.has("isLive")) {
						userRecordItemBean.setIsLive(obj.getString("isLive"));
					}
					if (obj.has("mobile")) {
						userRecordItemBean.setMobile(obj.getString("mobile"));
					}
					if (obj.has("nodeId")) {
						userRecordItemBean.setNodeId(obj.getString("nodeId"));
						fieldExisted++;
					}
					if (obj.has("objectId")) {
						userRecordItemBean.setObjectId(obj.getString("objectId"));
					}
					if (obj.has("objectType")) {
						userRecordItemBean.setObjectType(obj.getString("objectType"));
					}
					if (obj.has("platform")) {
						userRecordItemBean.setPlatform(obj.getString("platform"));
					}
					if (obj.has("playType")) {
						userRecordItemBean.setPlayType(obj.getString("playType"));
					}
					if (obj.has("totalTime")) {
						userRecordItemBean.setTotalTime(obj.getString("totalTime"));
						LogUtils.e("totalTime:",obj.getString("totalTime"));
						fieldExisted++;
					}
					if (obj.has("udid")) {
						userRecordItemBean.setUdid(obj.getString("udid"));
					}
					if (obj.has("updateTime")) {
						userRecordItemBean.setUpdateTime(obj.getString("updateTime"));
					}
					if (obj.has("userId")) {
						userRecordItemBean.setUserId(obj.getString("userId"));
					}
					if (obj.has("lookType")) {
						userRecordItemBean.setLookType(obj.getString("lookType"));
					}
					
					// store locally only when all five history fields are present
					if(fieldExisted==5){
						db.insertHistoryItem(userRecordItemBean.getNodeId(), userRecordItemBean.getContId(), userRecordItemBean.getContName(), userRecordItemBean.getCurrTime(), userRecordItemBean.getTotalTime());
					}
					
					// hwId "1" marks the item as today's data, and any other value clears the
					// mark.
					if(userRecordItemBean.getHwId().equals("1")){
						userRecordItemBean.setmIsTodayData(true);
					}else{
						userRecordItemBean.setmIsTodayData(false);
					}
					// Items are appended even when they were not stored locally. A failure later
					// in the array leaves the items and database rows written so far in place.
					mUserRecordBean.getPlayHistorys().add(userRecordItemBean);
					
				}
			}
			
			if(isNowLoadingOrRefreshing){
				sendHandlerMessage(MSG_USERRECORD_MORE_SUCCESS);
			}else{
				sendHandlerMessage(MSG_USERRECORD_REQUEST_SUCCESS);
			}

		} catch (Exception e) {
			// Every parse failure ends here, including a failure inside the loop. The MORE or
			// REQUEST error message then closes the dialog or stops the footer.
			Log.e("Exception", e.getMessage());
			if(isNowLoadingOrRefreshing){
				sendHandlerMessage(MSG_USERRECORD_MORE_ERROR);
			}else{
				sendHandlerMessage(MSG_USERRECORD_REQUEST_ERROR);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/*
	 * 订购查询与退订结果回调
	 */
	private Handler callbackHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Handles the codes MvSdkJarHelper sends for the order query and for cancellation.
			// Codes not listed are ignored.
			switch (msg.what) {
			case 41: 		//计费鉴权结果(已订购列表)拼接在此页 
				LogUtils.e("MvSdkJarHelper search", "success");
				LogUtils.e("MvSdkJarHelper search content", msg.obj.toString());
				// A reply with an orderList key replaces orderList and runs drawOrderData. A parse
				// error shows the search-failed toast and leaves the list and adapter as they were.
				OrderList newList = new OrderList();
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					// A reply with no "orderList" key changes nothing and shows no message.
					if(jsonObject.has("orderList")){
						JSONArray jsonArray = jsonObject.getJSONArray("orderList");
						int count = jsonArray.length();
						for(int i=0;i<count;i++){
							JSONObject obj = jsonArray.getJSONObject(i);
							OrderItem orderItem = new OrderItem();
							if(obj.has("productID")){
								orderItem.setProductID(obj.getString("productID"));
							}
							if(obj.has("name")){
								orderItem.setName(obj.getString("name"));
							}
							if(obj.has("chargeMode")){
								orderItem.setChargeMode(obj.getString("chargeMode"));
							}
							if(obj.has("price")){
								orderItem.setPrice(obj.getString("price"));
							}
							if(obj.has("description")){
								orderItem.setDescription(obj.getString("description"));
							}
							if(obj.has("pdesc")){
								orderItem.setPdesc(obj.getString("pdesc"));
							}
							if(obj.has("orderStartTime")){
								orderItem.setOrderStartTime(obj.getString("orderStartTime"));
							}
							if(obj.has("orderEndTime")){
								orderItem.setOrderEndTime(obj.getString("orderEndTime"));
							}
							if(obj.has("freeDesc")){
								orderItem.setFreeDesc(obj.getString("freeDesc"));
							}
							if(obj.has("firstDesc")){
								orderItem.setFirstDesc(obj.getString("firstDesc"));
							}
							if(obj.has("freeStartTime")){
								orderItem.setFreeStartTime(obj.getString("freeStartTime"));
							}
							if(obj.has("freeEndTime")){
								orderItem.setFreeEndTime(obj.getString("freeEndTime"));
							}
							newList.getOrderList().add(orderItem);
						}	
						// The list is swapped in only after every item has parsed, and
						// drawOrderData then builds a new adapter over it.
						orderList = newList;
						drawOrderData();
					}
				} catch (Exception e) {
					LogUtils.e("MvSdkJarHelper search", "parse failed");
					ToastUtils.getInstance().showToast(getActivity(), getString(R.string.search_OrderedListfailed));
				}	
				break;
			// A failed query only shows a toast. The order list on screen, if any, stays.
			case 42: 		//查询已订购列表失败
				LogUtils.e("MvSdkJarHelper search", "failed");
				ToastUtils.getInstance().showToast(getActivity(), getString(R.string.search_OrderedListfailed));
				break;
			case 51:			//退订产品成功回调结果、
				LogUtils.e("MvSdkJarHelper cancel", "CancelSuccessed");
				ToastUtils.getInstance().showToast(getActivity(), getString(R.string.cancel_success));
				// Removes only the first order whose productID equals deleteProductId, and the
				// loop stops at once so no index is read after the list shrinks.
				int count = orderList.getOrderList().size();
				for(int i=0;i<count;i++){
					OrderItem orderItem = orderList.getOrderList().get(i);
					if(deleteProductId.equals(orderItem.getProductID())){
						orderList.getOrderList().remove(i);
						mUserOrderAdapter.notifyDataSetChanged();
						break;
					}
				}
				// When the last order is removed, the empty-state text is shown.
				if(orderList.getOrderList().size()<=0){
					mRecordEmptytextView.setVisibility(View.VISIBLE);
				}
				break;
			case 52:	//退订产品不成功得回调结果、
				LogUtils.e("MvSdkJarHelper cancel", "CancelFailed");
				ToastUtils.getInstance().showToast(getActivity(), getString(R.string.cancel_failed));
				break;
			}
		}
	};
	
	/**
	 * Builds a new order adapter over orderList, wires its cancel callback, and shows the empty
	 * text only when there are no orders.
	 */
	private void drawOrderData(){
		mUserOrderAdapter = new UserOrderAdapter(getActivity());
		mUserOrderAdapter.setItems(orderList.getOrderList());
		mUserOrderAdapter.setCancelListener(new UserOrderAdapter.CancelListener() {
			@Override
			public void click(String productId) {
				LogUtils.e("MvSdkJarHelper productId", productId);
				// The id is stored before the cancel call, so the success callback can find the
				// matching order.
				deleteProductId = productId;
				// Exceptions thrown by the cancel call are swallowed. The result arrives later on
				// callbackHandler as a success or failure code.
				try {
					MvSdkJarHelper.doCancel(getActivity(), MvSdkJarHelper.getChannelId(), productId, callbackHandler);
				} catch(Exception ex){
				}
				// A GET to the unsubscribe endpoint is sent after every cancel click, whether or
				// not the cancel call succeeded. Its reply is ignored.
				StringBuffer sb = new StringBuffer();
				sb.append("http://portal.example/clt/")
						.append("clt/unsubscribeContRecord.msp");
				HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						super.onSuccess(arg0, arg1, arg2);
					}
				});
				
			}
		});
		mOrderListView.setAdapter(mUserOrderAdapter);
		// The empty text is set both ways here, because the order tab may reuse a layout that
		// previously showed an empty list.
		if(orderList.getOrderList().size()<=0){
			mRecordEmptytextView.setVisibility(View.VISIBLE);
		}else{
			mRecordEmptytextView.setVisibility(View.GONE);
		}
	}
}
