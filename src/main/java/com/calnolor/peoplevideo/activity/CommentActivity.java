/*
 * Shows the comments for a video detail or a content set passed in the launching intent, and lets
 * a logged-in user post a new one. Posting sends a GET with the encoded text. A parsed reply sends
 * MSG_REQUEST_SCOMENT_SUCCESS, which makes the handler call requestCommentData. That parse then
 * replaces mCommentListBean and triggers initCommentData, which rebuilds the footer and adapter.
 * Each network callback reports through sendMsg to mHandle, and the adapter reads mCommentListBean
 * on every call, so replacing that field changes what the next redraw shows.
 */
package com.calnolor.peoplevideo.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.peoplevideo.beans.CommentItemBean;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.ContentSetBean;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.utils.DateTimeUtil;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.SoftHideKeyBoardUtil;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.CircleImageView;
import com.calnolor.peoplevideo.views.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {
	private XListView commentListView;
	private LayoutInflater mInflater;
	private CommentListAdapter mCommentListAdapter = null;
	private CommentListBean mCommentListBean = null;
	/**
	 * Codes for mHandle's switch; msg.what alone selects the branch, so each value must stay
	 * distinct.
	 */
	private final int MSG_REQUEST_FAILED = 0;
	private final int MSG_REQUEST_SUCCESS = 1;
	private final int MSG_REQUEST_QCOMENT_FAILED = 2;
	private final int MSG_REQUEST_QCOMENT_SUCCESS = 3;
	private final int MSG_REQUEST_SCOMENT_FAILED = 4;
	private final int MSG_REQUEST_SCOMENT_SUCCESS = 5;
	private final int MSG_REQUEST_QFAVORITE_SUCCESS = 6;
	private final int MSG_REQUEST_AFAVORITE_SUCCESS = 7;
	private final int MSG_REQUEST_CFAVORITE_SUCCESS = 8;
	
	private final int MSG_REQUEST_MORECOMMENT_FAILED = 9;
	private final int MSG_REQUEST_MORECOMMENT_SUCCESS = 10;
	private final int MSG_REQUEST_RELATEDATA_SUCCESS = 11;
	private final int MSG_REQUEST_RELATEMOREDATA_SUCCESS = 12;
	private final int MSG_REQUEST_RELATEMOREDATA_FAILED = 13;
	private final int MSG_REQUEST_DOWNLOAD_FAILED = 14;
	private final int MSG_REQUEST_DOWNLOAD_SUCCESS = 15;
	/**
	 * Defaults to 1 when the extra is missing, and is sent as the objectType query parameter in
	 * both the post and the list requests.
	 */
	private int cObjectType;		//内容类型
	/**
	 * In submitComment, values 1 and 2 take objectId from mVideoDetailBean and any other value
	 * takes it from mContentSetBean.
	 */
	private int objectType;         //评论类型  1 关联评论  2栏目评论 3 直播评论
	private ContentSetBean mContentSetBean = null;
	private VideoDetailBean mVideoDetailBean  = null;
	LinearLayout view;
	/**
	 * Holds the footer added most recently so initCommentData can remove it before adding a new
	 * one; without it each reload would stack another footer.
	 */
	private View mFootView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// A missing Serializable extra yields null here, and the request methods check for that
		// before building URLs.
		mContentSetBean = (ContentSetBean)getIntent().getSerializableExtra("ContentSetBean");
		mCommentListBean = (CommentListBean)getIntent().getSerializableExtra("CommentListBean");
		cObjectType = getIntent().getIntExtra("cObjectType",1);
		objectType = getIntent().getIntExtra("ObjectType",1);
		mVideoDetailBean = (VideoDetailBean)getIntent().getSerializableExtra("VideoDetailBean");
		mInflater = LayoutInflater.from(this);
		// Runs before the click handlers are wired. It needs a non-null CommentListBean extra
		// whose isLastPage is non-null, because initCommentData calls equals on it at once.
		initCommentData();
		SoftHideKeyBoardUtil.assistActivity(this);
	    view = (LinearLayout) this.findViewById(R.id.coment_layout);
	    ImageView back = (ImageView)this.findViewById(R.id.back);
	    back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				System.out.println("666666666点击了back建");
				finish();
			}
		});
	    
	    final EditText coment = (EditText)this.findViewById(R.id.coment);
		Button comentsend = (Button)this.findViewById(R.id.comentsend);
		comentsend.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The login check comes before the empty check, so a logged-out user sees the
				// login message even with empty input.
				if(!Constant.isLogin()){
					Toast.makeText(CommentActivity.this, "登录后才可以发表评论", Toast.LENGTH_SHORT).show();
					return ;
				}
				// Trimming makes whitespace-only input count as empty.
				String content = coment.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					Toast.makeText(CommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
					return ;
				}
				// submitComment only starts an asynchronous request, so the field is cleared and
				// the keyboard hidden before any reply arrives, even if the request fails.
				submitComment(content);				
				coment.setText("");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(coment.getWindowToken(), 0);
			}
		});
	}
	
	/**
	 * 提交评论的内容
	 * @param comment
	 */
	private void submitComment(String comment) {
		StringBuffer url = new StringBuffer();
		String path ="";
		// Example: objectType 2, contId "42", cObjectType 1 and comment "a b" give
		// ?objectId=42&objectType=1&content=a%20b, since Uri.encode turns a space into %20. If the
		// needed bean is null the method returns without sending anything.
		if(objectType==1||objectType ==2){
			if (mVideoDetailBean == null) return;
		 path = "?objectId="
				+ mVideoDetailBean.getContId() + "&objectType="+cObjectType +"&content="+ Uri.encode(comment);
		}else{
			//3直播内容
			if (mContentSetBean == null) return;
			 path = "?objectId="
					+ mContentSetBean.getNodeId() + "&objectType="+cObjectType+"&content="+ Uri.encode(comment) ;
		}
	
		url.append("http://comments.example/clt/").append("clt/comment.msp")
				.append(path);
		LogUtils.e("PeopleVideo", url.toString());
		HttpUtil.get(url.toString(),new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				sendMsg(MSG_REQUEST_SCOMENT_FAILED);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try{
					// Any HTTP success whose body parses as JSON shows resultMsg, if present, and
					// leads to a list reload, whatever resultCode says. A body that is not JSON
					// sends the failure message instead.
					JSONObject jb = new JSONObject(new String(responseBody));
					if (jb.has("resultMsg")) {
						 Toast.makeText(CommentActivity.this, ""+jb.getString("resultMsg"), Toast.LENGTH_SHORT).show();
					}
					
					if (jb.has("resultCode")) {
						
					}
					
					sendMsg(MSG_REQUEST_SCOMENT_SUCCESS);
				}catch(Exception e){
					e.printStackTrace();
					sendMsg(MSG_REQUEST_SCOMENT_FAILED);
				}
			}});
		
	}
	
	/**
	 * Picks the content set first when both beans exist, while submitComment chooses by
	 * objectType. With neither bean, no request is made.
	 */
	private void requestCommentData() {
		StringBuffer url = new StringBuffer();
		if (mContentSetBean != null) {
			url.append("http://comments.example/clt/").append("clt/commentList.msp")
					.append("?objectId=")
					.append(mContentSetBean.getNodeId())
					.append("&objectType="+cObjectType);
			requestCommentData(url.toString());
			
		} else if (mVideoDetailBean != null) {
			url.append("http://comments.example/clt/")
					.append("clt/commentList.msp")
					.append("?objectId=")
					.append(mVideoDetailBean.getContId())
					.append("&objectType="+cObjectType);
			requestCommentData(url.toString());
			
		}
		
	}
	
	/**
	 * Does the GET and turns the JSON reply into a new CommentListBean, then tells the handler how
	 * it went.
	 */
	private void requestCommentData(String url) {
		
		HttpUtil.get(url, new AsyncHttpResponseHandler() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// A fresh bean replaces the field before parsing, so items are not appended to the
				// old list. If parsing fails partway, the previous bean is put back.
				final CommentListBean oldBean = mCommentListBean;
				mCommentListBean = new CommentListBean();
				try{
					JSONObject jb = new JSONObject(new String(responseBody));
					if (jb.has("resultCode")) {
						mCommentListBean.setResultCode(jb.getString("resultCode"));
					}
					if (jb.has("resultMsg")) {
						mCommentListBean.setResultMsg(jb.getString("resultMsg"));
					}
					// resultCode "0" restores the previous bean and sends MORECOMMENT_FAILED,
					// which shows an error toast and stops load-more. If resultCode is absent,
					// getString throws, and the catch restores the old bean and sends
					// MSG_REQUEST_FAILED.
					if(jb.getString("resultCode").equals("0")){
						mCommentListBean = oldBean;
						sendMsg(MSG_REQUEST_MORECOMMENT_FAILED);
						return ;
					}
					if (jb.has("isLastPage")) {
						mCommentListBean.setIsLastPage(jb.getString("isLastPage"));
					}
					if (jb.has("count")) {
						System.out.println("1111111111111111111111111111111111发表成功4"+jb.getString("count"));
						mCommentListBean.setCount(jb.getString("count"));
					}
					if (jb.has("delUrl")) {
						mCommentListBean.setDelUrl(jb.getString("delUrl"));
					}
					if (jb.has("PrePage")) {
						mCommentListBean.setPrePage(jb.getString("PrePage"));
					}
					if (jb.has("NextPage")) {
						mCommentListBean.setNextPage(jb.getString("NextPage"));
					}
					
					// Each array entry becomes one CommentItemBean, and only the keys present in
					// that entry are set on it.
					if(jb.has("commentList")){
						JSONArray arr = jb.getJSONArray("commentList");
						int arrLength = arr.length();
						
						for(int i=0;i<arrLength;i++){
							JSONObject j = arr.getJSONObject(i);
							CommentItemBean itemBean = new CommentItemBean();
							if (j.has("contId")) {
								itemBean.setContId(j.getString("contId"));
							}
							if (j.has("content")) {
								itemBean.setContent(j.getString("content"));
							}
							if (j.has("createTime")) {
								itemBean.setCreateTime(j.getString("createTime"));
							}
							if (j.has("delUrl")) {
								itemBean.setDelUrl(j.getString("delUrl"));
							}
							if (j.has("id")) {
								itemBean.setId(j.getString("id"));
							}
							if (j.has("ip")) {
								itemBean.setIp(j.getString("ip"));
							}
							if (j.has("objectName")) {
								itemBean.setObjectName(j.getString("objectName"));
							}
							if (j.has("pic")) {
								itemBean.setPic(j.getString("pic"));
							}
							if (j.has("sName")) {
								itemBean.setsName(j.getString("sName"));
							}
							if (j.has("updateTime")) {
								itemBean.setUpdateTime(j.getString("updateTime"));
							}
							if (j.has("userId")) {
								itemBean.setUserId(j.getString("userId"));
							}
							if (j.has("userName")) {
								itemBean.setUserName(j.getString("userName"));
							}
							mCommentListBean.getCommentList().add(itemBean);
						}
					}
					
					
				// Success reaches initCommentData through the handler, which rebuilds the list
				// from the new bean.
				sendMsg(MSG_REQUEST_QCOMENT_SUCCESS);
				}catch(Exception e){
					e.printStackTrace();
					mCommentListBean = oldBean;
					sendMsg(MSG_REQUEST_FAILED);
				}
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// A transport or HTTP error leaves mCommentListBean as it was and shows the
				// generic data-error toast.
				sendMsg(MSG_REQUEST_FAILED);
			}
		});
		
	}
	
   /**
    * Takes a pooled Message from mHandle and carries only the code in what, so the branches get no
    * payload and read shared fields instead.
    */
   private void sendMsg(int msg){
		Message message = mHandle.obtainMessage();
		message.what = msg;
		mHandle.sendMessage(message);
	}
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null || mHandle == null) {
				return;
			}
			switch (msg.what) {
			case MSG_REQUEST_FAILED:
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(CommentActivity.this, getString(R.string.dataerror));
				break;
			case MSG_REQUEST_QCOMENT_FAILED:
				
				break;
			case MSG_REQUEST_QCOMENT_SUCCESS:
				// Rebuilds the footer and adapter from the bean that requestCommentData just
				// stored.
				initCommentData();
				break;
			case MSG_REQUEST_SCOMENT_FAILED:
				ToastUtils.getInstance().showToast(CommentActivity.this, getString(R.string.comment_sever_error));
				break;
			case MSG_REQUEST_SCOMENT_SUCCESS:
				System.out.println("1111111111111111111111111111111111发表成功1");
				// After a post succeeds the whole list is fetched again rather than the new
				// comment being inserted locally.
				requestCommentData();
				break;
			case MSG_REQUEST_MORECOMMENT_SUCCESS:
			
				break;
			case MSG_REQUEST_MORECOMMENT_FAILED:
				ToastUtils.getInstance().showToast(CommentActivity.this, getString(R.string.dataerror));
				if(commentListView!=null)
					commentListView.stopLoadMore();
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Runs once at creation and again after each reload. Each call replaces the footer view and
	 * installs a new adapter and listener on the same list.
	 */
	private void initCommentData(){
		commentListView = (XListView) this.findViewById(R.id.comentlist);
		View v = LayoutInflater.from(this).inflate(R.layout.comment_footview, null);
		 TextView foot = (TextView)v.findViewById(R.id.comment_foot_textview);
		 if (mFootView != null) commentListView.removeFooterView(mFootView);
		 mFootView = v;
		 commentListView.addFooterView(v);
		 commentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		 commentListView.setPullRefreshEnable(false);
		 commentListView.setPullLoadEnable(false);
		 // Load-more is enabled only when isLastPage is exactly "0"; any other value, for example
		 // "1", leaves it off.
		 if(mCommentListBean.getIsLastPage().equals("0")){
			 commentListView.setPullLoadEnable(true);
		 }
		 // A new adapter is installed on each call, and it reads the current mCommentListBean, so
		 // the list shows the latest fetched data.
		 mCommentListAdapter = new CommentListAdapter();
		 commentListView.setAdapter(mCommentListAdapter);
		 // BaseAdapter.isEmpty is getCount() == 0, so an empty comment list shows the footer
		 // message and a non-empty one hides the footer text.
		 if(mCommentListAdapter.isEmpty()){
			 foot.setText("该视频暂时没有评论！");
		 }else{
			 foot.setVisibility(View.GONE);
		 }
			 foot.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		 
			 commentListView.setXListViewListener(new XListView.IXListViewListener()
				{
					@Override
					public void onRefresh()
					{
						LogUtils.e("PeopleView", "onRefresh");
						
					}
					@Override
					public void onLoadMore()
					{
						LogUtils.e("PeopleView", "onLoadMore");
						// When isLastPage is anything but "0", the load-more indicator is stopped
						// and a no-more-data toast is shown.
						if(!mCommentListBean.getIsLastPage().equals("0")){
							commentListView.stopLoadMore();
							ToastUtils.getInstance().showToast(CommentActivity.this, getString(R.string.nomoredata));
						}
					
					}
				});
		 
	};
	
	
   /**
    * Keeps no copy of the data; every method reads mCommentListBean's list afresh, so the field
    * must not be null while the list is shown.
    */
   private class CommentListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			System.out.println("1111111111size:"+mCommentListBean.getCommentList().size());
			return mCommentListBean.getCommentList().size();
		}

		@Override
		public Object getItem(int position) {
			return mCommentListBean.getCommentList().get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as the id, so ids are stable only until the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			
			// Inflates a row only when none is recycled and caches its child views in the tag, so
			// recycled rows skip the findViewById calls.
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.coment_item, null);
				mHolder = new ViewHolder();
				mHolder.userId = (TextView)convertView.findViewById(R.id.usrid);
				mHolder.userImage = (CircleImageView)convertView.findViewById(R.id.user_image);
				mHolder.usrcmoment = (TextView)convertView.findViewById(R.id.usrcmoment);
				mHolder.userCmomentTime = (TextView)convertView.findViewById(R.id.usercmomenttime);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder)convertView.getTag();
			}
			mHolder.userId.setText(mCommentListBean.getCommentList().get(position).getsName());
			mHolder.usrcmoment.setText(mCommentListBean.getCommentList().get(position).getContent());
			// If a createTime does not match the expected pattern, the stack trace is printed and
			// the time text is not set for that row.
			try {
				String string =  DateTimeUtil.formatFriendly(time(position));
				mHolder.userCmomentTime.setText(string);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
		  /**
		   * Parses createTime with the pattern yyyy-MM-dd HH:mm:ss in the device's default time
		   * zone and returns epoch milliseconds for DateTimeUtil.formatFriendly.
		   */
		  public long time(int position) throws ParseException{
			 
			  String time = mCommentListBean.getCommentList().get(position).getCreateTime();
			  Calendar calendar = Calendar.getInstance();
			 SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  Date date3 = format.parse(time);
		 calendar.setTime(date3);
		 long time3 = calendar.getTimeInMillis();
		 return time3;
		  }
	   /**
	    * Caches one row's child views so getView can fill recycled rows without looking them up
	    * again.
	    */
	   class ViewHolder{
		   TextView userId;
		   CircleImageView userImage;
		   TextView usrcmoment;
		   TextView userCmomentTime;
	   }
	   
   }


	
}
