/*
 * Shows a user-center list of RecItemBean rows, with the item layout's visible parts chosen by the
 * list name passed in: an image and titles for most lists, and a row with a download progress bar
 * for "我的缓存". In delete mode each row shows checkboxes. Each row's key is its content or node id
 * plus its object type. Checked keys are kept in checkedIds so recycled views show the right
 * state, and every change is announced through sendContentBroadcast. For "我的缓存" rows, getView maps
 * an id parsed from the image URL to that row's holder. ContentReceiver uses this map to update
 * progress, and it is registered only while a list observes the adapter. Tapping either image
 * opens DetailActivity with the values stored in that row's TagObject.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.beans.RecItemBean;
import com.calnolor.peoplevideo.download.db.FileInfo;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户中心详情页进度适配
 */
public class CenterDetailHListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private boolean flag;
	private List<RecItemBean> mContents;
	private String layoutType;
	protected Context mContext;
	private String name;
	private List<FileInfo> mList;
	/**
	 * Shared instance handed out by getInstance; only the two-argument constructor creates it.
	 */
	private static CenterDetailHListAdapter myAdapter;
	private ContentReceiver mReceiver;
	/**
	 * Static, and reassigned on every getView call, so it always points at the last bound row; the
	 * handler updates only that row.
	 */
	static ViewHolder holder;
	/**
	 * Maps a download id to the holder showing that row now. A holder is taken out before each
	 * rebind, so a recycled row never shows progress meant for the row it used to hold.
	 */
	private final Map<String, ViewHolder> progressHolders = new HashMap<String, ViewHolder>();
	/**
	 * Keys of checked rows. They are stored here rather than in the views, so recycled rows get
	 * back their checked state.
	 */
	private final Set<String> checkedIds = new HashSet<String>();
	/**
	 * Read only when a view is inflated, so it decides checkbox visibility for new views only.
	 */
	boolean isDelect;
	String delectid;
	/**
	 * While true, every bind checks its row and broadcasts "1". Unchecking any row sets it to
	 * false.
	 */
	boolean isALL;

	FileInfo fileInfo;
	/**
	 * File id parsed from the last bound cached item's image URL.
	 */
	String id;

	/**
	 * Later calls return the first instance and ignore the arguments given.
	 */
	public static CenterDetailHListAdapter getInstance(Context context,
			List<FileInfo> list) {
		if (myAdapter == null) {
			myAdapter = new CenterDetailHListAdapter(context, list);
		}
		return myAdapter;

	}

	/**
	 * Sets only mContext and mList; no receiver is registered until a list registers an observer.
	 */
	public CenterDetailHListAdapter(Context context, List<FileInfo> list) {
		mContext = context;
		mList = list;
	}

	/**
	 * Registers the progress receiver at once, so broadcasts are received before any list
	 * attaches.
	 */
	public CenterDetailHListAdapter(Context context, boolean flag,
			List<RecItemBean> list, String layoutType, String name,
			String childLayout, boolean isDelect, boolean isALL) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.flag = flag;
		mContents = list;
		this.name = name;
		this.layoutType = layoutType;
		this.isDelect = isDelect;
		this.isALL = isALL;
		doRegisterReceiver();
	}

	public int getCount() {
		return mContents.size();
	}

	public Object getItem(int position) {
		return mContents.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (mList != null && position <= mList.size())
			fileInfo = mList.get(0);

		// This setup depends only on constructor values, so it runs once per inflated view and
		// recycled views keep it.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.center_detail_hlist_layout, null);
			holder.videoTotalLayout = (RelativeLayout) convertView
					.findViewById(R.id.video_total_layout);
			holder.recordLayout = (RelativeLayout) convertView
					.findViewById(R.id.record_layout);
			holder.imageIcon = (ImageView) convertView
					.findViewById(R.id.image);
			holder.tvTitle1 = (TextView) convertView
					.findViewById(R.id.title);
			holder.tvTitle2 = (TextView) convertView
					.findViewById(R.id.describe);

			holder.Icon = (ImageView) convertView
					.findViewById(R.id.icon_image);
			holder.userRecord = (TextView) convertView
					.findViewById(R.id.user_record);
			holder.downloadName = (TextView) convertView
					.findViewById(R.id.record_title);
			holder.downloadDescribe = (TextView) convertView
					.findViewById(R.id.record_describe);
			holder.recordCheckBox = (CheckBox) convertView
					.findViewById(R.id.record_center_checkbox);
			holder.downloadCheckBox = (CheckBox) convertView
					.findViewById(R.id.download_center_checkbox);
			if (isDelect) {
				holder.downloadCheckBox.setVisibility(View.VISIBLE);
				holder.recordCheckBox.setVisibility(View.VISIBLE);
			} else {
				holder.downloadCheckBox.setVisibility(View.GONE);
				holder.recordCheckBox.setVisibility(View.GONE);
			}
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.record_pbHor);
			holder.recordImageIcon = (ImageView) convertView
					.findViewById(R.id.record_image);
			holder.rercentage = (TextView) convertView
					.findViewById(R.id.record_cache);
			// Layout type "1" uses R.drawable.itembg_h as the image background; any other value
			// uses R.drawable.itembg.
			if (layoutType.equals("1")) {
				holder.imageIcon
						.setBackgroundDrawable(ImageUtil
								.getBitmapFromResorceId(mContext,
										R.drawable.itembg_h));
			} else {
				holder.imageIcon
						.setBackgroundDrawable(ImageUtil
								.getBitmapFromResorceId(mContext,
										R.drawable.itembg));
			}

			if (name.equals("我的收藏")) {
				holder.tvTitle2.setVisibility(View.VISIBLE);
			} else if (name.equals("观看记录")) {
				holder.Icon.setVisibility(View.VISIBLE);
				holder.userRecord.setVisibility(View.VISIBLE);
				// This date belongs to the position that inflated the view; the same text is set
				// again on every bind further down.
				holder.userRecord.setText("观看日期:"
						+ mContents.get(position).getCreateTime());
			} else if (!name.equals("我的通知") && name.equals("我的缓存")) {
				holder.videoTotalLayout.setVisibility(View.GONE);
				holder.recordLayout.setVisibility(View.VISIBLE);
			}
			if (flag) {
				convertView.findViewById(R.id.text2).setVisibility(
						View.VISIBLE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: contId "35" with objType "2" gives key "352"; contId "0" or null, nodeId "7"
		// and objType "2" give "72".
		if (mContents.get(position).getContId() != null
				&& !mContents.get(position).getContId().equals("0")) {
			delectid = mContents.get(position).getContId()
					+ mContents.get(position).getObjType();
		} else {
			delectid = mContents.get(position).getNodeId()
					+ mContents.get(position).getObjType();
		}

		// the checkbox listeners of this row report this row's key
		final String rowDelectid = delectid;

		// Removes this holder under whatever id it had before. It is added again below only for a
		// "我的缓存" row that has an image.
		progressHolders.values().remove(holder);
		// Listeners are cleared before setChecked, so restoring state does not fire the old
		// listener, which holds the previous row's key, and broadcast a change nobody made.
		holder.downloadCheckBox.setOnCheckedChangeListener(null);
		holder.recordCheckBox.setOnCheckedChangeListener(null);
		// Rows are reported as they are bound, so in select-all mode each bind, including a rebind
		// while scrolling, sends another "1" for its key.
		if (isALL) {
			checkedIds.add(delectid);
			if (name.equals("我的缓存")) {
				holder.downloadCheckBox.setChecked(true);
				sendContentBroadcast(delectid, "1");
			} else {
				holder.recordCheckBox.setChecked(true);
				sendContentBroadcast(delectid, "1");

			}
		} else {
			// Both boxes get the stored state, whichever of them the layout shows.
			boolean checked = checkedIds.contains(delectid);
			holder.downloadCheckBox.setChecked(checked);
			holder.recordCheckBox.setChecked(checked);
		}

		holder.downloadCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {

						if (isChecked) {
							checkedIds.add(rowDelectid);
							sendContentBroadcast(rowDelectid, "1");
							LogUtils.i("编辑哈", "delectid=" + rowDelectid);
						} else {
							// Any uncheck ends select-all mode, so later binds restore rows from
							// checkedIds instead of checking them.
							isALL = false;
							checkedIds.remove(rowDelectid);
							sendContentBroadcast(rowDelectid, "0");
							LogUtils.i("编辑哈", "id取消选择");
						}

					}
				});

		holder.recordCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean isChecked) {

						if (isChecked) {
							checkedIds.add(rowDelectid);
							sendContentBroadcast(rowDelectid, "1");
							LogUtils.i("编辑哈", "delectid=" + rowDelectid);
						} else {
							isALL = false;
							checkedIds.remove(rowDelectid);
							sendContentBroadcast(rowDelectid, "0");
							LogUtils.i("编辑哈", "id取消选择");
						}

					}
				});

		holder.recordImageIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The TagObject is read from the R.id.image tag key set at the end of getView. A
				// non-numeric object type throws NumberFormatException, and FLAG_ACTIVITY_NEW_TASK
				// lets mContext start the activity even if it is not an activity.
				TagObject temp = (TagObject) v.getTag(R.id.image);
				int objectType = Integer.parseInt(temp.getObjectType());
				String contUrl = temp.getContUrl();
				String look_type = temp.getLookType();
				String sdk_type = temp.getSdkType();
				int pos = temp.getPos();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("objectid", objectType);
				bundle.putString("conturl", contUrl);
				bundle.putString("look_type", look_type);
				bundle.putSerializable("sdk_type", sdk_type);
				bundle.putInt("pos", pos);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, DetailActivity.class);
				mContext.startActivity(intent);

			}
		});
		holder.imageIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TagObject temp = (TagObject) v.getTag(R.id.image);
				int objectType = Integer.parseInt(temp.getObjectType());
				String contUrl = temp.getContUrl();
				String look_type = temp.getLookType();
				String sdk_type = temp.getSdkType();
				int pos = temp.getPos();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("objectid", objectType);
				bundle.putString("conturl", contUrl);
				bundle.putString("look_type", look_type);
				bundle.putSerializable("sdk_type", sdk_type);
				bundle.putInt("pos", pos);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, DetailActivity.class);
				mContext.startActivity(intent);
			}
		});

		holder.tvTitle1
				.setText(mContents.get(position).getContName());
		holder.tvTitle2.setText("收藏时间:"
				+ mContents.get(position).getCreateTime());
		if (name.equals("观看记录")) {
			holder.userRecord.setText("观看日期:"
					+ mContents.get(position).getCreateTime());
		}

		if (StringUtils.isNotEmpty(mContents.get(position).getContImage())) {
			if (name.equals("我的缓存")) {
				Log.i("我的下载缓存", "进度图片URL="
						+ mContents.get(position).getContImage());
				// This id is the key ContentReceiver matches against each broadcast's progressID.
				id = getFileNameID(mContents.get(position).getContImage());
				progressHolders.put(id, holder);
				holder.downloadName
						.setText(mContents.get(position).getContName());
				holder.downloadDescribe.setText(mContents.get(position)
						.getContSummary());
				Log.i("我的下载缓存", "进度图片URLID=" + id);
			}
			LogUtils.i("编辑", "url=" + mContents.get(position).getContImage());
			Glide.with(mContext).load(mContents.get(position).getContImage()).into(holder.recordImageIcon);
			Glide.with(mContext).load(mContents.get(position).getContImage()).into(holder.imageIcon);
		} else {
			holder.imageIcon.setImageBitmap(null);
			holder.recordImageIcon.setImageBitmap(null);
		}
		// The id field keeps the value from the last cached row bound. It is given a fixed string
		// when none was bound, and it is read only in the receiver's log line.
		if (id == null) {
			id = "11111111111111111111111111111";
		}

		// A new tag is built on each bind, so clicks on a recycled view read the current row; sdk
		// type is "1" only for the 资讯 list. It is kept under R.id.image, as Glide holds the
		// views' plain tag.
		TagObject temp = new TagObject();
		temp.setContUrl(mContents.get(position).getContUrl());
		temp.setObjectType(mContents.get(position).getObjType());
		temp.setLookType(mContents.get(position).getLookType());
		if ("资讯".equals(name)) {
			temp.setSdkType("1");
		} else {
			temp.setSdkType("0");
		}
		temp.setPos(position);
		holder.imageIcon.setTag(R.id.image, temp);
		holder.recordImageIcon.setTag(R.id.image, temp);
		return convertView;

	}

	/**
	 * Takes the text after the last '/', drops the slash, and cuts at "_1_zhb.jpg" if "jpg" occurs
	 * anywhere, otherwise at "_1_zhb.png". Example: ".../abc_1_zhb.jpg" gives "abc". A URL without
	 * '/' or without the matching suffix makes substring throw StringIndexOutOfBoundsException.
	 */
	public String getFileNameID(String url) {

		String id = url.substring(url.lastIndexOf("/"));
		if (id.indexOf("jpg") != -1) {
			id = id.substring(1, id.indexOf("_1_zhb.jpg"));
		} else {
			id = id.substring(1, id.indexOf("_1_zhb.png"));
		}
		return id;
	}


	public class ViewHolder {
		RelativeLayout videoTotalLayout;
		RelativeLayout recordLayout;
		ImageView imageIcon;
		ImageView Icon;
		ImageView recordImageIcon;
		TextView tvTitle1;
		TextView tvTitle2;
		TextView downloadName;
		TextView userRecord;
		TextView downloadDescribe;
		ProgressBar progressBar;
		TextView rercentage;
		CheckBox recordCheckBox;
		CheckBox downloadCheckBox;
	}

	/**
	 * Progress arrives as 0 to 100, defaulting to 0; a broadcast updates the row bound to its
	 * progressID, and 99 or 100 is shown as finished with the bar hidden.
	 */
	public class ContentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				int total = intent.getIntExtra("progress", 0);
				String progressID = intent.getStringExtra("progressID");
				Log.i("我的下载缓存", progressID + "进度=" + total + "--id=" + id);
				// A broadcast with a missing or unmapped progressID changes no row.
				ViewHolder rowHolder = progressID != null ? progressHolders.get(progressID) : null;
				if (rowHolder != null && rowHolder.progressBar != null) {
					rowHolder.progressBar.setProgress(total);
					rowHolder.rercentage.setText(total + "%");
					if (total == 99 || total == 100) {
						rowHolder.rercentage.setText("已完成");
						rowHolder.progressBar.setVisibility(View.GONE);
					}
				}

			}

		}
	}

	/**
	 * For this message code, msg.obj must be an Integer percentage. It updates the static holder,
	 * which is the last row bound, with the same 99/100 rule as ContentReceiver.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0x3A2D) {
				int total = (Integer) msg.obj;
				if (holder != null && holder.progressBar != null) {
					holder.progressBar.setProgress(total);
					holder.rercentage.setText(total + "%");
					if (total == 99 || total == 100) {
						holder.rercentage.setText("已完成");
						holder.progressBar.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	/**
	 * Broadcasts the row key with "1" for checked or "0" for unchecked, so a listener can keep its
	 * own selection in step.
	 */
	protected void sendContentBroadcast(String contId, String isCheck) {

		Intent intent = new Intent();
		intent.setAction("com.welritra.record");
		intent.putExtra("ContId", contId);
		intent.putExtra("isCheck", isCheck);
		mContext.sendBroadcast(intent);
	}

	/**
	 * A list takes this adapter's observer while it shows it, and gives it back when it leaves the
	 * window or takes another adapter; the receiver is kept registered only for that time.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		if (mReceiver == null)
			doRegisterReceiver();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		if (mReceiver != null) {
			// Clearing mReceiver lets the next observer registration create a new receiver and
			// stops a second unregister.
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * Overwrites mReceiver without unregistering the old one, so it is called only when mReceiver
	 * is null.
	 */
	private void doRegisterReceiver() {
		mReceiver = new ContentReceiver();
		IntentFilter filter = new IntentFilter(
				"com.example.servicecallback.content");
		mContext.registerReceiver(mReceiver, filter);
	}
}
