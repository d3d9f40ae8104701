/*
 * Binds a list of NBRectItem app entries to list rows that show an icon, a name, a description and
 * an action button whose icon and label follow the entry's state string. getView inflates or
 * reuses a row, makes the icon and the row body open a detail screen for the item's url, and
 * stores a TagObject snapshot of the item on the action button. Clicking that button either
 * launches the app, installs the downloaded apk, or switches a download between running and paused
 * through a downloader found by download URL. The new state is then written back into the list
 * item, so later rebinds of that row show it.
 */
package com.calnolor.applicationdownLoad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ApplicationDao;
import com.calnolor.applicationdownLoad.ApplicationDownLoader;
import com.calnolor.applicationdownLoad.ApplicationDownloadManager;
import com.calnolor.applicationdownLoad.ApplicationUtils;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.activity.ApplicationActivity;
import com.calnolor.applicationdownLoad.activity.ApplicationDetailActivity;
import com.calnolor.applicationdownLoad.beans.NBRectItem;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class XListViewAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, read strings and drawables, start activities and build downloaders; on
	 * click it is cast to ApplicationActivity, so it must be that activity.
	 */
	private Context ctx;

	private LayoutInflater mInflater;
	private ApplicationDao mApplicationDao;
	private Handler mHander;
	
	public XListViewAdapter(Context context, List<NBRectItem> data) {
		this.ctx = context;
		mInflater = LayoutInflater.from(ctx);
		this.dataList = data;
	}
	
	/**
	 * Holds the same list object the caller passed in, so state changes made on click stay visible
	 * to the caller.
	 */
	private List<NBRectItem> dataList;
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A reused row still carries the previous item's tags and listeners, which is why every
		// tag, listener and text below is set again on each bind.
		if (convertView==null) {
			convertView = mInflater.inflate(R.layout.application_list_item,null);
		}
		
		ImageView logoImage = (ImageView) convertView.findViewById(R.id.item_image);
		// The url travels in the tag and is read when the click happens, not captured from
		// position.
		logoImage.setTag(dataList.get(position).getUrl());
		logoImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = (String) v.getTag();
				
				Intent intent = new Intent();
				intent.setClass(ctx,ApplicationDetailActivity.class);
				Bundle b = new Bundle();
				b.putString("url", url);
				intent.putExtras(b);
				// Right after starting the detail screen, the context is cast to
				// ApplicationActivity to apply the slide animation; any other context type throws
				// ClassCastException here.
				ctx.startActivity(intent);
				
				((ApplicationActivity) ctx).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		TextView titleTv = (TextView) convertView.findViewById(R.id.title);
		TextView desTv = (TextView) convertView.findViewById(R.id.description);
		// With no picture, any pending load is cancelled and the image cleared, so a recycled row
		// does not later show the previous item's icon.
		if (StringUtils.isNotEmpty(dataList.get(position).getPic())) {
			Picasso.with(ctx).load(dataList.get(position).getPic()).into(logoImage);
		}else{
			Picasso.with(ctx).cancelRequest(logoImage);
			logoImage.setImageDrawable(null);
		}
		titleTv.setText(dataList.get(position).getName());
		desTv.setText(dataList.get(position).getDescription());
		
		View view = convertView.findViewById(R.id.item_rl);
		view.setTag(dataList.get(position).getUrl());
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = (String) v.getTag();
				
				Intent intent = new Intent();
				intent.setClass(ctx,ApplicationDetailActivity.class);
				Bundle b = new Bundle();
				b.putString("url", url);
				intent.putExtras(b);
				ctx.startActivity(intent);
				
				((ApplicationActivity) ctx).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		LinearLayout itemLL = (LinearLayout) convertView.findViewById(R.id.item_ll);
		ImageView itemImage = (ImageView)  convertView.findViewById(R.id.item_ll_image);
		TextView itemText = (TextView)  convertView.findViewById(R.id.item_ll_text);
		
		TagObject obj = new TagObject();
		// Only the last path segment of the apk name is kept; it is then used both as the package
		// name for launching and as the base of the apk file name.
		obj.packageName = fileNameOf(dataList.get(position).getApkName());
		obj.contId = dataList.get(position).getContId();
		obj.downLoadUrl = dataList.get(position).getDownloadUrl();
		obj.appName =dataList.get(position).getName();
		obj.description =dataList.get(position).getDescription();
		obj.imageurl = dataList.get(position).getPic();
		obj.version = dataList.get(position).getVersion();
		obj.size = dataList.get(position).getSize();
		// Known states are "open", "install", "pause" and "downlaoding" (spelled as stored); any
		// other value, null included, is treated as "download".
		if ("open".equals(dataList.get(position).getState())) {
			obj.state = "open";
			itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_opne));
			itemText.setText(ctx.getString(R.string.app_open));
		}else if ("install".equals(dataList.get(position).getState())) {
			obj.state = "install";
			itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_install));
			itemText.setText(ctx.getString(R.string.app_install));
		}else if ("pause".equals(dataList.get(position).getState())){
			obj.state = "pause";
			itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx , R.drawable.d_pause));
			itemText.setText(ctx.getString(R.string.app_pause));
		}else if ("downlaoding".equals(dataList.get(position).getState())){

			obj.state = "downlaoding";
			itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx , R.drawable.d_down));
			itemText.setText(ctx.getString(R.string.app_downloading2));
		}else {
			obj.state = "download";
			itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx , R.drawable.d_down));
			itemText.setText(ctx.getString(R.string.app_downloading));
		}
		// The click handler reads this snapshot back from the view and changes it in place, so the
		// button carries its own current state between clicks.
		itemLL.setTag(obj);
		itemLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				TagObject obj = (TagObject) view.getTag();
				if ("open".equals(obj.state)) {
					ApplicationUtils.launchApplication(ctx, obj.packageName);
					// Reports the launch with the content id; the empty handler ignores the
					// response.
					String url = "http://client.example/clt/clt/activeApp.msp?c="+obj.contId;
					HttpUtil.get(url, new AsyncHttpResponseHandler(){});
					
				}else if ("install".equals(obj.state)) {
					// Installs from DOWNLOADPATH plus packageName plus ".apk"; for packageName
					// "foo" the file is DOWNLOADPATH + "foo.apk".
					ApplicationUtils.installApplication(ctx , ProjectRelateUtils.DOWNLOADPATH+obj.packageName + ".apk");
				}else {
					ApplicationDownloadManager mApplicationDownloadManager = new ApplicationDownloadManager(ctx);
					ApplicationDao mApplicationDao = new ApplicationDao(ctx);
					
					//数据库是否有过次数据，没有就发送此数据，代表已下载此数据
					if (!mApplicationDao.isHasInfors(obj.downLoadUrl)) {
						ToastUtils.getInstance().showToast(ctx, ctx.getString(R.string.app_download_item));
						String url = "http://client.example/clt/clt/downloadApp.msp?c="+obj.contId;
						
						HttpUtil.get(url, new AsyncHttpResponseHandler(){});
					}
					
					// Looks up the icon and label inside the clicked button itself to update them
					// in place.
					ImageView itemImage = (ImageView)  view.findViewById(R.id.item_ll_image);
					TextView itemText = (TextView)  view.findViewById(R.id.item_ll_text);
					ApplicationDownLoader mApplicationDownLoader = mApplicationDownloadManager.getDownLoader(obj.downLoadUrl);
					// Transitions: "pause" and "download" both go to "downlaoding" and start the
					// download, while "downlaoding" goes to "pause". A downloader is created and
					// registered under the URL only when none is found, and it is started only if
					// it is not already running.
					if ("pause".equals(obj.state)) {
						obj.state = "downlaoding";
						itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx , R.drawable.d_down));
						itemText.setText(ctx.getString(R.string.app_downloading2));

						if (mApplicationDownLoader == null) {
							mApplicationDownLoader = new ApplicationDownLoader(obj.downLoadUrl , obj.packageName +".apk" ,obj.packageName, obj.appName,obj.description,obj.contId,obj.imageurl,
									obj.version,obj.size, ctx, null);
							mApplicationDownloadManager.putDownLaoder(obj.downLoadUrl ,mApplicationDownLoader );	
						}
						if (!mApplicationDownLoader.isdownloading()) {
							mApplicationDownLoader.startToDownLoad();
						}
					}else if ("downlaoding".equals(obj.state)) {
						obj.state = "pause";
						itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx , R.drawable.d_pause));
						itemText.setText(ctx.getString(R.string.app_pause));
						// With no registered downloader, pausing changes only the shown state.
						if (mApplicationDownLoader != null) {
							mApplicationDownLoader.pause();
						}
					}else {
						obj.state = "downlaoding";
						itemImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx , R.drawable.d_down));
						itemText.setText(ctx.getString(R.string.app_downloading2));
						
						if (mApplicationDownLoader == null) {
							mApplicationDownLoader = new ApplicationDownLoader(obj.downLoadUrl , obj.packageName +".apk" ,obj.packageName, obj.appName,obj.description,obj.contId,obj.imageurl,
									obj.version,obj.size, ctx, null);
							mApplicationDownloadManager.putDownLaoder(obj.downLoadUrl ,mApplicationDownLoader );	
						}
						if (!mApplicationDownLoader.isdownloading()) {
							mApplicationDownLoader.startToDownLoad();
						}
					}
					
					view.setTag(obj);
					// The listener is recreated on each bind, so the captured position matches
					// this row's current item.
					dataList.get(position).setState(obj.state);
					/**
					 * 回收加载类
					 */
					{
						// The DAO is opened for every download-branch click and closed here once
						// the state change is done.
						mApplicationDao.closeDb();
					}
				}
			}
		});
		
		return convertView;
	
	
	}
	/**
	 * Returns null for null input; "dir/foo" gives "foo".
	 */
	private static String fileNameOf(String name) {
		return name == null ? null : new File(name).getName();
	}

	/**
	 * Starts a download in the background for a URL the DAO has no record of. It reuses or
	 * registers a downloader under that URL, starts it if idle, reports the download with the
	 * content id, and then closes the DAO in every case.
	 */
	class MyThread extends Thread{
		private TagObject obj;
		private Context ctx;
		private View view;
		public MyThread(TagObject data,Context context,View v) {
			obj = data;
			ctx = context;
			view = v;
		}
		
		@Override
		public void run() {
			ApplicationDownloadManager mApplicationDownloadManager = new ApplicationDownloadManager(ctx);
			ApplicationDao mApplicationDao = new ApplicationDao(ctx);
			
			//数据库是否有过次数据，没有就发送此数据，代表已下载此数据
			if (!mApplicationDao.isHasInfors(obj.downLoadUrl)) {
				ApplicationDownLoader  mApplicationDownLoader = mApplicationDownloadManager.getDownLoader(obj.downLoadUrl);
				if (mApplicationDownLoader == null) {
					mApplicationDownLoader = new ApplicationDownLoader(obj.downLoadUrl , obj.packageName +".apk" ,obj.packageName, obj.appName,obj.description,obj.contId,obj.imageurl,obj.version,obj.size,ctx , null);
					mApplicationDownloadManager.putDownLaoder(obj.downLoadUrl ,mApplicationDownLoader );	
				}
				if (!mApplicationDownLoader.isdownloading()) {
					mApplicationDownLoader.startToDownLoad();
				}
				
				String url = "http://client.example/clt/clt/downloadApp.msp?c="+obj.contId;
				
				HttpUtil.get(url, new AsyncHttpResponseHandler(){});
			}
			
			/**
			 * 回收加载类
			 */
			{
				mApplicationDao.closeDb();
			}
		}
		
		
	}
	
	/**
	 * Per-row copy of the item's fields that the action button needs, with state holding one of
	 * the strings listed in getView.
	 */
	class TagObject{
		String state;
		String downLoadUrl;
		String packageName;
		String contId;
		String appName;
		String description;
		String imageurl;
		String version;
		String size;
	}

}
