package com.calnolor.peoplevideo.usercenter.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters that show a plain list of items; subclasses bind the rows in getView.
 */
public abstract class MyBaseAdapter extends BaseAdapter {

	protected List items;

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
