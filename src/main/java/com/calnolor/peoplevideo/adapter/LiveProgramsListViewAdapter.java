/*
 * Binds live-channel program entries to program_item rows in the same two-section way as the CIBN
 * adapter: item1 for entries not playing now, item2 for the one that is. Each bind attaches a
 * fresh tag that is forwarded to the item listener on click. Upcoming entries in item1 are grayed
 * by comparing their start time with the current clock through isAfterCurrentDate, while past ones
 * take black or, for the current entry, dark green. Each section also has a getId button, shown
 * only for a logged-in user whose stored user id matches a fixed value, which reports through a
 * second listener set with setOnGetIdBtnClickListener.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.beans.LiveProgramItem;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * 直播频道节目列表Adapter
 */
public class LiveProgramsListViewAdapter extends BaseAdapter {
	
	/**
	 * 未播放
	 */
	public static final int VIEW1 = 1;
	/**
	 * 正在播放
	 */
	public static final int VIEW2 = 2;
	
	
	private MyItemClickListener mMyItemClickListener = null;
	/**
	 * Receives getId button clicks with the same arguments as item clicks.
	 */
	private MyItemClickListener mGetIdBtnClickListener = null;
	
	private LayoutInflater mInflater;
	private List<LiveProgramItem> items;
	private Context ctx;
	
	
	public LiveProgramsListViewAdapter(Context ctx, List<LiveProgramItem> list) {
		this.ctx = ctx;
		this.mInflater = LayoutInflater.from(ctx);
		this.items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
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
		
		InnerTagObject obj = new InnerTagObject();
		obj.position = position;
		
		
		obj.contId = items.get(position).getContId();
		obj.nodeId = items.get(position).getNodeId();
		
		ColorStateList cls = null;
		// Colour for entries that are not upcoming: dark green for the entry flagged current,
		// black for the others.
		if(!items.get(position).isCurrentPlay()) {
			cls = ctx.getResources().getColorStateList(R.color.black);
		} else {
			cls = ctx.getResources().getColorStateList(R.color.dark_green);
		}
		
		if(!items.get(position).isNowPlaying()) {
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			
			TextView time = (TextView)view1.findViewById(R.id.timeduration);
			time.setText(items.get(position).getDuration());
			TextView name = (TextView)view1.findViewById(R.id.name);
			name.setText(items.get(position).getName());
			
			// A start time later than now, or one that cannot be parsed, counts as upcoming and is
			// grayed. For example, a start one hour ahead gives true and gray text, while a start
			// one hour ago gives false and the black or green colour.
			if(isAfterCurrentDate(items.get(position).getStartTime())) {
				ColorStateList clsGray = ctx.getResources().getColorStateList(R.color.gray);
				time.setTextColor(clsGray);
				name.setTextColor(clsGray);
			} else {
				time.setTextColor(cls);
				name.setTextColor(cls);
			}
			obj.flag = VIEW1;
			view1.setTag(obj);
			view1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InnerTagObject obj = (InnerTagObject) view.getTag();
					if (mMyItemClickListener != null) {
						mMyItemClickListener.onClick(obj.position, view, obj.contId, obj.nodeId, obj.flag);
					}
				}
			});
			
			//此处是加入测试按钮的
			Button getIdBtn = (Button)view1.findViewById(R.id.getId);
			// Hidden first on every bind, since a recycled row may have shown it for a previous
			// entry; it is shown again only when both checks below pass.
			getIdBtn.setVisibility(View.GONE);
			getIdBtn.setTag(obj);
			// Both the login state and the stored user id must pass before the button is shown and
			// given its click handler.
			if (Constant.isLogin()) {
				if (SharedPreferenceUtil.getInfoFromShared("userid", "").equals("10000163")) {
					getIdBtn.setVisibility(View.VISIBLE);
					getIdBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							InnerTagObject obj = (InnerTagObject) view.getTag();
							if (mGetIdBtnClickListener != null)
								mGetIdBtnClickListener.onClick(obj.position, view, obj.contId, obj.nodeId, obj.flag);
						}
					});
				}
			}
		} else {
			// The now-playing section always uses the current-entry colour, with no start time
			// check.
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			TextView label = (TextView)view2.findViewById(R.id.label);
			label.setTextColor(cls);
			TextView name = (TextView)view2.findViewById(R.id.name);
			name.setText(items.get(position).getName());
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
			//此处是加入测试按钮的
			Button getIdBtn = (Button)view2.findViewById(R.id.getId);
			// The same reset-then-check as in the other section, using this section's own button.
			getIdBtn.setVisibility(View.GONE);
			getIdBtn.setTag(obj);
			if (Constant.isLogin()) {
				if (SharedPreferenceUtil.getInfoFromShared("userid", "").equals("10000163")) {
					getIdBtn.setVisibility(View.VISIBLE);
					getIdBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							InnerTagObject obj = (InnerTagObject) view.getTag();
							if (mGetIdBtnClickListener != null)
								mGetIdBtnClickListener.onClick(obj.position, view, obj.contId, obj.nodeId, obj.flag);
						}
					});
				}
			}
		}
		
		return convertView;
	}
	
	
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
	
	
	/**
	 * Returns true when the start time string cannot be parsed into a Date, so an unknown time is
	 * treated as not yet started.
	 */
	private boolean isAfterCurrentDate(String startTime) {
		Date currentDate = new Date();
		Date startDate = StringUtils.stringForDateComplete(startTime);
		return (startDate == null ? true : currentDate.before(startDate)) ;
	}
	
	/**
	 * Like the item listener, this is read at click time, and clicks are ignored while it is null.
	 */
	public void setOnGetIdBtnClickListener(MyItemClickListener listener) {
		mGetIdBtnClickListener = listener;
	}

}
