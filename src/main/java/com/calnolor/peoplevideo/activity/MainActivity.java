/*
 * The main screen of the app holds three tabs (home, column channels, personal center) and a
 * column sub-page, all shown in one container. initView picks the first tab from network state and
 * shows it through placeView. onCheckedChanged and the back key then route every switch through
 * placeView, which reuses, recreates or hides fragments by tag and updates currFragment. Two
 * seconds after creation, dealPushEvent either starts push or fetches a broker address whose
 * parsed result reaches pushHandler. A package-install receiver reports matching downloaded apps,
 * and the lifecycle methods pair page-start and page-end analytics for the visible fragment.
 */
package com.calnolor.peoplevideo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ApplicationDao;
import com.calnolor.applicationdownLoad.ApplicationDownloadItemInfo;
import com.calnolor.peoplevideo.fragment.CenterFragment;
import com.calnolor.peoplevideo.fragment.ColumnFragment;
import com.calnolor.peoplevideo.fragment.DetailFragment;
import com.calnolor.peoplevideo.fragment.HomeFragment;
import com.calnolor.peoplevideo.fragment.SubColumnFragment;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.global.PushApp;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.MyDialog;
import com.calnolor.peoplevideo.utils.NetworkUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Message code that parsePushMsg sends to pushHandler once the broker address and topic have
	 * been stored.
	 */
	private static final int MSG_RETURN = 110;
	/**
	 * Static reference set in onCreate and cleared in onDestroy only when it still points at this
	 * instance.
	 */
	public static MainActivity mainActivityInstance;
	private LayoutInflater mInflater;

	public RadioGroup rgMain;
	
	/**
	 * The fragment now visible in the container; placeView updates it and passes the old value in
	 * as currentFrg so that fragment can be hidden.
	 */
	public Fragment currFragment = null;
	
	/**
	 * Index of the last chosen tab (0 to 2); the back key uses it to return from a second-level
	 * page.
	 */
	public int currentIndex = 0;
	/**
	 * True while a column sub-page is shown instead of a plain tab; back handling and the column
	 * button both branch on it.
	 */
	public boolean isSecondColumn = false;


	/**
	 * The three arrays below are index-aligned: position i gives tab i's name, background and
	 * button id, and placeView compares against the same name strings.
	 */
	private RadioButton mHomeRb, mColumnRb, mCenterRb;

	// 标签名称
	private String[] tabNames = { "首页推荐", "栏目频道", "个人中心"};

	// 标签背景
	private int[] tabBg = { R.drawable.main_tab_radiobtn_selector0,
							R.drawable.main_tab_radiobtn_selector1,
							R.drawable.main_tab_radiobtn_selector2};

	// RadioButton的id
	private int[] radioID = { R.id.homeradiobutton,
							 R.id.columnradiobutton,
							 R.id.centerradiobutton};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainActivityInstance = this;
		
		isSecondColumn = false;
		PeopleVideoApp.getInstance().addActivity(this);
		LogUtils.e("MainActivity","onCreate");
		
		initView();
		initAction();

		// The TimerTask runs dealPushEvent on the timer's own thread, not the UI thread, two
		// seconds after creation.
		Timer mTimer = new Timer();
		mTimer.schedule(
				new TimerTask() {
					public void run() {
						dealPushEvent();
					}
				}
				,2000 // 延迟2秒处理推送
		);
		/**broardreceiver监听软件安装事件*/
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// Registered here and unregistered in onDestroy, so it only hears installs while the
		// activity exists.
		registerReceiver(AddedPackageNameBroaderReceiver, filter);

	}


	private void dealPushEvent() {
		// If a usable push address is already known, push starts at once; otherwise the broker
		// address is fetched first and push starts later through pushHandler.
		if (PushApp.isAdressEffective()) {
			PushApp.startPush(this);
		}else {
			String url = "http://client.video.example/clt/clt/getBrokerUrl.msp";
			HttpUtil.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					super.onFailure(statusCode, headers, responseBody, error);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// The body is decoded with the platform default charset before JSON parsing.
					String content = new String(responseBody);
					parsePushMsg(content);
				}
			});

		}
	}

	/**
	 * The reply must be JSON with resultCode "1" and a data object; brokerURL and pushTopicName
	 * are each stored only if present. A missing resultCode returns quietly, and any parse error
	 * is only logged.
	 */
	private void parsePushMsg(String content) {

		try {
			JSONObject object = new JSONObject(content);

			if (!object.has("resultCode")) {
				return;
			}

			if ("1".equals(object.getString("resultCode"))) {
				JSONObject jobject = (JSONObject) object
						.getJSONObject("data");
				if (jobject.has("brokerURL")) {
					PushApp.setBrokerUrl(jobject.getString("brokerURL"));
				}
				if (jobject.has("pushTopicName")) {
					PushApp.setTopic(jobject
							.getString("pushTopicName"));
				}

				// Posting to pushHandler moves the startPush call onto the thread that created the
				// activity instead of the network callback thread.
				Message msg = pushHandler.obtainMessage();
				msg.what = MSG_RETURN;
				pushHandler.sendMessage(msg);
			}

		} catch (Exception e) {
			LogUtils.e("MainActivity", "parsePushMsg error: " + e);
		}
	}

	private Handler pushHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_RETURN) {
				// Checked again because the reply may have set only part of the address, or none
				// of it.
				if (PushApp.isAdressEffective()) {
					PushApp.startPush(MainActivity.this);
				}
			}
			super.handleMessage(msg);
		}

	};


    @Override
	protected void initView() {
		mInflater = getLayoutInflater();

		rgMain = (RadioGroup) findViewById(R.id.rgMain);
		// The change listener is not set until initAction, so the checks in this method do not
		// reach onCheckedChanged; placeView is called directly instead.
		rgMain.check(radioID[0]);

        int x = (int)getResources().getDimension(R.dimen.home_menu_x);
        int y = (int)getResources().getDimension(R.dimen.home_menu_y);
		int width = (int) getResources().getDimension(R.dimen.home_menu_width);
		int height = (int)getResources().getDimension(R.dimen.home_menu_height);

		mHomeRb = (RadioButton)findViewById(radioID[0]);
		Drawable[] homeDrawables = mHomeRb.getCompoundDrawables();
		// Index 1 is the top compound drawable. setBounds takes left, top, right and bottom, so
		// width and height act as edge coordinates here, and setCompoundDrawables needs these
		// bounds set.
		homeDrawables[1].setBounds(x, y, width, height);
		mHomeRb.setCompoundDrawables(homeDrawables[0],homeDrawables[1],homeDrawables[2],homeDrawables[3]);

		mColumnRb = (RadioButton)findViewById(radioID[1]);
		Drawable[] columnDrawables = mColumnRb.getCompoundDrawables();
		columnDrawables[1].setBounds(x, y, width, height);
		mColumnRb.setCompoundDrawables(columnDrawables[0], columnDrawables[1], columnDrawables[2], columnDrawables[3]);

		mCenterRb = (RadioButton)findViewById(radioID[2]);
		Drawable[] centerDrawables = mCenterRb.getCompoundDrawables();
		centerDrawables[1].setBounds(x, y, width, height);
		mCenterRb.setCompoundDrawables(centerDrawables[0],centerDrawables[1],centerDrawables[2],centerDrawables[3]);


		// With no network the app opens on the personal center (index 2); otherwise it opens on
		// home (index 0).
		if (!NetworkUtils.isConnnected(MainActivity.this)) {
			currentIndex =2;
			placeView("TAG" + currentIndex, tabNames[currentIndex], currFragment);
		}else {
			currentIndex =0;
			placeView("TAG" + currentIndex, tabNames[currentIndex], currFragment);
		}
		rgMain.check(radioID[currentIndex]);

	}


	@Override
	protected void initAction() {
		rgMain.setOnCheckedChangeListener(this);

        // Login runs only when MvSdkJarHelper.isNeedPay is true; its results arrive asynchronously
        // in callbackHandler.
        if (MvSdkJarHelper.isNeedPay()) {
            int retCode = MvSdkJarHelper.doLogin(this, MvSdkJarHelper.getChannelId(),callbackHandler);
			Log.e("MvSdkJarHelper.doLogin",retCode+"");
            if (retCode == 4)//当前网络非移动
            {
                MvSdkJarHelper.sdkLoginSuccess = "not mobile tel";
                // A fallback login with the stored user name and secret runs only when automatic
                // external-network login is both enabled and allowed.
                if (MvSdkJarHelper.isAutoLoginExternalNetwork() && MvSdkJarHelper.canLoginForExternalNetwork())
                {
					Log.e("MvSdkJarHelper.doLogin", "RET NOT MOBILE TEL");
					String username = MvSdkJarHelper.getAutoLoginUserName();
					String secret = MvSdkJarHelper.getAutoLoginSecret();
					Log.e("MvSdkJarHelper.doLogin username", username);
                    MvSdkJarHelper.phoneNumberLogin(this , MvSdkJarHelper.getChannelId(),username,secret , 1,callbackHandler);
                }
            }

        }
	}

		/**
		 * 放置view
		 */

		public void placeView(String tag, String name,Fragment currentFrg) {
			// Fragments are looked up by tag, for example "TAG0" for home; the sub-page uses
			// "TAG_2" from onCheckedChanged. The sub-page and detail names always get a fresh
			// fragment, and any old one under the same tag is removed in the same transaction.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if (name.equals("栏目内容")) {
				if (fragment == null) {
					fragment = new SubColumnFragment();
				}else{
					ft.remove(fragment);
					fragment = new SubColumnFragment();
				}

			}else if (name.equals("栏目详情")) {
				if (fragment != null) {
					ft.remove(fragment);
				}
				fragment = new DetailFragment();
			}else if (fragment==null) {
				if (name.equals("首页推荐")) {
					fragment = new HomeFragment();
					LogUtils.e("PeopleVideo","new HomeFragment");
				}else if (name.equals("栏目频道")) {
					fragment = new ColumnFragment();
					LogUtils.e("PeopleVideo","new ColumnFragment");
				}else if (name.equals("个人中心")) {
					fragment = new CenterFragment();
					LogUtils.e("PeopleVideo","new CenterFragment");
				}else if (name.equals("栏目内容")) {
					fragment = new SubColumnFragment();
				}else{
					fragment = new HomeFragment();
				}
			}else { //如果存在Fragment，按需移除后重新创建
				// The personal center is rebuilt on every visit, but home and column are rebuilt
				// only when online and their loaded data is null or empty, which retries a tab
				// that fetched nothing.
				if (name.equals("个人中心")){
					ft.remove(fragment);
					fragment = new CenterFragment();
				}else if (name.equals("首页推荐")){
					if (NetworkUtils.isConnnected(MainActivity.this)) {
						// The cast relies on the "首页推荐" tag always holding a HomeFragment; the
						// column branch below relies on the same thing for ColumnFragment.
						if (((HomeFragment)fragment).mHeadBean == null ||
								((HomeFragment)fragment).mHeadBean.getmLists().size() == 0) {
							ft.remove(fragment);
							fragment = new HomeFragment();
						}
					}
				}else if (name.equals("栏目频道")){
					if (NetworkUtils.isConnnected(MainActivity.this)) {
						if (((ColumnFragment)fragment).mColumnBean == null ||
								((ColumnFragment)fragment).mColumnBean.getmList().size() ==0) {
							ft.remove(fragment);
							fragment = new ColumnFragment();
						}
					}

				}

			}


					// Example: going from home to column the first time finds nothing under
					// "TAG1", creates a ColumnFragment, hides the HomeFragment, adds the new one
					// and commits. Home's page then ends and ColumnFragment's page starts.
					currFragment = fragment;
					if (currentFrg == null) {
						ft.add(R.id.flContainer, fragment, tag).commit();
						LogUtils.e("PeopleVideo", "currentFrg==null");
					} else if (!fragment.isAdded()) {
						ft.hide(currentFrg).add(R.id.flContainer, fragment, tag).commit();
						LogUtils.e("PeopleVideo", "!fragment.isAdded()");
					} else {
						ft.hide(currentFrg).show(fragment).commit();
						LogUtils.e("PeopleVideo", "fragment.isAdded()");
					}



					// Analytics pairs are reported only on a real switch; the first placement is
					// reported by onResume instead.
					if (currentFrg!=null)
					{
						uMengAnalyticsOnPause(currentFrg.getClass().getName());
						uMengAnalyticsOnResume(currFragment.getClass().getName());
					}


				}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LogUtils.e("PeopleVideo","onCheckedChanged");
		if (rgMain != null) {
			int ratioButtonId = group.getCheckedRadioButtonId();

			LogUtils.e("PeopleVideo","onCheckedChanged"+ratioButtonId);

			((RadioButton)rgMain.findViewById(ratioButtonId)).setChecked(true);
			// Home and personal center leave any sub-page: an open type or order popup on it is
			// dismissed first, then the tab is shown.
			final int ratioButtonPosition = getRatioButtonPosition(ratioButtonId);
			LogUtils.e("PeopleVideo","TAG" + ratioButtonPosition);
			if (ratioButtonPosition==0||ratioButtonPosition==2){

				if (isSecondColumn && currFragment instanceof SubColumnFragment){
					if (((SubColumnFragment)currFragment).mTypePopWindow!=null
							&&((SubColumnFragment)currFragment).mTypePopWindow.isShowing()){
						((SubColumnFragment)currFragment).mTypePopWindow.dismiss();
						((SubColumnFragment)currFragment).mTypePopWindow = null;
					}else if (((SubColumnFragment)currFragment).mOrderPopWindow!=null
							&&((SubColumnFragment)currFragment).mOrderPopWindow.isShowing()) {
						((SubColumnFragment) currFragment).mOrderPopWindow.dismiss();
						((SubColumnFragment) currFragment).mOrderPopWindow = null;
					}
				}

				isSecondColumn = false;
				currentIndex = ratioButtonPosition;
				placeView("TAG" + ratioButtonPosition, tabNames[ratioButtonPosition], currFragment);

			} else {// 如果不是默认项卡的

				// While a sub-page is active, pressing the column button rebuilds the sub-page
				// under "TAG_2" instead of returning to the channel list.
				if (isSecondColumn){

					Log.e("PeopleVideo","44444");
					placeView("TAG" + "_" + "2", "栏目内容", currFragment);
				}else {
					currentIndex = ratioButtonPosition;

					Log.e("PeopleVideo","3333");
					placeView("TAG" + ratioButtonPosition, tabNames[ratioButtonPosition], currFragment);
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode==  KeyEvent.KEYCODE_BACK )
        {
				// Back first closes an open type popup, then an open order popup, and only then
				// leaves the sub-page; each press does one of these.
				if (isSecondColumn){
					if (currFragment instanceof SubColumnFragment && ((SubColumnFragment)currFragment).mTypePopWindow!=null
							&&((SubColumnFragment)currFragment).mTypePopWindow.isShowing()){
						((SubColumnFragment)currFragment).mTypePopWindow.dismiss();
						((SubColumnFragment)currFragment).mTypePopWindow = null;
					}else if (currFragment instanceof SubColumnFragment && ((SubColumnFragment)currFragment).mOrderPopWindow!=null
							&&((SubColumnFragment)currFragment).mOrderPopWindow.isShowing()) {
						((SubColumnFragment) currFragment).mOrderPopWindow.dismiss();
						((SubColumnFragment) currFragment).mOrderPopWindow = null;
					}else {
						isSecondColumn = false;
						// 关闭二级界面
						if (currentIndex != 1) {
							((RadioButton) rgMain.getChildAt(currentIndex)).setChecked(true);
						} else {
							placeView("TAG1", tabNames[1], currFragment);
						}
					}
				}else{
					// On a top-level tab, back asks for confirmation; OK closes the download
					// database and exits the app, while cancel only closes the dialog.
					final MyDialog mMyDialog = new MyDialog(this , R.style.define_dialog_style);
					mMyDialog.setMyDialogTitile("提示");
					mMyDialog.setMyDialogMessage("确定要退出吗？");
					mMyDialog.setOkButton("确定", new MyDialog.OnButtonClickListener() {
						@Override
						public void OnClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							ApplicationDao mDao = new ApplicationDao(MainActivity.this);
							mDao.closeDb();
							PeopleVideoApp.getInstance().exit();
						}
					});
					mMyDialog.setCancelButton("取消", new MyDialog.OnButtonClickListener() {
						@Override
						public void OnClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					mMyDialog.showMyDialog();
				}

			// Returning true consumes the back key so the activity is not finished by the default
			// handling.
			return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	
	class MyThread extends Thread{
		
		@ Override
		public void run() {
			dealPushEvent();
		}
	}

	/**
	 * 获取最近点击的位置
	 * */
	private int getRatioButtonPosition(int id){
		// Returns the index of id in radioID; for example R.id.columnradiobutton gives 1, and an
		// id that is not found gives 0, the home tab.
		int postion = 0;
		for (int i = 0, count = radioID.length; i < count; i++) {
			if (radioID[i] == id) {
				postion = i;
				break;
			}
		}
		return postion;
	}

	/**
	 * onPause 此为实现统计的关键代码
	 * */
	@Override
	protected void onPause() {
		LogUtils.e("Search Activity","onPause MainActivity");
		super.onPause();
		
		// Ends the visible fragment's page before ending the activity session, mirroring onResume.
		if (currFragment!=null)
		{
			uMengAnalyticsOnPause(currFragment.getClass().getName());
		}
		UMengAnalyticsTools.onPause(this);
	}
	
	/**
	 * onResume 此为实现统计的关键代码
	 * */
	@Override
	protected void onResume() {
		super.onResume();
		if (currFragment!=null)
        {
			uMengAnalyticsOnResume(currFragment.getClass().getName());
        }
		UMengAnalyticsTools.onResume(this);
	}


	/**广播receiver广播下载软件的通知*/
	private BroadcastReceiver AddedPackageNameBroaderReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
				// The data string has the form "package:<name>", so removing the scheme leaves the
				// installed package name.
				String packname= intent.getDataString().replace("package:", "");

				ApplicationDao mApplicationDao = new ApplicationDao(MainActivity.this);
						List<ApplicationDownloadItemInfo>  infos = mApplicationDao.getPackageInfo(packname);
				// The database is closed before the network call; only the first matching download
				// record's content id is reported.
				mApplicationDao.closeDb();
				if (infos.size()>0){
					String contId =infos.get(0).getContId();
			String url0 = "http://client.video.example/clt/clt/installApp.msp?c=" + contId;

					// The response handler is empty, so the report's outcome is ignored.
					HttpUtil.get(url0, new AsyncHttpResponseHandler(){});

				}

			}
		}
		};

	@Override
	protected void onDestroy() {
		unregisterReceiver(AddedPackageNameBroaderReceiver);
		DialogUtils.getInstance().closeProgressDialog();
		// A newer MainActivity may already have replaced the static reference, so only this
		// instance's own reference is cleared.
		if (mainActivityInstance == this) {
			mainActivityInstance = null;
		}
		LogUtils.e("Search Activity","onDestroy MainActivity");
		PeopleVideoApp.getInstance().removeActivity(this);
		super.onDestroy();
	}

	private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 11 and 120 mark login success by setting sdkLoginSuccess to "succ"; code 10
            // starts doLogin again with this same handler. The other listed codes and unknown
            // codes are only logged or ignored.
            switch (msg.what) {
                case 11: {
                    LogUtils.e("MvSdkJarHelper login", "success");
                    MvSdkJarHelper.sdkLoginSuccess = "succ";
                    break;
                }
                case 12: {
                    LogUtils.e("MvSdkJarHelper login", "failed");
                    break;
                }
                case 13: {
                    LogUtils.e("MvSdkJarHelper login", "invalidjar");
                    break;
                }
                case 15: {
                    LogUtils.e("MvSdkJarHelper login", "CMCCNeedLogin");
                    break;
                }
                case 10: {
                    LogUtils.e("MvSdkJarHelper login", "dologin");
                    MvSdkJarHelper.doLogin(MainActivity.this, MvSdkJarHelper.getChannelId(), callbackHandler);
                    break;
                }
                case 120: {
                    LogUtils.e("MvSdkJarHelper login success", "0000");
                    MvSdkJarHelper.sdkLoginSuccess = "succ";
                    break;
                }
                case 121: {
                    LogUtils.e("MvSdkJarHelper login error", "0000");
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
	
	/**
	 * Turns a fragment's full class name into a short page name for page-start analytics; unlisted
	 * classes such as DetailFragment are not reported.
	 */
	private void uMengAnalyticsOnResume(String className) {
		if (className.equals("com.calnolor.peoplevideo.fragment.HomeFragment"))
        {
			UMengAnalyticsTools.onPageStart("HomeFragment");
			Log.e("onPageStart","HomeFragment");
        }else if (className.equals("com.calnolor.peoplevideo.fragment.ColumnFragment"))
        {
        	UMengAnalyticsTools.onPageStart("ColumnFragment");
        	Log.e("onPageStart","ColumnFragment");
        }else if (className.equals("com.calnolor.peoplevideo.fragment.CenterFragment"))
        {
        	UMengAnalyticsTools.onPageStart("CenterFragment");
        	Log.e("onPageStart","CenterFragment");
        }else if (className.equals("com.calnolor.peoplevideo.fragment.SubColumnFragment"))
        {
			UMengAnalyticsTools.onPageStart("SubColumnFragment");
			Log.e("onPageStart","SubColumnFragment");
        }
	}

	/**
	 * Must list the same classes as uMengAnalyticsOnResume, so every page start has a matching
	 * page end.
	 */
	private void uMengAnalyticsOnPause(String className) {
		if (className.equals("com.calnolor.peoplevideo.fragment.HomeFragment"))
		{
			UMengAnalyticsTools.onPageEnd("HomeFragment");
			Log.e("onPageEnd","HomeFragment");
		}else if (className.equals("com.calnolor.peoplevideo.fragment.ColumnFragment"))
		{
			UMengAnalyticsTools.onPageEnd("ColumnFragment");
			Log.e("onPageEnd","ColumnFragment");
		}else if (className.equals("com.calnolor.peoplevideo.fragment.CenterFragment"))
		{
			UMengAnalyticsTools.onPageEnd("CenterFragment");
			Log.e("onPageEnd","CenterFragment");
		}else if (className.equals("com.calnolor.peoplevideo.fragment.SubColumnFragment"))
		{
			UMengAnalyticsTools.onPageEnd("SubColumnFragment");
			Log.e("onPageEnd","SubColumnFragment");
		}
	}
}
