/*
 * Loads a list of columns from a fixed URL and shows them in an animated grid; tapping one hands
 * its name to the main screen and closes this screen. onCreate configures the grid and calls
 * sendRequest, which shows a progress dialog and issues an asynchronous GET. parseData turns the
 * response into mColumnBean. Each outcome is reported as a message to the handler, which closes
 * the dialog and either installs a ColumnGridAdapter or shows a failure toast. The isActive flag,
 * set in onResume and cleared in onDestroy, decides whether the handler reacts at all.
 */
package com.calnolor.peoplevideo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.peoplevideo.adapter.ColumnGridAdapter;
import com.calnolor.peoplevideo.beans.ColumnBean;
import com.calnolor.peoplevideo.beans.ColumnItemBean;
import com.calnolor.peoplevideo.fragment.ColumnFragment;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeGridViewActivity extends BaseActivity implements OnItemClickListener {
	private static ColumnFragment instance = null;

	private GridView gvColumn;

	public ColumnBean mColumnBean = null;
	
	private final int MSG_REQUEST_FAIL = 0x00;
	private final int MSG_REQUEST_SUCCESS = 0x01;

	/**
	 * True from onResume until onDestroy; onPause leaves it set, so results that arrive while the
	 * screen is paused are still applied.
	 */
	private boolean isActive = false;
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views and dialogs.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			if (!isActive) {
				return;
			}

			if (msg.what == MSG_REQUEST_FAIL) {
				// Drops any other messages still queued on this handler before reporting the
				// failure.
				handler.removeCallbacksAndMessages(null);

				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(TypeGridViewActivity.this, "页面数据请求失败，请稍后再试");
			} else if (msg.what == MSG_REQUEST_SUCCESS) {
				DialogUtils.getInstance().closeProgressDialog();
				gvColumn.setAdapter(new ColumnGridAdapter(TypeGridViewActivity.this, mColumnBean));
			}

		};
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typegridview_layout);
		
		gvColumn = (GridView) findViewById(R.id.gvColumn);
		gvColumn.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		gvColumn.setLayoutAnimation(getListAnim());
		gvColumn.setOnItemClickListener(this);
		
		sendRequest();
	}
	
	/**
	 * The progress dialog shown here is closed by the handler in both the failure and success
	 * branches.
	 */
	private void sendRequest() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("http://client.example/clt/").append("pages/clt/rmsx/index.jsp");

		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(buffer.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				sendMsg(MSG_REQUEST_FAIL);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] response) {
				// Decodes the body with the platform default charset.
				parseData(new String(response));
			}
		});
	}
	
	/**
	 * Starts from a fresh ColumnBean on each call. A key missing from a node leaves that field
	 * unset. An empty nodes array still reports success and gives an empty grid. Malformed JSON or
	 * a missing nodes array throws JSONException and reports failure.
	 */
	private void parseData(String response) {
		mColumnBean = new ColumnBean();
		try {
			JSONObject jsonObject = new JSONObject(response);

			JSONArray jsonArray = jsonObject.getJSONArray("nodes");
			for (int i = 0; i < jsonArray.length(); i++) {
				ColumnItemBean columnItemBean = new ColumnItemBean();

				JSONObject jsonInfo = jsonArray.getJSONObject(i);
				if (jsonInfo.has("name")) {
					columnItemBean.setName(jsonInfo.getString("name"));
				}
				if (jsonInfo.has("nodeId")) {
					columnItemBean.setNodeId(jsonInfo.getString("nodeId"));
				}
				if (jsonInfo.has("nickName")) {
					columnItemBean.setNickName(jsonInfo.getString("nickName"));
				}
				if (jsonInfo.has("image")) {
					columnItemBean.setImage(jsonInfo.getString("image"));
				}
				if (jsonInfo.has("nodeUrl")) {
					columnItemBean.setNodeUrl(jsonInfo.getString("nodeUrl"));
				}
				mColumnBean.getmList().add(columnItemBean);
			}
			
			sendMsg(MSG_REQUEST_SUCCESS);
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(MSG_REQUEST_FAIL);
		}
	}
	
	private void sendMsg(int type) {
		Message message = handler.obtainMessage();
		message.what = type;
		handler.sendMessage(message);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		PeopleVideoApp.getInstance().setSharedData("nodemoreurl", mColumnBean.getmList().get(arg2).getName());	
		
		((MainActivity) MainActivity.mainActivityInstance).isSecondColumn = true;
		Fragment fragment = ((MainActivity) MainActivity.mainActivityInstance).currFragment;
		
		((MainActivity) MainActivity.mainActivityInstance).placeView("TAG_2", "栏目详情", fragment);
		finish();
	}
	
	/**
	 * Each cell fades in and slides up from one own height below over 300 ms. The 0.5 delay is a
	 * fraction of that duration, so cell n starts 150·n ms after the first; for example, index 2
	 * starts at 300 ms.
	 */
	private LayoutAnimationController getListAnim() {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

		return controller;
	}
	
	@Override
	public void onDestroy() {
		isActive = false;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		isActive = true;
		Log.e("onResume", "ColumnFragment");
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("onPause", "ColumnFragment");
	}
}
