/*
 * Shows a launch screen, asks the server whether a newer client exists, and then offers or forces
 * an update download or fetches launch-screen settings before opening MainActivity. Network
 * callbacks, timers and the download thread never touch views directly; they post numeric codes
 * through sendMsg to handler, which runs on the main thread and acts only while isActive is true.
 * The launch image comes from a local file whose name and validity window are kept in shared
 * preferences, and sendLoadingRequest refreshes both. A downloaded package is handed to the
 * installer only when isSignedAsThisApp accepts it. The download thread writes filename,
 * updatePackageSize and downloadedFileSize, and handler reads them when its messages arrive.
 */
package com.calnolor.peoplevideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.peoplevideo.beans.LoadingBean;
import com.calnolor.peoplevideo.beans.UpdateBean;
import com.calnolor.peoplevideo.global.AdsClickHelper;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.global.PushApp;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.global.Variable;
import com.calnolor.peoplevideo.utils.FileUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.LogoImageLoader;
import com.calnolor.peoplevideo.utils.MyDialog;
import com.calnolor.peoplevideo.utils.MyProgressDialog;
import com.calnolor.peoplevideo.utils.NetworkUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity {
	/**
	 * Codes handled by handler; MSG_RETURN is the only one sent to pushHandler instead.
	 */
	private static final int MSG_DOWNLOADING = 1;
	private static final int MSG_DOWNLOAD_FINISH = 2;
	private static final int MSG_GOTOHOME = 3;
	private static final int MSG_REQUEST_FAIL = 4;
	private static final int MSG_PROGRESS_DIALOG = 5;
	private static final int MSG_RETURN = 110;

	/**
	 * Set true in onResume and false in onDestroy; handler drops every message while it is false.
	 */
	private boolean isActive;// 界面是否存在
	private ImageView mSplashImageView;

	/**
	 * Content length reported by the server, used as the divisor for the progress percentage and
	 * for the KB size shown.
	 */
	private int updatePackageSize; // 安装包大小
	private int downloadedFileSize; // 下载下来的文件大小
	private String filename; // 下载文件名

	private UpdateBean updateBean;
	private LoadingBean loadingBean;
	/**
	 * Seconds the splash stays up once the loading settings arrive; 3 when showTime is missing or
	 * empty.
	 */
	private int displayTime;
	// 下载更新Dialog
	private MyProgressDialog progressDialog;

	/**
	 * True from when the forced-upgrade dialog is shown until its OK button is pressed; while true
	 * the back key finishes the activity.
	 */
	private boolean isMandatoryUpgrade = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		PeopleVideoApp.getInstance().addActivity(this);
		PeopleVideoApp.getInstance().setAppRunning(true);
		initScreen();
		initView();
		// Offline path skips both server requests and goes home after 2 seconds; the Timer thread
		// posts through sendMsg so the activity switch runs on the main thread.
		if (!NetworkUtils.isConnnected(this)) {
			ToastUtils.getInstance().showToast(this, "网络连接中断，请检查网络设置");
			// 延迟两秒进入主界面
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					sendMsg(MSG_GOTOHOME);
				}
			}, 2000);// 2秒后
		} else {
			if (MvSdkJarHelper.isNeedPay()) {
				MvSdkJarHelper.requestMvSdkKey(this);
			}
			checkClientVersion();
		}
	}

	/**
	 * Acts only when resultCode is the string "1"; broker URL and topic are each copied only if
	 * present, then MSG_RETURN is posted so push start runs on pushHandler's thread. Any parse
	 * error is swallowed and push is not started.
	 */
	private void parsePushMsg(String content) {
		JSONObject object;
		try {
			object = new JSONObject(content);
			if (object.has("resultCode") && "1".equals(object.getString("resultCode"))) {
				JSONObject jobject = object.getJSONObject("data");
				if (jobject.has("brokerURL")) {
					PushApp.setBrokerUrl(jobject.getString("brokerURL"));
				}
				if (jobject.has("pushTopicName")) {
					PushApp.setTopic(jobject.getString("pushTopicName"));
				}
				Message msg = pushHandler.obtainMessage();
				msg.what = MSG_RETURN;
				pushHandler.sendMessage(msg);
			}
		} catch (Exception e) {
		}
	}

	private Handler pushHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MSG_RETURN) {
				// Push starts only if PushApp accepts the address it now holds.
				if (PushApp.isAdressEffective()) {
					PushApp.startPush(SplashActivity.this);
				}
			}
			super.handleMessage(msg);
		};
	};

	private Handler callbackHandler = new Handler() {
		public void handleMessage(Message msg) {
			// This handler is passed to doLogin itself, so code 10 starts a login that reports
			// back here; 11 records success in sdkLoginSuccess and 15 only logs.
			switch (msg.what) {
			case 10:
				LogUtils.e("MvSdkJarHelper login", "dologin");
				MvSdkJarHelper.doLogin(SplashActivity.this,
						MvSdkJarHelper.getChannelId(), callbackHandler);
				break;
			case 11:
				MvSdkJarHelper.sdkLoginSuccess = "succ";
				break;
			case 15:
				LogUtils.e("MvSdkJarHelper login", "CMCCNeedLogin");
				break;

			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 初始化屏幕大小
	 */
	private void initScreen() {
		// Screen size in pixels is stored globally in Variable for other screens.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Variable.screenW = dm.widthPixels;
		Variable.screenH = dm.heightPixels;
	}

	@Override
	protected void initView() {
		mSplashImageView = (ImageView) findViewById(R.id.splash_bg);
		// 判断是否是在Shared中存在有闪屏页的图片时间,直接取出上次启动时候公版图片并展示在开屏页
		String beginTimeStr = SharedPreferenceUtil
				.getInfoFromShared("start_img_begin_date");
		String endTimeStr = SharedPreferenceUtil
				.getInfoFromShared("start_img_end_date");
		// If either stored date is missing, the bundled splash_bg image is used.
		if (StringUtils.isEmpty(beginTimeStr)
				|| StringUtils.isEmpty(endTimeStr)) {
			// 无启动页图片信息
			mSplashImageView.setBackgroundDrawable(ImageUtil
					.getBitmapFromResorceId(context, R.drawable.splash_bg));
		} else {
			Date currentDate = new Date();
			Date beginDate = StringUtils.stringForDate(beginTimeStr);
			Date endDate = StringUtils.stringForDate(endTimeStr);
			String picName = SharedPreferenceUtil
					.getInfoFromShared("start_img_name");
			Log.e("picName", FileUtils.isImageExist(picName) + "");
			Log.e("beginTimeStr", beginTimeStr);
			Log.e("endTimeStr", endTimeStr);
			Log.e("currentDate", currentDate.toString() + "");
			Log.e("currentDate.after(beginDate)",
					currentDate.after(beginDate) + "");
			Log.e("currentDate.before(endDate)",
					currentDate.before(endDate) + "");
			// The cached image is used only when its file exists and now lies strictly between the
			// stored begin and end dates; otherwise the bundled image is shown.
			if (FileUtils.isImageExist(picName)
					&& currentDate.after(beginDate)
					&& currentDate.before(endDate)) {
				// 有图片信息
				mSplashImageView.setBackgroundDrawable(new BitmapDrawable(
						getResources(), FileUtils.getImageFromLocal(picName)));
			} else {
				Log.e("gotohere", "0000");
				mSplashImageView.setBackgroundDrawable(ImageUtil
						.getBitmapFromResorceId(context, R.drawable.splash_bg));
			}
		}
			// 闪屏页点击事件
			mSplashImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// loadingBean stays null until sendLoadingRequest succeeds, so earlier taps do
					// nothing; with an ad URL the tap opens it through a VIEW intent and reports
					// the click, and any exception, such as no app handling the URL, is ignored.
					if (loadingBean != null
							&& StringUtils.isNotEmpty(loadingBean.getAdUrl())) {
						try {
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri contentUrl = Uri.parse(loadingBean.getAdUrl());
							intent.setData(contentUrl);
							startActivity(intent);
							AdsClickHelper.sendClickInfo(loadingBean.getAdPos(),
									loadingBean.getAdId(), "");
						} catch (Exception e) {
							// 没有找到处理此Intent的应用程序
						}
					}
				}
			});
	}

	/**
	 * 检查客户端版本号是否有更新
	 */
	protected void checkClientVersion() {
		// Dispatches on the returned flag: "0" goes straight to the loading request, "1" shows the
		// optional update dialog, and any other value shows the forced one.
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("clt/update.msp");
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				sendMsg(MSG_REQUEST_FAIL);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				updateBean = new UpdateBean();
				try {
					JSONObject jObject = new JSONObject(content);
					if (jObject.has("resultMsg")) {
						updateBean.setResultMsg(jObject.getString("resultMsg"));
					}
					if (jObject.has("flag")) {
						updateBean.setFlag(jObject.getString("flag"));
					}
					if (jObject.has("resultCode")) {
						updateBean.setResultCode(jObject
								.getString("resultCode"));
					}
					if (jObject.has("downloadUrl")) {
						updateBean.setDownloadUrl(jObject
								.getString("downloadUrl"));
					}
					if (jObject.has("version")) {
						updateBean.setVersion(jObject.getString("version"));
					}
				} catch (JSONException e) {
					sendMsg(MSG_REQUEST_FAIL);
				}

				// Any exception while dispatching, such as a null flag when the response had none,
				// is reported as a request failure.
				if (updateBean != null) {
					try {
						if (updateBean.getFlag().equals("0")) {
							sendLoadingRequest();// 无更新，发送加载启动页请求
						} else if (updateBean.getFlag().equals("1")) {
							showUpdateDialog1(); // 提示升级
						} else {
							showUpdateDialog2();// 强制升级
						}
					} catch (Exception e) {
						sendMsg(MSG_REQUEST_FAIL);
					}
				} else {
					sendMsg(MSG_REQUEST_FAIL);
				}
			}
		});
	}

	/**
	 * 显示更新提示Dialog1
	 */
	private void showUpdateDialog1() {
		// Optional update: OK starts the download, cancel continues to the loading request; the
		// dialog cannot be cancelled, so one of the two buttons must be used.
		MyDialog mMyDialog = new MyDialog(this,
				R.style.define_dialog_style);
		mMyDialog.setMyDialogTitile(getString(R.string.dialog_update_title));
		mMyDialog.setMyDialogMessage(updateBean.getResultMsg());

		mMyDialog.setOkButton(getString(R.string.dialog_update_btn_ok),
				new MyDialog.OnButtonClickListener() {

					@Override
					public void OnClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Uri content_url = Uri.parse(updateBean.getDownloadUrl());
						downloadUpdatePackage(content_url);
					}
				});
		mMyDialog.setCancelButton(getString(R.string.dialog_update_btn_cancel),
				new MyDialog.OnButtonClickListener() {
					@Override
					public void OnClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						sendLoadingRequest(); // 发送获取加载页请求信息
					}
				});
		mMyDialog.setCancelable(false);
		mMyDialog.showMyDialog();
	}

	/**
	 * 显示更新提示Dialog2
	 */
	private void showUpdateDialog2() {
		// Forced update offers only OK; there is no path onward to the loading request from this
		// dialog.
		MyDialog mMyDialog = new MyDialog(this,
				R.style.define_dialog_style);
		mMyDialog.setMyDialogTitile(getString(R.string.dialog_update_title));
		mMyDialog.setMyDialogMessage(updateBean.getResultMsg());
		mMyDialog.setOkButton(getString(R.string.dialog_update_btn_ok),
				new MyDialog.OnButtonClickListener() {

					@Override
					public void OnClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Uri content_url = Uri.parse(updateBean.getDownloadUrl());
						downloadUpdatePackage(content_url);
						isMandatoryUpgrade = false;
					}
				});
		mMyDialog.showMyDialog();
		isMandatoryUpgrade = true;
	}

	/**
	 * 下载新版本安装包
	 * 
	 * @param url
	 */
	private void downloadUpdatePackage(Uri url) {
		// Max is 100 because handler sets the progress as a percentage; back cannot dismiss the
		// dialog during the download.
		progressDialog = new MyProgressDialog(this,
				R.style.define_dialog_style);
		progressDialog.setCancelable(false);// 设置进度条是否可以按退回键取消
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		progressDialog.setMessage("更新包下载中...");
		progressDialog.show();
		// 下载apk文件(起线程)
		Thread thread = new Thread(new LoadPackageThread(url));
		thread.start();
	}

	/**
	 * 
	 * @ClassName: LoadPackageThread
	 * @Description: 下载更新包文件线程
	 * 
	 */
	class LoadPackageThread implements Runnable {
		Uri updateUrl;

		LoadPackageThread(Uri url) {
			updateUrl = url;
		}

		@Override
		public void run() {
			try {
				// Any exception from the download, including the RuntimeExceptions thrown for
				// unknown size or null stream, becomes MSG_REQUEST_FAIL.
				down_updatefile(updateUrl.toString());
			} catch (Exception e) {
				e.printStackTrace();
				sendMsg(MSG_REQUEST_FAIL);
			}
		}
	}

	private void down_updatefile(String url) throws IOException {
		// The file name is the text between the last slash and the query, e.g.
		// ".../pkg/app2.apk?t=1" gives "app2.apk"; without "?" it runs to the end.
		int queryIndex = url.lastIndexOf("?");
		filename = url.substring(url.lastIndexOf("/") + 1,
				queryIndex == -1 ? url.length() : queryIndex);
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		updatePackageSize = conn.getContentLength();// 根据响应获取文件大小
		// A size of zero or less (unknown length) aborts, because the progress calculation divides
		// by it.
		if (updatePackageSize <= 0)
			throw new RuntimeException("无法获知文件大小 ");
		// Posted once the size is known so handler can show the total in KB before chunks arrive.
		sendMsg(MSG_PROGRESS_DIALOG);
		if (is == null)
			throw new RuntimeException("stream is null");
		// Writes only when external storage is mounted; otherwise the stream is closed and an
		// IOException ends up as MSG_REQUEST_FAIL.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileOutputStream fos = new FileOutputStream(Constant.PATH_UPDATE
					+ filename);
			try {
			byte buf[] = new byte[1024];
			downloadedFileSize = 0;
			// Reads up to 1024 bytes per pass and posts MSG_DOWNLOADING after each chunk; read
			// returning -1 marks the end and posts MSG_DOWNLOAD_FINISH.
			do {
				int numread = is.read(buf);
				if (numread == -1) {
					sendMsg(MSG_DOWNLOAD_FINISH);
					break;
				}
				fos.write(buf, 0, numread);
				downloadedFileSize += numread;
				sendMsg(MSG_DOWNLOADING);
			} while (true);
			} finally {
			// Both streams are closed whether the loop ended normally or threw.
			try {
				fos.close();
				is.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			}
		} else {
			is.close();
			throw new IOException("外部存储不可用");
		}
	}

	/**
	 * 发送获取加载页请求信息
	 */
	private void sendLoadingRequest() {
		// Parses the launch settings, may show the remote image at once, refreshes the cached
		// image and its stored dates, then schedules the switch to the main page after displayTime
		// seconds.
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("pages/clt/rmsx/loading.jsp");
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				sendMsg(MSG_REQUEST_FAIL);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess( statusCode, content);
				loadingBean = new LoadingBean();
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.has("name")) {
						loadingBean.setName(jsonObject.getString("name"));
					}
					if (jsonObject.has("nodeId")) {
						loadingBean.setNodeId(jsonObject.getString("nodeId"));
					}
					if (jsonObject.has("startTime")) {
						loadingBean.setStartTime(jsonObject
								.getString("startTime"));
					}
					if (jsonObject.has("endTime")) {
						loadingBean.setEndTime(jsonObject.getString("endTime"));
					}
					if (jsonObject.has("showTime")
							&& StringUtils.isNotEmpty(jsonObject
									.getString("showTime"))) {
						loadingBean.setShowTime(jsonObject.getString("showTime"));
						// showTime is converted to seconds here; the 1000 multiplier is applied
						// when the timer is scheduled.
						displayTime = StringUtils.stringToInteger(loadingBean
								.getShowTime());
					} else {
						displayTime = 3;
					}

					if (jsonObject.has("image")) {
						loadingBean.setImage(jsonObject.getString("image"));
						String picName = "";
						if (StringUtils
								.isNotEmpty(jsonObject.getString("image"))) {
							String oriName = jsonObject.getString("image");
							// picName is the last path segment, e.g. "img/2/start.jpg" gives
							// "start.jpg"; it stays empty when image is empty.
							int pos = oriName.lastIndexOf("/");
							picName = oriName.substring(pos + 1);
							Log.e("picName", picName);
						}
						loadingBean.setPicName(picName);
					}
					if (jsonObject.has("adUrl")) {
						loadingBean.setAdUrl(jsonObject.getString("adUrl"));
					}
					if (jsonObject.has("adId")) {
						loadingBean.setAdId(jsonObject.getString("adId"));
					}
					if (jsonObject.has("adText")) {
						loadingBean.setAdText(jsonObject.getString("adText"));
					}
					if (jsonObject.has("adPos")) {
						loadingBean.setAdPos(jsonObject.getString("adPos"));
					}
				} catch (JSONException e) {
					// Returning here skips the timer; the failure message makes handler go to the
					// main page.
					e.printStackTrace();
					sendMsg(MSG_REQUEST_FAIL);
					return;
				}

				// 如果有公版图片作为启动页,且时间未到指定时间,则不下载新的,用公版图片作为启动页,否则下载新的公版图片作为启动页
				String picName = loadingBean.getPicName();
				String beginDate = loadingBean.getStartTime();
				String endDate = loadingBean.getEndTime();
				Date currentDate = new Date();
				Date bDate = StringUtils.stringForDate(beginDate);
				Date eDate = StringUtils.stringForDate(endDate);

				// The remote image is shown only when one is set and now lies strictly inside its
				// start and end dates; Picasso loads it into the view asynchronously.
				if (StringUtils.isNotEmpty(loadingBean.getImage())
						&& currentDate.after(bDate)
						&& currentDate.before(eDate)) {
					// 在有效期内,直接加载网络上的启动页图片
					Picasso.with(SplashActivity.this)
							.load(loadingBean.getImage())
							.into(mSplashImageView);
				}
				String cName = SharedPreferenceUtil
						.getInfoFromShared("start_img_name");
				String cBegin = SharedPreferenceUtil
						.getInfoFromShared("start_img_begin_date");
				String cEnd = SharedPreferenceUtil
						.getInfoFromShared("start_img_end_date");
				// 如果与shared中的信息相同,则不下载图片
				// 否则下载图片,如果下载不成功,则判断是否有图片(考虑到先前有请求成功的），有的话，保持shared中的时间，没有则替换shared中的时间
				if ((cName.equals(picName) && cBegin.equals(beginDate) && cEnd
						.equals(endDate))
						|| FileUtils.isImageExist(loadingBean.getPicName())) {
					if (!FileUtils.isImageExist(loadingBean.getPicName())) {
						downloadPic(loadingBean.getImage(),
								loadingBean.getPicName());
						// 写入Shared
						SharedPreferenceUtil.setInfoToShared("start_img_name", picName);
						SharedPreferenceUtil.setInfoToShared("start_img_begin_date", beginDate);
						SharedPreferenceUtil.setInfoToShared("start_img_end_date", endDate);
					} else {
						SharedPreferenceUtil.setInfoToShared("start_img_name", picName);
						SharedPreferenceUtil.setInfoToShared("start_img_begin_date", beginDate);
						SharedPreferenceUtil.setInfoToShared("start_img_end_date", endDate);
					}
				} else {
					downloadPic(loadingBean.getImage(), loadingBean.getPicName());
					// 写入Shared
					SharedPreferenceUtil.setInfoToShared("start_img_name",picName);
					SharedPreferenceUtil.setInfoToShared("start_img_begin_date",beginDate);
					SharedPreferenceUtil.setInfoToShared("start_img_end_date",endDate);
				}

				// 延迟进入主界面
				Timer timer = new Timer();
				// Home is reached only after the timer fires, so the chosen image stays visible
				// for displayTime seconds.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						sendMsg(MSG_GOTOHOME);
					}
				}, displayTime * 1000);// displayTime秒后
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(isActive){
				if (msg.what == MSG_REQUEST_FAIL) {
					// Clearing queued messages drops any pending progress or finish messages;
					// tasks already scheduled on a Timer are not affected.
					handler.removeCallbacksAndMessages(null); // 清除所有回调和消息
					ToastUtils.getInstance().showToast(SplashActivity.this, "页面数据请求失败，请稍后再试");
					// A non-null progressDialog means the failure happened during an update
					// download; only an optional upgrade (flag "1") then continues to the loading
					// request, and a forced one stays on the splash.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
						if ("1".equals(updateBean.getFlag())) {
							sendLoadingRequest(); // 可选升级失败，继续进入
						}
					} else {
						goToMainPage();
					}
				} else if (msg.what == MSG_DOWNLOADING) {
					// Widening to long before multiplying avoids int overflow: 30,000,000 bytes
					// times 100 exceeds the int maximum. Example: 512,000 of 2,048,000 bytes gives
					// 25.
					int result = (int) ((long) downloadedFileSize * 100 / updatePackageSize);
					progressDialog.setProgress(result);
				} else if (msg.what == MSG_DOWNLOAD_FINISH) {
					progressDialog.dismiss();
					String fileName = Constant.PATH_UPDATE + filename;
					File apkFile = new File(fileName);
					// A package failing the signature check is deleted and reported as a failed
					// request instead of being installed.
					if (!isSignedAsThisApp(apkFile)) {
						apkFile.delete();
						sendMsg(MSG_REQUEST_FAIL);
						return;
					}
					// Hands the saved file to the system installer, then closes the splash.
					Intent service = new Intent("android.intent.action.VIEW");
					service.setDataAndType(Uri.fromFile(new File(fileName)),
							"application/vnd.android.package-archive");
					startActivity(service);
					finish();
				} else if (msg.what == MSG_GOTOHOME) {
					goToMainPage();
				} else if (msg.what == MSG_PROGRESS_DIALOG) {
					// Integer division by 1024 gives the size in KB, e.g. 2,048,000 bytes shows as
					// 2000.
					int temp = updatePackageSize / 1024;
					progressDialog.setUnit("KB");
					progressDialog.setMaxSize(temp);
				}
				super.handleMessage(msg);
			}
		};
	};

	/**
	 * Returns true only when the archive can be parsed, has at least one signature, declares this
	 * app's package name and has a signature array equal, element by element in order, to the
	 * installed one; an unknown installed package yields false.
	 */
	private boolean isSignedAsThisApp(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 发送消息
	 * 
	 * @param flag
	 */
	private void sendMsg(int flag) {
		// Callable from any thread: handler was created on the main thread, so the message is
		// processed there.
		Message msg = handler.obtainMessage();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	/**
	 * 下载开屏页图片
	 * 
	 * @param url
	 */
	private void downloadPic(String url, String picName) {
		// Nothing is fetched for an empty URL, though the caller still records the name and dates
		// in preferences.
		if (!StringUtils.isEmpty(url)) {
			LogoImageLoader.getInstance().downloadImage(url, picName);
		}
	}

	/**
	 * 去主页
	 */
	private void goToMainPage() {
		// The splash activity is not finished here and remains on the back stack.
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	// 监听back键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// During a forced upgrade back finishes the activity; in all cases the key then gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isMandatoryUpgrade) {// 如果是强制升级,按返回键直接退出
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置dialog对话框的字体颜色,遍历View
	 */
	private void setDialogText(View v) {
		// Walks the view tree recursively and colors every TextView found black; ViewGroups are
		// only descended into.
		if (v instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) v;
			int count = parent.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = parent.getChildAt(i);
				setDialogText(child);
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTextColor( getResources().getColor(R.color.black));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page end and pause calls pair with the start and resume calls in onResume.
		UMengAnalyticsTools.onPageEnd("SplashActivity");
		UMengAnalyticsTools.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Enables handler; messages arriving before this are dropped.
		this.isActive = true;
		UMengAnalyticsTools.onPageStart("SplashActivity");
		UMengAnalyticsTools.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that timer and download messages arriving after destruction are ignored by
		// handler.
		isActive = false;
		PeopleVideoApp.getInstance().removeActivity(this);
	}
}
