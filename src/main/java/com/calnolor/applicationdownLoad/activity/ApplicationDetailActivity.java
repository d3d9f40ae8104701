/*
 * Shows the details of one downloadable app, fetched from a url passed in the launching intent,
 * and drives a single button that downloads, pauses, installs or opens that app. onCreate
 * registers two broadcast receivers and starts an HTTP request. parseData turns the JSON reply
 * into an AppDetailBean and posts MSG_SUCCESS or MSG_ERROR to mHandler, which builds the list and
 * button only on success. The button label reflects, in order, whether the package is installed,
 * whether its apk is already on disk, and whether a downloader or database record exists for it.
 * Download and package-install broadcasts update the same button while the screen is alive, and
 * onDestroy unregisters both receivers.
 */
package com.calnolor.applicationdownLoad.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ApplicationDao;
import com.calnolor.applicationdownLoad.ApplicationDownLoader;
import com.calnolor.applicationdownLoad.ApplicationDownloadManager;
import com.calnolor.applicationdownLoad.ApplicationUtils;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.adapter.DetailXListAdapter;
import com.calnolor.applicationdownLoad.beans.AppDetailBean;
import com.calnolor.applicationdownLoad.beans.AppDetailContent;
import com.calnolor.applicationdownLoad.beans.AppDetailImagesBean;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;
import com.calnolor.peoplevideo.views.XListView;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用Detail activity
 * 
 */
public class ApplicationDetailActivity extends Activity
{

	/**
	 * Filled by parseData and null until a reply has been parsed, which is why the receivers and
	 * updateViewByPackageName check it before touching the button.
	 */
	private AppDetailBean mAppDetailBean = null;

	private ImageButton mImageButton;

	private XListView mXListView;

	private DetailXListAdapter mDetailXListAdapter;

	/**
	 * What codes handled by mHandler; parseData and the request failure callback send only these
	 * two.
	 */
	private final static int MSG_ERROR = 0;

	private final static int MSG_SUCCESS = 1;

	private ImageView mBtnImage;

	private TextView mBtnText;

	private Button mDownBtn;

	/**
	 * Opened around each block of database queries and closed afterwards, in initView and in each
	 * click that passes the url check.
	 */
	private ProjectRelateUtils mProjectRelateUtils = null;

	/**
	 * Created in initView; downloaders are stored in it and looked up by the app's androidUrl, the
	 * same value the update receiver compares against.
	 */
	private ApplicationDownloadManager mApplicationDownloadManager = null;

	private ApplicationUtils mApplicationUtils;

	/**
	 * Routes parse results to UI work: success closes the progress dialog and builds the views,
	 * error shows a toast. Any other what code only reaches the base handler.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_ERROR:
					dealErrorInfo();
					break;
				case MSG_SUCCESS:
					DialogUtils.getInstance().closeProgressDialog();
					initView();
					break;
			}
			super.handleMessage(msg);
		}

	};

	private BroadcastReceiver UpdateViewBroaderReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			String downloadurl = intent.getExtras().getString("downloadUrl");
			// mBtnImage is assigned only in initView, so broadcasts arriving before the detail
			// reply was parsed are ignored.
			if (mBtnImage == null || mAppDetailBean == null || mAppDetailBean.getmAppDetailContent() == null)
			{
				return;
			}

			// Broadcasts carry the download url, and only those matching this app's androidUrl
			// change the button; a finished download switches it to install.
			if (action.equals(ProjectRelateUtils.ACTION_UPDATE_VIEW))
			{
				if (downloadurl.equals(mAppDetailBean.getmAppDetailContent().getAndroidUrl()))
				{
					mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ApplicationDetailActivity.this, R.drawable.d_install));
					mBtnText.setText(getString(R.string.app_install));
				}

			} else if (action.equals(ProjectRelateUtils.ACTION_UPDATE_ERROR_VIEW))
			{
				if (downloadurl.equals(mAppDetailBean.getmAppDetailContent().getAndroidUrl()))
				{
					mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ApplicationDetailActivity.this, R.drawable.d_install));
					mBtnText.setText(getString(R.string.app_downlaod));
					ToastUtils.getInstance().showToast(ApplicationDetailActivity.this, "下载出错了");
					// The downloader for this url is handed to deleteDownLoader, so on the next
					// click the manager is queried again and a fresh downloader is built if none
					// is found.
					mApplicationDownloadManager.deleteDownLoader(downloadurl);
				}
			}
		}

	};

	private BroadcastReceiver AddedPackageNameBroaderReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
			{
				// The data string has the form package:com.foo; stripping the scheme leaves
				// com.foo, which is compared with apkName, so apkName serves as the package name
				// as well as the file name.
				String packname = intent.getDataString().replace("package:", "");
				updateViewByPackageName(packname);
			}
		}
	};

	private void dealErrorInfo()
	{
		// Drops any queued message, including a pending MSG_SUCCESS, so initView cannot run after
		// the error is shown.
		mHandler.removeCallbacksAndMessages(null);
		DialogUtils.getInstance().closeProgressDialog();
		ToastUtils.getInstance().showToast(this, getString(R.string.dataerror));
	}

	/** 发送Message */
	private void sendMsg(int msgid)
	{
		// Posting through mHandler runs the view work on the thread that created it, the one that
		// constructed this activity.
		Message msg = mHandler.obtainMessage();
		msg.what = msgid;
		mHandler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_detail);
		Intent intent = getIntent();
		// The launching intent must carry a url extra; it is the address of the detail JSON.
		final String url = intent.getExtras().getString("url");
		mImageButton = (ImageButton) findViewById(R.id.backButton);
		mImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
				finish();
			}
		});

		// Resets the shared change records before this screen adds its own downloading and pause
		// entries on button clicks.
		ProjectRelateUtils.clearChangeDatas();

		// 注册广播接收更新view之用.
		IntentFilter filter0 = new IntentFilter(ProjectRelateUtils.ACTION_UPDATE_VIEW);
		filter0.addAction(ProjectRelateUtils.ACTION_UPDATE_ERROR_VIEW);
		// Both receivers are registered here and unregistered in onDestroy; the pair must stay
		// balanced, since unregistering a receiver that is not registered throws.
		registerReceiver(UpdateViewBroaderReceiver, filter0);

		IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
		// PACKAGE_ADDED broadcasts carry a package: uri, so the filter needs this data scheme to
		// match them.
		filter.addDataScheme("package");
		registerReceiver(AddedPackageNameBroaderReceiver, filter);

		// 获取详细信息
		requestDetailData(url);
	}

	@Override
	public void finish()
	{
		super.finish();
		// Applied on every finish, including the back button, so leaving always slides the screen
		// out to the right.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * 请求详细信息
	 * 
	 * @param requestUrl
	 *            请求url
	 */
	private void requestDetailData(String requestUrl)
	{
		// The dialog stays up until mHandler receives one of the two messages; both paths close
		// it.
		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(requestUrl, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
			{
				sendMsg(MSG_ERROR);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
			{
				// Decodes the body with the platform default charset.
				String content = new String(responseBody);
				parseData(content);
			}

		});
	}

	/**
	 * 解析数据
	 * 
	 * @param jsonStr
	 */
	private void parseData(String jsonStr)
	{
		// Any JSON error or a rejected apkName lands in the catch and reports MSG_ERROR, so the
		// views are not built from a partial reply.
		try
		{
			JSONObject jobject = new JSONObject(jsonStr);
			mAppDetailBean = new AppDetailBean();
			// Every key is optional; a missing key leaves the bean's default value in place.
			if (jobject.has("resultCode"))
			{
				mAppDetailBean.setResultCode(jobject.getString("resultCode"));
			}

			if (jobject.has("resultMsg"))
			{
				mAppDetailBean.setResultMsg(jobject.getString("resultMsg"));
			}

			if (jobject.has("systemTime"))
			{
				mAppDetailBean.setSystemTime(jobject.getString("systemTime"));
			}

			if (jobject.has("content"))
			{
				JSONObject jcObj = jobject.getJSONObject("content");
				AppDetailContent mAppDetailContent = new AppDetailContent();
				if (jcObj.has("contId"))
				{
					mAppDetailContent.setContId(jcObj.getString("contId"));
				}

				if (jcObj.has("name"))
				{
					mAppDetailContent.setName(jcObj.getString("name"));
				}

				if (jcObj.has("score"))
				{
					mAppDetailContent.setScore(jcObj.getString("score"));
				}

				if (jcObj.has("size"))
				{
					mAppDetailContent.setSize(jcObj.getString("size"));
				}

				if (jcObj.has("companyName"))
				{
					mAppDetailContent.setCompanyName(jcObj.getString("companyName"));
				}

				if (jcObj.has("description"))
				{
					mAppDetailContent.setDescription(jcObj.getString("description"));
				}

				if (jcObj.has("remark"))
				{
					mAppDetailContent.setRemark(jcObj.getString("remark"));
				}

				if (jcObj.has("androidUrl"))
				{
					mAppDetailContent.setAndroidUrl(jcObj.getString("androidUrl"));
				}

				if (jcObj.has("androidUrl"))
				{
					mAppDetailContent.setAndroidUrl(jcObj.getString("androidUrl"));
				}

				if (jcObj.has("apkName"))
				{
					String apkName = jcObj.getString("apkName");
					// apkName is later joined to DOWNLOADPATH to form a file path, so it must
					// resolve inside that folder; a name containing ../ that climbs out of it
					// fails the check and aborts parsing.
					if (!isInsideDownloadDir(apkName + ".apk"))
					{
						throw new IllegalArgumentException("apkName");
					}
					mAppDetailContent.setApkName(apkName);
				}

				if (jcObj.has("iosUrl"))
				{
					mAppDetailContent.setIosUrl(jcObj.getString("iosUrl"));
				}

				if (jcObj.has("itunesId"))
				{
					mAppDetailContent.setItunesId(jcObj.getString("itunesId"));
				}

				if (jcObj.has("updateTime"))
				{
					mAppDetailContent.setUpdateTime(jcObj.getString("updateTime"));
				}

				if (jcObj.has("pic"))
				{
					mAppDetailContent.setPic(jcObj.getString("pic"));
				}

				if (jcObj.has("category"))
				{
					mAppDetailContent.setCategory(jcObj.getString("category"));
				}

				if (jcObj.has("version"))
				{
					mAppDetailContent.setVersion(jcObj.getString("version"));
				}

				if (jcObj.has("images"))
				{
					// Each element becomes one image bean appended in array order; width and
					// height are kept as strings.
					JSONArray jarray = jcObj.getJSONArray("images");
					int count = jarray.length();
					for (int i = 0; i < count; i++)
					{
						JSONObject obj = jarray.getJSONObject(i);
						AppDetailImagesBean mAppDetailImagesBean = new AppDetailImagesBean();
						if (obj.has("url"))
						{
							mAppDetailImagesBean.setUrl(obj.getString("url"));
						}

						if (obj.has("name"))
						{
							mAppDetailImagesBean.setName(obj.getString("name"));
						}

						if (obj.has("desc"))
						{
							mAppDetailImagesBean.setDesc(obj.getString("desc"));
						}

						if (obj.has("tags"))
						{
							mAppDetailImagesBean.setTags(obj.getString("tags"));
						}

						if (obj.has("width"))
						{
							mAppDetailImagesBean.setWidth(obj.getString("width"));
						}

						if (obj.has("height"))
						{
							mAppDetailImagesBean.setHeight(obj.getString("height"));
						}
						mAppDetailContent.getmImageList().add(mAppDetailImagesBean);
					}
				}
				mAppDetailBean.setmAppDetailContent(mAppDetailContent);
			}
			// Success requires a content object; a reply without one is treated as an error even
			// if it has a resultCode.
			sendMsg(mAppDetailBean.getmAppDetailContent() != null ? MSG_SUCCESS : MSG_ERROR);
		} catch (Exception e)
		{
			sendMsg(MSG_ERROR);
		}
	}

	private static boolean isInsideDownloadDir(String fileName)
	{
		try
		{
			// Canonical paths resolve .. segments and links before comparing. With base /d, name
			// a.apk gives /d/a.apk, which starts with /d/ and passes; ../a.apk gives /a.apk and
			// fails. Appending the separator stops a sibling such as /d2/a.apk from matching the
			// /d prefix.
			File base = new File(ProjectRelateUtils.DOWNLOADPATH).getCanonicalFile();
			File target = new File(base, fileName).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e)
		{
			// If either path cannot be resolved the name is rejected.
			return false;
		}
	}

	/**
	 * 初始化view
	 */
	private void initView()
	{
		mXListView = (XListView) findViewById(R.id.xListView);
		mXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The list only displays the parsed bean, so pull refresh and load more are turned off.
		mXListView.setPullRefreshEnable(false);
		mXListView.setPullLoadEnable(false);
		mDetailXListAdapter = new DetailXListAdapter(ApplicationDetailActivity.this, mAppDetailBean);
		mXListView.setAdapter(mDetailXListAdapter);

		mBtnImage = (ImageView) findViewById(R.id.btnimage);
		mBtnText = (TextView) findViewById(R.id.btntext);
		mDownBtn = (Button) findViewById(R.id.downbtn);

		mApplicationDownloadManager = new ApplicationDownloadManager(this);

		mProjectRelateUtils = new ProjectRelateUtils();
		mProjectRelateUtils.OpenSQLiteDataBase(this);

		// The button state goes by priority: installed shows open, an apk already downloaded shows
		// install, and otherwise an existing downloader or database record shows paused or
		// downloading. With neither, the layout's default label stays.
		if (mAppDetailBean != null)
		{
			mApplicationUtils = new ApplicationUtils(ApplicationDetailActivity.this);

			if (mApplicationUtils.isInstallApplication(mAppDetailBean.getmAppDetailContent().getApkName()))
			{
				mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(this, R.drawable.d_opne));
				mBtnText.setText(getString(R.string.app_open));
			} else if (mProjectRelateUtils.isDownLaod(ApplicationDetailActivity.this, mAppDetailBean.getmAppDetailContent().getApkName()))
			{
				mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(this, R.drawable.d_install));
				mBtnText.setText(getString(R.string.app_install));
			} else
			{
				ApplicationDownLoader downloader = mApplicationDownloadManager.getDownLoader(mAppDetailBean.getmAppDetailContent().getAndroidUrl());
				boolean isExist = mProjectRelateUtils.isFileExistInDB(mAppDetailBean.getmAppDetailContent().getApkName());

				// A database record with no downloader in the manager is shown as paused; with a
				// downloader present, its isdownloading flag picks between paused and downloading.
				if (downloader != null || isExist)
				{
					if (downloader == null && isExist)
					{
						mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(this, R.drawable.d_pause));
						mBtnText.setText(getString(R.string.app_pause));
					} else
					{
						if (!downloader.isdownloading())
						{
							mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(this, R.drawable.d_pause));
							mBtnText.setText(getString(R.string.app_pause));
						} else
						{
							mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(this, R.drawable.d_wown_w));
							mBtnText.setText(getString(R.string.app_downloading2));
						}
					}
				}

			}
		}

		// The database is closed again here; the click handler reopens it for each click.
		mProjectRelateUtils.closeSQLiteDataBase();

		mDownBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Clicks do nothing unless a non-empty androidUrl was parsed.
				if (mAppDetailBean != null && StringUtils.isNotEmpty(mAppDetailBean.getmAppDetailContent().getAndroidUrl()))
				{
					mProjectRelateUtils.OpenSQLiteDataBase(ApplicationDetailActivity.this);
					mApplicationUtils.getPackageNames();
					if (mApplicationUtils.isInstallApplication(mAppDetailBean.getmAppDetailContent().getApkName()))
					{
						// After launching, a GET reports the activation with the app's contId; its
						// response is ignored.
						ApplicationUtils.launchApplication(ApplicationDetailActivity.this, mAppDetailBean.getmAppDetailContent().getApkName());

						String url = "http://apps.example/clt/clt/activeApp.msp?c=" + mAppDetailBean.getmAppDetailContent().getContId();
						HttpUtil.get(url, new AsyncHttpResponseHandler() {
						});

					} else if (mProjectRelateUtils.isDownLaod(ApplicationDetailActivity.this, mAppDetailBean.getmAppDetailContent().getApkName()))
					{
						// The apk path is DOWNLOADPATH plus apkName plus .apk, built from the same
						// name that parseData validated.
						ApplicationUtils.installApplication(ApplicationDetailActivity.this,
								ProjectRelateUtils.DOWNLOADPATH + mAppDetailBean.getmAppDetailContent().getApkName() + ".apk");
					} else
					{
						ApplicationDao mApplicationDao = new ApplicationDao(ApplicationDetailActivity.this);
						// Only when the DAO has no record for this androidUrl are the toast shown
						// and the download reported to the server.
						boolean isExist = mApplicationDao.isHasInfors(mAppDetailBean.getmAppDetailContent().getAndroidUrl());
						mApplicationDao.closeDb();
						if (!isExist)
						{
							ToastUtils.getInstance().showToast(ApplicationDetailActivity.this, getString(R.string.app_download_item));
							String url = "http://apps.example/clt/clt/downloadApp.msp?c=" + mAppDetailBean.getmAppDetailContent().getContId();
							HttpUtil.get(url, new AsyncHttpResponseHandler() {
							});
						}

						ApplicationDownLoader mApplicationDownLoader = mApplicationDownloadManager.getDownLoader(mAppDetailBean.getmAppDetailContent()
								.getAndroidUrl());
						// The downloader for this androidUrl decides the action: none means create
						// and start, running means pause, stopped means resume. Each branch
						// updates the label and records the new state under apkName with
						// addChangeDatas.
						if (mApplicationDownLoader == null)
						{
							mBtnText.setText(getString(R.string.app_downloading2));
							if (mApplicationDownLoader == null)
							{
								mApplicationDownLoader = new ApplicationDownLoader(mAppDetailBean.getmAppDetailContent().getAndroidUrl(),
										mAppDetailBean.getmAppDetailContent().getApkName() + ".apk", mAppDetailBean.getmAppDetailContent().getApkName(),
										mAppDetailBean.getmAppDetailContent().getName(), mAppDetailBean.getmAppDetailContent().getDescription(),
										mAppDetailBean.getmAppDetailContent().getContId(), mAppDetailBean.getmAppDetailContent().getPic(), mAppDetailBean
												.getmAppDetailContent().getVersion(), mAppDetailBean.getmAppDetailContent().getSize(),
										ApplicationDetailActivity.this, null);
								// Registering it lets later clicks and initView find this
								// downloader instead of building another.
								mApplicationDownloadManager.putDownLaoder(mAppDetailBean.getmAppDetailContent().getAndroidUrl(), mApplicationDownLoader);
							}

							if (!mApplicationDownLoader.isdownloading())
							{
								mApplicationDownLoader.startToDownLoad();
							}

							ProjectRelateUtils.addChangeDatas(mAppDetailBean.getmAppDetailContent().getApkName(), "downlaoding");

						} else if (mApplicationDownLoader.isdownloading())
						{
							mBtnText.setText(getString(R.string.app_pause));
							mApplicationDownLoader.pause();
							ProjectRelateUtils.addChangeDatas(mAppDetailBean.getmAppDetailContent().getApkName(), "pause");
						} else if (!mApplicationDownLoader.isdownloading())
						{
							mBtnText.setText(getString(R.string.app_downloading2));

							if (!mApplicationDownLoader.isdownloading())
							{
								mApplicationDownLoader.startToDownLoad();
							}

							ProjectRelateUtils.addChangeDatas(mAppDetailBean.getmAppDetailContent().getApkName(), "downlaoding");
						}

					}
					mProjectRelateUtils.closeSQLiteDataBase();
				}
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Broadcasts ACTION_UPDATE_ALL_VIEW on the way out, so any receiver of it can refresh
		// after downloads started or paused here.
		Intent intent = new Intent(ProjectRelateUtils.ACTION_UPDATE_ALL_VIEW);
		sendBroadcast(intent);
		unregisterReceiver(UpdateViewBroaderReceiver);
		unregisterReceiver(AddedPackageNameBroaderReceiver);
		super.onDestroy();
	}

	private void updateViewByPackageName(String packagename)
	{
		// Same guard as the update receiver: before initView there is no button to change.
		if (mBtnImage == null || mAppDetailBean == null || mAppDetailBean.getmAppDetailContent() == null)
		{
			return;
		}
		// Only the package this screen shows flips the button to open.
		if (packagename.equals(mAppDetailBean.getmAppDetailContent().getApkName()))
		{
			mBtnImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(this, R.drawable.d_opne));
			mBtnText.setText(getString(R.string.app_open));

		}
	}

}
