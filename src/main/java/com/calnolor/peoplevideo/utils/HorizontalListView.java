/*
 * Lays out adapter views from left to right and scrolls them by drag and fling. The state is
 * mFirstPos and mFirstLeft. Every move goes through scrollItems, which shifts mFirstLeft, and then
 * fill. fill adds views at both ends, stops the list at either end, files off-screen children in
 * mScrap by view type, and places the rest. An adapter change sets mDataChanged through mObserver,
 * so the next onLayout rebuilds every child.
 */
package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A list whose items sit side by side and scroll sideways. Only the items in sight are views;
 * the ones scrolled out are handed back to the adapter as convertView. Taps go to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	// adapter position of the first child and its left edge (0 or less)
	private int mFirstPos = 0;
	private int mFirstLeft = 0;
	/**
	 * Set by the observer and by setAdapter; onLayout clears it after dropping all children, whose
	 * bound data may be stale.
	 */
	private boolean mDataChanged = false;
	/**
	 * Saved in onMeasure so obtainView can measure items during scrolling, outside a measure pass,
	 * against the same height constraint.
	 */
	private int mHeightMeasureSpec;
	/**
	 * Keyed by getItemViewType, so a convertView only reaches getView for a position of the same
	 * type.
	 */
	private final SparseArray<ArrayList<View>> mScrap = new SparseArray<ArrayList<View>>();
	private final Scroller mScroller;
	/**
	 * The fling starts at x 0, so the change in Scroller x between frames is the step to scroll.
	 */
	private int mFlingLastX;
	private final GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	private final Runnable mFlingRunnable = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				int x = mScroller.getCurrX();
				// Example: for a fling to the right, the Scroller x goes 0, -40, -70, giving steps
				// of -40 and then -30, which move the items right.
				scrollItems(x - mFlingLastX);
				mFlingLastX = x;
				ViewCompat.postOnAnimation(HorizontalListView.this, this);
			}
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops any fling in progress; returning true lets the detector go on to report
				// scroll, fling and tap for this gesture.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getParent() != null) {
					// Once the finger drags, the parent is asked not to intercept, so the rest of
					// the gesture stays with this list.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				scrollItems((int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				mFlingLastX = 0;
				// Flings with the velocity negated and no bounds; fill does the stopping at both
				// ends, while the Scroller keeps running until it finishes.
				mScroller.fling(0, 0, (int) -velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				ViewCompat.postOnAnimation(HorizontalListView.this, mFlingRunnable);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Hit test by x only; the child at index i shows adapter position mFirstPos +
					// i.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = mFirstPos + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// The old children and scrap came from the previous adapter and must not reach the new one
		// as convertView, so both are dropped and the scroll goes back to the start.
		removeAllViewsInLayout();
		mScrap.clear();
		mFirstPos = 0;
		mFirstLeft = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mHeightMeasureSpec = heightMeasureSpec;
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// as high as the first item
			int itemHeight = 0;
			if (mAdapter != null && mAdapter.getCount() > 0) {
				View v = obtainView(0);
				itemHeight = v.getMeasuredHeight();
				// The measured view is put in scrap so fill can reuse it for position 0 instead of
				// making a new one.
				putScrap(0, v);
			}
			itemHeight += getPaddingTop() + getPaddingBottom();
			// Example: AT_MOST 300 with a first item 120 high and padding 10 + 10 gives 140;
			// UNSPECIFIED also gives 140.
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, itemHeight)
					: itemHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mDataChanged) {
			// the children may show old data: get them all again
			mDataChanged = false;
			removeAllViewsInLayout();
			int count = mAdapter == null ? 0 : mAdapter.getCount();
			// The scroll position is kept across a data change unless the list shrank past the
			// first shown item; for example, mFirstPos 8 with only 5 items resets to the start.
			if (mFirstPos >= count) {
				mFirstPos = 0;
				mFirstLeft = 0;
			}
		} else if (changed) {
			// A size change without new data files every child in scrap, and fill then rebuilds
			// them for the new bounds from reused views.
			recycleAll();
		}
		fill();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = mGesture.onTouchEvent(ev);
		// The detector sees every event, including those a child consumes; the event counts as
		// handled if either side took it.
		return super.dispatchTouchEvent(ev) || handled;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (direction < 0) {
			// Scrolling back is possible while content lies left of the edge: an earlier position
			// exists, or child 0 is partly hidden.
			return mFirstPos > 0 || mFirstLeft < 0;
		}
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		return mFirstPos + getChildCount() < count
				|| (getChildCount() > 0 && getChildAt(getChildCount() - 1).getRight() > getWidth());
	}

	/** Moves the items left by dx pixels (right for a negative dx), as far as the list goes. */
	private void scrollItems(int dx) {
		mFirstLeft -= dx;
		fill();
	}

	/** Adds and drops children so they cover the width from mFirstLeft, then places them. */
	private void fill() {
		int width = getWidth();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// Any gap on the left is covered first, so the width sum below starts from the real first
		// child.
		fillLeft();
		int right = mFirstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			right += getChildAt(i).getMeasuredWidth();
		}
		// Appends the following positions until they reach the view width or the adapter runs out.
		while (right < width && mFirstPos + getChildCount() < count) {
			View v = obtainView(mFirstPos + getChildCount());
			addViewInLayout(v, -1, v.getLayoutParams(), true);
			right += v.getMeasuredWidth();
		}
		if (right < width && (mFirstPos > 0 || mFirstLeft < 0)) {
			// the end came in sight: push the items right so the last one ends at the edge
			mFirstLeft += width - right;
			right = width;
			fillLeft();
		}
		// Drops children wholly past the left edge and moves mFirstLeft and mFirstPos past each
		// one, so the remaining children keep their places.
		while (getChildCount() > 0 && mFirstLeft + getChildAt(0).getMeasuredWidth() <= 0) {
			mFirstLeft += getChildAt(0).getMeasuredWidth();
			recycleChild(0);
			mFirstPos++;
		}
		while (getChildCount() > 0 && right - getChildAt(getChildCount() - 1).getMeasuredWidth() >= width) {
			right -= getChildAt(getChildCount() - 1).getMeasuredWidth();
			recycleChild(getChildCount() - 1);
		}
		int x = mFirstLeft;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		invalidate();
	}

	private void fillLeft() {
		// Prepends earlier positions while a gap shows on the left, moving mFirstLeft back by each
		// one's width.
		while (mFirstLeft > 0 && mFirstPos > 0) {
			mFirstPos--;
			View v = obtainView(mFirstPos);
			addViewInLayout(v, 0, v.getLayoutParams(), true);
			mFirstLeft -= v.getMeasuredWidth();
		}
		// Nothing lies left of position 0, so the first item is pinned to the edge; this is the
		// left-end stop for both drags and flings.
		if (mFirstPos == 0 && mFirstLeft > 0) {
			mFirstLeft = 0;
		}
	}

	/** The adapter's view for a position (reusing a dropped one of its type), measured. */
	private View obtainView(int position) {
		ArrayList<View> scrap = mScrap.get(mAdapter.getItemViewType(position));
		// Reuses the most recently dropped view of that type, or passes null so the adapter makes
		// a new one.
		View convertView = scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
		View v = mAdapter.getView(position, convertView, this);
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			v.setLayoutParams(lp);
		}
		// Only a fixed lp.width is exact; WRAP_CONTENT and MATCH_PARENT are both negative, so the
		// item is measured unbounded and takes its natural width.
		int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = getChildMeasureSpec(mHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
		v.measure(widthSpec, heightSpec);
		return v;
	}

	private void putScrap(int position, View v) {
		int type = mAdapter.getItemViewType(position);
		ArrayList<View> scrap = mScrap.get(type);
		if (scrap == null) {
			scrap = new ArrayList<View>();
			mScrap.put(type, scrap);
		}
		scrap.add(v);
	}

	private void recycleChild(int index) {
		// The view is filed under the type of its own position, mFirstPos + index, so this must
		// run before fill changes mFirstPos.
		putScrap(mFirstPos + index, getChildAt(index));
		removeViewInLayout(getChildAt(index));
	}

	private void recycleAll() {
		for (int i = 0; i < getChildCount(); i++) {
			putScrap(mFirstPos + i, getChildAt(i));
		}
		removeAllViewsInLayout();
	}
}
