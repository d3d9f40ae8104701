/*
 * Fills list rows for the user's orders from the items list inherited from MyBaseAdapter, showing
 * each OrderItem's name and description. Each row's cancel button carries the order's product ID
 * as its tag. Clicking it passes that ID to the CancelListener set through setCancelListener.
 */
package com.calnolor.peoplevideo.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.beans.OrderItem;
import com.calnolor.peoplevideo.utils.ScrollForeverTextView;

public class UserOrderAdapter extends MyBaseAdapter{
	
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Null by default; cancel clicks are ignored until setCancelListener supplies a listener.
	 */
	private CancelListener mCancelListener = null;
	
	/**
	 * Receives the product ID string taken from the clicked button's tag.
	 */
	public interface CancelListener{
		public void click(String id);
	}
	
	public UserOrderAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Inflates and tags a new row only when there is no convertView; recycled rows reuse the
		// ViewHolder already on their tag.
		if(convertView==null){
			view = mLayoutInflater.inflate(R.layout.user_center_order_layout, null);
			setViewHolder(view);
		}else{
			view = convertView;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		if(items!=null){
			OrderItem item = (OrderItem) items.get(position);
			holder.mOrderTitleTextView.setText(item.getName());
			holder.mOrderDecriptionTextView.setText(item.getPdesc());
			
			// The tag is reset on every bind, so a recycled button always reports the product ID
			// of the row it shows now; a null product ID would make toString throw on click.
			holder.mOrderCancelButton.setTag(item.getProductID());
			// A new listener is attached each bind, replacing the one left by the row's previous
			// use.
			holder.mOrderCancelButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mCancelListener!=null){
						mCancelListener.click(v.getTag().toString());
					}
					
				}
			});
		}
		return view;
	}
	
	private void setViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		// Both text fields are cast to ScrollForeverTextView, so the layout must declare those
		// views with that class or the cast throws ClassCastException.
		holder.mOrderTitleTextView = (ScrollForeverTextView) view.findViewById(R.id.order_title_text_view);
		holder.mOrderDecriptionTextView = (ScrollForeverTextView) view.findViewById(R.id.order_decription_text_view);
		holder.mOrderCancelButton = (TextView) view.findViewById(R.id.order_cancel_btn);
		view.setTag(holder);
	}
	
	private static class ViewHolder{
		ScrollForeverTextView mOrderTitleTextView;
		ScrollForeverTextView mOrderDecriptionTextView;
		TextView mOrderCancelButton;
	}
	
	public void setCancelListener(CancelListener cancelListener){
		mCancelListener = cancelListener;
	}
}
