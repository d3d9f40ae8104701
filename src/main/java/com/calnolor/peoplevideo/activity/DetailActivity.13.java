package com.calnolor.peoplevideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.beans.AdsItem;
import com.calnolor.peoplevideo.beans.CommentItemBean;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.ContentBean;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.PlayUrl;
import com.calnolor.peoplevideo.global.AdsClickHelper;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import java.util.List;

public class DetailActivity extends BaseActivity implements PlayerEventListener{
	private CommentListBean mCommentListBean = null;	
	private ContentSetBean mContentSetBean = null;
	private ContentList mRecommendList = null;
	private PlayUrl mPlayUrl = null;
	private int objectType;

	private String adsC;
	/**
	 * Page titles in pager order: details, comments, episodes.
	 */
	private String[] HeaderTitle = { "详情", "评论", "选集" };
	private final String[] LiveHeadTitle;
	private List<View> mViews;
	private LayoutInflater mInflater;
	private int currentVideoNo = 0;
	

	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// A missing bundle counts as an auth failure. Stored Weibo token info is cleared so
			// nothing partial stays behind.
			if (values == null) {
				Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_code), Toast.LENGTH_SHORT).show();
				Constant.clearWeiboTokenInfo();
				return;
			}
			String code = values.getString("code");
		
			// Only a non-empty code goes on to the token exchange. An empty or absent code fails
			// like a null bundle.
			if (!TextUtils.isEmpty(code)) {
				fetchTokenAsync(code, "YOUR_WEIBO_APP_SECRET");
			} else {
				Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_code), Toast.LENGTH_SHORT).show();
				Constant.clearWeiboTokenInfo();
			}
		
		}

		@Override
		public void onCancel() {
		
			Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_cancel), Toast.LENGTH_LONG).show();
			// Cancelling clears the stored token info, the same as a failure.
			Constant.clearWeiboTokenInfo();
		}

		@Override
		public void onWeiboException(WeiboException e) {
		
			Toast.makeText(DetailActivity.this, getString(R.string.errcode_auth_err), Toast.LENGTH_LONG).show();
			Constant.clearWeiboTokenInfo();
		} 
	}
	
	//节目评论
	private class CommentListAdapter extends BaseAdapter {
		
	@Override
	public int getCount() {
		// mCommentListBean must be set before this adapter is attached, because the count is read
		// from it on every call.
		return mCommentListBean.getCommentList().size();
	}

	@Override
	public Object getItem(int position) {
		return mCommentListBean.getCommentList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
	TextView userId;
	TextView usrcmoment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.coment_item, null);
			holder = new ViewHolder();
			
			holder.userId = (TextView) convertView.findViewById(R.id.usrid);
			holder.usrcmoment = (TextView) convertView.findViewById(R.id.usrcmoment);
			// The holder caches the looked-up child views so recycled rows skip findViewById.
			convertView.setTag(holder);
					
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.userId.setText(((CommentItemBean) mCommentListBean.getCommentList().get(position)).getsName());
		holder.usrcmoment.setText(((CommentItemBean) mCommentListBean.getCommentList().get(position)).getContent());
		return convertView;
	}
	}
	
	/**
	 * 选集适配
	 */
	class SelGridViewAdapter extends BaseAdapter {
		public SelGridViewAdapter() {
		}

		@Override
		public int getCount() {
			// mContentSetBean must be set before the episode grid uses this adapter.
			return mContentSetBean.getContentList().size();
		}

		@Override
		public Object getItem(int position) {
			return mContentSetBean.getContentList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			RelativeLayout bglayout;
			TextView numbtn;
			ImageView freeimg;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.video_count_item, null);
				holder.bglayout = (RelativeLayout) convertView.findViewById(R.id.bglayout);
				holder.numbtn = (TextView) convertView.findViewById(R.id.numbtn);
				holder.freeimg = (ImageView) convertView.findViewById(R.id.freeimg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.numbtn.setText(((NodeItemBean) mContentSetBean.getContentList().get(position)).getShortName());
			// The episode's content id travels with the number view as its tag.
			holder.numbtn.setTag(((NodeItemBean) mContentSetBean.getContentList().get(position)).getContId());
			// 是否需要区分MF，MV
			if (MvSdkJarHelper.isNeedPay() && !mContentSetBean.getOrderType().equals("MF")
					&& ((NodeItemBean) mContentSetBean.getContentList().get(position)).getOrderType().equals("MF")) {
				// The free badge shows only when payment is needed, the whole set is not "MF", and
				// this episode is "MF".
				holder.freeimg.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the badge's space in the cell. Both branches set visibility, so
				// a recycled cell never keeps an old badge.
				holder.freeimg.setVisibility(View.INVISIBLE);
			}
			// Only the episode at currentVideoNo is drawn as checked. The bglayout tag ("1" or
			// "0") is set together with the background so the two always agree, even on recycled
			// cells.
			if (position == currentVideoNo) {
				holder.bglayout.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(context, R.drawable.checked));
				holder.bglayout.setTag("1");
			} else {
				holder.bglayout.setBackgroundDrawable(ImageUtil.getBitmapFromResorceId(context, R.drawable.nocheck));
				holder.bglayout.setTag("0");
			}

			return convertView;
		}
	}
	
	
	
	
	/*************广告*****************/
	public final class JSInterface {

		public void onClick(int position) {
			
			// Ads without a URL do nothing on click. The position indexes the full-screen ad list
			// of mPlayUrl.
			if (!StringUtils.isEmpty(((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdUrl())) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri contentUrl = Uri.parse(((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdUrl());
					intent.setData(contentUrl);
					// The click is reported only after startActivity returns. If no activity
					// accepts the URI, the exception skips the report and is swallowed.
					startActivity(intent);
			
					AdsClickHelper.sendClickInfo(((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdPos(),
							((AdsItem) mPlayUrl.getFullScreenAds().get(position)).getAdId(), adsC);
				} catch (Exception e) {
				}
			}

		}
	}

	/**
	 * 推荐的gridview数据
	 */
	class MovieRecommendAdapeter extends BaseAdapter {
		@Override
		public int getCount() {
			// mRecommendList must be set before the recommendation grid uses this adapter.
			return mRecommendList.getContents().size();
		}

		@Override
		public Object getItem(int position) {
			return mRecommendList.getContents().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			ImageView image;
			TextView title;
			TextView summary;
			TextView time;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.detail_relate, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.summary = (TextView) convertView.findViewById(R.id.summary);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A new TagObject is built on every bind, so a recycled image view always carries the
			// current item's URL, type and look type.
			TagObject tagObj = new TagObject();
			tagObj.setContUrl(((ContentBean) mRecommendList.getContents().get(position)).getContUrl());
			tagObj.setObjectType(((ContentBean) mRecommendList.getContents().get(position)).getObjType());
			tagObj.setLookType(((ContentBean) mRecommendList.getContents().get(position)).getLookType());
			holder.image.setTag(tagObj);
			if (StringUtils.isNotEmpty(((ContentBean) mRecommendList.getContents().get(position)).getContImage())) {
				
				Picasso.with(DetailActivity.this).load(((ContentBean) mRecommendList.getContents().get(position)).getContImage()).into(holder.image);
				
			}
			holder.title.setText(((ContentBean) mRecommendList.getContents().get(position)).getContName());
			holder.summary.setText(((ContentBean) mRecommendList.getContents().get(position)).getContSummary());
			holder.time.setText(((ContentBean) mRecommendList.getContents().get(position)).getFilmLength());
			return convertView;
		}

	}

	
	
	private class MyPagerAdapter extends PagerAdapter {

		private List<View> mViews = null;

		/**
		 * The pager uses the given list as is, and getCount follows its size.
		 */
		public MyPagerAdapter(List<View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {

			return mViews.size();
		}

	
		
		@Override
		public CharSequence getPageTitle(int position) {
			String title = null;
			// Object types 4 and 5 take the live titles, all others the regular ones. The modulo
			// wraps the index, so a page count above the title count reuses titles instead of
			// indexing past the array.
			if (objectType == Integer.parseInt("4") || objectType == Integer.parseInt("5")) {
				//直播
				title = LiveHeadTitle[position % LiveHeadTitle.length].toUpperCase();
			} else {
				title = HeaderTitle[position % HeaderTitle.length].toUpperCase();
			}
			
			return title;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Each page is its own view, and instantiateItem returns that view. Identity is
			// therefore the correct match.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * The view is removed but kept in mViews, so instantiateItem can add the same view again
		 * later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved. restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	
	
}
