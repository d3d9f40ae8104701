/*
 * Keeps a window of adapter views as children laid side by side, each one view wide, and shows one
 * of them by scrolling the ViewFlow itself. Child i is adapter position mFirstIndex + i, and the
 * shown view is position mCurrentIndex. A touch drags the scroll, then snapToScreen animates to a
 * child. When that animation ends, loadAround rebuilds the window around the new position, keeping
 * views that stay inside it and recycling the rest, and the ViewSwitchListener is told. The
 * auto-flow timer and adapter changes use the same two methods.
 */
package com.calnolor.peoplevideo.viewflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.welritra.R;

import java.util.ArrayList;

/**
 * Shows the adapter's views one at a time, full width, and flows to the next or previous one
 * when swiped; with the auto-flow timer on it moves on by itself every time span. Only the shown
 * view and up to sidebuffer views on each side of it are loaded.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** Told the view and the adapter position that became the shown one. */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	/**
	 * Fling speed in dp per second. The constructor scales it by density to pixels per second, the
	 * unit that computeCurrentVelocity(1000) gives.
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Adapter mAdapter;
	/**
	 * Example: with 2 and position 5 of 10, positions 3 to 7 are the children.
	 */
	private int mSideBuffer = 2;
	// adapter position of the first child and of the shown view
	private int mFirstIndex = 0;
	private int mCurrentIndex = 0;
	/**
	 * Views dropped from the window, handed back to the adapter as convertView for the next
	 * position it has to load.
	 */
	private final ArrayList<View> mRecycled = new ArrayList<View>();
	private ViewSwitchListener mViewSwitchListener;

	private final int mTouchSlop;
	private final int mSnapVelocity;
	private VelocityTracker mVelocityTracker;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	/**
	 * Set once a horizontal move passes the touch slop and cleared when the touch ends. While it
	 * is set, layout and the auto-flow timer leave the scroll alone.
	 */
	private boolean mDragging = false;
	private ValueAnimator mSnapAnimator;

	private long mTimeSpan = 3000;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mAutoFlow = new Runnable() {
		@Override
		public void run() {
			// Moves only forward and stops at the last adapter position; it does not wrap to the
			// first. The runnable posts itself again in every case, so only stopAutoFlowTimer ends
			// the ticks.
			if (!mDragging && mAdapter != null && mCurrentIndex < mAdapter.getCount() - 1) {
				snapToScreen(mCurrentIndex - mFirstIndex + 1);
			}
			mHandler.postDelayed(this, mTimeSpan);
		}
	};

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			removeAllViewsInLayout();
			// The children are removed first, so loadAround finds none to keep and fetches every
			// view from the adapter with its current data. The position is clamped into the new
			// count; with an empty adapter it becomes 0 and no child is added.
			loadAround(Math.min(mCurrentIndex, Math.max(0, mAdapter.getCount() - 1)));
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
			mSideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, mSideBuffer);
			a.recycle();
		}
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		// Example: at density 2 a fling must pass 2000 px per second to move to the neighbouring
		// view, however short the drag was.
		mSnapVelocity = (int) (SNAP_VELOCITY * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		removeAllViewsInLayout();
		// Recycled views came from the old adapter, so they are never passed as convertView to the
		// new one.
		mRecycled.clear();
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
			loadAround(0);
		}
	}

	@Override
	public View getSelectedView() {
		// Child index of the shown view; null when it is not loaded, for example with an empty
		// adapter.
		int index = mCurrentIndex - mFirstIndex;
		return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
	}

	/** Shows the given adapter position at once. */
	@Override
	public void setSelection(int position) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		if (mSnapAnimator != null) {
			mSnapAnimator.cancel();
		}
		// The position is clamped into range: with 4 items, position 9 shows position 3. The
		// listener is told even when the position did not change.
		loadAround(Math.max(0, Math.min(position, mAdapter.getCount() - 1)));
		if (mViewSwitchListener != null) {
			mViewSwitchListener.onSwitched(getSelectedView(), mCurrentIndex);
		}
	}

	public void setOnViewSwitchListener(ViewSwitchListener l) {
		mViewSwitchListener = l;
	}

	/** Time (ms) the auto-flow timer waits on each view. */
	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		// Removing first means repeated start calls leave only one pending tick.
		mHandler.removeCallbacks(mAutoFlow);
		mHandler.postDelayed(mAutoFlow, mTimeSpan);
	}

	public void stopAutoFlowTimer() {
		mHandler.removeCallbacks(mAutoFlow);
	}

	/** After a rotation the width changes: the shown view is placed anew at the next layout. */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = 0;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child is made exactly as wide as the flow. Its height follows its own layout
			// params.
			child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		// Without an exact height, the flow takes the tallest child's height, capped by the limit
		// when the mode is AT_MOST.
		if (heightMode == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans x from i * width to (i + 1) * width, so scrolling to (mCurrentIndex -
			// mFirstIndex) * width shows the current view.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// Skipped during a drag or a snap, since those own the scroll at that time.
		if (!mDragging && (mSnapAnimator == null || !mSnapAnimator.isRunning())) {
			scrollTo((mCurrentIndex - mFirstIndex) * width, 0);
		}
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Left is possible unless the first child is shown, right unless the last one is. Parents
		// can use this to tell whether the flow still takes a horizontal swipe.
		return direction < 0 ? getScrollX() > 0 : getScrollX() < (getChildCount() - 1) * getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			// A touch that lands during a snap stops the animation where it is and counts as a
			// drag at once, so the user can catch a view that is still moving.
			mDragging = mSnapAnimator != null && mSnapAnimator.isRunning();
			if (mDragging) {
				mSnapAnimator.cancel();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		// Returning true takes the rest of the gesture away from the children.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no children there is nothing to swipe, so the gesture is left to others.
		if (getChildCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (mSnapAnimator != null) {
				mSnapAnimator.cancel();
			}
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			startDragIfMoved(ev);
			if (mDragging) {
				int maxX = (getChildCount() - 1) * getWidth();
				// Moving the finger left raises scrollX. The value is kept between the first child
				// (0) and the last one ((count - 1) * width).
				int x = getScrollX() + (int) (mLastX - ev.getX());
				scrollTo(Math.max(0, Math.min(maxX, x)), 0);
				mLastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				mVelocityTracker.computeCurrentVelocity(1000);
				float velocityX = mVelocityTracker.getXVelocity();
				int current = mCurrentIndex - mFirstIndex;
				int screen;
				// Positive velocity is a swipe to the right, which goes back one view. Example: at
				// density 2 the threshold is 2000 px/s, so a 2500 px/s right fling from child 2
				// snaps to child 1. Slower swipes snap to the nearest child.
				if (velocityX > mSnapVelocity && current > 0) {
					screen = current - 1;
				} else if (velocityX < -mSnapVelocity && current < getChildCount() - 1) {
					screen = current + 1;
				} else {
					screen = nearestScreen();
				}
				snapToScreen(screen);
			} else {
				// A tap, or a move that stayed under the slop, slides back to the shown view.
				snapToScreen(mCurrentIndex - mFirstIndex);
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToScreen(nearestScreen());
			endTouch();
			break;
		}
		return true;
	}

	private void startDragIfMoved(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		// A drag starts only once horizontal travel passes the slop and is larger than vertical
		// travel, so vertical scrolling in a parent list passes through. After that, parents are
		// asked not to take the gesture away.
		if (!mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
			mDragging = true;
			mLastX = ev.getX();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	private int nearestScreen() {
		// The child under the centre of the view. Example: width 1000, scrollX 1600 gives (1600 +
		// 500) / 1000 = 2.
		return getWidth() == 0 ? mCurrentIndex - mFirstIndex : (getScrollX() + getWidth() / 2) / getWidth();
	}

	private void endTouch() {
		mDragging = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/** Slides to the child at the given index; when there, that view becomes the shown one. */
	private void snapToScreen(int screen) {
		final int whichScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		if (mSnapAnimator != null) {
			mSnapAnimator.cancel();
		}
		int target = whichScreen * getWidth();
		mSnapAnimator = ValueAnimator.ofInt(getScrollX(), target);
		// Duration grows with distance: 1 ms per pixel plus 100, at most 500 ms. A 300 px slide
		// takes 400 ms, a full 1080 px view 500 ms.
		mSnapAnimator.setDuration(Math.min(500, Math.abs(target - getScrollX()) + 100));
		mSnapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		mSnapAnimator.addListener(new AnimatorListenerAdapter() {
			private boolean mCanceled = false;

			@Override
			public void onAnimationCancel(Animator animation) {
				// The end callback also runs after a cancel, so this flag keeps a cancelled snap
				// from moving the window.
				mCanceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The window moves only when the animation reached its target and the position
				// changed. A snap back to the same view keeps the children as they are.
				int index = mFirstIndex + whichScreen;
				if (!mCanceled && index != mCurrentIndex) {
					loadAround(index);
					if (mViewSwitchListener != null) {
						mViewSwitchListener.onSwitched(getSelectedView(), mCurrentIndex);
					}
				}
			}
		});
		mSnapAnimator.start();
	}

	/** Makes the given adapter position the shown one, with sidebuffer views loaded on each side. */
	private void loadAround(int index) {
		SparseArray<View> loaded = new SparseArray<View>();
		// Current children keyed by adapter position, so those that stay in the new window are
		// kept instead of being asked from the adapter again.
		for (int i = 0; i < getChildCount(); i++) {
			loaded.put(mFirstIndex + i, getChildAt(i));
		}
		removeAllViewsInLayout();
		int count = mAdapter.getCount();
		int from = Math.max(0, index - mSideBuffer);
		// Clamped to the last position; the long arithmetic keeps index + sidebuffer from
		// overflowing. Example: 10 items, sidebuffer 2, index 9 gives from 7 and to 9, and the
		// shown view is child 2.
		int to = count == 0 ? -1 : (int) Math.min((long) count - 1, (long) index + mSideBuffer);
		for (int position = from; position <= to; position++) {
			View v = loaded.get(position);
			// Removing each kept view means the entries left over are exactly the views outside
			// the new window.
			loaded.remove(position);
			if (v == null) {
				View convertView = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
				v = mAdapter.getView(position, convertView, this);
			}
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// Appended in position order, so child i is position from + i.
			addViewInLayout(v, -1, lp, true);
		}
		for (int i = 0; i < loaded.size(); i++) {
			mRecycled.add(loaded.valueAt(i));
		}
		mFirstIndex = from;
		mCurrentIndex = index;
		// Jumps without animation so the shown child stays in place on screen. Before the first
		// layout the width is 0, and onLayout sets the scroll later.
		scrollTo((index - from) * getWidth(), 0);
		requestLayout();
		invalidate();
	}
}
