/*
 * Shows a three-page swipeable guide whose pages are built once and then added to and removed from
 * the ViewPager as the user swipes. onCreate calls init, which sets up the pager through initView
 * and initViewPager. The last page has a start button that stores the isfirststart flag in shared
 * preferences, opens MainActivity and closes the guide.
 */
package com.calnolor.peoplevideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welritra.R;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity
{
	private ViewPager mViewPager;
	/**
	 * Keeps all page views in mViews for the adapter's whole life, so the page count is fixed at
	 * three and swiping reuses the same view instances.
	 */
	class ViewPagerAdapter extends PagerAdapter
	{
		private List<View> mViews = null;

		/**
		 * Builds the pages from layouts guide0 to guide2 with drawables guide1 to guide3 in that
		 * order; the list order is the page order.
		 */
		public ViewPagerAdapter(Context context)
		{
			mViews = new ArrayList<View>();
			View view = LayoutInflater.from(context).inflate(R.layout.guide0, null);
			ImageView imageView = (ImageView)view.findViewById(R.id.image);
			imageView.setImageDrawable(ImageUtil.getBitmapFromResorceId(GuideActivity.this.context, R.drawable.guide1));
			mViews.add(view);
			View view2 = LayoutInflater.from(context).inflate(R.layout.guide1, null);
			ImageView imageView2 = (ImageView)view2.findViewById(R.id.image);
			imageView2.setImageDrawable(ImageUtil.getBitmapFromResorceId(GuideActivity.this.context,R.drawable.guide2));
			mViews.add(view2);
		
			View end = LayoutInflater.from(context).inflate(R.layout.guide2, null);
			ImageView endimageView2 = (ImageView)end.findViewById(R.id.image);
			endimageView2.setImageDrawable(ImageUtil.getBitmapFromResorceId(GuideActivity.this.context, R.drawable.guide3));
			mViews.add(end);
			
			// The start button is looked up in the last page's layout only, so only that page can
			// leave the guide.
			Button startbtn = (Button)end.findViewById(R.id.startbtn);
			startbtn.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) {
					// Writes the flag before MainActivity starts; the log line reads it back with
					// "1" as the default.
					SharedPreferenceUtil.setInfoToShared("isfirststart","firststart");
					Log.i("开机启动","3="+SharedPreferenceUtil.getInfoFromShared("isfirststart","1"));
					Intent intent = new Intent();
					intent.setClass(GuideActivity.this, MainActivity.class);
					startActivity(intent);
					// Finishing takes the guide off the back stack, so pressing back in
					// MainActivity does not return here.
					finish();
					
				}
			});
		}

		@Override
		public int getCount()
		{
			return mViews.size();
		}

		@Override
		public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

		/**
		 * Removes the page from the pager but keeps it in mViews, so instantiateItem can add the
		 * same instance back later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager)container).removeView(mViews.get(position));
		}

		@Override
		public void finishUpdate(View container)
		{
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager)container).addView(mViews.get(position));
			// Returns the page view itself as the key object, which isViewFromObject then matches
			// by reference.
			return mViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		@Override
		public Parcelable saveState()
		{
			// No state is saved; after recreation the pager rebuilds its pages from the views in
			// mViews.
			return null;
		}

		@Override
		public void startUpdate(View container)
		{
		}

	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		init();
	}

	private void init()
	{
		// initView runs first, so the pager and its adapter exist before initData runs.
		initView();
		initData();
	}

	protected void initView()
	{
		mViewPager = (ViewPager)findViewById(R.id.pager);
		initViewPager();
	}


	private void initViewPager()
	{
		// The adapter is created with the activity as the inflation context, and the start
		// button's listener is set while the adapter is being built.
		ViewPagerAdapter mAdapter = new ViewPagerAdapter(this);
		mViewPager.setAdapter(mAdapter);
	}

	

	

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

}
