/*
 * Binds a list of CIBN program entries to rows of the program_item layout. Each row has two
 * alternative sections: item1 for entries not marked now-playing, and item2 for the one that is.
 * getView shows one section, hides the other, fills its texts and colours, and attaches a fresh
 * tag holding the position, content id, node id and section flag. The section's click handler
 * reads that tag back and forwards it to the listener set through setOnMyItemClickListener, if
 * there is one.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.beans.CIBNProgramItem;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class CIBNLiveProgramsListViewAdapter extends BaseAdapter {
	
	/**
	 * 未播放
	 */
	public static final int VIEW1 = 1;
	/**
	 * 正在播放
	 */
	public static final int VIEW2 = 2;
	
	
	private MyItemClickListener mMyItemClickListener = null;
	
	private LayoutInflater mInflater;
	private List<CIBNProgramItem> mDayList;
	private Context ctx;
	
	
	/**
	 * Keeps the given list by reference, so getCount and getView read whatever the list holds when
	 * the list view asks for it.
	 */
	public CIBNLiveProgramsListViewAdapter(Context ctx, List<CIBNProgramItem> dayList) {
		this.ctx = ctx;
		this.mInflater = LayoutInflater.from(ctx);
		this.mDayList = dayList;
	}

	@Override
	public int getCount() {
		return mDayList.size();
	}

	@Override
	public Object getItem(int index) {
		return mDayList.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.program_item, null);
		}
		View view1 = convertView.findViewById(R.id.item1);
		View view2 = convertView.findViewById(R.id.item2);
		
		// A new tag is made on every bind, because a recycled row would otherwise report the
		// position and ids of the entry it showed before.
		InnerTagObject obj = new InnerTagObject();
		obj.position = position;
		
		
		obj.contId = mDayList.get(position).getContId();
		obj.nodeId = mDayList.get(position).getNodeId();
		
		
		// Black for entries not flagged as current, dark green otherwise; in this adapter the
		// colour only reaches the now-playing section, because the other branch always uses gray.
		ColorStateList cls = null;
		if(!mDayList.get(position).isCurrentPlay()) {
			cls = ctx.getResources().getColorStateList(R.color.black);
		} else {
			cls = ctx.getResources().getColorStateList(R.color.dark_green);
		}
		
		// Only one of the two sections is visible per row, and both visibilities are set each time
		// because a recycled row may have shown the other one.
		if(!mDayList.get(position).isNowPlaying()) {
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			
			TextView time = (TextView)view1.findViewById(R.id.timeduration);
			time.setText(mDayList.get(position).getStartTime() + "-" + mDayList.get(position).getEndTime());
			TextView name = (TextView)view1.findViewById(R.id.name);
			name.setText(mDayList.get(position).getName());
			
			ColorStateList clsGray = ctx.getResources().getColorStateList(R.color.gray);
			time.setTextColor(clsGray);
			name.setTextColor(clsGray);
			obj.flag = VIEW1;
			view1.setTag(obj);
			view1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InnerTagObject obj = (InnerTagObject) view.getTag();
					// The listener is read at click time, so it may be registered after rows are
					// bound; while none is set, clicks are ignored.
					if (mMyItemClickListener != null) {
						mMyItemClickListener.onClick(obj.position, view, obj.contId, obj.nodeId, obj.flag);
					}
				}
			});
		} else {
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			TextView label = (TextView)view2.findViewById(R.id.label);
			label.setTextColor(cls);
			TextView name = (TextView)view2.findViewById(R.id.name);
			name.setText(mDayList.get(position).getName());
			name.setTextColor(cls);
			obj.flag = VIEW2;
			view2.setTag(obj);
			view2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InnerTagObject obj = (InnerTagObject) view.getTag();
					if (mMyItemClickListener != null) {
						mMyItemClickListener.onClick(obj.position, view, obj.contId, obj.nodeId, obj.flag);
					}
				}
			});
		}
		
		return convertView;
	}
	
	
	/**
	 * flag is VIEW1 or VIEW2 and tells the receiver which section was tapped, alongside the
	 * entry's position and ids.
	 */
	public interface MyItemClickListener {
		public void onClick(int position, View view, String contId, String nodeId, int flag);

	}
	
	private class InnerTagObject {
		int position;
		String contId;
		String nodeId;
		int flag;
	}
	
	
	public void setOnMyItemClickListener(MyItemClickListener listener) {
		mMyItemClickListener = listener;
	}
	
	
	private boolean isAfterCurrentDate(String startTime) {
		Date currentDate = new Date();
		Date startDate = StringUtils.stringForDateComplete(startTime);
		return (startDate == null ? true : currentDate.before(startDate)) ;
	}

}
