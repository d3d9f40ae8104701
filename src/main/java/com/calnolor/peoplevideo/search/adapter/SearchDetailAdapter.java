/*
 * Shows SearchRelateItems two to a row. getCount returns half the item count rounded up, and
 * getView maps row p to items 2p and 2p+1. It hides cells that have no item or hold fake data, and
 * binds the title and a Picasso image for the rest. Each image gets a TagObject, and its click
 * builds a detail URL and opens DetailActivity with a slide animation. contents must be set
 * through the constructor or setItems before the list asks for a count.
 */
package com.calnolor.peoplevideo.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.SearchActivity;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.search.bean.SearchRelateItem;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailAdapter extends BaseAdapter {

	// 传入构造方法中
	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * One entry per cell, not per row.
	 */
	private List<SearchRelateItem> contents;

	static final int columnImageNum = 2;

	public SearchDetailAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Does not call notifyDataSetChanged; the raw list is expected to hold SearchRelateItem
	 * entries.
	 */
	public void setItems(List items) {
		contents = items;
	}

	public SearchDetailAdapter(Context context, List items) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		contents = items;
	}

	@Override
	public int getCount() {
		// For 5 items this gives 3 rows, for 4 items 2 rows, and for none 0 rows.
		return contents.size() % 2 == 0 ? contents.size() / 2 : contents.size() / 2 + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Rebuilt on every call; both branches look up the same two cells.
		List<View> mViews = new ArrayList<View>();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.relative_item_two, null);
			mViews.add(convertView.findViewById(R.id.item1));
			mViews.add(convertView.findViewById(R.id.item2));
		} else {
			mViews.add(convertView.findViewById(R.id.item1));
			mViews.add(convertView.findViewById(R.id.item2));
		}

		for (int i = 0; i < columnImageNum; i++) {
			// Row 2 gives cells 4 and 5.
			final int pos = position * 2 + i;
			final View itemView = mViews.get(i);

			// The size check comes first, so get is never called past the end. With 5 items, row 2
			// shows cell 4 and hides cell 5. INVISIBLE keeps the space, so a lone cell stays in
			// the left column.
			if (pos + 1 > contents.size()
					|| contents.get(pos).ismIsFakeData()) {
				itemView.setVisibility(View.INVISIBLE);
			} else {
				itemView.setVisibility(View.VISIBLE);
				final ImageView ivIcon = (ImageView) itemView
						.findViewById(R.id.image);
				ImageView ivCheck = (ImageView) itemView
						.findViewById(R.id.checkimage);
				ivCheck.setVisibility(View.GONE);

				TextView tvTitle = (TextView) itemView
						.findViewById(R.id.text1);
				
				tvTitle.setText(contents.get(pos).getContName());
				
				if (StringUtils.isNotEmpty(contents.get(pos).getContImage())) {
					Picasso.with(mContext).load(contents.get(pos).getContImage()).into(ivIcon);
				} else {
					Picasso.with(mContext).cancelRequest(ivIcon);
					ivIcon.setImageDrawable(null);
				}

				TagObject tagObj = new TagObject();
				tagObj.setContUrl(contents.get(pos).getContUrl());			
				tagObj.setObjectType(contents.get(pos).getObjType());				
				tagObj.setLookType(contents.get(pos).getLookType());
				
				// The click handler reads the item from this tag rather than from pos.
				ivIcon.setTag(tagObj);

				ivIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 解析tagObject中的数据

						TagObject tagObj = (TagObject) v.getTag();
						
						try {
							// A non-numeric objectType throws here; the catch below swallows it
							// and nothing opens.
							int objectid = Integer.parseInt(tagObj.getObjectType());
							

							// 在Url 中添加objectType 
							String url = "http://client.example/clt/pages/clt/rmsx/detailContent.jsp?"+tagObj.getContUrl() +"&objType="+objectid;
							Log.e("url ", url);							
							String lookType = tagObj.getLookType();

							// 点击进入详细界面
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putInt("objectid", objectid);
							bundle.putString("conturl", url);
							bundle.putString("look_type",lookType);
							intent.putExtras(bundle);
							intent.setClass(mContext, DetailActivity.class);
							mContext.startActivity(intent);
							(((SearchActivity) mContext)).overridePendingTransition(
									R.anim.slide_in_right, R.anim.slide_out_left);

						} catch (Exception e3) {
						}

					}
				});

			}

		}

		return convertView;
	}

	private void setViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.mVideoImageView = (ImageView) convertView.findViewById(R.id.video_image_view);
		viewHolder.mVideoTitelTextView = (TextView) convertView.findViewById(R.id.video_title_text_view);
		viewHolder.mVideoSummaryTextView = (TextView) convertView.findViewById(R.id.video_summary_text_view);
		viewHolder.mVideoDurationTextView = (TextView) convertView.findViewById(R.id.video_duration_text_view);
	
		
		convertView.setTag(viewHolder);
	}

	private class ViewHolder {
		ImageView mVideoImageView;
		TextView mVideoTitelTextView;
		TextView mVideoSummaryTextView;
		TextView mVideoDurationTextView;
	}

}
