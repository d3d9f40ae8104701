/*
 * Feeds a grid of column entries from a ColumnBean, one cell per entry, each with a title and an
 * icon loaded by Picasso from the entry's image address. Cells are recycled through a ViewHolder
 * stored as the view tag, so the layout is inflated and its views looked up only once per cell.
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
import com.calnolor.peoplevideo.beans.ColumnBean;
import com.calnolor.peoplevideo.beans.ColumnItemBean;
import com.calnolor.peoplevideo.utils.StringUtils;

public class ColumnGridAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ColumnBean mColumnBean;
	protected Context mContext;
	
	private String[] names = {"直播", "电视剧", "电影", "动漫", "综艺", "原创"};
	private int icons[] = {
				R.drawable.lanmu_icon_1,
				R.drawable.lanmu_icon_2,
				R.drawable.lanmu_icon_3,
				R.drawable.lanmu_icon_4,
				R.drawable.lanmu_icon_5,
				R.drawable.lanmu_icon_6,
	};
	
	public ColumnGridAdapter(Context context, ColumnBean columns) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mColumnBean	= columns;
	}

	@Override
	public int getCount() {
		// A null bean yields zero cells, so the grid never asks getItem or getView for a position
		// in that case.
		return (mColumnBean == null ? 0 : mColumnBean.getmList().size());
	}

	@Override
	public Object getItem(int index) {
		return mColumnBean.getmList().get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// A new cell gets inflated and its views stored in a holder; a recycled cell takes its
		// holder back from the tag.
		if(view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_column_first_layout, null);
			holder.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}

		holder.tvTitle.setText(((ColumnItemBean) mColumnBean.getmList().get(position)).getName());
        // Only a non-blank image address starts a load into the icon.
        if(StringUtils.isNotBlank(((ColumnItemBean) mColumnBean.getmList().get(position)).getImage())) {
        	Picasso.with(mContext).load(((ColumnItemBean) mColumnBean.getmList().get(position)).getImage()).into(holder.ivIcon);
        } else {
        	Picasso.with(mContext).cancelRequest(holder.ivIcon);
        	holder.ivIcon.setImageDrawable(null);
        }
		
		return view;
	}
	
	class ViewHolder {
		ImageView ivIcon;
		TextView tvTitle;
	}

}
