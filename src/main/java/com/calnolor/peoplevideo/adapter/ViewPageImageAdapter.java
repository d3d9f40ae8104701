/*
 * Feeds a looping banner carousel. getCount reports Integer.MAX_VALUE, and every position is
 * folded onto the HeadItemBean list with a modulo, so scrolling appears to wrap around. getView
 * loads each banner's image with Picasso. It also stores the item's type, URLs and ad fields in a
 * TagObject on the ImageView. The click listener reads that tag back, then either opens the URL in
 * an external viewer and reports the ad click, or starts DetailActivity.
 */
package com.calnolor.peoplevideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.beans.HeadItemBean;
import com.calnolor.peoplevideo.global.AdsClickHelper;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.List;

public class ViewPageImageAdapter extends BaseAdapter {
	
	private List<HeadItemBean> mHeader;
	
	private LayoutInflater mInflater;
	
	/**
	 * Size captured once in the constructor. The list must not be empty, since a zero here makes
	 * every modulo throw ArithmeticException. Items added to the list later are never reached.
	 */
	private int mPageCount;
	
	private Context ctx;
	public ViewPageImageAdapter(Context ctx,List<HeadItemBean>header)
	{
		mHeader=header;
		this.ctx=ctx;
		mInflater = LayoutInflater.from(ctx);
		mPageCount=mHeader.size();
	}
	
	@Override
	public int getCount()
	{
		//为了产生一个循环播放的效果，我们要设置一个很大的数值
		return Integer.MAX_VALUE;
	}
	
	public Object getItem(int position)
	{
		// Example: with 3 banners, position 7 gives 7 % 3 = 1, the second banner.
		return mHeader.get(position % mPageCount);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	//由于我们把数量设得很大，因此需要对超过position的部分求余
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ImageView mImageView;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.viewerpager_image, null);
		}
		mImageView =  (ImageView)convertView.findViewById(R.id.vpimage);
		// The placeholder background is set on every bind, so it shows behind the image until
		// Picasso finishes.
		mImageView.setBackgroundDrawable((ImageUtil.getBitmapFromResorceId(ctx, 
					R.drawable.adsbg)));
		if(StringUtils.isNotEmpty(mHeader.get(position % mPageCount).getContImage())){
			Picasso.with(ctx).load(mHeader.get(position % mPageCount).getContImage()).into(mImageView);
		}else{
			// Cancelling keeps a pending load for a previous banner on this recycled view from
			// overwriting the cleared image.
			Picasso.with(ctx).cancelRequest(mImageView);
			mImageView.setImageBitmap(null);
		}
		
		TagObject tagObject=new TagObject();
		tagObject.setObjectType(mHeader.get(position % mPageCount).getObjType());
		tagObject.setContUrl(mHeader.get(position % mPageCount).getContUrl());
		tagObject.setLookType(mHeader.get(position % mPageCount).getLookType());
		tagObject.setAdId(mHeader.get(position % mPageCount).getAdId());
		tagObject.setAdPos(mHeader.get(position % mPageCount).getAdPos());
		mImageView.setTag(tagObject);
		
		
		mImageView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
				ImageView img=(ImageView)v;

				TagObject obj=(TagObject)img.getTag();		
				
				// The object type must be a decimal integer string. A value of 3 opens contUrl
				// externally; any other value opens DetailActivity.
				int objectid=Integer.parseInt(obj.getObjectType());
				String url=obj.getContUrl();
				String lookType=obj.getLookType();
		
				Intent intent = new Intent();
				if(objectid==3)
				{

					try
					{
						if(!StringUtils.isEmpty(url))
						{
						intent.setAction(Intent.ACTION_VIEW);
						Uri contentUrl = Uri.parse(url);  
						intent.setData(contentUrl);
						ctx.startActivity(intent);
						
							// Reached only after startActivity returns, so a launch that fails and
							// is caught below sends no click report.
							AdsClickHelper.sendClickInfo(obj.getAdPos(), obj.getAdId(), "");
						}
					}
					catch(Exception e){
						Log.w("ViewPageImageAdapter", "Unable to open banner url: " + url, e);
						
					}
					
				}
				else{
					Bundle bundle = new Bundle();
					bundle.putInt("objectid", objectid);
					bundle.putString("conturl", url);
					bundle.putString("look_type", lookType);
					intent.putExtras(bundle);
					intent.setClass(ctx, DetailActivity.class);
					// ctx must be a MainActivity here, because the transition after this launch is
					// set through a cast to it.
					ctx.startActivity(intent);
					((MainActivity) ctx).overridePendingTransition(R.anim.slide_in_right,
	                        R.anim.slide_out_left);
				}
	
			}
			
		});
		return convertView;
	}

}
