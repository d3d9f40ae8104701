/*
 * Shows a dialog of recommended apps: one large picture for the first item and up to two list rows
 * for the next items, all filled from a list by setData. setData copies each item's fields into a
 * TagObject and stores it as the tag of the view that gets clicked. Click handlers read that tag
 * back, and btnOnClick chooses by state: launch the app, install the saved APK, or reuse or create
 * a downloader cached in ApplicationDownloadManager and start it, reporting each action to the
 * server through HttpUtil. The one-key button does the same for every shown item in "install" or
 * "download" state, sends one combined report and closes the dialog. setData must run before any
 * click, because every handler casts the tag it sets.
 */
package com.calnolor.applicationdownLoad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ApplicationDao;
import com.calnolor.applicationdownLoad.ApplicationDownLoader;
import com.calnolor.applicationdownLoad.ApplicationDownloadManager;
import com.calnolor.applicationdownLoad.ApplicationUtils;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.beans.NBRectItem;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import java.util.List;

/**
 * 应用推荐弹出框
 * 
 * @title: AppPopDialog.java
 * @package com.calnolor.applicationdownLoad.activity
 */

public class AppPopDialog extends Dialog {

	private LayoutInflater mInflater;

	private ImageButton closeBtn;

	/**
	 * Large picture for the first item; its tag holds that item's TagObject once setData has run.
	 */
	private ImageView mItem1Btn;

	/**
	 * 上下文
	 */
	private Context ctx;

	/**
	 * Row for the second item, made visible only by setData when the list has at least two items.
	 */
	private RelativeLayout mItem2RL;

	/**
	 * Row for the third item; setData binds every index from 2 upward here.
	 */
	private RelativeLayout mItem3RL;

	private Button mDownLoadBtn;

	/**
	 * Item count from the last setData call; dealOneKeyDownload uses it to decide whether to visit
	 * the second row (COUNT > 1) and the third row (COUNT > 2). Before setData it is 1, so only
	 * the first item is considered.
	 */
	private int COUNT = 1;

	private OnItemClickLisener item1OnClick = null;

	private OnItemClickLisener mDownAllClick = null;

	public interface OnItemClickLisener {
		void onClick(String downloadurl, String packagename, String downloadid);
	}

	/**
	 * Each constructor ends in initViews, so all views exist right after construction, before any
	 * data is bound.
	 */
	public AppPopDialog(Context context) {
		super(context, R.style.define_dialog_style);
		initViews(context);
	}

	public AppPopDialog(Context context, int theme) {
		super(context, theme);
		initViews(context);
	}

	public AppPopDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews(context);
	}

	/**
	 * Inflates the layout, finds the views the other methods use and wires the close, big-picture
	 * and one-key buttons. The big-picture handler relies on the tag that setData attaches.
	 */
	private void initViews(Context context) {
		this.ctx = context;
		mInflater = LayoutInflater.from(ctx);

		View root = mInflater.inflate(R.layout.apppopdialog, null);
		closeBtn = (ImageButton) root.findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppPopDialog.this.dismiss();
			}
		});

		mItem1Btn = (ImageView) root.findViewById(R.id.item1Btn);
		mItem1Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TagObject tageObject = (TagObject) v.getTag();
				btnOnClick(v, tageObject);
			}
		});

		mDownLoadBtn = (Button) root.findViewById(R.id.downlaodBtn);
		mDownLoadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dealOneKeyDownload();
			}
		});

		mItem2RL = (RelativeLayout) root.findViewById(R.id.item2);
		mItem3RL = (RelativeLayout) root.findViewById(R.id.item3);

		setContentView(root);

		// The dialog is sized from the display width minus 80 pixels, so a 1080-pixel-wide screen
		// gives a 1000-pixel dialog; height follows the content.
		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int windowsWight = metric.widthPixels - 80; // 宽度
		getWindow().setLayout(windowsWight, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setOnItemClickLisener(OnItemClickLisener l) {
		this.item1OnClick = l;
	}

	public void setOnDownAllClickLisener(OnItemClickLisener l) {
		this.mDownAllClick = l;
	}

	/**
	 * Expects a non-empty list: item.get(0) throws on an empty one. COUNT is set first so the
	 * one-key button later knows how many rows hold data.
	 */
	public void setData(List<NBRectItem> item) {
		COUNT = item.size();
		NBRectItem nbitem1 = item.get(0);
		// The picture loads only when the URL is non-empty; otherwise the image keeps whatever the
		// layout gives it.
		if (StringUtils.isNotEmpty(nbitem1.getBigPic())) {
			Picasso.with(ctx).load(nbitem1.getBigPic()).into(mItem1Btn);
		}
		// A snapshot of the item's fields. Clicks act on these copied values, including state, not
		// on later changes to the item.
		TagObject tageObject = new TagObject();
		tageObject.downLoadUrl = (nbitem1.getDownloadUrl());
		tageObject.packageName = (nbitem1.getApkName());
		tageObject.contId = (nbitem1.getContId());
		tageObject.state = (nbitem1.getState());
		tageObject.appName = (nbitem1.getName());
		tageObject.description = (nbitem1.getDescription());
		tageObject.imageurl = (nbitem1.getPic());
		tageObject.version = (nbitem1.getVersion());
		tageObject.size = (nbitem1.getSize());

		mItem1Btn.setTag(tageObject);

		int count = item.size();
		RelativeLayout tempLL = null;
		// Starts at index 1 because the first item is already bound to the big picture. Index 1
		// fills the second row and any higher index the third, so with four items the last one
		// bound wins that row.
		for (int i = 1; i < count; i++) {
			NBRectItem nbitem = item.get(i);
			if (i == 1) {
				tempLL = mItem2RL;
			} else {
				tempLL = mItem3RL;
			}
			// Rows are shown only for items that exist; with a single item neither row is touched
			// here.
			tempLL.setVisibility(View.VISIBLE);
			// 设置图片，名称和描述
			ImageView logoImage = (ImageView) tempLL
					.findViewById(R.id.item_image);
			TextView titleTv = (TextView) tempLL.findViewById(R.id.title);
			TextView desTv = (TextView) tempLL.findViewById(R.id.description);
			if (StringUtils.isNotEmpty(nbitem.getPic())) {
				Picasso.with(ctx).load(nbitem.getPic()).into(logoImage);
			}

			titleTv.setText(nbitem.getName());
			desTv.setText(nbitem.getDescription());
			LinearLayout itemLL = (LinearLayout) tempLL
					.findViewById(R.id.item_ll);
			TagObject tageObject1 = new TagObject();
			tageObject1.downLoadUrl = (nbitem.getDownloadUrl());
			tageObject1.packageName = (nbitem.getApkName());
			tageObject1.contId = (nbitem.getContId());
			tageObject1.state = (nbitem.getState());
			tageObject1.appName = (nbitem.getName());
			tageObject1.description = (nbitem.getDescription());
			tageObject1.imageurl = (nbitem.getPic());
			tageObject1.version = (nbitem.getVersion());
			tageObject1.size = (nbitem.getSize());
			itemLL.setTag(tageObject1);
			TextView tv = (TextView) itemLL.findViewById(R.id.item_ll_text);
			Log.e("here", nbitem.getState());
			// Maps state to the row's button label. Any state not listed, such as "download",
			// falls through to the app_downloading label.
			if ("open".equals(nbitem.getState())) {
				tv.setText(ctx.getString(R.string.app_open));
			} else if ("install".equals(nbitem
					.getState())) {
				tv.setText(ctx.getString(R.string.app_install));
			} else if ("pause".equals(nbitem.getState())) {
				tv.setText(ctx.getString(R.string.app_pause));
			} else if ("downlaoding".equals(nbitem.getState())) {
				tv.setText(ctx.getString(R.string.app_downloading2));
			} else {
				tv.setText(ctx.getString(R.string.app_downloading));
			}
			itemLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TagObject tageObject = (TagObject) v.getTag();
					btnOnClick(v, tageObject);
				}
			});
		}
	}

	/**
	 * Plain holder for one item's fields, attached to a view with setTag and cast back in the
	 * click handlers.
	 */
	class TagObject {
		String downLoadUrl;
		String packageName;
		String state;
		String contId;
		String appName;
		String description;
		String imageurl;
		String version;
		String size;
	}

	/**
	 * v is the clicked view and is used only to relabel its status text; tageObject decides the
	 * action.
	 */
	private void btnOnClick(View v, TagObject tageObject) {
		if ("open".equals(tageObject.state)) {
			ApplicationUtils.launchApplication(ctx, tageObject.packageName);
			// After launching, the item's contId is reported as an activation.
			String url = "http://client.example/clt/clt/activeApp.msp?c=" + tageObject.contId;
			HttpUtil.get(url, new AsyncHttpResponseHandler() {
			});

		} else if ("install".equals(tageObject.state)) {
			// The APK path is DOWNLOADPATH plus package name plus ".apk", so package "a.b" gives
			// DOWNLOADPATH + "a.b.apk". The same naming is used when a downloader is created
			// below.
			ApplicationUtils.installApplication(ctx,
					ProjectRelateUtils.DOWNLOADPATH + tageObject.packageName
							+ ".apk");
			String url = "http://client.example/clt/clt/installApp.msp?c=" + tageObject.contId;
			HttpUtil.get(url, new AsyncHttpResponseHandler() {
			});

		} else {
			// Every state other than "open" and "install" goes here, including paused and
			// in-progress items. A new manager is built per click, but downloaders are looked up
			// and stored through it by download URL.
			ApplicationDownloadManager mApplicationDownloadManager = new ApplicationDownloadManager(
					ctx);
			ApplicationDao mApplicationDao = new ApplicationDao(ctx);
			// The download is reported only when the URL is not yet in the download table, so
			// clicking the same item again does not send a second report.
			boolean isExist = mApplicationDao
					.isHasInfors(tageObject.downLoadUrl);// 下载表是否已有该数据
			// The database is closed straight after its one lookup; later steps in this branch do
			// not use it.
			mApplicationDao.closeDb();
			if (!isExist) {
				String url = "http://client.example/clt/clt/downloadApp.msp?c=" + tageObject.contId;
				HttpUtil.get(url, new AsyncHttpResponseHandler() {
				});
			}
			ToastUtils.getInstance().showToast(ctx,
					ctx.getString(R.string.app_download_item));
			// For a list row, v holds item_ll_text and is relabelled as downloading. For the big
			// picture, v is an ImageView, findViewById returns null, and the resulting exception
			// is caught so the download still starts.
			try {// 把条目上的状态文字改为下载中
				TextView tv = (TextView) v.findViewById(R.id.item_ll_text);
				tv.setText(ctx.getString(R.string.app_downloading2));
			} catch (Exception e) {
				// 如果点击的是大图按钮
			}

			// Looking the downloader up by URL lets a click reuse one that already exists instead
			// of making a second one for the same file.
			ApplicationDownLoader mApplicationDownLoader = mApplicationDownloadManager
					.getDownLoader(tageObject.downLoadUrl);
			// 如果已有下载器，就取下载器，否则重新生成一个该下载器缓存在manager中
			if (mApplicationDownLoader == null) {
				mApplicationDownLoader = new ApplicationDownLoader(
						tageObject.downLoadUrl, tageObject.packageName
								+ ".apk",
						tageObject.packageName, tageObject.appName,
						tageObject.description, tageObject.contId,
						tageObject.imageurl, tageObject.version,
						tageObject.size, ctx, null);
				mApplicationDownloadManager.putDownLaoder(
						tageObject.downLoadUrl, mApplicationDownLoader);
			}

			// Starting only when it is not already downloading means repeated clicks do not start
			// the same download twice.
			if (!mApplicationDownLoader.isdownloading()) {
				mApplicationDownLoader.startToDownLoad();
			}

		}
	}

	/**
	 * Unlike btnOnClick, acts only on items in "install" or "download" state and skips others. A
	 * download starts only when its URL is not in the download table and its downloader is idle.
	 * count tallies the started downloads and contids joins their ids with commas.
	 */
	private void dealOneKeyDownload() {

		ApplicationDownloadManager mApplicationDownloadManager = new ApplicationDownloadManager(
				ctx);
		ApplicationDao mApplicationDao = new ApplicationDao(ctx);
		int count = 0;
		String contids = "";
		TagObject tageObject = (TagObject) mItem1Btn.getTag();
		if ("install".equals(tageObject.state)) {
			ApplicationUtils.installApplication(ctx,
					ProjectRelateUtils.DOWNLOADPATH + tageObject.packageName
							+ ".apk");
		} else if ("download".equals(tageObject.state)) {
			boolean isExist = mApplicationDao
					.isHasInfors(tageObject.downLoadUrl);// 下载表是否已有该数据
			if (!isExist) {
				ApplicationDownLoader mApplicationDownLoader = mApplicationDownloadManager
						.getDownLoader(tageObject.downLoadUrl);
				// 如果已有下载器，就取下载器，否则重新生成一个该下载器缓存在manager中
				if (mApplicationDownLoader == null) {
					mApplicationDownLoader = new ApplicationDownLoader(
							tageObject.downLoadUrl, tageObject.packageName
									+ ".apk",
							tageObject.packageName, tageObject.appName,
							tageObject.description, tageObject.contId,
							tageObject.imageurl, tageObject.version,
							tageObject.size, ctx, null);
					mApplicationDownloadManager.putDownLaoder(
							tageObject.downLoadUrl, mApplicationDownLoader);
				}

				if (!mApplicationDownLoader.isdownloading()) {
					count++;
					mApplicationDownLoader.startToDownLoad();
					contids = tageObject.contId;
				}
			}
		}

		// The second row is read from its item_ll tag, so this needs setData to have bound at
		// least two items.
		if (COUNT > 1) {
			LinearLayout itemLL = (LinearLayout) mItem2RL
					.findViewById(R.id.item_ll);
			TagObject tageObject1 = (TagObject) itemLL.getTag();
			if ("install".equals(tageObject1.state)) {
				ApplicationUtils.installApplication(ctx,
						ProjectRelateUtils.DOWNLOADPATH
								+ tageObject1.packageName
								+ ".apk");
			} else if ("download"
					.equals(tageObject1.state)) {

				boolean isExist = mApplicationDao
						.isHasInfors(tageObject1.downLoadUrl);// 下载表是否已有该数据

				if (!isExist) {
					ApplicationDownLoader mApplicationDownLoader1 = mApplicationDownloadManager
							.getDownLoader(tageObject1.downLoadUrl);
					// 如果已有下载器，就取下载器，否则重新生成一个该下载器缓存在manager中
					if (mApplicationDownLoader1 == null) {
						mApplicationDownLoader1 = new ApplicationDownLoader(
								tageObject1.downLoadUrl,
								tageObject1.packageName
										+ ".apk",
								tageObject1.packageName, tageObject1.appName,
								tageObject1.description, tageObject1.contId,
								tageObject1.imageurl, tageObject1.version,
								tageObject1.size, ctx, null);
						mApplicationDownloadManager.putDownLaoder(
								tageObject1.downLoadUrl, mApplicationDownLoader1);
					}

					if (!mApplicationDownLoader1.isdownloading()) {
						count++;
						mApplicationDownLoader1.startToDownLoad();
						// The comma is added only when ids already exist. If the first item starts
						// with id 12 and this one with 34, contids becomes "12,34" and count is 2.
						contids += (contids.length() > 0 ? "," : "") + tageObject1.contId;
					}
				}
			}

		}
		// The third row is visited only when setData received three or more items.
		if (COUNT > 2) {
			LinearLayout itemLL = (LinearLayout) mItem3RL
					.findViewById(R.id.item_ll);
			TagObject tageObject1 = (TagObject) itemLL.getTag();
			if ("install".equals(tageObject1.state)) {
				ApplicationUtils.installApplication(ctx,
						ProjectRelateUtils.DOWNLOADPATH
								+ tageObject1.packageName
								+ ".apk");
			} else if ("download"
					.equals(tageObject1.state)) {
				boolean isExist = mApplicationDao
						.isHasInfors(tageObject1.downLoadUrl);// 下载表是否已有该数据
				if (!isExist) {
					ApplicationDownLoader mApplicationDownLoader2 = mApplicationDownloadManager
							.getDownLoader(tageObject1.downLoadUrl);
					// 如果已有下载器，就取下载器，否则重新生成一个该下载器缓存在manager中
					if (mApplicationDownLoader2 == null) {
						mApplicationDownLoader2 = new ApplicationDownLoader(
								tageObject1.downLoadUrl,
								tageObject1.packageName
										+ ".apk",
								tageObject1.packageName, tageObject1.appName,
								tageObject1.description, tageObject1.contId,
								tageObject1.imageurl, tageObject1.version,
								tageObject1.size, ctx, null);
						mApplicationDownloadManager.putDownLaoder(
								tageObject1.downLoadUrl, mApplicationDownLoader2);
					}

					if (!mApplicationDownLoader2.isdownloading()) {
						count++;
						mApplicationDownLoader2.startToDownLoad();
						contids += (contids.length() > 0 ? "," : "") + tageObject1.contId;
					}
				}

			}
		}
		// The database is closed once, after every lookup above has finished.
		mApplicationDao.closeDb();
		// The toast shows the started count, even when it is 0.
		ToastUtils.getInstance().showToast(ctx,
				count + "个" + ctx.getString(R.string.app_download_item));
		// One report covers all started downloads; nothing is sent when none started.
		if (count != 0) {
			String url = "http://client.example/clt/clt/downloadApp.msp?c=" + contids;
			HttpUtil.get(url, new AsyncHttpResponseHandler() {
			});
		}
		// The dialog closes after the one-key action, whatever was started.
		dismiss();
	}

}
