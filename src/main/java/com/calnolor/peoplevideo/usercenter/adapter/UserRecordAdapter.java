/*
 * Turns a list of UserRecordItemBean entries into play-history rows. getView inflates or reuses a
 * row and reads the ViewHolder that setViewHolder put in the view tag. It compares this item's
 * mIsTodayData flag with the previous item's to decide whether the row opens a group and shows a
 * header. Taps on the refresh text go to OnImageViewClickListener.OnRefresh.
 */
package com.calnolor.peoplevideo.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.usercenter.bean.UserRecordItemBean;
import com.calnolor.peoplevideo.utils.StringUtils;

/**
 * 播放记录适配器：按"今天"/"更早"分组显示，每组第一条带组头，第一组的组头带刷新。
 */
public class UserRecordAdapter extends MyBaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * May be null; the refresh click checks for null before calling it.
	 */
	private OnImageViewClickListener mOnImageViewClickListener;

	public interface OnImageViewClickListener {
		public void OnRefresh();

		public void deleteItem();
	}

	public UserRecordAdapter(Context context,
			OnImageViewClickListener onImageViewClickListener) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mOnImageViewClickListener = onImageViewClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// setViewHolder must run for each newly inflated row, because the tag cast below is
			// only valid once it has set the holder.
			view = mLayoutInflater.inflate(R.layout.user_center_record_layout, null);
			setViewHolder(view);
		} else {
			view = convertView;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		// getCount gives 0 when items is null; if getView is called anyway, the row is returned
		// unbound.
		if (items != null) {
			UserRecordItemBean item = (UserRecordItemBean) items.get(position);
			boolean isToday = item.ismIsTodayData();
			// 组的第一条：列表第一条，或与上一条不属于同一组
			if (position == 0
					|| ((UserRecordItemBean) items.get(position - 1)).ismIsTodayData() != isToday) {
				// A header appears wherever the flag changes, so flags [true, true, false, false]
				// give headers on rows 0 (today) and 2 (earlier). If the flags alternate, each
				// change starts a new header.
				holder.mHeadLinearLayout.setVisibility(View.VISIBLE);
				if (isToday) {
					holder.mHeadImageView.setImageResource(R.drawable.user_record_item_today);
					holder.mHeadTextView.setText(R.string.user_record_today);
				} else {
					holder.mHeadImageView.setImageResource(R.drawable.user_record_item_preday);
					holder.mHeadTextView.setText(R.string.user_record_preday);
				}
				// Set on every header row, not only row 0, because a recycled view may still show
				// the refresh text from its earlier position.
				holder.mRefreshTextView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			} else {
				// Hidden explicitly because a recycled row may still show a header from its
				// previous position.
				holder.mHeadLinearLayout.setVisibility(View.GONE);
			}
			holder.mVideoTitleTextView.setText(item.getContName());
			// updateTime is used when it is non-empty, otherwise createTime; if both are empty the
			// date line is set to "", which clears text left over from a recycled row.
			String time = StringUtils.isNotEmpty(item.getUpdateTime()) ? item.getUpdateTime() : item.getCreateTime();
			holder.mVideoDateTextView.setText(StringUtils.isNotEmpty(time) ? "观看时间：" + time : "");
		}
		return view;
	}

	private void setViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.mHeadLinearLayout = (LinearLayout) view.findViewById(R.id.record_head_today_linear_layout);
		holder.mHeadImageView = (ImageView) view.findViewById(R.id.record_head_image_view);
		holder.mHeadTextView = (TextView) view.findViewById(R.id.record_head_text_view);
		holder.mRefreshTextView = (TextView) view.findViewById(R.id.record_head_refresh_text_view);
		holder.mVideoTitleTextView = (TextView) view.findViewById(R.id.video_title_tex_tview);
		holder.mVideoDateTextView = (TextView) view.findViewById(R.id.video_date_text_view);
		// The listener does not depend on position, so it is set once per inflated row and needs
		// no rebinding when the row is reused.
		holder.mRefreshTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnImageViewClickListener != null) {
					mOnImageViewClickListener.OnRefresh();
				}
			}
		});
		view.setTag(holder);
	}

	private static class ViewHolder {
		LinearLayout mHeadLinearLayout;
		ImageView mHeadImageView;
		TextView mHeadTextView;
		TextView mRefreshTextView;
		TextView mVideoTitleTextView;
		TextView mVideoDateTextView;
	}
}
