/*
 * Feeds a list of RecItemBean posters in one of two modes chosen by columnImageNum. With two
 * columns, each home_item row shows a pair of items in its item1 and item2 slots. HeadeName
 * decides whether pairing starts at index 0 or index 1, and getCount and getView must agree on
 * that offset. With any other count, each row shows one item in either the cibn layout or the
 * big-image layout, picked by HeadeName when the row is first inflated, and the ViewHolder records
 * which one was filled. Every bound poster carries a TagObject and a click listener that passes it
 * to gotoDetatilActivity, which opens DetailActivity with the item's type, URL and look type.
 */
package com.calnolor.peoplevideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.beans.ContentBean;
import com.calnolor.peoplevideo.beans.RecItemBean;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.views.DeepCustomizationXlistView;

import java.util.ArrayList;
import java.util.List;

public class XListViewAdapter extends BaseAdapter {

	/**
	 * gotoDetatilActivity casts this to Activity to call overridePendingTransition, so it must be
	 * an Activity.
	 */
	protected Context mContext;
	/**
	 * getView inflates through this without a null check, so it must be set before the first row
	 * is drawn.
	 */
	private LayoutInflater mInflater;
	private boolean flag;
	/**
	 * In two-column mode the index into this list is derived from the row position rather than
	 * equal to it.
	 */
	private List<RecItemBean> mContents;
	private String name;
	private String layoutType;
	private int columnImageNum;// 列表显示的图片个数
	/**
	 * Selects the start offset in two-column mode and the cibn or big layout in single mode;
	 * getView calls equals on it, so a null value throws there.
	 */
	String HeadeName;
	private String layoutForm="0";
	private List<ContentBean> mCIBNContents;
	
	public XListViewAdapter(Context context, boolean _flag, 
			List<RecItemBean> rows ,String _layoutType,String _name, int _columnImageNum, String HeadName) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		flag = _flag;
		mContents = rows;
		name = _name;
		layoutType =_layoutType;
		this.HeadeName = HeadName;
		try {
			mInflater = LayoutInflater.from(mContext);
		} catch (Exception ex) {
			mInflater = null;
		}
		columnImageNum = _columnImageNum;
	}

	@Override
	public int getCount() {
		// In two-column mode returns the row count; other channels skip item 0.
		if (columnImageNum == 2) {
			boolean fromStart = "少儿动漫".equals(HeadeName)||"影视剧集".equals(HeadeName)||"纪录频道".equals(HeadeName)||"more".equals(HeadeName);
			// Example with 5 items: the four listed heads give (5+1)/2 = 3 rows covering indices 0
			// to 4 with one blank slot, while other heads give 5/2 = 2 rows covering 1 to 4.
			return fromStart ? (mContents.size() + 1) / 2 : mContents.size() / 2;
		}
		return mContents.size();
	}

	/**
	 * Indexes the list directly by position, which in two-column mode is a row number rather than
	 * an item index.
	 */
	public Object getItem(int position) {
		return mContents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Holds the two slot views in two-column mode; the single-item path never reads it.
		List<View> viewList = new ArrayList<View>();
		
		ViewHolder holder = null;		
		// No ViewHolder or tag is kept in this mode, so holder stays null, the slots are looked up
		// on every bind, and the single-item binding below is skipped.
		if(columnImageNum == 2) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.home_item, null);
				if (columnImageNum == 2) {
					viewList.add(convertView.findViewById(R.id.item1));
					viewList.add(convertView.findViewById(R.id.item2));
				}
			} else {
				if (columnImageNum == 2) {
					viewList.add(convertView.findViewById(R.id.item1));
					viewList.add(convertView.findViewById(R.id.item2));
				} else {
					viewList.add(convertView);
				}
			}
			
			// These four heads pair from index 0: row p shows items 2p and 2p+1.
			if(HeadeName.equals("少儿动漫")||HeadeName.equals("影视剧集")||HeadeName.equals("纪录频道")||HeadeName.equals("more")){
				for (int i = 0; i < columnImageNum; i++) {
					int j = position * columnImageNum + i;
					View image = viewList.get(i);
					// A slot past the end becomes INVISIBLE (4), so it still takes its place in
					// the row. Example with 5 items, row 2: j=4 is shown, j=5 fails 6 > 5 and is
					// hidden.
					if ((j+1) > mContents.size()) {
						image.setVisibility(4);
					} else {
						// VISIBLE (0) is set explicitly because a recycled row may have had this
						// slot hidden.
						image.setVisibility(0);

						ImageView ivPosterImage = (ImageView) image
								.findViewById(R.id.image);
						TextView tvPosterTxt = (TextView) image.findViewById(R.id.text1);
						if (j < mContents.size()) {
							if (columnImageNum == 2) {
								ivPosterImage.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext, R.drawable.itembg_h));
							}
							// Glide loads the poster with disk caching; an empty URL clears the
							// image so a recycled view does not keep the previous poster.
							if (StringUtils.isNotEmpty(mContents.get(j).getContImage()))
								Glide.with(mContext).load(mContents.get(j).getContImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPosterImage);	
							else
								ivPosterImage.setImageDrawable(null);
							
							tvPosterTxt.setText(mContents.get(j).getContName());
							// set data 设置对应的对象数据
							TagObject mTagObject = new TagObject();
							// The tag bundles object type, URL, look type and list index, so the
							// click handler reads everything it needs from the clicked view alone.
							mTagObject.setObjectType(mContents.get(j).getObjType());
							mTagObject.setContUrl(mContents.get(j).getContUrl());
							mTagObject.setLookType(mContents.get(j).getLookType());
							mTagObject.setPos(j);
							ivPosterImage.setTag(mTagObject);
							
							ivPosterImage.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									gotoDetatilActivity(v);
								}
							});
						}
					}
				}
			}else{
				// other channels start one item further into the list
				for (int i = 0; i < columnImageNum; i++) {
					// Example with 6 items: getCount gives 6/2 = 3 rows. Row 0 shows items 1 and
					// 2, row 1 shows 3 and 4, and row 2 shows 5 and hides its second slot since 6
					// >= 6. Item 0 is never shown here.
					int j = position * columnImageNum + i + 1;
					View image = viewList.get(i);
					if (j >= mContents.size()) {
						image.setVisibility(4);
					} else {
						image.setVisibility(0);

						ImageView ivPosterImage = (ImageView) image
								.findViewById(R.id.image);
						TextView tvPosterTxt = (TextView) image.findViewById(R.id.text1);
						if (j < mContents.size()) {
							if (columnImageNum == 2) {
								ivPosterImage.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(mContext, R.drawable.itembg_h));
							}
							// Same empty-URL rule as the paired path above: load through Glide or
							// clear the image.
							if (StringUtils.isNotEmpty(mContents.get(j).getContImage()))
								Glide.with(mContext).load(mContents.get(j).getContImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPosterImage);	
							else
								ivPosterImage.setImageDrawable(null);
							
							tvPosterTxt.setText(mContents.get(j).getContName());
							// set data 设置对应的对象数据
							TagObject mTagObject = new TagObject();
							mTagObject.setObjectType(mContents.get(j).getObjType());
							mTagObject.setContUrl(mContents.get(j).getContUrl());
							mTagObject.setLookType(mContents.get(j).getLookType());
							mTagObject.setPos(j);
							ivPosterImage.setTag(mTagObject);
							
							ivPosterImage.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									gotoDetatilActivity(v);
								}
							});
						}
					}
				}
			}
		}else{
			// The layout a row fills is fixed at first inflation, so all rows use the same one as
			// long as HeadeName is unchanged.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.home_item, null);
				
				// For this head the cibn layout is made visible and its image and three text views
				// are cached; bigLayout stays null.
				if(HeadeName.equals("CIBN直播")){
					holder.cibnLayout = (LinearLayout) convertView.findViewById(R.id.cibn_layout);
					holder.cibnLayout.setVisibility(View.VISIBLE);
					holder.cibnImage = (ImageView) convertView.findViewById(R.id.cibn_Image);
					holder.cibnTextview = (TextView) convertView.findViewById(R.id.cibn_Image_textview);
					holder.cibnNowTextview = (TextView) convertView.findViewById(R.id.cibn_Now_textview);
					holder.cibnAfterTextview = (TextView) convertView.findViewById(R.id.cibn_After_textview);
				}else{
					LogUtils.i("尺寸","hongs4=");
					// The big layout is shown and cibnLayout stays null, which the binding step
					// relies on.
					holder.bigLayout = (LinearLayout) convertView.findViewById(R.id.big_layout);
					holder.bigLayout.setVisibility(View.VISIBLE);
					holder.bigImage = (ImageView) convertView.findViewById(R.id.big_Image);
					holder.bigTextview = (TextView) convertView.findViewById(R.id.big_Image_textview);
					// 根据屏幕尺寸控制图片的大小
					WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
					int bigwidth = wm.getDefaultDisplay().getWidth();
					// Poster height is (screen width - 20) / 1.77, truncated: a width of 1080
					// gives 1060 / 1.77 ≈ 598.9, so 598.
					int bigheight = (int) ((bigwidth-20)/1.77);	
					Log.i("布局","屏幕宽度="+bigwidth+"-------图片高度="+bigheight);
					ViewGroup.LayoutParams imagelp = holder.bigImage.getLayoutParams();
					imagelp.height = bigheight;
					holder.bigImage.setLayoutParams(imagelp);
				}
				// Only single-item rows store a holder in their tag, so getTag here always returns
				// a ViewHolder set by this branch.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		}

		// Reached only in single-item mode, where position is used directly as the item index.
		if(holder != null) {
			if(holder.bigLayout != null) {
				Glide.with(mContext).load(mContents.get(position).getContImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.bigImage);	
				holder.bigTextview.setText(mContents.get(position).getContName());
				// set data 设置对应的对象数据
				TagObject mTagObject = new TagObject();
				mTagObject.setObjectType(mContents.get(position).getObjType());
				mTagObject.setContUrl(mContents.get(position).getContUrl());
				mTagObject.setLookType(mContents.get(position).getLookType());
				mTagObject.setPos(position);
				// Same tag fields as the paired slots, with position as the index.
				holder.bigImage.setTag(mTagObject);
				
				holder.bigImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoDetatilActivity(v);
					}
				});
			}
			
			if(holder.cibnLayout != null) {
				Glide.with(mContext).load(mContents.get(position).getContImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cibnImage);	
				holder.cibnTextview.setText(mContents.get(position).getContName() );
				// Both schedule lines prepend fixed labels to the item's living name and will-cont
				// name.
				holder.cibnNowTextview.setText("正在播出:"+mContents.get(position).getLivingName());
				holder.cibnAfterTextview.setText("稍后播出:"+mContents.get(position).getWillContName());
				// set data 设置对应的对象数据
				TagObject mTagObject = new TagObject();
				mTagObject.setObjectType(mContents.get(position).getObjType());
				mTagObject.setContUrl(mContents.get(position).getContUrl());
				mTagObject.setLookType(mContents.get(position).getLookType());
				mTagObject.setPos(position);
				// The tag lets gotoDetatilActivity recover this item from the clicked image.
				holder.cibnImage.setTag(mTagObject);
				
				holder.cibnImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						gotoDetatilActivity(v);
					}
				});
			}
		}

		return convertView;
	}
	
	//水平列表点击事件
	private void gotoDetatilActivity(View v){
		// Reads the TagObject set at bind time; only object type, URL and look type are sent. The
		// object type is parsed to int for "objectid", which throws NumberFormatException if it is
		// not a decimal string.
		TagObject mTagObject = (TagObject) v.getTag();
		int contId = Integer.parseInt(mTagObject.getObjectType());
		String contUrl = mTagObject.getContUrl();
		String lookType = mTagObject.getLookType();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("objectid", contId);
		bundle.putString("conturl", contUrl);
		bundle.putString("look_type", lookType);
		intent.putExtras(bundle);
		intent.setClass(mContext, DetailActivity.class);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

	/**
	 * Depending on HeadeName, only the big* group or the cibn* group is filled and the other stays
	 * null; the binding step checks which layout is non-null to decide what to bind.
	 */
	class ViewHolder {
		LinearLayout horizontalLayout;
		ImageView horizontalImage;
		TextView horizontalTextview;
		
		//长图显示的布局
		LinearLayout bigLayout;
		ImageView bigImage;
		TextView bigTextview;
		
		LinearLayout listviewLayout;
		DeepCustomizationXlistView hlContents;
		
		//CIBN频道特定layout
		LinearLayout cibnLayout;
		ImageView cibnImage;
		TextView cibnTextview;
		TextView cibnNowTextview;
		TextView cibnAfterTextview;
	}

}
