/*
 * Supplies a tabbed pager with one RecommendFragment per RecBean in the RecList, passing each
 * fragment its section's head name and node URL and using the same head name as the tab title. The
 * count, titles and fragments all index the same list, so it must not change size without the
 * pager being notified. The class also has a getView that builds a section row: title, horizontal
 * poster strip bound through ColumnHListAdapter, a poster click that opens DetailActivity, and a
 * more button that records the node URL and moves MainActivity to its second tab. Those handlers
 * cast mContext to MainActivity.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class MyTabPageAdapter extends FragmentPagerAdapter {
	
	/**
	 * Used for inflation, resources and starting DetailActivity; getView's click handlers cast it
	 * to MainActivity.
	 */
	protected Context mContext;
	/**
	 * Created on first use in getView and kept for later rows.
	 */
	private LayoutInflater mInflater;
	private RecList cRecList;
	
	public MyTabPageAdapter(Context context, FragmentManager fm, RecList _cRecList) {
		// FragmentPagerAdapter keeps the fragments it creates in this FragmentManager.
		super(fm);
		mContext = context;
		cRecList = _cRecList;
	}

	// create a new RecommendFragment in each time;
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment for the page is already held in
		// the FragmentManager, so each page's arguments are set once, when it is first built.
		RecommendFragment fragment = new RecommendFragment();
		Bundle bundle = new Bundle();
		// The head name goes under "title" and the node URL under "nodeUrl"; getPageTitle returns
		// the same head name, so tab label and fragment title match.
		bundle.putString("title",((RecBean) cRecList.getmLists().get(position)).getHeadName());
		bundle.putString("nodeUrl", ((RecBean) cRecList.getmLists().get(position)).getNodeUrl());
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		// One page per section in the list.
		return cRecList.getmLists().size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		Log.i("erjiliebiao","getPageTitle="+position);
		return ((RecBean) cRecList.getmLists().get(position)).getHeadName();
	}
	
	long s=0;
	
	/**
	 * FragmentPagerAdapter builds the tag of each stored fragment from this id, so returning the
	 * position ties each page index to the fragment created for it.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.i("erjiliebiao","getview");
		ViewHolder holder;
		// Child views are found only when a row is first inflated; a recycled row brings its
		// ViewHolder in its tag.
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

		// Look type "1" selects listView_title_height1_h and any other value
		// listView_title_height1; the height is reset each bind because a reused row may hold the
		// other one. A null look type throws.
		if (((RecBean) cRecList.getmLists().get(position)).getLookType().equals("1")) {
			ViewGroup.LayoutParams layoutParams = holder.hlContent.getLayoutParams();
			layoutParams.height = (int)mContext.getResources().getDimension(R.dimen.listView_title_height1_h);
			holder.hlContent.setLayoutParams(layoutParams);
		} else {
			ViewGroup.LayoutParams layoutParams = holder.hlContent.getLayoutParams();
			layoutParams.height = (int)mContext.getResources().getDimension(R.dimen.listView_title_height1);
			holder.hlContent.setLayoutParams(layoutParams);
		}
		holder.headTitle.setText("测试");
		// A new ColumnHListAdapter is built per bind from this section's contents, look type and
		// name.
		holder.hlContent.setAdapter(new ColumnHListAdapter(mContext,false,((RecBean) cRecList.getmLists().get(position)).getContents(),((RecBean) cRecList.getmLists().get(position)).getLookType(),((RecBean) cRecList.getmLists().get(position)).getName()));
		
		holder.hlContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageView mImageView = (ImageView) view.findViewById(R.id.image);
				TagObject mTagObject = (TagObject) mImageView.getTag();
				// parseInt throws NumberFormatException when the object type is not an integer
				// string; the pos sent comes from the tag, not the clicked position.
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
		
		// The listener reads the node URL back from the button's tag at click time.
		holder.iCon.setTag(((RecBean) cRecList.getmLists().get(position)).getNodeUrl());
		holder.iCon.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				ImageButton mImageButton = (ImageButton) v;
				String url = (String) mImageButton.getTag();
				// Stores the URL under "nodemoreurl", sets isSecondColumn, then checks the button
				// at index 1 of rgMain so MainActivity changes tab.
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
	 * Holds the title, strip and more-button views of a home_type row.
	 */
	class ViewHolder {
		TextView headTitle;
		HorizontalListView hlContent;
		ImageButton iCon;
	}
}
