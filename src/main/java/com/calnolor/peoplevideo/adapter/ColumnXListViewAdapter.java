/*
 * Builds the home column list, where each row is one RecBean section from a RecList showing its
 * title, a horizontal strip of its contents through ColumnHListAdapter, and a more button. Tapping
 * a strip item reads the TagObject from that item's image and starts DetailActivity with its
 * object type, URL and look type. Tapping more stores the section's node URL in the app's shared
 * data and switches MainActivity to its second tab. Both handlers cast the context to
 * MainActivity, so the adapter must be built with one.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.HorizontalListView;

public class ColumnXListViewAdapter extends BaseAdapter {

	protected Context mContext;
	private RecList cRecList;
	private LayoutInflater mInflater;

	public ColumnXListViewAdapter(Context context, RecList rl) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.cRecList = rl;
	}

	/**
	 * The title and kv arguments are accepted but not kept.
	 */
	public ColumnXListViewAdapter(Context context, RecList rl, String title, MMKV kv) {
		this(context, rl);
	}

	@Override
	public int getCount() {
		return cRecList.getmLists().size();
	}

	@Override
	public Object getItem(int position) {
		return cRecList.getmLists().get(position);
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
			convertView = mInflater.inflate(R.layout.home_type, null);
			holder.headTitle = (TextView) convertView
					.findViewById(R.id.headTitle);
			holder.hlContent = (HorizontalListView) convertView
					.findViewById(R.id.hListView);
			holder.iCon = (ImageButton) convertView.findViewById(R.id.moreButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Look type "1" matches the horizontal cell layout chosen by ColumnHListAdapter, so the
		// strip gets the height dimen meant for those cells. The height is set on every bind
		// because rows are recycled and may have held the other kind.
		if(((RecBean) cRecList.getmLists().get(position)).getLookType().equals("1")) {
			ViewGroup.LayoutParams lp = holder.hlContent.getLayoutParams();
			lp.height = (int)mContext.getResources().getDimension(R.dimen.listView_title_height1_h);
			holder.hlContent.setLayoutParams(lp);
		} else {
			ViewGroup.LayoutParams lp = holder.hlContent.getLayoutParams();
			lp.height = (int)mContext.getResources().getDimension(R.dimen.listView_title_height1);
			holder.hlContent.setLayoutParams(lp);
		}
		
		holder.headTitle.setText(((RecBean) cRecList.getmLists().get(position)).getName());
		// A new strip adapter is made on each bind, with flag false, so the second text line keeps
		// its layout visibility.
		holder.hlContent.setAdapter(new ColumnHListAdapter(mContext, false,((RecBean) cRecList.getmLists().get(position)).getContents(),((RecBean) cRecList.getmLists().get(position)).getLookType()));
		holder.hlContent.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
						@Override  
			            public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long id) {  
			                ImageView img = (ImageView) itemView.findViewById(R.id.image);
			        		TagObject tagObject = (TagObject)img.getTag();
			        		// The object type must be a numeric string; anything else makes
			        		// parseInt throw inside the click handler.
			        		int objectid = Integer.parseInt(tagObject.getObjectType());
			        		String url = tagObject.getContUrl();
			        		String lookType = tagObject.getLookType();
			        		
			        		Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putInt("objectid", objectid);
							bundle.putString("conturl", url);
							bundle.putString("look_type", lookType);
							
							intent.putExtras(bundle);
							intent.setClass(mContext, DetailActivity.class);
							// Opens the detail screen with the extras above; the slide transition
							// that follows again assumes the context is MainActivity.
							mContext.startActivity(intent);
							((MainActivity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			                
			            }
          });
		        	
			// The node URL is kept on the button's tag so the click handler finds the right
			// section's URL even when the row is recycled.
			holder.iCon.setTag(((RecBean) cRecList.getmLists().get(position)).getNodeUrl());
		   holder.iCon.setOnClickListener(new View.OnClickListener(){
						@Override  
			            public void onClick(View v) {
							ImageButton IB = (ImageButton) v;
					    	String msg = (String) IB.getTag();
					    	// Stored before the tab is switched, so the value is in place by the
					    	// time the second tab is selected.
					    	PeopleVideoApp.getInstance().setSharedData("nodemoreurl", msg);
			            	((MainActivity)mContext).isSecondColumn = true;
			            	((RadioButton)((MainActivity)mContext).rgMain.getChildAt(1)).setChecked(true);
			            }
         });
		
		return convertView;
	}

	class ViewHolder {
		TextView headTitle;
		HorizontalListView hlContent;
		ImageButton iCon;
	}

}
