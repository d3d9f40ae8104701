/*
 * Backs a vertical list in which each row is one RecBean section from the RecList. getView
 * inflates a row with a title, a HorizontalListView and a more button, then binds the section's
 * contents through a ColumnHListAdapter and wires two click paths. Tapping a poster reads the
 * TagObject stored on that poster's image view and opens DetailActivity. Tapping the more button
 * stores the section's node URL in the application's shared data and moves MainActivity to its
 * second tab. Both handlers cast mContext to MainActivity, so the adapter must be built with that
 * activity as its context.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.beans.RecBean;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.fragment.RecommendFragment;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.HorizontalListView;

public class MyDetailAdapter extends BaseAdapter{

	/**
	 * Used for inflation, resources and starting DetailActivity; the click handlers cast it to
	 * MainActivity.
	 */
	protected Context mContext;
	/**
	 * Created on the first row that needs inflating, then reused for every later row.
	 */
	private LayoutInflater mInflater;
	private RecList cRecList;
	
	public MyDetailAdapter(Context context,RecList _cRecList) {
		mContext = context;
		cRecList = _cRecList;
	}
	
	// create a new RecommendFragment in each time;
	public Fragment getItem(int position) {
		// The fragment's only argument is the section name under "title"; a position outside the
		// RecList makes get throw.
		System.out.println("11111111111111position="+position+"--name="+((RecBean) cRecList.getmLists().get(position)).getName());
		RecommendFragment fragment = new RecommendFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title",((RecBean) cRecList.getmLists().get(position)).getName());
		fragment.setArguments(bundle);
		
		return fragment;
	}

	@Override
	public int getCount() {
		// One row per section in the list.
		return cRecList.getmLists().size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; a recycled row brings its
		// ViewHolder back through the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			if (mInflater == null) {
				mInflater = LayoutInflater.from(mContext);
			}
			convertView = mInflater.inflate(R.layout.home_type,null);
			holder.headTitle = (TextView) convertView.findViewById(R.id.headTitle);
			holder.hlContent = (HorizontalListView) convertView.findViewById(R.id.hListView);
			holder.iCon = (ImageButton) convertView.findViewById(R.id.moreButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Look type "1" picks the listView_title_height1_h dimension for the strip, and any other
		// value picks listView_title_height1. The height is set on every bind because a recycled
		// row may still carry another section's height. A null look type throws here.
		if (((RecBean) cRecList.getmLists().get(position)).getLookType().equals("1")) {
			ViewGroup.LayoutParams layoutParams = holder.hlContent.getLayoutParams();
			layoutParams.height = (int)mContext.getResources().getDimension(R.dimen.listView_title_height1_h);
			holder.hlContent.setLayoutParams(layoutParams);
		} else {
			ViewGroup.LayoutParams layoutParams = holder.hlContent.getLayoutParams();
			layoutParams.height = (int)mContext.getResources().getDimension(R.dimen.listView_title_height1);
			holder.hlContent.setLayoutParams(layoutParams);
		}
		holder.headTitle.setText(((RecBean) cRecList.getmLists().get(position)).getName());
		// Each bind creates a new ColumnHListAdapter from this section's contents, look type and
		// name.
		holder.hlContent.setAdapter(new ColumnHListAdapter(mContext,false,((RecBean) cRecList.getmLists().get(position)).getContents(),((RecBean) cRecList.getmLists().get(position)).getLookType(),((RecBean) cRecList.getmLists().get(position)).getName()));
		
		// The click's position parameter hides the row position; the pos sent to the detail screen
		// comes from the poster's TagObject instead.
		holder.hlContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageView mImageView = (ImageView) view.findViewById(R.id.image);
				TagObject mTagObject = (TagObject) mImageView.getTag();
				// parseInt throws NumberFormatException inside the click when the object type is
				// not a decimal integer string.
				int contId = Integer.parseInt(mTagObject.getObjectType());
				String contUrl = mTagObject.getContUrl();
				String lookType = mTagObject.getLookType();
				String sdkType = mTagObject.getSdkType();
				int pos = mTagObject.getPos();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("objectid", contId);
				bundle.putString("conturl", contUrl);
				bundle.putString("look_type", lookType);
				bundle.putSerializable("sdk_type", sdkType);
				bundle.putInt("pos",pos);
				intent.putExtras(bundle);
				intent.setClass(mContext, DetailActivity.class);
				mContext.startActivity(intent);
				((MainActivity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		// The listener reads the URL back from the button's tag at click time, so it uses the
		// section the button was last bound to.
		holder.iCon.setTag(((RecBean) cRecList.getmLists().get(position)).getNodeUrl());
		holder.iCon.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				ImageButton mImageButton = (ImageButton) v;
				String url = (String) mImageButton.getTag();
				// Publishes the URL under "nodemoreurl", sets isSecondColumn, then checks the
				// radio button at index 1 of rgMain so MainActivity switches tab.
				PeopleVideoApp.getInstance().setSharedData(
						"nodemoreurl", url);
				((MainActivity)mContext).isSecondColumn = true;
				RadioButton mRadioButton = (RadioButton) ((MainActivity)mContext).rgMain.getChildAt(1);
				mRadioButton.setChecked(true);
			}
		});

		return convertView;
	}

	/**
	 * Caches the title, strip and more-button views of one home_type row between binds.
	 */
	class ViewHolder {
		TextView headTitle;
		HorizontalListView hlContent;
		ImageButton iCon;
	}
}
