/*
 * Backs a list of AppDetailImagesBean entries. getView inflates the appimageitem layout only when
 * no recycled view is passed in, then either loads the entry's url into its ImageView with Picasso
 * or clears the image.
 */
package com.calnolor.applicationdownLoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.applicationdownLoad.beans.AppDetailImagesBean;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.List;

/**
 * 应用详情的截图列表（横向滑动）
 */
public class ImageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context ctx;
	private List<AppDetailImagesBean> mImageList;

	public ImageAdapter(Context context, List<AppDetailImagesBean> imageList) {
		this.ctx = context;
		mInflater = LayoutInflater.from(context);
		mImageList = imageList;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so changes to it appear once the adapter is told the data
		// changed.
		return mImageList.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the layout attributes of the XML root are not applied.
			convertView = mInflater.inflate(R.layout.appimageitem, null);
		}
		// Looked up on every call, since no holder caches the view.
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		// 没有截图地址时清空，避免复用的视图显示上一张
		if (StringUtils.isNotEmpty(mImageList.get(position).getUrl()))
			Picasso.with(ctx).load(mImageList.get(position).getUrl()).into(imageView);
		else
			imageView.setImageDrawable(null);
		return convertView;
	}
}
