/*
 * Shows each TVItemWrap in MyBaseAdapter's items list as one row, and sets its getmIndex value on
 * a single TextView. New rows get a holder stored in the view tag, and recycled rows reuse it.
 */
package com.calnolor.peoplevideo.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.search.bean.TVItemWrap;
import com.calnolor.peoplevideo.usercenter.adapter.MyBaseAdapter;

public class SearchHorizontalAdapter extends MyBaseAdapter {

	private LayoutInflater mLayoutInflater;

	private Context mContext;

	public SearchHorizontalAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.horizontal_row, null);
			setViewHolder(convertView);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		// If items is null the row is returned unbound and keeps any text from its earlier use.
		if (items != null) {
			// Every entry must be a TVItemWrap, or this cast throws.
			TVItemWrap tvItemWrap = (TVItemWrap) items.get(position);
			viewHolder.mSectionTextView.setText(tvItemWrap.getmIndex());
		}

		return convertView;
	}

	private void setViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.mSectionTextView = (TextView) convertView.findViewById(R.id.section_text_view);
		convertView.setTag(viewHolder);
	}

	private class ViewHolder {
		TextView mSectionTextView;
	}
}
