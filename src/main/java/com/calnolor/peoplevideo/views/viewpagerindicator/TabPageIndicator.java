/*
 * Once setViewPager has run, this view is the pager's page-change listener, and
 * notifyDataSetChanged builds one tab per adapter page. Page selections from the pager and taps on
 * tabs both lead to selectTab, which marks the tab at that index selected and centres it. Pager
 * events are passed on to the one listener set with setOnPageChangeListener. notifyDataSetChanged
 * and setCurrentItem read mViewPager, so setViewPager must come first.
 */
package com.calnolor.peoplevideo.views.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritra.R;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle (with the icon
 * of an IconPagerAdapter). The tab of the current page is selected and scrolled into sight; a tap
 * on a tab turns the pager to its page. Tabs take the style the theme names in
 * vpiTabPageIndicatorStyle.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	/**
	 * Holds only the tabs, in page order, so a tab's child index is its page index.
	 */
	private final LinearLayout mTabLayout;
	private final Context mTabContext;
	private ViewPager mViewPager;
	/**
	 * Receives every pager event this view gets, because the pager's listener slot holds this
	 * view.
	 */
	private ViewPager.OnPageChangeListener mListener;

	private final OnClickListener mTabClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Child index equals page index; a page change then comes back through onPageSelected
			// to select the tab.
			mViewPager.setCurrentItem(mTabLayout.indexOfChild(view));
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// With fillViewport, the tabs' weights stretch them to the full width when together they
		// are narrower than this view; a wider row scrolls instead.
		setFillViewport(true);
		// without a tab style in the theme, the tabs take the one MyTheme.StyledIndicators names
		TypedValue value = new TypedValue();
		mTabContext = context.getTheme().resolveAttribute(R.attr.vpiTabPageIndicatorStyle, value, true) ? context
				: new ContextThemeWrapper(context, R.style.MyTheme_StyledIndicators);
		// The layout takes the plain context; only the tabs use mTabContext.
		mTabLayout = new LinearLayout(context);
		addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// The same pager again leaves the tabs as they are.
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			// The old pager stops calling this view before the new one is taken.
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = view;
		mViewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// setViewPager runs first because setCurrentItem reads mViewPager.
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		// Tabs are rebuilt from nothing on each call, so call this after the adapter's pages or
		// titles change.
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		// No adapter gives zero tabs, and selectTab then selects none.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// The third argument makes the tab read its default style from that theme attribute.
			TextView tab = new TextView(mTabContext, null, R.attr.vpiTabPageIndicatorStyle);
			tab.setText(title == null ? "" : title);
			if (adapter instanceof IconPagerAdapter) {
				int iconResId = ((IconPagerAdapter) adapter).getIconResId(i);
				// An id of 0 means no icon; an icon sits left of the title.
				if (iconResId != 0) {
					tab.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
				}
			}
			tab.setFocusable(true);
			tab.setOnClickListener(mTabClickListener);
			// Weight 1 on every tab splits spare width evenly, e.g. 90 px left over among 3 tabs
			// adds 30 px to each.
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// Restores the selection on the rebuilt tabs.
		selectTab(mViewPager.getCurrentItem());
		requestLayout();
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		// Selected directly as well, not left only to the pager's callback.
		selectTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tab is selected before the outside listener is told.
		selectTab(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	/**
	 * Only the tab at index ends up selected; an index outside the tabs clears all and scrolls
	 * nowhere.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			mTabLayout.getChildAt(i).setSelected(i == index);
		}
		if (index >= 0 && index < mTabLayout.getChildCount()) {
			final View tab = mTabLayout.getChildAt(index);
			// Posted so the scroll runs after layout, when tab and view sizes are known; a tab
			// just built still has zero size.
			post(new Runnable() {
				@Override
				public void run() {
					// Centres the tab: a view 400 px wide with a tab at left 600 and 100 wide
					// scrolls to 600 - (400 - 100) / 2 = 450.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}
}
