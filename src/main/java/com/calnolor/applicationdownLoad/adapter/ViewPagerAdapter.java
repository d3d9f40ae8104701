/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds a page's view to
 * the container and returns that same view as the page object, destroyItem removes it again, and
 * isViewFromObject compares the two by identity.
 */
package com.calnolor.applicationdownLoad.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一级导航的页面适配器：每个标签一个页面，标签名由TabPageIndicator通过getPageTitle显示
 */
public class ViewPagerAdapter extends PagerAdapter {
	private List<View> mViews;
	private String[] mTitles;

	public ViewPagerAdapter(List<View> views, String[] titles) {
		mViews = views;
		mTitles = titles;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs at least as many entries as views, or this index throws.
		return mTitles[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViews.get(position));
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViews.get(position));
	}
}
