/*
 * Binds rows of a DownloadManager query cursor to list items for finished downloads, showing each
 * title and formatted total size. The constructor finds every column index once. newView inflates
 * a row and attaches a ViewHolder, and bindView reads the adapter's stored cursor through that
 * holder. Each row also keeps its title and local file URI as view tags.
 */
package com.calnolor.peoplevideo.usercenter.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.utils.GetFileSizeUtils;

public class UserCacheDoneCursorAdapter extends CursorAdapter {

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
	private final int mColumnLocalUrlId;

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
	 * cursor must carry every listed DownloadManager column even though bindView reads only title,
	 * total size and local URI.
	 */
	public UserCacheDoneCursorAdapter(Context context, Cursor c) {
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
		mColumnLocalUrlId = c
				.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The row is inflated without a parent, and setViewHolder must run here because bindView
		// casts the view's tag to ViewHolder.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.user_center_cache_done_layout, null);
		setViewHolder(view);
		return view;
	}

	/**
	 * Reads from mCursor, the cursor given to the constructor, and not from the cursor parameter,
	 * so it depends on that being the same cursor the adapter moves to the row's position before
	 * each bind.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		String title = mCursor.getString(mTitleColumnId);
		long totalBytes = mCursor.getLong(mTotalBytesColumnId);
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.mVideoTitleTextView.setText(title);
		// The raw title and, below, the local file URI are kept as view tags so each row still
		// carries them after the cursor has moved to another position.
		holder.mVideoTitleTextView.setTag(title);
		holder.mVideoSizeTextView.setText(GetFileSizeUtils.getInstance()
				.FormetFileSize(totalBytes));
		holder.mVideoSizeTextView.setTag(mCursor
				.getString(mColumnLocalUrlId));
	}

	private void setViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.mVideoTitleTextView = (TextView) view
				.findViewById(R.id.video_title_tex_tview);
		holder.mVideoSizeTextView = (TextView) view
				.findViewById(R.id.video_size_text_view);
		view.setTag(holder);
	}

	private static class ViewHolder {
		TextView mVideoTitleTextView;
		TextView mVideoSizeTextView;
	}
}
