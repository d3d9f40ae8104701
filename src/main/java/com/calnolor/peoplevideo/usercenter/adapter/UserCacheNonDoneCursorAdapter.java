/*
 * Binds rows of a DownloadManager query cursor to list items for unfinished downloads. Each row
 * shows the title, a downloaded/total size with a percentage, a progress bar scaled horizontally,
 * and a state button whose text, color, icon and click action depend on the download status.
 * Clicks report the row's download id to a DownloadStateChangeListener that the caller supplies. A
 * separate flag, checked only when Constant.ISSDKMATCH is false, decides whether the state button
 * and its divider are shown for paused, running and failed rows.
 */
package com.calnolor.peoplevideo.usercenter.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.welritra.R;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.utils.GetFileSizeUtils;
import com.calnolor.peoplevideo.utils.StringUtils;

public class UserCacheNonDoneCursorAdapter extends CursorAdapter {

	private Context mContext;
	private Cursor mCursor;
	private final int mIdColumnId;
	private final int mTitleColumnId;
	private final int mStatusColumnId;
	private final int mReasonColumnId;
	private final int mTotalBytesColumnId;
	private final int mCurrentBytesColumnId;
	private final int mMediaTypeColumnId;
	private final int mDateColumnId;
	private final int mDescriptionId;
	private final int mIdColumnLocalUri;
	/**
	 * Null until setDownloadStateChangeListener is called; the click handlers call it with no null
	 * check, so it must be set before any paused, running or failed row can be clicked.
	 */
	private DownloadStateChangeListener mDownloadStateChangeListener;

	/**
	 * Each callback receives the download's id from the cursor's COLUMN_ID, as captured when the
	 * row was bound.
	 */
	public interface DownloadStateChangeListener {
		void restartDownload(long id);

		void pauseDownload(long id);

		void resumeDownload(long id);
	}

	/**
	 * Defaults to true; bindView reads it only when Constant.ISSDKMATCH is false, and false then
	 * hides the state button and divider on paused, running and failed rows.
	 */
	private boolean mIsDownloadStateCanChanged = true;

	public void setDownloadStateCanChanged(
			boolean isDownloadStateCanChangedParm) {
		mIsDownloadStateCanChanged = isDownloadStateCanChangedParm;
	}

	public void setDownloadStateChangeListener(
			DownloadStateChangeListener downloadStateChangeListener) {
		mDownloadStateChangeListener = downloadStateChangeListener;
	}

	/**
	 * Every column index is found once here; getColumnIndexOrThrow throws IllegalArgumentException
	 * if the cursor lacks any listed DownloadManager column.
	 */
	public UserCacheNonDoneCursorAdapter(Context context, Cursor c) {
		super(context, c);
		mContext = context;
		mCursor = c;
		mIdColumnId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID);
		mTitleColumnId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE);
		mStatusColumnId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
		mReasonColumnId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON);
		mTotalBytesColumnId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
		mCurrentBytesColumnId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
		mMediaTypeColumnId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE);
		mDateColumnId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP);
		mDescriptionId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION);
		mIdColumnLocalUri = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent; setViewHolder has to run before bindView, which casts the
		// view's tag to ViewHolder.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.user_center_cache_non_done_layout, null);
		setViewHolder(view);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Values come from the stored mCursor instead of the cursor parameter, so the two must be
		// the same cursor, positioned on this row.
		String title = mCursor.getString(mTitleColumnId);
		long totalBytes = mCursor.getLong(mTotalBytesColumnId);
		long currentBytes = mCursor.getLong(mCurrentBytesColumnId);
		int status = mCursor.getInt(mStatusColumnId);
		final long downloadId = mCursor.getLong(mIdColumnId);

		// Fraction done, guarded against division by zero: 25 MB of 100 MB gives 0.25, while a
		// total of 0 or DownloadManager's -1 for an unknown size gives 0.
		final float progress = totalBytes > 0 ? (float) currentBytes / (float) totalBytes : 0;
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.mVideoTitleTextView.setText(title);
		// Text takes the form "downloaded/total (percent)", with both sizes formatted by
		// GetFileSizeUtils and the percentage built from the same progress fraction.
		holder.mVideoSizeTextView.setText(GetFileSizeUtils.getInstance()
				.FormetFileSize(currentBytes)
				+ "/"
				+ GetFileSizeUtils.getInstance().FormetFileSize(totalBytes)
				+ " ("
				+ StringUtils.getPercentFormat(progress,
						2, 0) + ")");

		int progressViewMaxWidthLen = holder.mContainerLinearLayout.getWidth();
		// Only pending, paused, running and failed statuses are handled; any other status, such as
		// STATUS_SUCCESSFUL, matches no branch, so a recycled row keeps everything the previous
		// bind set.
		if (status == DownloadManager.STATUS_PENDING) {
			// With the pivot at the top-left corner, scaleX shrinks the bar toward its left edge;
			// progress is clamped to the range 0 to 1, so 0.25 draws a quarter-width bar and a
			// current size above the total still draws a full bar.
			ViewHelper.setPivotX(holder.mProgressImageView, 0);
			ViewHelper.setPivotY(holder.mProgressImageView, 0);
			if (progress <= 0) {
				ViewHelper.setScaleX(holder.mProgressImageView, 0);
			} else if (progress >= 1) {
				ViewHelper.setScaleX(holder.mProgressImageView, 1);
			} else {
				ViewHelper.setScaleX(holder.mProgressImageView, progress);
			}

			holder.mProgressImageView
					.setBackgroundResource(R.drawable.progress_gray);
			holder.mDownloadStateTextView.setText(R.string.waiting_download);
			holder.mDownloadStateTextView.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			holder.mDownloadStateTextView
					.setCompoundDrawablesWithIntrinsicBounds(
							null,
							mContext.getResources().getDrawable(
									R.drawable.waiting_download), null, null);
			// A pending row gets no click action; clearing the listener stops a recycled view from
			// keeping the handler of the row it showed before.
			holder.mDownloadStateTextView.setOnClickListener(null);
			// Pending rows always show the button and divider, whatever the flag and
			// Constant.ISSDKMATCH say.
			holder.mDownloadStateTextView.setVisibility(View.VISIBLE);
			holder.mVlineImagView.setVisibility(View.VISIBLE);
		} else if (status == DownloadManager.STATUS_PAUSED) {
			ViewHelper.setPivotX(holder.mProgressImageView, 0);
			ViewHelper.setPivotY(holder.mProgressImageView, 0);
			if (progress <= 0) {
				ViewHelper.setScaleX(holder.mProgressImageView, 0);
			} else if (progress >= 1) {
				ViewHelper.setScaleX(holder.mProgressImageView, 1);
			} else {
				ViewHelper.setScaleX(holder.mProgressImageView, progress);
			}

			holder.mProgressImageView
					.setBackgroundResource(R.drawable.progress_gray);
			holder.mDownloadStateTextView.setText(R.string.pause_download);
			holder.mDownloadStateTextView.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			holder.mDownloadStateTextView
					.setCompoundDrawablesWithIntrinsicBounds(
							null,
							mContext.getResources().getDrawable(
									R.drawable.pause_download), null, null);
			// Clicking a paused row asks the listener to resume it; downloadId is final so the
			// handler keeps this row's id.
			holder.mDownloadStateTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDownloadStateChangeListener.resumeDownload(downloadId);

				}
			});

			// When Constant.ISSDKMATCH is true, visibility is left untouched, so the row keeps
			// whatever visibility its previous bind set. INVISIBLE keeps the button's layout
			// space, which keeps the row's layout unchanged.
			if (!Constant.ISSDKMATCH) {
				if (mIsDownloadStateCanChanged) {
                    holder.mDownloadStateTextView.setVisibility(View.VISIBLE);
                    holder.mVlineImagView.setVisibility(View.VISIBLE);
				} else {
                    holder.mDownloadStateTextView.setVisibility(View.INVISIBLE);
                    holder.mVlineImagView.setVisibility(View.INVISIBLE);
				}
			}

		} else if (status == DownloadManager.STATUS_RUNNING) {
			ViewHelper.setPivotX(holder.mProgressImageView, 0);
			ViewHelper.setPivotY(holder.mProgressImageView, 0);

			if (progress <= 0) {
				ViewHelper.setScaleX(holder.mProgressImageView, 0);
			} else if (progress >= 1) {
				ViewHelper.setScaleX(holder.mProgressImageView, 1);
			} else {
				ViewHelper.setScaleX(holder.mProgressImageView, progress);
			}

			holder.mProgressImageView
					.setBackgroundResource(R.drawable.progress_blue);
			holder.mDownloadStateTextView.setText(R.string.downloading);
			holder.mDownloadStateTextView.setTextColor(mContext.getResources()
					.getColor(R.color.blue));
			holder.mDownloadStateTextView
					.setCompoundDrawablesWithIntrinsicBounds(
							null,
							mContext.getResources().getDrawable(
									R.drawable.downloading), null, null);
			// Clicking a running row asks the listener to pause it.
			holder.mDownloadStateTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDownloadStateChangeListener.pauseDownload(downloadId);

				}

			});

			if (!Constant.ISSDKMATCH) {
				if (mIsDownloadStateCanChanged) {
                    holder.mDownloadStateTextView.setVisibility(View.VISIBLE);
                    holder.mVlineImagView.setVisibility(View.VISIBLE);
				} else {
                    holder.mDownloadStateTextView.setVisibility(View.INVISIBLE);
                    holder.mVlineImagView.setVisibility(View.INVISIBLE);
				}
			}

		} else if (status == DownloadManager.STATUS_FAILED) {
			// A failed row always shows an empty bar, whatever the byte counts are, and it uses
			// the waiting_download icon.
			ViewHelper.setPivotX(holder.mProgressImageView, 0);
			ViewHelper.setPivotY(holder.mProgressImageView, 0);
			ViewHelper.setScaleX(holder.mProgressImageView, 0);
			holder.mProgressImageView
					.setBackgroundResource(R.drawable.progress_gray);
			holder.mDownloadStateTextView.setText(R.string.failed_download);
			holder.mDownloadStateTextView.setTextColor(mContext.getResources()
					.getColor(R.color.gray));
			holder.mDownloadStateTextView
					.setCompoundDrawablesWithIntrinsicBounds(
							null,
							mContext.getResources().getDrawable(
									R.drawable.waiting_download), null, null);
			// Clicking a failed row asks the listener to restart the download.
			holder.mDownloadStateTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDownloadStateChangeListener.restartDownload(downloadId);

				}

			});

			if (!Constant.ISSDKMATCH) {
				if (mIsDownloadStateCanChanged) {
                    holder.mDownloadStateTextView.setVisibility(View.VISIBLE);
                    holder.mVlineImagView.setVisibility(View.VISIBLE);
				} else {
                    holder.mDownloadStateTextView.setVisibility(View.INVISIBLE);
                    holder.mVlineImagView.setVisibility(View.INVISIBLE);
				}
			}

		}
	}

	/**
	 * Finds all six child views once per inflated row and stores them as the view's tag so
	 * bindView can skip findViewById.
	 */
	private void setViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.mProgressImageView = (ImageView) view
				.findViewById(R.id.progress_image_view);
        holder.mVlineImagView = (ImageView) view.findViewById(R.id.vline);
		holder.mContainerLinearLayout = (LinearLayout) view
				.findViewById(R.id.container_linear_layout);
		holder.mVideoTitleTextView = (TextView) view
				.findViewById(R.id.video_title_tex_tview);
		holder.mVideoSizeTextView = (TextView) view
				.findViewById(R.id.video_size_text_view);
		holder.mDownloadStateTextView = (TextView) view
				.findViewById(R.id.download_state_text_view);
		view.setTag(holder);
	}

	private static class ViewHolder {
		ImageView mProgressImageView;
        ImageView mVlineImagView;
		LinearLayout mContainerLinearLayout;
		TextView mVideoTitleTextView;
		TextView mVideoSizeTextView;
		TextView mDownloadStateTextView;
	}
}
