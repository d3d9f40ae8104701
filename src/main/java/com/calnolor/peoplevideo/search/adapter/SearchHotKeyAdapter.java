/*
 * Shows each Key from MyBaseAdapter's items list as one text row. A tap reports the position and
 * word to the listener given to the second constructor. The one-argument constructor leaves the
 * listener null, so taps then do nothing.
 */
package com.calnolor.peoplevideo.search.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.search.bean.Key;
import com.calnolor.peoplevideo.usercenter.adapter.MyBaseAdapter;

public class SearchHotKeyAdapter extends MyBaseAdapter {

	private LayoutInflater mLayoutInflater;

	private Context mContext;

	/**
	 * Implemented by the screen that runs the search for a tapped hot word.
	 */
	public interface SearchHotKeyItemClickListener {
		public void onSearchHotKeyItemClick(int pos, String word);
	}
	
	private SearchHotKeyItemClickListener mSearchHotKeyItemClickListener;

	public SearchHotKeyAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public SearchHotKeyAdapter(Context context, SearchHotKeyItemClickListener searchHotKeyItemClickListener) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mSearchHotKeyItemClickListener = searchHotKeyItemClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.search_key_layout,
					null);
			setViewHolder(convertView);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		if (items != null) {
			final Key hotKey = (Key) items.get(position);
			viewHolder.mHotKeyTextView.setText(hotKey.getWord());
			// A new listener is set on every bind and replaces the one from the row's earlier
			// position, so a recycled view always reports its current item.
			viewHolder.mHotKeyTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The URL is logged only when a listener exists.
					if (mSearchHotKeyItemClickListener != null) {
						mSearchHotKeyItemClickListener.onSearchHotKeyItemClick(position, hotKey.getWord());
						Log.e("devtester", "url = " + hotKey.getUrl());
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Runs once per inflated row; recycled rows take the holder from the tag.
	 */
	private void setViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.mHotKeyTextView = (TextView) convertView.findViewById(R.id.searchkey);
		convertView.setTag(viewHolder);
	}

	private class ViewHolder {
		TextView mHotKeyTextView;
	}
}
