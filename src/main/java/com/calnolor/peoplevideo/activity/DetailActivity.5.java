package com.calnolor.peoplevideo.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.adapter.ZongyiXListViewAdapter;
import com.calnolor.peoplevideo.beans.CommentResult;
import com.calnolor.peoplevideo.beans.ContentBean;
import com.calnolor.peoplevideo.beans.ContentList;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.DownloadData;
import com.calnolor.peoplevideo.beans.DownloadItem;
import com.calnolor.peoplevideo.beans.FavoriteBean;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail screen for a single video or a content set. objectType picks which bean drives the
 * requests, and numbered messages hand each result to sendMsg.
 */
public class DetailActivity extends BaseActivity implements PlayerEventListener {

	
	private int cObjectType;
	private List<View> mViews;
	private VideoDetailBean			mVideoDetailBean		= null;
	private SelGridViewAdapter 		mSelGridViewAdapter 	= null;
	private CommentResult 			mCommentResult			= null;
	private FavoriteBean			mFavoriteBean			= null;
	private ContentSetBean			mContentSetBean			= null;
	private ContentList				mRecommendList			= null;
	private DownloadData			mDownloadData			= null;
	/**
	 * Content ids picked for download or for playing. A TreeSet keeps them sorted and free of
	 * duplicates.
	 */
	private Set 					downloadSet = new TreeSet();
	private GridView 				mSelGridView;
 	private int objectType;
	private boolean isLoading = false;
	/**
	 * Position of the episode now playing in the selector, starting at the first.
	 */
	private int currentVideoNo = 0;  
	/**
	 * When true, selector clicks check episodes for download; when false, they play the clicked
	 * episode.
	 */
	private boolean isDownloadable = false;
	private String lookType;  // 3为综艺
	private XListView mZongyiListView;
	private ZongyiXListViewAdapter mZongyiXListViewAdapter;
	/**
	 * Position of the last cell checked in paid single-select download mode.
	 */
	private int preDoldSelectedId;

	/**
	 * Fetches the download list from url, then either continues the download (15) or asks for
	 * rights first.
	 */
	private void parseDownload(String url)
	{
		HttpUtil.get(url, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// Each successful response replaces mDownloadData. If parsing stops partway, the
				// list keeps only the items added before the error.
				mDownloadData = new DownloadData();
				try
				{
					String responseData = new String(response);
					JSONObject whole = new JSONObject(responseData);
					JSONArray jArray;
					if(whole.has("resultMsg"))
					{
						mDownloadData.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mDownloadData.setResultCode(whole.getString("resultCode"));
					}
					if(whole.has("list"))
					{
						jArray= whole.getJSONArray("list");
						int length = jArray.length();
						for (int j = 0; j < length; j++)
						{
							DownloadItem item = new DownloadItem();
							JSONObject obj = jArray.getJSONObject(j);
							if(obj.has("nodeId"))
							{
								item.setNodeId(obj.getString("nodeId"));
							}
							if(obj.has("desc"))
							{
								item.setDesc(obj.getString("desc"));
							}
							if(obj.has("address"))
							{
								item.setAddress(obj.getString("address"));
							}
							if(obj.has("imageUrl"))
							{
								item.setImageUrl(obj.getString("imageUrl"));
							}
							if(obj.has("contName"))
							{
								item.setContName(obj.getString("contName"));
							}
							if(obj.has("today"))
							{
								item.setToday(obj.getString("today"));
							}
							if(obj.has("downloadUrl"))
							{
								item.setDownloadUrl(obj.getString("downloadUrl"));
							}
							if(obj.has("cacheFlag"))
							{
								item.setCacheFlag(obj.getString("cacheFlag"));
							}
							if(obj.has("cacheEt"))
							{
								item.setCacheEt(obj.getString("cacheEt"));
							}
							if(obj.has("contId"))
							{
								item.setContId(obj.getString("contId"));
							}					
							mDownloadData.getList().add(item);
						}
					}
					
					// Types 1 and 2 read the order type from mVideoDetailBean, all others from
					// mContentSetBean. Free or no-pay content goes straight on with message 15.
					// Paid content asks for download rights first. A missing bean or order type
					// throws into the catch below and ends as message 14.
					if((objectType == 1) || (objectType == 2))
					{
						if(mVideoDetailBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay())
						{
							sendMsg(15);
						}
						else
						{								
							requestDownload();
						}
					}
					else
					{
						if(mContentSetBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay())
						{
							sendMsg(15);
						}
						else
						{								
							requestDownload();
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();		
					sendMsg(14); 
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, java.lang.Throwable error) {
				// Message 14 is used both for a network failure and for an unreadable body.
				sendMsg(14);
				super.onFailure(statusCode, headers, errorResponse, error);
			}
		});
	}

	/**
	 * Does nothing until the bean for the current object type is loaded. deleteType=1 is sent with
	 * the removal.
	 */
	private void cancelFavorite()
	{
		StringBuffer sb = new StringBuffer();
		String localStr = null;
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType + "&deleteType=1"; 
		}
		else
		{
			if(mContentSetBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType + "&deleteType=1"; 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/deleteFavorite.msp").append(localStr);
		LogUtils.e("PeopleVideo addFavorite", sb.toString());
		
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String responseData) {
				mFavoriteBean = new FavoriteBean();
				try
				{
					JSONObject whole= new JSONObject(responseData);
					if(whole.has("resultMsg"))
					{
						mFavoriteBean.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mFavoriteBean.setResultCode(whole.getString("resultCode"));
					}		
					// The result is only reported through message 8 when the reply parses. A parse
					// error leaves mFavoriteBean null and sends no message, and so does a network
					// failure.
					sendMsg(8);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					mFavoriteBean = null;
				}
			}
		});
	}

	/**
	 * Same guard and reply handling as cancelFavorite, but for adding.
	 */
	private void addFavorite()
	{
		StringBuffer sb = new StringBuffer();
		String localStr = null;
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType; 
		}
		else
		{
			if(mContentSetBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType; 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/addFavorite.msp").append(localStr);
		LogUtils.e("PeopleVideo addFavorite", sb.toString());
		
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String responseData) {
				mFavoriteBean = new FavoriteBean();
				try
				{
					JSONObject whole= new JSONObject(responseData);
					if(whole.has("resultMsg"))
					{
						mFavoriteBean.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mFavoriteBean.setResultCode(whole.getString("resultCode"));
					}		
					// Message 7 reports the add result. Its failure paths are silent, as in
					// cancelFavorite.
					sendMsg(7);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					mFavoriteBean = null;
				}
			}
		});
	}
	
	private void requestIsFavorite()
	{
		// The favorite state is only requested for a logged-in user; otherwise nothing is sent.
		if(!Constant.isLogin())
		{
			return;
		}
		
		StringBuffer sb = new StringBuffer();
		String localStr = null;
		if((cObjectType == 1) || (objectType == 2))
		{
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType; 
		}
		else
		{
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType; 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/isFavorite.msp").append(localStr);
		LogUtils.e("PeopleVideo Favorite", sb.toString());
		
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String responseData) {
				mFavoriteBean = new FavoriteBean();
				try
				{
					JSONObject whole= new JSONObject(responseData);
					if(whole.has("resultMsg"))
					{
						mFavoriteBean.setResultMsg(whole.getString("resultMsg"));
					}
					if(whole.has("resultCode"))
					{
						mFavoriteBean.setResultCode(whole.getString("resultCode"));
					}		
					// Message 6 carries the favorite state. A parse error sends no message and
					// leaves mFavoriteBean null.
					sendMsg(6);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					mFavoriteBean = null;
				}
			}
		});
	}
	
	/**
	 * Percent-encodes a query value as UTF-8, with spaces as "+". For example, "a b&c" becomes
	 * "a+b%26c". A null value is sent as the text "null". UTF-8 is always supported, so the raw
	 * fallback is not expected to run.
	 */
	private static String encodeQueryValue(String value)
	{
		try
		{
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		}
		catch(UnsupportedEncodingException e)
		{
			return String.valueOf(value);
		}
	}

    private void submitComment(String content)
    {
		String localStr = null;
		StringBuffer sb = new StringBuffer();
		
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			// Only the comment text is encoded; the id and type go into the query unchanged.
			localStr = "?objectId=" + mVideoDetailBean.getContId() + "&objectType=" + cObjectType + "&content=" + encodeQueryValue(content); 
		}
		else
		{
			if(mContentSetBean == null)
			{
				return;
			}
			localStr = "?objectId=" + mContentSetBean.getNodeId() + "&objectType=" + cObjectType + "&content=" + encodeQueryValue(content); 
		}
		sb.append("http://api.videoportal.example/clt/").append("clt/comment.msp").append(localStr);
		LogUtils.e("PeopleVideo", sb.toString());
		
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
				
				@Override
				@Deprecated
				public void onFailure(Throwable error, String content) {
					// Message 4 covers both a network failure and an unreadable reply. Message 5
					// is sent once the reply has been parsed.
					sendMsg(4);
					super.onFailure(error, content);
				}

				@Override
				@Deprecated
				public void onSuccess(int statusCode, String responseData) {
					mCommentResult = new CommentResult();
					try
					{
						JSONObject whole= new JSONObject(responseData);		
						if(whole.has("resultMsg"))
						{
							mCommentResult.setResultMsg(whole.getString("resultMsg"));
						}
						if(whole.has("resultCode"))
						{
							mCommentResult.setResultCode(whole.getString("resultCode"));
						}
						sendMsg(5);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						sendMsg(4);
					}
				}
			});
    }

	private void requestRelateData()
	{
		// Types 4 and 5 have no related data, so nothing is requested.
		if ((objectType == Integer.parseInt("4"))|| (objectType == Integer.parseInt("5")))
		{
			return;
		} 
		
		// Types 1 and 2 fetch recommendations for the current content (message 11, or 0 on
		// failure). Type 0 instead builds the episode selector from mContentSetBean. lookType "3"
		// uses a paged list; other values use a grid.
		if((objectType == 1) || (objectType == 2))
		{
			if(mVideoDetailBean == null)
			{
				return;
			}
			StringBuffer sb = new StringBuffer();
			sb.append("http://api.videoportal.example/clt/").append("pages/clt/rmsx/recommendData.jsp").append("?contid=" + mVideoDetailBean.getContId());
			LogUtils.e("url", sb.toString());
			HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
				
				@Override
				@Deprecated
				public void onFailure(Throwable error, String content) {
					sendMsg(0);
					super.onFailure(error, content);
				}

				@Override
				@Deprecated
				public void onSuccess(int statusCode, String responseData) {
					mRecommendList = new ContentList();
					JSONArray jArray;
					try
					{
						JSONObject whole= new JSONObject(responseData);
						
						if(whole.has("isFirstPage"))
						{
							mRecommendList.setIsFirstPage(whole.getString("isFirstPage"));
						}
						if(whole.has("isLastPage"))
						{
							mRecommendList.setIsLastPage(whole.getString("isLastPage"));
						}
						if(whole.has("preUrl"))
						{
							mRecommendList.setPreUrl(whole.getString("preUrl"));
						}
						if(whole.has("nextUrl"))
						{
							mRecommendList.setNextUrl(whole.getString("nextUrl"));
						}
						
						if(whole.has("recommendList"))
						{
							jArray= whole.getJSONArray("recommendList");
							int length = jArray.length();
							for (int j = 0; j < length; j++)
							{
								ContentBean cb = new ContentBean();
								JSONObject obj = jArray.getJSONObject(j);
								
								if(obj.has("contId"))
								{
									cb.setContId(obj.getString("contId"));
								}
								if(obj.has("contName"))
								{
									cb.setContName(obj.getString("contName"));
								}
								if(obj.has("commentNum"))
								{
									cb.setCommentNum(obj.getString("commentNum"));
								}
								if(obj.has("publishTime"))
								{
									cb.setPublishTime(obj.getString("publishTime"));
								}
								if(obj.has("playTimes"))
								{
									cb.setPlayTimes(obj.getString("playTimes"));
								}
								if(obj.has("contImage"))
								{
									cb.setContImage(obj.getString("contImage"));
								}
								if(obj.has("contUrl"))
								{
									cb.setContUrl(obj.getString("contUrl"));
								}
								if(obj.has("contSummary"))
								{
									cb.setContSummary(obj.getString("contSummary"));
								}
								if(obj.has("objType"))
								{
									cb.setObjType(obj.getString("objType"));
								}
								if(obj.has("filmLength"))
								{
									cb.setFilmLength(obj.getString("filmLength"));
								}
								if(obj.has("lookType"))
								{
									cb.setLookType(obj.getString("lookType"));
								}

								mRecommendList.getContents().add(cb);						
							}
						}
						sendMsg(11);
					}
					catch(Exception e)
					{
						e.printStackTrace();
						sendMsg(0);
					}
				}
			});
		}
		else if(objectType == 0 )
		{
		    
		    if (lookType.equals("3")) {
		    	if(mContentSetBean == null)
				{
					return;
				}
		    
		    	// The third page view holds the selector, so mViews must have at least three
		    	// entries here.
		    	View selectionsView = mViews.get(2);

				// The selector is rebuilt from scratch, so download choices tied to the old list
				// are dropped.
				downloadSet.clear();
				mZongyiXListViewAdapter = new ZongyiXListViewAdapter(this, mContentSetBean.getContentList(), currentVideoNo, mContentSetBean.getOrderType());
                mZongyiXListViewAdapter.setOnItemClickListener(new ZongyiXListViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String strContId, View parent) {
                        //如果是下载操作
                        if (isDownloadable) {
                            ImageView iv = (ImageView) parent.findViewById(R.id.checkimage);
                            Object tagObject = parent.getTag();
                            // A row's tag records its check state: null or "0" means unchecked,
                            // "1" means checked. Clicking flips it and keeps the icon and
                            // downloadSet in step.
                            if (tagObject == null || tagObject.toString().equals("0")) {
                                iv.setImageResource(R.drawable.checked_zongyi);
                                parent.setTag("1");
                                //在需要订购的情况下需要设置下载的列表只能包含一个
                                if (mContentSetBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay()) {
                                    // Free ("MF") content, or a build where no payment is needed,
                                    // allows several episodes in the download set. Otherwise the
                                    // set is cleared first. myNotifyDataSetChanged(position)
                                    // redraws the list so only the new row shows as checked.
                                    downloadSet.add(strContId);
                                } else {
                                    downloadSet.clear();
                                    downloadSet.add(strContId);
                                    mZongyiXListViewAdapter.myNotifyDataSetChanged(position);
                                }
                            } else {
                                iv.setImageResource(R.drawable.nocheck_zongyi);
                                parent.setTag("0");
                                downloadSet.remove(strContId);
                            }
                        }
                        //播放操作
                        else {
                            //点击的不是当前正在播放的视频
                            if (currentVideoNo != position) {
                                // Outside download mode the set holds just the episode about to
                                // play, not a download selection. currentVideoNo is updated before
                                // clickToPlay is called. Clicking the row already playing does
                                // nothing.
                                downloadSet.clear();
                                downloadSet.add(strContId);
                                currentVideoNo = position;
                                mZongyiXListViewAdapter.myNotifyDataSetChanged(currentVideoNo);
                                clickToPlay();
                            }
                        }
                    }
                });
				mZongyiListView = (XListView)selectionsView.findViewById(R.id.gdColumn);
				mZongyiListView.setAdapter(mZongyiXListViewAdapter);
				mZongyiListView.setPullRefreshEnable(false);
                mZongyiListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // isLastPage "0" means more pages exist, so pull-to-load is enabled.
                if (mContentSetBean.getIsLastPage().equals("0")) {
                    mZongyiListView.setPullLoadEnable(true);
                } else {
                    mZongyiListView.setPullLoadEnable(false);
                }
				mZongyiListView.setXListViewListener(new XListView.IXListViewListener() {
					@Override
					public void onRefresh() {

					}
				
					@Override
					public void onLoadMore() {
						if (mContentSetBean.getIsLastPage().equals("0")){
							// isLoading stops a second page request while one is running. Until it
							// is cleared, further pull-ups do nothing.
							if (!isLoading) {
								isLoading = true;
				                requestZongyiMoreRelateData();
							}
						}else {
							// The footer's loading state is ended and the user is told there is
							// nothing more.
							mZongyiListView.stopLoadMore();
							ToastUtils.getInstance().showToast(DetailActivity.this, getString(R.string.nomoredata));
						}
					}
				});
		    	
		    }
		    else {
		        if(mContentSetBean == null)
				{
					return;
				}

				View selectionsView = mViews.get(2);

				downloadSet.clear();
                mSelGridView = (GridView)selectionsView.findViewById(R.id.videolist);
                mSelGridViewAdapter = new SelGridViewAdapter();
                mSelGridView.setAdapter(mSelGridViewAdapter);
				mSelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        Log.e("setOnItemClickListener:", "onCLick");
                        TextView itemText = (TextView) arg1
                                .findViewById(R.id.numbtn);
                        // The id stays "" when reading the tag throws, for example when the tag is
                        // not a String.
                        String strContId = "";
                        try {
                            strContId = (String) itemText.getTag();
                        } catch (Exception ex) {

                        }
                        Log.e("contid:", strContId);
                        Log.e("isDownloadable:", "" + isDownloadable);
                        //如果是下载操作
                        if (isDownloadable) {
                            RelativeLayout rl = (RelativeLayout) arg1
                                    .findViewById(R.id.bglayout);
                            Object tagObject = rl.getTag();
                            if (tagObject == null || tagObject.toString().equals("0")) {
                                rl.setBackgroundResource(R.drawable.checked);
                                rl.setTag("1");
                                //在需要订购的情况下需要设置下载的列表只能包含一个
                                if (mContentSetBean.getOrderType().equals("MF") || !MvSdkJarHelper.isNeedPay()) {
                                    downloadSet.add(strContId);
                                } else {
                                    downloadSet.clear();
                                    downloadSet.add(strContId);
                                    // In paid mode only one cell may stay checked, so the cell
                                    // checked before is reset to unchecked here. preDoldSelectedId
                                    // then takes this click's position, ready for the next
                                    // single-select click.
                                    RelativeLayout rl2 = (RelativeLayout) arg0.getChildAt(preDoldSelectedId)
                                            .findViewById(R.id.bglayout);
                                    rl2.getTag();
                                    rl2.setBackgroundResource(R.drawable.nocheck);
                                    rl2.setTag("0");
                                    preDoldSelectedId = arg2;
                                }
                            } else {
                                rl.setBackgroundResource(R.drawable.nocheck);
                                rl.setTag("0");
                                downloadSet.remove(strContId);
                            }
                        }
                        //播放操作
                        else {
                            Log.e("setOnItemClickListener arg2:", "onCLick" + arg2);
                            //点击的不是当前正在播放的视频
                            if (currentVideoNo != arg2) {
                                Log.e("setOnItemClickListener downloadSet==null:", (downloadSet == null) + "");
                                downloadSet.clear();
                                Log.e("setOnItemClickListener arg0==null:", (arg0 == null) + "");
                                Log.e("setOnItemClickListener currentVideoNo", "" + currentVideoNo);
                                Log.e("setOnItemClickListener arg0.getChildCount()", "" + arg0.getChildCount());
                                Log.e("setOnItemClickListener arg1==null:", (arg1 == null) + "");
                                // The clicked cell is marked as selected before the grid is
                                // refreshed. Its content id then becomes the only entry in
                                // downloadSet.
                                RelativeLayout rl = (RelativeLayout) arg1
                                        .findViewById(R.id.bglayout);
                                rl.setBackgroundResource(R.drawable.checked);
                                rl.setTag("1");
                                //刷新页面
                                mSelGridViewAdapter.notifyDataSetChanged();
                                downloadSet.add(strContId);
                                currentVideoNo = arg2;
                                clickToPlay();
                            }
                        }
                    }
                });
		    }
	
		}
	}
}
