/*
 * Lists the app downloads stored in the database, newest row first, and gives each row a state:
 * installed, downloaded, downloading or paused. Three receivers registered in onCreate and
 * unregistered in onDestroy keep the rows current: download progress, download completion, and
 * newly installed packages. A long press stores the row's URL, package, position and state in
 * fields and shows a popup below that row. Tapping the popup reads those fields to stop and drop
 * the downloader, delete the database row and the apk file, and record a change through
 * ProjectRelateUtils.addChangeDatas. When the activity is destroyed it broadcasts
 * ACTION_UPDATE_ALL_VIEW.
 */
package com.calnolor.applicationdownLoad.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.applicationdownLoad.ApplicationDao;
import com.calnolor.applicationdownLoad.ApplicationDownLoader;
import com.calnolor.applicationdownLoad.ApplicationDownloadItemInfo;
import com.calnolor.applicationdownLoad.ApplicationDownloadManager;
import com.calnolor.applicationdownLoad.ApplicationUtils;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.adapter.ManageXListViewAdapter;
import com.calnolor.applicationdownLoad.beans.ManageBean;
import com.calnolor.applicationdownLoad.beans.NBRectItem;

import java.io.File;
import java.util.List;

public class ApplicationManagerActivity extends Activity {

	private LayoutInflater mInflater;
	private ManageXListViewAdapter mManageXListViewAdapter = null;
	private ApplicationDownloadManager mApplicationDownloadManager = null;
	private ApplicationDao mApplicationDao;
	private ApplicationUtils mApplicationUtils = null;
	private ImageButton mImageButton;
	private ListView mXListView;
	private ManageBean mManageBean;
	private ProjectRelateUtils mProjectRelateUtils;
	/**
	 * Holds the single delete popup, or null when none is open; a touch on the list, a touch on
	 * the activity, the back key and onDestroy each dismiss it.
	 */
	private PopupWindow delPopupWindow = null;
	/**
	 * Makes the popup dismissal run once per gesture; ACTION_UP clears it.
	 */
	private boolean isTouchDown = false;
	/**
	 * Set together on a long press and read later by the popup's click handler and deleteDownFile.
	 */
	private String deleteUrl;
	private String deletePackageName;
	private String deleteState;
	private int deletePosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_manager);
		mInflater = LayoutInflater.from(this);
		mImageButton = (ImageButton) findViewById(R.id.backButton);
		mImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mXListView = (ListView) findViewById(R.id.xListView);
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// Every registerReceiver here is paired with an unregisterReceiver in onDestroy, so adding
		// or removing one side alone breaks that pairing.
		registerReceiver(UpdateProgressBarBroaderReceiver, new IntentFilter(ProjectRelateUtils.ACTION_UPDATE_PROGRESS_BAR));

		registerReceiver(UpdateViewBroaderReceiver, new IntentFilter(ProjectRelateUtils.ACTION_UPDATE_VIEW));
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		// Package-added intents carry a "package:" data URI, so without this scheme the filter
		// would not match them.
		filter.addDataScheme("package");
		registerReceiver(AddedPackageNameBroaderReceiver, filter);

		// Clears the change records first, so the only entries are the ones initData and later
		// actions add.
		ProjectRelateUtils.clearChangeDatas();
		initData();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	private void initData() {
		mApplicationDao = new ApplicationDao(this);
		mApplicationDownloadManager = new ApplicationDownloadManager(this);
		mApplicationUtils = new ApplicationUtils(this);
		mManageBean = new ManageBean();
		List<ApplicationDownloadItemInfo> infoList = mApplicationDao.getInfos();
		// The DAO is closed right after reading; deleteDownFile later opens a new one.
		mApplicationDao.closeDb();
		mProjectRelateUtils = new ProjectRelateUtils();
		mProjectRelateUtils.OpenSQLiteDataBase(this);

		// 按照下载时间由晚到早设置显示
		int count = infoList.size();
		// Walks the stored list backwards: with rows 0, 1 and 2 the list shows 2, 1, 0.
		for (int i = count - 1; i >= 0; i--) {
			NBRectItem temp = new NBRectItem();
			temp.setContId((infoList.get(i).getContId()));
			temp.setName(infoList.get(i).getAppName());
			temp.setDescription(infoList.get(i).getDescription());
			temp.setSize(infoList.get(i).getSize());
			temp.setDownloadUrl(infoList.get(i).getUrl());
			temp.setPic(infoList.get(i).getImageurl());
			temp.setVersion(infoList.get(i).getVersion());
			temp.setApkName(infoList.get(i).getPackageName());
			temp.setEndPos(infoList.get(i).getEndPos());
			temp.setCompeleteSize(infoList.get(i).getCompeleteSize());
			// Checks run in order: an installed package gives "open"; otherwise a finished
			// download gives "install"; otherwise an active downloader marks it downloading, else
			// "pause".
			if (mApplicationUtils.isInstallApplication(temp.getApkName())) {
				temp.setState("open");
			} else {
				if (mProjectRelateUtils.isDownLaod(ApplicationManagerActivity.this, temp.getApkName())) {
					temp.setState("install");
				} else {
					ApplicationDownLoader downloader = mApplicationDownloadManager.getDownLoader(temp.getDownloadUrl());
					if (downloader != null && downloader.isdownloading()) {
						temp.setState("downlaoding");
					} else {
						temp.setState("pause");
					}

				}
			}
			// Rows whose package is not in the file database are left out of the list and recorded
			// as "download" changes instead.
			boolean isExist = mProjectRelateUtils.isFileExistInDB(temp.getApkName());
			if (isExist) {
				mManageBean.getContent().add(temp);
			} else {
				ProjectRelateUtils.addChangeDatas(temp.getApkName(), "download");
			}
		}
		mProjectRelateUtils.closeSQLiteDataBase();
		mManageXListViewAdapter = new ManageXListViewAdapter(this, mManageBean.getContent());
		mXListView.setAdapter(mManageXListViewAdapter);
		mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mManageBean's list directly, because the adapter is built
				// on that same list.
				deleteUrl = mManageBean.getContent().get(position).getDownloadUrl();
				deletePackageName = mManageBean.getContent().get(position).getApkName();
				deletePosition = position;
				deleteState = mManageBean.getContent().get(position).getState();
				initPopupWindow(view);
				// Returning false leaves the long click unconsumed, so other item handlers may
				// still run.
				return false;
			}
		});
		mXListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 滑动手指动作的处理
					// 按下
					if (!isTouchDown) {
						isTouchDown = true;
						if (delPopupWindow != null && delPopupWindow.isShowing()) {
							delPopupWindow.dismiss();
							delPopupWindow = null;
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// 离开需要去掉同步
					isTouchDown = false;
					break;
				default:
					break;
				}
				// Returning false lets the ListView still scroll and take clicks after the popup
				// is dismissed.
				return false;

			}
		});
	}

	@Override
	protected void onDestroy() {
		if (delPopupWindow != null && delPopupWindow.isShowing()) {
			delPopupWindow.dismiss();
			delPopupWindow = null;
		}
		unregisterReceiver(UpdateViewBroaderReceiver);
		unregisterReceiver(UpdateProgressBarBroaderReceiver);
		unregisterReceiver(AddedPackageNameBroaderReceiver);
		// Tells other receivers of ACTION_UPDATE_ALL_VIEW to refresh once this screen closes.
		Intent intent = new Intent(ProjectRelateUtils.ACTION_UPDATE_ALL_VIEW);
		sendBroadcast(intent);
		super.onDestroy();
	}

	private BroadcastReceiver UpdateProgressBarBroaderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ProjectRelateUtils.ACTION_UPDATE_PROGRESS_BAR)) {
				Bundle bundle = intent.getExtras();
				String downloadurl = bundle.getString("downloadUrl");
				// The download progress broadcast supplies the row's URL and its bytes done under
				// "compeleteSize".
				int size = bundle.getInt("compeleteSize");
				updateProgressBar(downloadurl, size);
			}
		}
	};
	private BroadcastReceiver UpdateViewBroaderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ProjectRelateUtils.ACTION_UPDATE_VIEW)) {
				String downloadurl = intent.getExtras().getString("downloadUrl");
				updateView(downloadurl);
			}
		}
	};
	
	private BroadcastReceiver AddedPackageNameBroaderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
				// The data string has the form "package:<name>", so removing the prefix leaves the
				// package name.
				String packname = intent.getDataString().replace("package:", "");
				ProjectRelateUtils.addChangeDatas(packname, "open");
				updateViewByPackageName(packname);
			}
		}
	};

	/**
	 * Only the first row with this package is set to "open"; if there is no such row nothing
	 * changes.
	 */
	private void updateViewByPackageName(String packname) {
		if (mManageBean != null) {
			int count = mManageBean.getContent().size();
			for (int i = 0; i < count; i++) {
				if (mManageBean.getContent().get(i).getApkName().equals(packname)) {
					mManageBean.getContent().get(i).setState("open");
					mManageXListViewAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	private void updateProgressBar(String url, int size) {
		if (mManageBean != null) {
			int count = mManageBean.getContent().size();
			for (int i = 0; i < count; i++) {
				// Rows are matched by download URL. The model is updated before the view, so a row
				// rebuilt later also shows the new size.
				if (mManageBean.getContent().get(i).getDownloadUrl().equals(url)) {
					mManageBean.getContent().get(i).setCompeleteSize(size);
					updateProgressBar(i);
					return;
				}
			}
		}
	}

	private void updateView(String url) {
		if (mManageBean != null) {
			int count = mManageBean.getContent().size();
			for (int i = 0; i < count; i++) {
				if (mManageBean.getContent().get(i).getDownloadUrl().equals(url)) {
					// A completion broadcast marks the row "install" and drops its downloader from
					// the manager.
					mManageBean.getContent().get(i).setState("install");
					mManageXListViewAdapter.notifyDataSetChanged();
					mApplicationDownloadManager.deleteDownLoader(url);
					return;
				}
			}
		}
	}

	// pos是正在下载项的位置索引，listview代表这个列表
	public View getViewByPosition(int pos, ListView listView) {
		// Example: if the first visible item is 5 and there are 4 children, the visible range is
		// 5..8. Position 7 maps to child 2, while position 10 gets a new detached view from the
		// adapter.
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
		final View childAt;
		// 不在可见范围内的项由适配器重新生成视图
		if (pos < firstListItemPosition || pos > lastListItemPosition) {
			childAt = listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			childAt = listView.getChildAt(childIndex);
		}
		return childAt;
	}

	private void updateProgressBar(int position) {
		int percentInt = 0;
		double percent = 0;

		View itemView = getViewByPosition(position, mXListView).findViewById(R.id.item_rl);
		try {
			// Example: 2500 of 10000 bytes gives 25.0, shown as "25%" and progress 25.
			percent = ((double) (mManageBean.getContent().get(position).getCompeleteSize()) * 100 / mManageBean
					.getContent().get(position).getEndPos());
			percentInt = (int) percent;
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView percen = (TextView) itemView.findViewById(R.id.percent);
		percen.setText(percentInt + "%");
		ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
		progressBar.setProgress(percentInt);
	}

	private void initPopupWindow(View v) {
		// A long press while the popup is open only closes it; the next long press opens a new
		// one.
		if (delPopupWindow != null && delPopupWindow.isShowing()) {
			delPopupWindow.dismiss();
			delPopupWindow = null;
		} else {
			View contentView = mInflater.inflate(R.layout.del_popupwindow, null);
			int width = (int) getResources().getDimension(R.dimen.del_pop_window_width);
			int height = (int) getResources().getDimension(R.dimen.del_pop_window_height);
			delPopupWindow = new PopupWindow(v, width, height);
			delPopupWindow.setContentView(contentView);

			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int windowsWight = metric.widthPixels;
			int padtop = (int) getResources().getDimension(R.dimen.app_del_pop_up_window);
			// Centers the popup across the screen: a width of 1080 and a popup of 600 give an x
			// offset of 240. The negative y offset lifts it by padtop above the row's line.
			delPopupWindow.showAsDropDown(v.findViewById(R.id.item_hline), (windowsWight - width) / 2, -padtop);
			contentView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The state is read again at click time, because broadcasts may have changed
					// the row since the long press.
					deleteState = mManageBean.getContent().get(deletePosition).getState();
					deleteDownFile();
					delPopupWindow.dismiss();
				}
			});

		}
	}

	private void deleteDownFile() {
		// An active downloader is paused before it is removed; an idle one is only removed from
		// the manager.
		ApplicationDownLoader downloader = mApplicationDownloadManager.getDownLoader(deleteUrl);
		if (downloader != null && downloader.isdownloading()) {
			downloader.pause();
			mApplicationDownloadManager.deleteDownLoader(deleteUrl);
		} else if (downloader != null) {
			mApplicationDownloadManager.deleteDownLoader(deleteUrl);
		}
		mApplicationDao = new ApplicationDao(this);
		mApplicationDao.delete(deleteUrl);
		mApplicationDao.closeDb();
		// The downloaded file is expected at DOWNLOADPATH plus the package name plus ".apk".
		File file = new File(ProjectRelateUtils.DOWNLOADPATH + deletePackageName + ".apk");
		if (file.exists()) {
			file.delete();
		}

		// An installed app is recorded as "open", and every other state is recorded as "download".
		if ("open".equals(deleteState)) {
			ProjectRelateUtils.addChangeDatas(deletePackageName, "open");
		} else if ("install".equals(deleteState)) {
			ProjectRelateUtils.addChangeDatas(deletePackageName, "download");
		} else {
			ProjectRelateUtils.addChangeDatas(deletePackageName, "download");
		}
		// The list is only shrunk here, so deletePosition still points at the row that was
		// long-pressed.
		mManageBean.getContent().remove(deletePosition);
		mManageXListViewAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity outside the popup closes it.
		if (delPopupWindow != null && delPopupWindow.isShowing()) {
			delPopupWindow.dismiss();
			delPopupWindow = null;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed to close an open popup instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && delPopupWindow != null && delPopupWindow.isShowing()) {
			delPopupWindow.dismiss();
			delPopupWindow = null;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
