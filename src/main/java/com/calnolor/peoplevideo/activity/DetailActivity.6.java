package com.calnolor.peoplevideo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.mellador.media.PlayerEventListener;
import com.calnolor.peoplevideo.beans.CommentItemBean;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.FavoriteBean;
import com.calnolor.peoplevideo.beans.NodeItemBean;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity implements PlayerEventListener {
	private int objectType;
	private VideoDetailBean mVideoDetailBean = null;
	private CommentListBean mCommentListBean = null;
	private FavoriteBean mFavoriteBean = null;
	private ContentSetBean mContentSetBean = null;
	private int cObjectType;
	private int dramaSel = 0; // 所点击的剧集。

	private int favoriteState = 0; // 0:未收藏，1：收藏
	private int currentVideoNo = 0; // 当前的播放的一集
	private int mTextAdsInterval;

	private Button topPlayBtn;
	private Button topOtherBtn;
	private TextView topTitleView;
	private TextView topDirectorView;
	private TextView topActorView;
	private TextView topBriefView;
	private ImageView topImageView;
	
	private String contUrl;

	private TextView mPlayTitle;

	// 是否是收费的视频,true：计费，false：不计费
	private boolean NeedChargeVideo;
	// 订购按钮的提示文字
	private String orderString;
	private String orderNodeId;
	private String orderContentId;
	private boolean isOrdered = false;

	private String downloadNodeId;
	private String downloadContentId;

	private List<View> mViews;

	private ImageButton mFavButton;

	private HashMap<String, String> dramaMap;

	private Handler mHandle;

	private void requestCommentData() {
		StringBuffer sb = new StringBuffer();
		// Types 4 and 5 never request comments. Types 1 and 2 are keyed by the video's contId, and
		// all other types by the set's nodeId.
		if (objectType == Integer.parseInt("4") || objectType == Integer.parseInt("5")) {
			// 这两种类型不请求评论
		} else if (objectType == 1 || objectType == 2) {
			// If the detail has not been parsed yet, no request is made and no message is sent.
			if (mVideoDetailBean != null) {
				sb.append("http://server.example/clt/").append("clt/commentList.msp").append("?objectId=")
						.append(mVideoDetailBean.getContId()).append("&objectType=" + cObjectType);
				requestCommentData(sb.toString());
			}
		} else {
			if (mContentSetBean != null) {
				sb.append("http://server.example/clt/").append("clt/commentList.msp").append("?objectId=")
						.append(mContentSetBean.getNodeId()).append("&objectType=" + cObjectType);
				requestCommentData(sb.toString());
			}
		}
	}

	private void requestCommentData(String url) {
		HttpUtil.get(url, new AsyncHttpResponseHandler() {
			@Override
			@Deprecated
			public void onFailure(Throwable error, String content) {
				// Network failures report message 0, the same message a parse error sends.
				mHandle.sendEmptyMessage(0);
				super.onFailure(error, content);
			}

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String content) {
				// A fresh bean is created on every reply, so comments from earlier requests are
				// dropped.
				mCommentListBean = new CommentListBean();
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.has("resultCode")) {
						mCommentListBean.setResultCode(jsonObject.getString("resultCode"));
					}
					if (jsonObject.has("resultMsg")) {
						mCommentListBean.setResultMsg(jsonObject.getString("resultMsg"));
					}
					// getString throws when resultCode is absent, so a reply without it ends in
					// the catch and sends message 0. A "0" reply sends message 9 and leaves the
					// comment list empty.
					if (jsonObject.getString("resultCode").equals("0")) {
						mHandle.sendEmptyMessage(9);
					} else {
						if (jsonObject.has("isLastPage")) {
							mCommentListBean.setIsLastPage(jsonObject.getString("isLastPage"));
						}
						if (jsonObject.has("count")) {
							mCommentListBean.setCount(jsonObject.getString("count"));
						}
						if (jsonObject.has("delUrl")) {
							mCommentListBean.setDelUrl(jsonObject.getString("delUrl"));
						}
						if (jsonObject.has("PrePage")) {
							mCommentListBean.setPrePage(jsonObject.getString("PrePage"));
						}
						if (jsonObject.has("NextPage")) {
							mCommentListBean.setNextPage(jsonObject.getString("NextPage"));
						}
						if (jsonObject.has("commentList")) {
							JSONArray jsonArray = jsonObject.getJSONArray("commentList");
							int count = jsonArray.length();
							JSONObject obj;
							for (int i = 0; i < count; i++) {
								obj = jsonArray.getJSONObject(i);
								CommentItemBean mCommentItemBean = new CommentItemBean();
								if (obj.has("contId")) {
									mCommentItemBean.setContId(obj.getString("contId"));
								}
								if (obj.has("content")) {
									mCommentItemBean.setContent(obj.getString("content"));
								}
								if (obj.has("createTime")) {
									mCommentItemBean.setCreateTime(obj.getString("createTime"));
								}
								if (obj.has("delUrl")) {
									mCommentItemBean.setDelUrl(obj.getString("delUrl"));
								}
								if (obj.has("id")) {
									mCommentItemBean.setId(obj.getString("id"));
								}
								if (obj.has("ip")) {
									mCommentItemBean.setIp(obj.getString("ip"));
								}
								if (obj.has("objectName")) {
									mCommentItemBean.setObjectName(obj.getString("objectName"));
								}
								if (obj.has("pic")) {
									mCommentItemBean.setPic(obj.getString("pic"));
								}
								if (obj.has("sName")) {
									mCommentItemBean.setsName(obj.getString("sName"));
								}
								if (obj.has("updateTime")) {
									mCommentItemBean.setUpdateTime(obj.getString("updateTime"));
								}
								if (obj.has("userId")) {
									mCommentItemBean.setUserId(obj.getString("userId"));
								}
								if (obj.has("userName")) {
									mCommentItemBean.setUserName(obj.getString("userName"));
								}
								// Items are appended in server order. Fields missing from an item
								// stay unset on its bean.
								mCommentListBean.getCommentList().add(mCommentItemBean);
							}
						}
						// Message 3 is sent only after the whole list has been filled.
						mHandle.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse failure is reported the same way as a network failure.
					mHandle.sendEmptyMessage(0);
				}
			}
		});
	}

	private void requestVideoDetail() {
		// The progress dialog is shown before the request starts, on the same thread that calls
		// this method.
		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(contUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				mHandle.sendEmptyMessage(0);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				parseVideoDetail(content);
				// The parse runs before the base handler's onSuccess.
				super.onSuccess(statusCode, content);
			}
		});
	}

	private void requestVideoSetDetail() {
		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(contUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				mHandle.sendEmptyMessage(0);
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				parseVideoSetDetail(content);
				super.onSuccess(statusCode, content);
			}
		});
	}

	private void parseVideoSetDetail(String content) {
		// The old set bean is replaced before parsing. If parsing fails partway, mContentSetBean
		// keeps whatever fields were read so far and stays non-null, so later comment requests
		// still use its nodeId.
		mContentSetBean = new ContentSetBean();
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.has("nodeId")) {
				mContentSetBean.setNodeId(jsonObject.getString("nodeId"));
			}
			if (jsonObject.has("contImage")) {
				mContentSetBean.setContImage(jsonObject.getString("contImage"));
			}
			if (jsonObject.has("nodeName")) {
				mContentSetBean.setNodeName(jsonObject.getString("nodeName"));
			}
			if (jsonObject.has("nodeDirector")) {
				mContentSetBean.setNodeDirector(jsonObject.getString("nodeDirector"));
			}
			if (jsonObject.has("nodeActor")) {
				mContentSetBean.setNodeActor(jsonObject.getString("nodeActor"));
			}
			if (jsonObject.has("nodeStyle")) {
				mContentSetBean.setNodeStyle(jsonObject.getString("nodeStyle"));
			}
			if (jsonObject.has("nodeYear")) {
				mContentSetBean.setNodeYear(jsonObject.getString("nodeYear"));
			}
			if (jsonObject.has("nodeSummary")) {
				mContentSetBean.setNodeSummary(jsonObject.getString("nodeSummary"));
			}
			if (jsonObject.has("resourceFrom")) {
				mContentSetBean.setResourceFrom(jsonObject.getString("resourceFrom"));
			}
			if (jsonObject.has("adIntervalTime")) {
				mContentSetBean.setAdIntervalTime(jsonObject.getString("adIntervalTime"));
				if (StringUtils.isNotEmpty(jsonObject.getString("adIntervalTime"))) {
					// The server sends seconds and this stores milliseconds, e.g. "15" becomes
					// 15000. A non-numeric value throws, so the whole parse fails with message 0.
					// If the field is missing or empty, the previous interval is kept.
					mTextAdsInterval = Integer.parseInt(jsonObject.getString("adIntervalTime")) * 1000;
				}
			}
			if (jsonObject.has("productNodeId")) {
				mContentSetBean.setProductNodeId(jsonObject.getString("productNodeId"));
			}
			if (jsonObject.has("productContentId")) {
				mContentSetBean.setProductContentId(jsonObject.getString("productContentId"));
			}
			if (jsonObject.has("price")) {
				mContentSetBean.setPrice(jsonObject.getString("price"));
			}
			if (jsonObject.has("productName")) {
				mContentSetBean.setProductName(jsonObject.getString("productName"));
			}

			if (jsonObject.has("productId")) {
				mContentSetBean.setProductId(jsonObject.getString("productId"));
			}
			if (jsonObject.has("orderType")) {
				mContentSetBean.setOrderType(jsonObject.getString("orderType"));
			}
			if (jsonObject.has("contentList")) {
				JSONObject jjsonObject = jsonObject.getJSONObject("contentList");
				if (jjsonObject.has("isFirstPage")) {
					mContentSetBean.setIsFirstPage(jjsonObject.getString("isFirstPage"));
				}
				if (jjsonObject.has("isLastPage")) {
					mContentSetBean.setIsLastPage(jjsonObject.getString("isLastPage"));
				}
				if (jjsonObject.has("preUrl")) {
					mContentSetBean.setPreUrl(jjsonObject.getString("preUrl"));
				}
				if (jjsonObject.has("nextUrl")) {
					mContentSetBean.setNextUrl(jjsonObject.getString("nextUrl"));
				}
				if (jjsonObject.has("contents")) {
					JSONArray jsonArray = jjsonObject.getJSONArray("contents");
					// dramaMap is rebuilt only when the response has contents. Otherwise it keeps
					// its previous value, which may be null.
					dramaMap = new HashMap<String, String>();
					int count = jsonArray.length();
					JSONObject obj;
					for (int i = 0; i < count; i++) {
						obj = jsonArray.getJSONObject(i);
						NodeItemBean mNodeItemBean = new NodeItemBean();
						if (obj.has("contId")) {
							mNodeItemBean.setContId(obj.getString("contId"));
						}
						if (obj.has("resourceFrom")) {
							mNodeItemBean.setResourceFrom(obj.getString("resourceFrom"));
						}
						if (obj.has("contName")) {
							mNodeItemBean.setContName(obj.getString("contName"));
						}
						if (obj.has("orderType")) {
							mNodeItemBean.setOrderType(obj.getString("orderType"));
						}
						if (obj.has("playUrl")) {
							mNodeItemBean.setPlayUrl(obj.getString("playUrl"));
						}
						if (obj.has("shortName")) {
							mNodeItemBean.setShortName(obj.getString("shortName"));
						}
						if (obj.has("imageUrl")) {
							mNodeItemBean.setImageUrl(obj.getString("imageUrl"));
						}
						if (obj.has("productContentId")) {
							mNodeItemBean.setProductContentId(obj.getString("productContentId"));
						}
						if (obj.has("productNodeId")) {
							mNodeItemBean.setProductNodeId(obj.getString("productNodeId"));
						}
						// Every item in contents needs a contId, or getString throws and the whole
						// parse ends in message 0. The map goes from contId to the item's index as
						// a string, e.g. the third item maps to "2". With duplicate contIds, the
						// later index wins.
						dramaMap.put(obj.getString("contId"), "" + i);
						mContentSetBean.getContentList().add(mNodeItemBean);
					}
				}
			}
			// Message 1 is sent only after the whole response, including every episode, has been
			// parsed.
			mHandle.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			mHandle.sendEmptyMessage(0);
		}
	}

	private void parseVideoDetail(String content) {
		// The bean is replaced before parsing. On failure it stays non-null, holding only the
		// fields read before the error.
		mVideoDetailBean = new VideoDetailBean();

		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.has("contId")) {
				mVideoDetailBean.setContId(jsonObject.getString("contId"));
			}
			if (jsonObject.has("contImage")) {
				mVideoDetailBean.setContImage(jsonObject.getString("contImage"));
			}
			if (jsonObject.has("contName")) {
				mVideoDetailBean.setContName(jsonObject.getString("contName"));
			}
			if (jsonObject.has("contDirector")) {
				mVideoDetailBean.setContDirector(jsonObject.getString("contDirector"));
			}
			if (jsonObject.has("contActor")) {
				mVideoDetailBean.setContActor(jsonObject.getString("contActor"));
			}
			if (jsonObject.has("contStyle")) {
				mVideoDetailBean.setContStyle(jsonObject.getString("contStyle"));
			}
			if (jsonObject.has("contYear")) {
				mVideoDetailBean.setContYear(jsonObject.getString("contYear"));
			}
			if (jsonObject.has("contSummary")) {
				mVideoDetailBean.setContSummary(jsonObject.getString("contSummary"));
			}
			if (jsonObject.has("productId")) {
				mVideoDetailBean.setProductId(jsonObject.getString("productId"));
			}
			if (jsonObject.has("orderType")) {
				mVideoDetailBean.setOrderType(jsonObject.getString("orderType"));
			}
			if (jsonObject.has("price")) {
				mVideoDetailBean.setPrice(jsonObject.getString("price"));
			}
			if (jsonObject.has("productName")) {
				mVideoDetailBean.setProductName(jsonObject.getString("productName"));
			}
			if (jsonObject.has("productNodeId")) {
				mVideoDetailBean.setProductNodeId(jsonObject.getString("productNodeId"));
			}
			if (jsonObject.has("productContentId")) {
				mVideoDetailBean.setProductContentId(jsonObject.getString("productContentId"));
			}
			if (jsonObject.has("playUrl")) {
				mVideoDetailBean.setPlayUrl(jsonObject.getString("playUrl"));
			}
			if (jsonObject.has("conComment")) {
				mVideoDetailBean.setConComment(jsonObject.getString("conComment"));
			}
			if (jsonObject.has("resourceFrom")) {
				mVideoDetailBean.setResourceFrom(jsonObject.getString("resourceFrom"));
			}
			if (jsonObject.has("adIntervalTime")) {
				mVideoDetailBean.setAdIntervalTime(jsonObject.getString("adIntervalTime"));
				if (StringUtils.isNotEmpty(jsonObject.getString("adIntervalTime"))) {
					// Same seconds-to-milliseconds conversion as the set parse: "30" becomes
					// 30000. A non-numeric value sends message 0.
					mTextAdsInterval = Integer.parseInt(jsonObject.getString("adIntervalTime")) * 1000;
				}
			}

			// Message 1 signals that a single-video detail has been parsed. Any exception sends
			// message 0 instead.
			mHandle.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			mHandle.sendEmptyMessage(0);
		}
	}

	// /////////////////////////////////////////////////工具函数/////////////////////
	private void sendMsg(int flag) {
		// obtainMessage takes a pooled Message already targeted at mHandle.
		Message msg = mHandle.obtainMessage();
		msg.what = flag;
		mHandle.sendMessage(msg);
	}

	/**
	 * 初始化收藏按钮的状态-处理
	 */
	private void initFavoriteBtn() {
		// A null bean leaves the button and favoriteState unchanged. resultCode "1" means
		// favorited, and any other code means not.
		if (mFavoriteBean != null) {
			if (mFavoriteBean.getResultCode().equals("1")) {
				mFavButton.setImageResource(R.drawable.hasfav);
				favoriteState = 1;
			} else {
				mFavButton.setImageResource(R.drawable.fav);
				favoriteState = 0;
			}
		}
	}

	/**
	 * 初始化详细的信息
	 */
	private void initDetailContent() {
		// 详情里面的LAYOUT
		View detailView = mViews.get(0);
		// 最外层的滚动条
		ScrollView scroView = (ScrollView) (detailView.findViewById(R.id.scollview));
		// Turns off the over-scroll glow on the outer scroll view.
		scroView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// 描述性的内容。
		TextView title = (TextView) detailView.findViewById(R.id.title);
		TextView director = (TextView) detailView.findViewById(R.id.director);
		TextView actor = (TextView) detailView.findViewById(R.id.actor);
		TextView type = (TextView) detailView.findViewById(R.id.type);
		TextView year = (TextView) detailView.findViewById(R.id.year);
		TextView content = (TextView) detailView.findViewById(R.id.content);

		// 描述文属性
		TextView director_l = (TextView) detailView.findViewById(R.id.director_l);
		TextView actor_l = (TextView) detailView.findViewById(R.id.actor_l);
		TextView type_l = (TextView) detailView.findViewById(R.id.type_l);
		TextView year_l = (TextView) detailView.findViewById(R.id.year_l);

		// Types 1 and 2 read mVideoDetailBean, and every other type reads mContentSetBean. That
		// bean and its orderType and resourceFrom must already be set before this runs.
		if (objectType == 1 || objectType == 2) {
			title.setText(mVideoDetailBean.getContName());
			director.setText(mVideoDetailBean.getContDirector());
			actor.setText(mVideoDetailBean.getContActor());
			type.setText(mVideoDetailBean.getContStyle());
			year.setText(mVideoDetailBean.getContYear());
			content.setText(mVideoDetailBean.getContSummary());
			mPlayTitle.setText(mVideoDetailBean.getContName());
			// 设置信息
			topTitleView.setText(mVideoDetailBean.getContName());
			// 计费
			if (!mVideoDetailBean.getOrderType().equals("MF") && MvSdkJarHelper.isNeedPay()) {
				// Any orderType other than "MF" takes this path, but only while
				// MvSdkJarHelper.isNeedPay() is true. Only topPlayBtn is enabled before
				// requestDoAuth, and topOtherBtn is left as it was.
				NeedChargeVideo = true;
				orderString = "播放";
				orderNodeId = mVideoDetailBean.getProductNodeId();
				orderContentId = mVideoDetailBean.getProductContentId();
				downloadNodeId = orderNodeId;
				downloadContentId = orderContentId;
				topPlayBtn.setEnabled(true);
				topPlayBtn.setText(orderString);
				requestDoAuth();
			} else {
				// Playable without authorization: both buttons are enabled and isOrdered is set.
				topPlayBtn.setEnabled(true);
				topOtherBtn.setEnabled(true);
				isOrdered = true;
				orderString = "播放";
				// resourceFrom "1" still records the product ids and marks the video as charged,
				// even on this path. orderType is then rewritten to "MF_MB", so later checks for
				// "MF" no longer match it.
				if (mVideoDetailBean.getResourceFrom().equals("1")) {
					NeedChargeVideo = true;
					orderNodeId = mVideoDetailBean.getProductNodeId();
					orderContentId = mVideoDetailBean.getProductContentId();
					downloadNodeId = orderNodeId;
					downloadContentId = orderContentId;
					mVideoDetailBean.setOrderType("MF_MB");
				}
			}
			// Type 2 shows the summary as the brief and hides the director, actor, type and year
			// rows, labels included.
			if (objectType == 2) {
				topBriefView.setText("简介：" + mVideoDetailBean.getContSummary());
				director_l.setVisibility(View.GONE);
				actor_l.setVisibility(View.GONE);
				type_l.setVisibility(View.GONE);
				year_l.setVisibility(View.GONE);
				director.setVisibility(View.GONE);
				actor.setVisibility(View.GONE);
				type.setVisibility(View.GONE);
				year.setVisibility(View.GONE);

			} else {
				// 导演
				topDirectorView.setText(mVideoDetailBean.getContDirector());
				// 演员
				topActorView.setText(mVideoDetailBean.getContActor());
			}
			if (StringUtils.isNotEmpty(mVideoDetailBean.getContImage())) {
				Picasso.with(this).load(mVideoDetailBean.getContImage()).into(topImageView);
			}
		} else {
			// 内容信息
			title.setText(mContentSetBean.getNodeName());
			director.setText(mContentSetBean.getNodeDirector());
			actor.setText(mContentSetBean.getNodeActor());
			type.setText(mContentSetBean.getNodeStyle());
			year.setText(mContentSetBean.getNodeYear());
			content.setText(mContentSetBean.getNodeSummary());
			mPlayTitle.setText(mContentSetBean.getNodeName());
			// 设置信息
			topTitleView.setText(mContentSetBean.getNodeName());
			// 导演
			topDirectorView.setText(mContentSetBean.getNodeDirector());
			// 演员
			topActorView.setText(mContentSetBean.getNodeActor());
			// 图片
			if (StringUtils.isNotEmpty(mContentSetBean.getContImage())) {
				Picasso.with(this).load(mContentSetBean.getContImage()).into(topImageView);
			}
			// 当前的播放的是哪一集
			if (dramaSel > 0) {
				// dramaSel counts episodes from 1, e.g. dramaSel 3 gives currentVideoNo 2. A value
				// of 0 means no episode was picked, so the current episode is looked up by nodeId
				// instead.
				currentVideoNo = dramaSel - 1;
			} else {
				currentVideoNo = getCurrentDrama(mContentSetBean.getNodeId());
			}
			// 判断播放按钮的状态
			if (mContentSetBean.getOrderType().equals("MF")) {
				topPlayBtn.setEnabled(true);
				topOtherBtn.setEnabled(true);
				isOrdered = true;
				orderString = "播放";
				// Same handling as the single-video case, but the product ids come from the first
				// episode found by getFirstRequireOrderDrama.
				if (mContentSetBean.getResourceFrom().equals("1")) {
					NeedChargeVideo = true;
					int tempDramaId = getFirstRequireOrderDrama();
					mContentSetBean.setOrderType("MF_MB");
					// A negative index means no episode was found. orderNodeId and orderContentId
					// then keep their earlier values.
					if (tempDramaId >= 0) {
						orderNodeId = mContentSetBean.getContentList().get(tempDramaId).getProductNodeId();
						orderContentId = mContentSetBean.getContentList().get(tempDramaId).getProductContentId();
					}
					reSetNeedPayInfo();
				}
			} else {
				// Paid path for a set: only topPlayBtn is enabled here, and topOtherBtn is left as
				// it was.
				if (MvSdkJarHelper.isNeedPay()) {
					isOrdered = false;
					orderString = "播放";
					int tempDramaId = getFirstRequireOrderDrama();
					topPlayBtn.setEnabled(true);
					topPlayBtn.setText(orderString);
					NeedChargeVideo = true;

					// Authorization is requested only when some episode was found.
					// reSetNeedPayInfo runs either way.
					if (tempDramaId >= 0) {
						orderNodeId = mContentSetBean.getContentList().get(tempDramaId).getProductNodeId();
						orderContentId = mContentSetBean.getContentList().get(tempDramaId).getProductContentId();
						requestDoAuth();
					}
					reSetNeedPayInfo();
				} else {
					topPlayBtn.setEnabled(true);
					topOtherBtn.setEnabled(true);
					isOrdered = true;
					orderString = "播放";
					if (mContentSetBean.getResourceFrom().equals("1")) {
						NeedChargeVideo = true;
						int tempDramaId = getFirstRequireOrderDrama();
						mContentSetBean.setOrderType("MF_MB");
						if (tempDramaId >= 0) {
							orderNodeId = mContentSetBean.getContentList().get(tempDramaId).getProductNodeId();
							orderContentId = mContentSetBean.getContentList().get(tempDramaId).getProductContentId();
						}
						reSetNeedPayInfo();
					}
				}

			}
		}
	}

}
