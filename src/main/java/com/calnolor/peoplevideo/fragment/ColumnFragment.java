/*
 * Shows a grid of columns loaded from the server and the header buttons above it. onCreateView
 * wires search, app and game buttons, then starts the request; the response is parsed into
 * mColumnBean and the outcome is posted as a message. The handler builds the grid only while
 * isActive, the flag set in onResume and cleared in onDestroy. A grid tap stores the item's node
 * URL in the app's shared data and asks MainActivity to show the column-content view, so
 * mColumnBean must already be filled when items are clicked.
 */
package com.calnolor.peoplevideo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.activity.ApplicationActivity;
import com.calnolor.applicationdownLoad.beans.AppConst;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SearchActivity;
import com.calnolor.peoplevideo.adapter.ColumnGridAdapter;
import com.calnolor.peoplevideo.beans.ColumnBean;
import com.calnolor.peoplevideo.beans.ColumnItemBean;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnFragment extends Fragment implements AdapterView.OnItemClickListener {
	private View mView;
	private ImageButton tvSearch;
	/**
	 * Lazily created single instance; there is no synchronisation, so concurrent first calls could
	 * each create one.
	 */
	private static ColumnFragment instance = null;

	private ImageButton mAppDownlaod;
	private ImageButton mGameDownlaod;

	public static ColumnFragment getInstance() {
		if (instance == null) {
			instance = new ColumnFragment();
		}
		return instance;
	}

	private GridView gvColumn;
	/**
	 * Replaced with a fresh bean on every parse; initView hands the current one to the grid
	 * adapter.
	 */
	public ColumnBean mColumnBean = null;
	private final int MSG_REQUEST_FAIL = 0;// 请求失败
	private final int MSG_REQUEST_SUCCESS = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater
				.inflate(R.layout.fragment_column, container, false);
		ImageView im = (ImageView) mView.findViewById(R.id.logo);
		im.setImageDrawable(ImageUtil.getBitmapFromResorceId(getActivity(),
				R.drawable.home_top_logo));
		
		//搜索按钮
		tvSearch = (ImageButton) mView.findViewById(R.id.tvSearch);
		tvSearch.setImageDrawable(ImageUtil.getBitmapFromResorceId(
				getActivity(), R.drawable.btn_search));
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SearchActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		//应用和游戏下载
		mAppDownlaod = (ImageButton)mView.findViewById(R.id.appdownlaod);
		mGameDownlaod = (ImageButton)mView.findViewById(R.id.gamedownlaod);
		mAppDownlaod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps do nothing while the app-list URL is empty. Otherwise the red-dot flag is
				// cleared and the icon switched to its plain drawable before the list opens with
				// tag "app".
				if (!StringUtils.isEmpty(AppConst.appListUrl)) {
					ProjectRelateUtils.setAppRedShow(false);
					mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(
							getActivity(), R.drawable.appd_n));
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("tag", "app");
					intent.putExtras(bundle);
					intent.setClass(getActivity(), ApplicationActivity.class);
					startActivity(intent);
					
					getActivity()
							.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});
		mGameDownlaod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The same flow as the app button, using the game-list URL, the game red-dot flag
				// and tag "game".
				if (!StringUtils.isEmpty(AppConst.gameListUrl)) {
					ProjectRelateUtils.setGameRedShow(false);
					mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(
							getActivity(), R.drawable.game_n));
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("tag", "game");
					intent.putExtras(bundle);
					intent.setClass(getActivity(), ApplicationActivity.class);
					startActivity(intent);
					
					getActivity()
							.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});
		
		// Runs on every view creation, so recreating the view fetches the column list again.
		sendRequest();
		return mView;
	}

	/**
	 * 请求网络数据
	 */
	private void sendRequest() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://portal.example/clt/")
				.append("pages/clt/rmsx/index.jsp");
		// This dialog is closed by the handler on either result message.
		DialogUtils.getInstance().showProgressDialog(getActivity());
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				super.onFailure(arg0, arg1);
				sendMsg(MSG_REQUEST_FAIL);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// Parsing reports its own success or failure through sendMsg.
				parseData(content);
			}
		});
	}

	/**
	 * 解析数据
	 */
	private void parseData(String content) {
		mColumnBean = new ColumnBean();
		try {
			JSONObject object = new JSONObject(content);
			// Non-JSON content or a missing "nodes" array throws JSONException and leads to the
			// failure message. Items parsed before a bad entry stay in the list, but the fail path
			// is taken.
			JSONArray array = object.getJSONArray("nodes");
			for (int i = 0; i < array.length(); i++) {
				ColumnItemBean columnItemBean = new ColumnItemBean();
				JSONObject obj = array.getJSONObject(i);
				// Each key is optional; an absent one leaves that bean field unset.
				if (obj.has("name")) {
					columnItemBean.setName(obj.getString("name"));
				}
				if (obj.has("nodeId")) {
					columnItemBean.setNodeId(obj.getString("nodeId"));
				}
				if (obj.has("nickName")) {
					columnItemBean.setNickName(obj.getString("nickName"));
				}
				if (obj.has("image")) {
					columnItemBean.setImage(obj.getString("image"));
				}
				if (obj.has("nodeUrl")) {
					columnItemBean.setNodeUrl(obj.getString("nodeUrl"));
				}
				mColumnBean.getmList().add(columnItemBean);
			}
			// Sent only after every entry has been added, so initView sees the complete list.
			sendMsg(MSG_REQUEST_SUCCESS);
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(MSG_REQUEST_FAIL);
		}
	}

	/**
	 * 发送异步消息
	 */
	private void sendMsg(int flag) {
		// obtainMessage reuses a pooled Message. Delivery through the handler moves the UI work
		// onto the handler's thread.
		Message msg = handler.obtainMessage();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		
		// Runs only after a success message; gvColumn stays null until then.
		gvColumn = (GridView) mView.findViewById(R.id.gvColumn);
		gvColumn.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Rows appear with the staggered entry animation built by getListAnim.
		gvColumn.setLayoutAnimation(getListAnim());
		gvColumn.setAdapter(new ColumnGridAdapter(getActivity(), mColumnBean));
		gvColumn.setOnItemClickListener(this);
	}

	/**
	 * arg2 is the clicked position, used directly as an index into mColumnBean's list.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// 点击后,设置数据
		
		//当前nodeUrl
		PeopleVideoApp
				.getInstance()
				.setSharedData(
						"nodemoreurl",
						mColumnBean.getmList().get(arg2).getNodeUrl());
		
		((MainActivity) getActivity()).isSecondColumn = true;
		// The activity's current fragment is passed back to placeView together with the tag and
		// title.
		Fragment cFragment = ((MainActivity) getActivity()).currFragment;
		((MainActivity) getActivity()).placeView("TAG_2", "栏目内容", cFragment);
	}

	/**
	 * Each grid child fades from 0 to 1 while sliding up from one of its own heights below into
	 * place, both over 300 ms. A delay of 0.5 starts each next child 150 ms (0.5 × 300) after the
	 * previous one, in normal order.
	 */
	private LayoutAnimationController getListAnim() {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f

				);
		animation.setDuration(300);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	/**
	 * 异步消息的处理
	 */
	
	private boolean isActive = false;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages arriving before onResume or after onDestroy are dropped, so no views or
			// toasts are touched then.
			if(!isActive){
				return;
			}
			// 请求失败
			if (msg.what == MSG_REQUEST_FAIL) {
				// Clears any queued messages and callbacks before closing the dialog and showing
				// the error toast.
				ColumnFragment.this.handler.removeCallbacksAndMessages(null);
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(getActivity(), "页面数据请求失败，请稍后再试");
			} else if (msg.what == MSG_REQUEST_SUCCESS) {
				DialogUtils.getInstance().closeProgressDialog();
				initView();
			}
		}
	};

	@Override
	public void onDestroy() {
		// Cleared before super so a result arriving later is ignored by the handler.
		isActive = false;
		super.onDestroy();
	}
	
	
	@Override
	public void onResume() {
		// Set first so results delivered during resume are handled.
		isActive = true;
		Log.e("onResume", "ColumnFragment");
		super.onResume();
		
		// Re-reads the red-dot flags on each resume, picking the "_f" drawable when the flag is
		// set and the "_n" drawable otherwise.
		if(ProjectRelateUtils.isAppRedShow()){
			mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(
					getActivity(), R.drawable.appd_f));
		}else{
			mAppDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(
					getActivity(), R.drawable.appd_n));
		}
		
		if(ProjectRelateUtils.isGameRedShow()){
			mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(
					getActivity(), R.drawable.game_f));
		}else{
			mGameDownlaod.setImageDrawable(ImageUtil.getBitmapFromResorceId(
					getActivity(), R.drawable.game_n));
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// isActive stays true while paused, so results that arrive then still rebuild the grid.
		Log.e("onPause", "ColumnFragment");
	}
}
