/*
 * Lays out content items two per row. Each row position covers items position*2 and position*2+1,
 * and a cell past the end of the list is hidden. Each visible cell shows a title, a Picasso-loaded
 * image and a checked or unchecked icon, checked when its item index equals the current selection.
 * A badge appears under the pay rule below. Clicks on the image reach the listener set by
 * setOnItemClickListener through an InnerMsg tag, so that listener must be set before any click
 * arrives.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZongyiXListViewAdapter extends BaseAdapter {

	private List<NodeItemBean> contents;

	private LayoutInflater mInflater;

	/**
	 * getCount hard-codes the same 2, so both must change together.
	 */
	static final int columnImageNum = 2;

	private Context ctx;

	private OnItemClickListener mOnItemClickListener = null;

	private int currentSelectPosition = 0;
	
	private String orderType="MF";

	public ZongyiXListViewAdapter(Context ctx, List<NodeItemBean> contents,
			int currentSelPos,String type) {
		this.ctx = ctx;

		mInflater = LayoutInflater.from(ctx);

		this.contents = contents;

		this.currentSelectPosition = currentSelPos;
		
		this.orderType=type;

	}

	@Override
	public int getCount() {

		// Rounds up: 5 items give 5 / 2 + 1 = 3 rows.
		return (contents.size() % 2 == 0 ? contents.size() / 2 : contents
				.size() / 2 + 1);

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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rebuilt on each call. Both branches look up the same two cells, in item1, item2 order,
		// matching the index i below.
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

			int pos = position * columnImageNum + i;

			View itemView = mViews.get(i);

			// Example: with 5 items, row 2 covers pos 4 and 5. Since 5 + 1 > 5, the second cell is
			// hidden. INVISIBLE keeps the cell's space, so the first cell stays in its column.
			if (pos + 1 > contents.size()) {

				itemView.setVisibility(View.INVISIBLE);

				continue;
			} else {
				itemView.setVisibility(View.VISIBLE);

			}

			ImageView ivIcon = (ImageView) itemView.findViewById(R.id.image);

			ivIcon.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx,
							R.drawable.itembg_h));

			ImageView selIcon = (ImageView) itemView
					.findViewById(R.id.checkimage);
			 ImageView freeimg=(ImageView) itemView
					.findViewById(R.id.freeimg);
			
			  // The badge shows only when paying is required, this adapter's order type is not MF,
			  // and the item's own order type is MF.
			  if(MvSdkJarHelper.isNeedPay()&&!orderType.equals("MF")&&contents.get(pos).getOrderType().equals("MF"))
			  {
				  freeimg.setVisibility(View.VISIBLE);
			  }
			  else
			  {
				  freeimg.setVisibility(View.INVISIBLE);
			  }

			TextView tvTitle = (TextView) itemView.findViewById(R.id.text1);

			tvTitle.setText(contents.get(pos).getContName());

			if (StringUtils.isNotEmpty(contents.get(pos).getImageUrl())) {
			
				Picasso.with(ctx).load(contents.get(pos).getImageUrl())
				.into(ivIcon);
			}else{
				Picasso.with(ctx).cancelRequest(ivIcon);
				ivIcon.setImageDrawable(null);
			}

			// The selection is compared as a flat item index, not a row index.
			if (pos == this.currentSelectPosition) {

				selIcon.setImageDrawable(ImageUtil
						.getBitmapFromResorceId(ctx,R.drawable.checked_zongyi));
				
				itemView.setTag("1");

			} else {
				selIcon.setImageDrawable(ImageUtil
						.getBitmapFromResorceId(ctx,R.drawable.nocheck_zongyi));
				itemView.setTag("0");
			}

			InnerMsg mInnerMsg = new InnerMsg();

			 mInnerMsg.pos = pos;

			mInnerMsg.contId = contents.get(pos).getContId();

			mInnerMsg.parentView = itemView;

			ivIcon.setTag(mInnerMsg);

			ivIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				InnerMsg mInnerMsg = (InnerMsg) v.getTag();

				mOnItemClickListener.onItemClick(v, mInnerMsg.pos,
						mInnerMsg.contId, mInnerMsg.parentView);
			}

			});
		}

		return convertView;
	}

	class InnerMsg {

		int pos;

		String contId;
		View parentView;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * Moves the selection and redraws. setCurrentSelPos moves it without redrawing, so that change
	 * only shows on the next bind.
	 */
	public void myNotifyDataSetChanged(int currentSelPos) {
		this.currentSelectPosition = currentSelPos;
		this.notifyDataSetChanged();

	}

	public void setCurrentSelPos(int currentSelPos) {
		this.currentSelectPosition = currentSelPos;

	}

	public interface OnItemClickListener {
		void onItemClick(View v, int pos, String contId, View parentView);

	}

}
