/*
 * Supplies the cells of a horizontal content strip from a list of RecItemBean. layoutType picks
 * the cell layout and its placeholder background: "1" uses the horizontal variants, and any other
 * value the default ones. Each cell shows the content name and a Picasso-loaded image. Its
 * ImageView carries a TagObject with the content URL, object type and look type, which the strip's
 * click handler reads to open the content.
 */
package com.calnolor.peoplevideo.adapter;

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

public class ColumnHListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<RecItemBean> mContents;
	protected Context mContext;
	/**
	 * Must not be null, since getView calls equals on it.
	 */
	private String layoutType;
	
	/**
	 * When true, the second text line is made visible; when false, it keeps the visibility set in
	 * the layout.
	 */
	private boolean flag;
	
	public ColumnHListAdapter(Context context, boolean flag, List<RecItemBean> mc, String layoutType) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.flag = flag;
		this.mContents = mc;
		this.layoutType = layoutType;
	}

	/**
	 * The extra name argument is not stored.
	 */
	public ColumnHListAdapter(Context context, boolean flag, List<RecItemBean> mc, String layoutType, String name) {
		this(context, flag, mc, layoutType);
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a fresh view is inflated on every call, so nothing from a
		// previous entry can remain; the holder only groups the lookups and is not kept as a tag.
		ViewHolder holder = new ViewHolder();

		View view;
		if(layoutType.equals("1")) {
			view = mInflater.inflate(R.layout.home_list_item_h, null);
		} else {
			view = mInflater.inflate(R.layout.home_list_item, null);
		}
		
		

		holder.imageIcon = (ImageView) view.findViewById(R.id.image);
		if(layoutType.equals("1")) {
			// The placeholder background stays behind the image, so it shows while the load runs
			// or when there is no image.
			holder.imageIcon.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext, R.drawable.itembg_h));
		} else {
			holder.imageIcon.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext, R.drawable.itembg));
		}
		holder.tvTitle1 = (TextView) view.findViewById(R.id.text1);
		holder.tvTitle2 = (TextView) view.findViewById(R.id.text2);

		
		if(flag) {
			view.findViewById(R.id.text2).setVisibility(View.VISIBLE);
		}

		holder.tvTitle1.setText(mContents.get(position).getContName());
		if(StringUtils.isNotEmpty(mContents.get(position).getContImage())) {
			Picasso.with(mContext).load(mContents.get(position).getContImage()).into(holder.imageIcon);
		} else {
			// Clears the image so only the placeholder background shows when the entry has no
			// image address.
			holder.imageIcon.setImageBitmap(null);
		}
		
		// This tag is read back by ColumnXListViewAdapter's item click handler to build the detail
		// intent.
		TagObject tagObject = new TagObject();
		tagObject.setContUrl(mContents.get(position).getContUrl());
		tagObject.setObjectType(mContents.get(position).getObjType());
		tagObject.setLookType(mContents.get(position).getLookType());
		
		holder.imageIcon.setTag(tagObject);
		return view;
	}

	class ViewHolder {
		TextView  tvTitle1;
		TextView  tvTitle2;
		ImageView imageIcon;
	}

}
