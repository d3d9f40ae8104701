package com.lemon.android.listview.swipeoptional;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Touch listener for a ListView (set with setOnTouchListener): a row dragged sideways slides with
 * the finger, and the strip it uncovers shows the colour, icon and text given for that side. Let
 * go far or fast enough with SwipeType Dismiss, the row slides out and its list position is
 * reported to onDismiss; otherwise it slides back. Only rows holding the container view (the
 * view that slides) can be swiped. A tap is reported to onClickListView and still reaches the
 * list's own item click.
 */
public class ListViewSwipeOptional implements View.OnTouchListener {

	public interface TouchCallbacks {
		/** A row is let go far enough to be swiped out. */
		void fullSwipeListView(int position);

		/** A row is let go before that and slides back. */
		void halfSwipeListView(int position);

		void loadDataForScroll(int count);

		/** Rows swiped out, by list position, highest first. */
		void onDismiss(ListView listView, int[] reverseSortedPositions);

		void onClickListView(View clickedView, int position);

		/** A row starts to slide: its strip is showing. */
		void menuIsShowingHook();

		/** The sliding row has come to rest (back in place or swiped out). */
		void menuIsClosedHook();
	}

	/** SwipeType: a row swiped far enough is dismissed. */
	public static final int Dismiss = 0;

	public int SwipeType = Dismiss;

	private final ListView mListView;
	private final TouchCallbacks mCallbacks;
	private final int mContainerViewId;
	private final SwipeBackground mLeftBackground;
	private final SwipeBackground mRightBackground;
	private final int mTouchSlop;
	private final int mMinFlingVelocity;

	private float mDownX;
	private float mDownY;
	private int mDownPosition = AdapterView.INVALID_POSITION;
	private View mDownRow;
	private View mSwipeView;
	private boolean mSwiping = false;
	private boolean mAnimating = false;
	private VelocityTracker mVelocityTracker;
	private SwipeBackground mShownBackground;

	/**
	 * containerViewId: the view inside each row that slides. leftColor, leftText and leftIcon
	 * (may be null) fill the strip uncovered on the left of a row moved right; the right ones the
	 * strip on the right of a row moved left. Colours as "#RRGGBB" or "#AARRGGBB".
	 */
	public ListViewSwipeOptional(ListView listView, TouchCallbacks callbacks, Activity activity,
			int containerViewId, String leftColor, String rightColor, String leftText, String rightText,
			Drawable leftIcon, Drawable rightIcon) {
		mListView = listView;
		mCallbacks = callbacks;
		mContainerViewId = containerViewId;
		float density = activity.getResources().getDisplayMetrics().density;
		mLeftBackground = new SwipeBackground(Color.parseColor(leftColor), leftText, leftIcon, true, density);
		mRightBackground = new SwipeBackground(Color.parseColor(rightColor), rightText, rightIcon, false, density);
		ViewConfiguration vc = ViewConfiguration.get(activity);
		mTouchSlop = vc.getScaledTouchSlop();
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 8;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if (mAnimating) {
			return true;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownPosition = mListView.pointToPosition((int) mDownX, (int) mDownY);
			mDownRow = mDownPosition == AdapterView.INVALID_POSITION ? null
					: mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
			mSwipeView = mDownRow == null ? null : mDownRow.findViewById(mContainerViewId);
			mVelocityTracker = VelocityTracker.obtain();
			mVelocityTracker.addMovement(ev);
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mSwipeView == null || mVelocityTracker == null) {
				break;
			}
			mVelocityTracker.addMovement(ev);
			float dx = ev.getX() - mDownX;
			if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(ev.getY() - mDownY) < Math.abs(dx) / 2) {
				mSwiping = true;
				mListView.requestDisallowInterceptTouchEvent(true);
				// the list lets go of the press / scroll it began
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				mListView.onTouchEvent(cancel);
				cancel.recycle();
				mCallbacks.menuIsShowingHook();
			}
			if (mSwiping) {
				moveRow(mSwipeView, dx);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mSwiping) {
				mVelocityTracker.addMovement(ev);
				mVelocityTracker.computeCurrentVelocity(1000);
				float velocityX = mVelocityTracker.getXVelocity();
				float moved = ev.getX() - mDownX;
				boolean dismiss = SwipeType == Dismiss && (Math.abs(moved) > mSwipeView.getWidth() / 3
						|| (Math.abs(velocityX) > mMinFlingVelocity && velocityX * moved > 0));
				settleRow(dismiss, moved);
				reset();
				return true;
			}
			if (mDownPosition != AdapterView.INVALID_POSITION && Math.abs(ev.getX() - mDownX) < mTouchSlop
					&& Math.abs(ev.getY() - mDownY) < mTouchSlop) {
				mCallbacks.onClickListView(mDownRow, mDownPosition);
			}
			reset();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mSwiping) {
				settleRow(false, mSwipeView.getTranslationX());
			}
			reset();
			break;
		}
		return false;
	}

	/** Slides the row by dx and shows the strip it uncovers. */
	private void moveRow(View swipeView, float dx) {
		swipeView.setTranslationX(dx);
		SwipeBackground background = dx > 0 ? mLeftBackground : mRightBackground;
		if (background != mShownBackground) {
			hideBackground();
			mShownBackground = background;
			mListView.getOverlay().add(background);
		}
		Rect r = new Rect(0, 0, swipeView.getWidth(), swipeView.getHeight());
		mListView.offsetDescendantRectToMyCoords(swipeView, r);
		if (dx > 0) {
			r.right = r.left + (int) dx;
		} else {
			r.left = r.right + (int) dx;
		}
		background.setBounds(r);
		background.invalidateSelf();
	}

	private void hideBackground() {
		if (mShownBackground != null) {
			mListView.getOverlay().remove(mShownBackground);
			mShownBackground = null;
		}
	}

	/** Slides the row out (dismiss) or back, then reports it. */
	private void settleRow(final boolean dismiss, float moved) {
		final View swipeView = mSwipeView;
		final int position = mDownPosition;
		if (dismiss) {
			mCallbacks.fullSwipeListView(position);
		} else {
			mCallbacks.halfSwipeListView(position);
		}
		mAnimating = true;
		float target = dismiss ? Math.signum(moved) * swipeView.getWidth() : 0;
		ValueAnimator animator = ValueAnimator.ofFloat(swipeView.getTranslationX(), target);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				moveRow(swipeView, (Float) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				swipeView.setTranslationX(0);
				hideBackground();
				mAnimating = false;
				if (dismiss) {
					mCallbacks.onDismiss(mListView, new int[] { position });
				}
				mCallbacks.menuIsClosedHook();
			}
		});
		animator.start();
	}

	private void reset() {
		mSwiping = false;
		mDownPosition = AdapterView.INVALID_POSITION;
		mDownRow = null;
		mSwipeView = null;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/** The strip behind a sliding row: its colour, with the icon and text at the list's edge. */
	private static class SwipeBackground extends Drawable {
		private final Paint mFill = new Paint();
		private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final String mText;
		private final Drawable mIcon;
		private final boolean mOnLeft;
		private final int mPadding;

		SwipeBackground(int color, String text, Drawable icon, boolean onLeft, float density) {
			mFill.setColor(color);
			mTextPaint.setColor(Color.WHITE);
			mTextPaint.setTextSize(16 * density);
			mText = text == null ? "" : text;
			mIcon = icon;
			mOnLeft = onLeft;
			mPadding = (int) (16 * density);
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			canvas.save();
			canvas.clipRect(b);
			canvas.drawRect(b, mFill);
			int iconWidth = mIcon == null ? 0 : mIcon.getIntrinsicWidth();
			float textWidth = mTextPaint.measureText(mText);
			int left = mOnLeft ? b.left + mPadding : (int) (b.right - mPadding - textWidth - iconWidth);
			if (mIcon != null) {
				int top = b.centerY() - mIcon.getIntrinsicHeight() / 2;
				mIcon.setBounds(left, top, left + iconWidth, top + mIcon.getIntrinsicHeight());
				mIcon.draw(canvas);
			}
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			canvas.drawText(mText, left + iconWidth, b.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
			canvas.restore();
		}

		@Override
		public void setAlpha(int alpha) {
			mFill.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			mFill.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
