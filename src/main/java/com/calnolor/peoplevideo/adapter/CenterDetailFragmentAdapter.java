/*
 * Binds a list of sections, each shown as a title over a nested XListView whose rows come from a
 * CenterDetailHListAdapter built from that section's contents. Tapping a nested row reads the
 * TagObject stored on its image view and starts DetailActivity with those values as extras. It
 * then plays a slide transition on the hosting MainActivity.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.download.db.FileInfo;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.views.XListView;

import java.util.List;

public class CenterDetailFragmentAdapter extends BaseAdapter {
	private RecList cRecList;
	protected Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Shared across getView calls and overwritten on each bind, so it only holds the current row's
	 * views.
	 */
	ViewHolder holder = null;
	boolean isDelect;
	
	/**
	 * mRecList is kept by reference and read on every getCount and getView call, so it must not be
	 * null.
	 */
	public CenterDetailFragmentAdapter(Context context, RecList mRecList, List<FileInfo> lstFileInfos,boolean isDelect){
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.cRecList = mRecList;
		this.isDelect = isDelect;
	}
	
	@Override
	public int getCount() {
		return cRecList.getmLists().size();
	}

	@Override
	public Object getItem(int arg0) {
		return cRecList.getmLists().get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.centerdetailfragment_layout, null);
			holder.headTitle = (TextView) convertView.findViewById(R.id.headTitle);
			holder.hlContent = (XListView) convertView.findViewById(R.id.hListView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The nested list's height is forced to 800 pixels on every bind, whatever the recycled
		// view had.
		LayoutParams mparams =  holder.hlContent.getLayoutParams();
		mparams.height = 800;
		holder.hlContent.setLayoutParams(mparams);
		
		holder.headTitle.setText(cRecList.getmLists().get(position).getName());
		// A new nested adapter is built on every bind, including for recycled rows; the field
		// keeps only the most recent one.
		centerDetailHListAdapter = new CenterDetailHListAdapter(mContext, false, cRecList.getmLists().get(position).getContents(),"1",cRecList.getmLists().get(position).getName(),cRecList.getmLists().get(position).getNodeId(),isDelect,false);
		holder.hlContent.setAdapter(centerDetailHListAdapter);
		holder.hlContent.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
				// Assumes each nested row has an R.id.image view carrying a TagObject under that
				// same id. objectType must be numeric, or Integer.parseInt throws
				// NumberFormatException.
				ImageView im = (ImageView)v.findViewById(R.id.image);
				
				TagObject mObject = (TagObject)im.getTag(R.id.image);
				int objectType = Integer.parseInt(mObject.getObjectType());
				String strContUrl = mObject.getContUrl();
				String lookType = mObject.getLookType();
				String sdkType = mObject.getSdkType();
				int pos = mObject.getPos();
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();	
				bundle.putInt("objectid", objectType);
				bundle.putString("conturl", strContUrl);
				bundle.putString("look_type", lookType);
				bundle.putSerializable("sdk_type", sdkType);
				bundle.putInt("pos", pos);
				intent.putExtras(bundle);
				intent.setClass(mContext, DetailActivity.class);
				// The transition call that follows casts mContext, so this adapter must be created
				// with a MainActivity context or the click throws ClassCastException.
				mContext.startActivity(intent);
				((MainActivity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		// Stores the row position as a keyed tag, leaving the holder in the default tag.
		convertView.setTag(R.id.hListView, position);
		return convertView;
	}
	
	CenterDetailHListAdapter centerDetailHListAdapter ;
	
	
	public class ViewHolder {
		public TextView headTitle;
		public XListView hlContent;

	}
}
