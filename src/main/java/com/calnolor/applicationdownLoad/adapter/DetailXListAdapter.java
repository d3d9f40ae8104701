/*
 * Shows an app's detail page as exactly three prebuilt list rows taken from one AppDetailBean. The
 * first is a header with logo, name, size and rating, the second a horizontal strip of images
 * backed by ImageAdapter, and the third a block with category, version, update time and
 * description. initViews inflates and fills all three rows during construction, so the bean's
 * content must be ready by then, and later changes to it are not shown.
 */
package com.calnolor.applicationdownLoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.applicationdownLoad.beans.AppDetailBean;
import com.calnolor.peoplevideo.utils.HorizontalListView;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailXListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context ctx;
	/**
	 * Holds the finished rows in display order; this list alone sets the count and what each
	 * position returns.
	 */
	private List<View> viewList;
	private AppDetailBean data;
	
	public DetailXListAdapter(Context context,AppDetailBean bean){
		this.ctx = context;
		mInflater = LayoutInflater.from(context);
		viewList = new ArrayList<View>();
		data = bean;
		initViews();
	}
	
	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		// The recycled view is ignored, and each position returns its own prebuilt row, so rows
		// never trade content.
		return viewList.get(position);
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		//第一个item
		View v = mInflater.inflate(R.layout.appdetailfirstitem, null);
		//logo
		ImageView imageView = (ImageView)v.findViewById(R.id.logoimage);
		// Nothing is set when the picture is empty, so the logo keeps whatever the layout defines.
		if(StringUtils.isNotEmpty(data.getmAppDetailContent().getPic())){
			Picasso.with(ctx).load(data.getmAppDetailContent().getPic()).into(imageView);
		}
		//软件名字
		TextView title =(TextView) v.findViewById(R.id.title);
		title.setText(data.getmAppDetailContent().getName());
		//大小
		TextView size = (TextView) v.findViewById(R.id.size);
		size.setText("大小:"+data.getmAppDetailContent().getSize());
		//评分
		RatingBar ratingBar = (RatingBar)v.findViewById(R.id.ratingbar);
		if(StringUtils.isNotEmpty(data.getmAppDetailContent().getScore())){
			// A non-empty score must parse as a number, or Double.parseDouble throws and the
			// constructor fails; a score of "4.5" sets the bar to 4.5.
			float  rate = (float)Double.parseDouble(data.getmAppDetailContent().getScore());
			ratingBar.setRating(rate);
		}else{
			// With no score the bar is zeroed through its progress instead of a rating.
			ratingBar.setProgress(0);
		}
		viewList.add(v);
		
		//第二个item
		v = mInflater.inflate(R.layout.appseconditem, null);
		HorizontalListView hListView = (HorizontalListView)v.findViewById(R.id.hListView);
		// The image list goes straight to an ImageAdapter backing the horizontal strip in the
		// second row.
		hListView.setAdapter(new ImageAdapter(ctx,data.getmAppDetailContent().getmImageList()));
		viewList.add(v);
		
		//第三个item
		v = mInflater.inflate(R.layout.appthirditem, null);
		//类型
		TextView category = (TextView)v.findViewById(R.id.category);
		category.setText("类型: "+data.getmAppDetailContent().getCategory());
		
		//版本
		TextView version = (TextView)v.findViewById(R.id.version);
		version.setText(data.getmAppDetailContent().getVersion());
		
		//更新时间
		TextView updata = (TextView)v.findViewById(R.id.update);
		updata.setText(data.getmAppDetailContent().getUpdateTime());
		
		//综述
		TextView description = (TextView)v.findViewById(R.id.description);
		description.setText(data.getmAppDetailContent().getDescription());
		viewList.add(v);
	}

}
