/*
 * Fills list rows for the user's collection from the items list inherited from MyBaseAdapter.
 * getView reuses convertView when one is given and reaches its two text views through a ViewHolder
 * stored as the view tag. Which fields are shown depends on each item's object type.
 */
package com.calnolor.peoplevideo.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.usercenter.bean.UserCollectionItemBean;

public class UserCollectionAdapter extends MyBaseAdapter{

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	public UserCollectionAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A new row gets its ViewHolder at inflation; a recycled row already carries one, which is
		// why the tag cast below works in both cases.
		if(convertView==null){
			view = mLayoutInflater.inflate(R.layout.user_center_collection_layout, null);
			setViewHolder(view);
		}else{
			view = convertView;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		// With no items the row is returned unchanged: a fresh row shows the layout's defaults,
		// and a recycled one keeps its old text.
		if(items!=null){
			UserCollectionItemBean item = (UserCollectionItemBean) items.get(position);
			// Object type "1" or "2" shows the content name and times; any other type shows the
			// node name and status. A null object type would throw NullPointerException here.
			if(item.getObjectType().equals("1") || item.getObjectType().equals("2")) {
				holder.mVideoTitleTextView.setText(item.getContName());
				holder.mVideoSizeTextView.setText(item.getTimes());
			} else {
				holder.mVideoTitleTextView.setText(item.getNodeName());
				holder.mVideoSizeTextView.setText(item.getStatus());
			}
		}
		return view;
	}
	
	private void setViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.mVideoTitleTextView = (TextView) view.findViewById(R.id.video_title_tex_tview);
		holder.mVideoSizeTextView = (TextView) view.findViewById(R.id.video_size_text_view);
		view.setTag(holder);
	}
	
	private static class ViewHolder{
		TextView mVideoTitleTextView;
		TextView mVideoSizeTextView;
	}

}
