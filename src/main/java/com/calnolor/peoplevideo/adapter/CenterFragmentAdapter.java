/*
 * Builds the user-center page as a vertical list in which each RecBean of the RecList is one
 * section. A section has a title, a category icon, a horizontal list of its contents shown by
 * ColumnHListAdapter, and a more button. Tapping an item opens DetailActivity with the values in
 * the TagObject on that item's image. The more button starts CenterDatailFragment with the section
 * name. Both handlers cast mContext to MainActivity for the slide transition, so the adapter needs
 * a MainActivity context.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.fragment.CenterDatailFragment;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.HorizontalListView;

public class CenterFragmentAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	protected Context mContext;
	/**
	 * Every row reads its section from getmLists() by position and casts it to RecBean.
	 */
	private RecList cRecList;
	public CenterFragmentAdapter(Context context, RecList recList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		cRecList = recList;

	}

	public int getCount() {
		return cRecList.getmLists().size();
	}

	public Object getItem(int position) {
		return cRecList.getmLists().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.centerfragment_layout, null);
			holder.headTitle = (TextView) convertView
					.findViewById(R.id.headTitle);
			holder.hlContent = (HorizontalListView) convertView
					.findViewById(R.id.hListView);
			holder.moreButton = (ImageButton) convertView
					.findViewById(R.id.moreButton);
			holder.categoryIcon = (ImageView) convertView.findViewById(R.id.vl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Sections with a node id get the height from the listView_title_height1_h dimension.
		// Sections without one shrink to 20 pixels, because layout params are in pixels.
		if(!TextUtils.isEmpty(((RecBean) cRecList.getmLists().get(position)).getNodeId())){
			ViewGroup.LayoutParams param = holder.hlContent.getLayoutParams();
			param.height = (int) mContext.getResources().getDimension(R.dimen.listView_title_height1_h);
			holder.hlContent.setLayoutParams(param);
		}else{
			ViewGroup.LayoutParams param = holder.hlContent.getLayoutParams();
			param.height = 20;
			holder.hlContent.setLayoutParams(param);
		}
		holder.headTitle.setText(((RecBean) cRecList.getmLists().get(position)).getName());
		// Only these four names set an icon; any other name clears the icon a recycled row already
		// had.
		if (((RecBean) cRecList.getmLists().get(position)).getName()
				.equals("我的通知")) {
			holder.categoryIcon
					.setBackgroundResource(R.drawable.user_order_normal);
		} else if (((RecBean) cRecList.getmLists().get(position)).getName()
				.equals("我的缓存")) {
			holder.categoryIcon
					.setBackgroundResource(R.drawable.user_cache_normal);
		} else if (((RecBean) cRecList.getmLists().get(position)).getName()
				.equals("我的收藏")) {
			holder.categoryIcon
					.setBackgroundResource(R.drawable.user_collection_normal);
		} else if (((RecBean) cRecList.getmLists().get(position)).getName()
				.equals("观看记录")) {
			holder.categoryIcon
					.setBackgroundResource(R.drawable.user_record_normal);
		} else {
			holder.categoryIcon.setBackgroundResource(0);
		}
		// A new ColumnHListAdapter is set on every bind, with layout type "1" and the section
		// name, so a recycled row shows only the current section's contents.
		holder.hlContent.setAdapter(new ColumnHListAdapter(mContext, false,
				((RecBean) cRecList.getmLists().get(position)).getContents(), "1",
				((RecBean) cRecList.getmLists().get(position)).getName()));
		holder.hlContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// This position parameter hides the outer one. The click needs the plain tag of the
			// item's R.id.image view to be a TagObject, and its object type must be numeric or
			// parseInt throws.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageView image = (ImageView) view
						.findViewById(R.id.image);
				TagObject temp = (TagObject) image.getTag();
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
				// No new-task flag is set here, so starting the activity depends on mContext being
				// an activity.
				intent.setClass(mContext, DetailActivity.class);
				mContext.startActivity(intent);
				((MainActivity)mContext).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}

		});
		holder.moreButton.setTag(((RecBean) cRecList.getmLists().get(position)).getNodeUrl());
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The section name goes under the key "页面". It is read from the captured final
				// position, so the button opens the section it was bound for.
				bundle.putString("页面", ((RecBean) cRecList.getmLists().get(position)).getName());
				intent.putExtras(bundle);
				// The class is given to setClass and startActivity, so it must be declared and run
				// as an activity.
				intent.setClass(mContext,
						CenterDatailFragment.class);
				mContext.startActivity(intent);
				((MainActivity) mContext).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView headTitle;
		HorizontalListView hlContent;
		ImageButton moreButton;
		ImageView categoryIcon;
	}
}
