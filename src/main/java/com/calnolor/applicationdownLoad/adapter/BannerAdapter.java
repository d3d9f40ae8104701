/*
 * Feeds a banner carousel with one image page per item. It reports Integer.MAX_VALUE rows so the
 * host can keep scrolling, and every position wraps back onto the list using the list size taken
 * at construction. Each page shows a default background, loads the item's picture with Picasso
 * when one is present, and on tap opens ApplicationDetailActivity with the item's url.
 */
package com.calnolor.applicationdownLoad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.applicationdownLoad.activity.ApplicationActivity;
import com.calnolor.applicationdownLoad.activity.ApplicationDetailActivity;
import com.calnolor.applicationdownLoad.beans.NBRectItem;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.List;

public class BannerAdapter extends BaseAdapter {
	/**
	 * 数据
	 */
	private List<NBRectItem> mHeader;
	/**
	 * 页面数
	 */
	private int mPageCount;
	private LayoutInflater mInflater;
	private Context ctx;
	
	public BannerAdapter(Context ctx,List<NBRectItem> head) {
		mHeader = head;
		this.ctx = ctx;
		mInflater = LayoutInflater.from(ctx);
		// The size is read once, so the list must be non-empty: every lookup uses position %
		// mPageCount, and a zero count throws ArithmeticException. Items added to the list later
		// are never reached by the wrap.
		mPageCount = mHeader.size();
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 banners, position 7 maps to 7 % 3 = 1, the second banner.
		return mHeader.get(position % mPageCount);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.viewerpager_image, null);
		}
		ImageView mImageView = (ImageView) convertView.findViewById(R.id.vpimage);
		mImageView.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.adsbg));
		// Clearing the bitmap when there is no picture stops a recycled view from keeping the
		// previous banner's image over the default background.
		if(StringUtils.isNotEmpty(mHeader.get(position % mPageCount).getPic()))
			Picasso.with(ctx).load(mHeader.get(position % mPageCount).getPic()).into(mImageView);
		else
			mImageView.setImageBitmap(null);
		
		// The url travels on the view's tag, so the listener reads it from the clicked view at
		// click time.
		mImageView.setTag(mHeader.get(position % mPageCount).getUrl());
		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = (String)v.getTag();				
				Intent intent = new Intent();
				intent.setClass(ctx, ApplicationDetailActivity.class);
				Bundle b = new Bundle();
				b.putString("url", url);
				intent.putExtras(b);
				
				// The context must be an ApplicationActivity, because the transition call right
				// after this casts it.
				ctx.startActivity(intent);
				((ApplicationActivity)ctx).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		return convertView;
	}
}
