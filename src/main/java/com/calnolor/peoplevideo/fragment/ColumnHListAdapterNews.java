/*
 * Binds a list of RecItemBean entries to horizontal item views: each row shows the item's name in
 * the first text view and loads its image through Picasso, or clears the image when the URL is
 * empty. Views are recycled through a ViewHolder stored as the view's tag. Each image view is
 * tagged with a TagObject carrying the item's URL, object type and look type.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.beans.RecItemBean;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.List;

/**
 * @description: 首页横向适配器
 */
public class ColumnHListAdapterNews extends BaseAdapter {
	
	
	protected Context mContext;
	private LayoutInflater mInflater;
	private boolean flag;
	private List<RecItemBean> mContents;

	

	public ColumnHListAdapterNews(Context context, boolean flag,List<RecItemBean> mc) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Read only when a row is first inflated, so it decides once per view whether the second
		// text view is shown; recycled views keep that visibility.
		this.flag = flag;
		mContents  = mc;
	}

	@Override
	public int getCount() {
		return mContents.size();
	}

	@Override
	public Object getItem(int position) {
		return mContents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.home_list_item_h, null);
			holder.imageIcon = (ImageView) convertView.findViewById(R.id.image);
			// The background placeholder is set only on new views, since recycled ones already
			// have it.
			holder.imageIcon.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext,R.drawable.itembg_h));
			holder.tvTitle1 = (TextView) convertView.findViewById(R.id.text1);
			holder.tvTitle2 = (TextView) convertView.findViewById(R.id.text2);
			if (flag)
				(convertView.findViewById(R.id.text2)).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvTitle1.setText(mContents.get(position).getContName());
		if( StringUtils.isNotEmpty(mContents.get(position).getContImage())){
			Picasso.with(mContext).load(mContents.get(position).getContImage()).into(holder.imageIcon);
		}else{
			// Cancelling matters for recycled views: a load started for an earlier item could
			// otherwise finish later and show the wrong image.
			Picasso.with(mContext).cancelRequest(holder.imageIcon);
			holder.imageIcon.setImageBitmap(null);
		}
		
		// A fresh TagObject is attached on every bind, replacing the one from the row this view
		// showed before.
		TagObject tagObject = new TagObject();
		tagObject.setContUrl(mContents.get(position).getContUrl());
		tagObject.setObjectType(mContents.get(position).getObjType());
		tagObject.setLookType(mContents.get(position).getLookType());
		holder.imageIcon.setTag(tagObject);

		return convertView;
	}

	class ViewHolder {
		ImageView imageIcon;
		TextView tvTitle1;
		TextView tvTitle2;
	}

}
