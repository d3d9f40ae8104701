/*
 * Keeps app-wide state for the process: onCreate stores this instance in a static field, records
 * the data directory, fills the version, screen size, user agent, system info and device id
 * fields, reads channel meta-data into Constant, and starts the bundled SDK only when
 * MvSdkJarHelper says payment is needed. Activities register through addActivity/removeActivity so
 * exit() can finish them all before ending the process. sharedData is an in-memory key/value map
 * for passing objects between screens. startApp and startAppFakeActivity bring SplashActivity
 * forward through a PendingIntent, and the flags depend on the static running flag.
 */
package com.calnolor.peoplevideo.global;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.calnolor.peoplevideo.activity.SplashActivity;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PeopleVideoApp extends Application {
	/**
	 * Lives only in memory, so it is lost when the process dies; it is a plain HashMap with no
	 * locking.
	 */
	private HashMap<String, Object> sharedData = new HashMap<String, Object>();
	private String version;
	private String resolution; 
	private String userAgent; 
	private String UUID;
	private String systemInfo;
	/**
	 * Static, so every caller sees one value; startApp reads it to choose how SplashActivity is
	 * launched, and setAppRunning writes it.
	 */
	public static boolean bAppActivityIsRunning = false;
	/**
	 * Set in onCreate to "/data/data/<package>/" with a trailing slash, so callers can append a
	 * file name directly.
	 */
	public static String appAbsPath = null;
	/** Download address of the partner app that TxActivity offers (Variable.QQPAKG); none is known. */
	public static String tmsDownload = "";
	/**
	 * The list is static, so it outlives any one activity. Entries are added by addActivity and
	 * are removed by removeActivity when their activity is destroyed, or by exit().
	 */
	private static List<Activity> activityList = new LinkedList<Activity>();

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}
	/**
	 * Takes activities from the head until the list is empty and finishes each one, then
	 * System.exit(0) ends the whole process.
	 */
	public void exit() {
		while(!activityList.isEmpty()) {
			Activity activity = activityList.get(0);
			activityList.remove(0);
			activity.finish();
		}
		System.exit(0);
	}

	/**
	 * Assigned in onCreate, so getInstance returns null until the Application has been created.
	 */
	public static PeopleVideoApp mApp;
	
	public static PeopleVideoApp getInstance() {
		return PeopleVideoApp.mApp;
	}
	
	public void onCreate() {
		super.onCreate();

		// Assigned first because code reached from later steps, such as PushApp.startPush, goes
		// through getInstance.
		mApp = this;
		context = getApplicationContext();

		String appPackage = getApplicationContext().getPackageName();
		// For a package "a.b" this gives "/data/data/a.b/".
		String dirname = "/data/data/" + appPackage + "/";
		appAbsPath = dirname;

		Constant.ISSDKMATCH = Constant.checkMobileOsVersion();
		// Runs before the SDK setup below, so the device and channel fields are already filled
		// when it starts.
		init(context);
		
		MvSdkJarHelper.initMetaData(this);
		UMengAnalyticsTools.openActivityDurationTrack(false);

		// 内置 SDK 初始化
		if (MvSdkJarHelper.isNeedPay()) {
		    // The SDK return code is only logged; a failure does not stop the registration below.
		    int reCode = MvSdkJarHelper.init(context, MvSdkJarHelper.getSdkLabel(), null);
		    Log.e("MvSdkJarHelper init", "" + reCode);
		    
		    // Any error from unregistering is swallowed, so registerNetworkChange still runs.
		    try {
				MvSdkJarHelper.unRegisterNetworkChange(this);
		    } catch(Exception e) {

		    }
		    
		    MvSdkJarHelper.registerNetworkChange(this);
		}

	}
	
	/**
	 * Order matters: initPackageVersion must run before initUserAgent, because the user agent
	 * string embeds version.
	 */
	private void init(Context context) {
		createMakeDir();
		initUUID(context);
		initPackageVersion();
		initResolution(context);
		initUserAgent();
		initSystemInfo();
		initChannelIDAndClientName();

	}
	
	/**
	 * If the package lookup fails or metaData is null, the exception is swallowed and
	 * Constant.CHANNEL_ID and CLIENT_NAME keep their earlier values.
	 */
	private void initChannelIDAndClientName() {
		
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			String msg = appInfo.metaData.getString("CLIENT_CHANNEL");
			LogUtils.e("CHANNELID", msg);
			Constant.CHANNEL_ID = msg;
			Constant.CLIENT_NAME = appInfo.metaData.getString("CLIENT_NAME");
		} catch (Exception e) {

		}

	}
	
	private void createMakeDir() {
		// mkdir creates only the last path segment, so the parent directory of VIDEO_DIR must
		// already exist.
		File file  = new File(Constant.VIDEO_DIR);
		if(!file.exists()) {
			file.mkdir();
		}
	}
	
	/**
	 * A stored id wins; otherwise the telephony device id is used with hyphens removed ("12-34"
	 * becomes "1234") and saved. Any exception, such as a null device id, falls back to
	 * Build.SERIAL. If both fail, UUID stays the empty stored value.
	 */
	private void initUUID(Context context) {
		// saving  UUID
		// get data from shared
		String uuid = StringUtils.null2Str(SharedPreferenceUtil.getInfoFromShared("UUID"));
		// get uuid from phone or pad
		if (StringUtils.isEmpty(uuid)) {
			try {
				TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				uuid = phone.getDeviceId().replace("-", "");
				SharedPreferenceUtil.setInfoToShared("UUID", uuid);
				LogUtils.e("phone uuid", "UUID:" + uuid);
				this.UUID = uuid;
				return;
			} catch (Exception e) {
				try {
					
					uuid = android.os.Build.SERIAL;
					SharedPreferenceUtil.setInfoToShared("UUID", uuid);
					LogUtils.e("pad uuid", "UUID:" + uuid);
					this.UUID = uuid;
					return;
				} catch (Exception e1) {
				}
			}
       }
		this.UUID =uuid;
		LogUtils.e("phone UUID", "UUID:" + this.UUID);
	}
	
	/**
	 * On failure version becomes "", which then appears in the user agent.
	 */
	private void initPackageVersion() {
	    try {
	    	PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	    	version = pInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	        version = "";
	    }
	}
	
	/**
	 * Also writes the static Variable.screenW and screenH; a 720 by 1280 display gives "720*1280".
	 */
	private void initResolution(Context context) {
		WindowManager WM = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Variable.screenW = WM.getDefaultDisplay().getWidth();
		Variable.screenH = WM.getDefaultDisplay().getHeight();
		resolution = Variable.screenW + "*" + Variable.screenH;
	}

	private void initSystemInfo() {
		systemInfo = "Android " + android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * For version "2.1", model "X", release "4.4" and locale zh_CN this yields "_aphone_2.1_v (X;
	 * Android 4.4; zh-cn)".
	 */
	private void initUserAgent() {
		userAgent = "_aphone_" + version + "_v" + " (" + Build.MODEL + "; " + "Android "
                + android.os.Build.VERSION.RELEASE + "; "
                + Locale.getDefault().getLanguage() + "-"
                + Locale.getDefault().getCountry().toLowerCase() + ")";
	}
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	
	public String getUUID() {
		return UUID;
	}

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}

	public String getSystemInfo() {
		return systemInfo;
	}

	public void setSystemInfo(String systemInfo) {
		this.systemInfo = systemInfo;
	}

	/**
	 * Returns null for an empty key, for a missing key and for a key stored with a null value, so
	 * callers cannot tell these cases apart.
	 */
	public Object getSharedData(String key) {
		if ( (StringUtils.isNotEmpty(key)) && (sharedData.containsKey(key)) ) {
			return sharedData.get(key);
		} else {
			return null;
		}
	}

	/**
	 * Overwrites any earlier value under the same key.
	 */
	public void setSharedData(String key, Object value) {
		
		LogUtils.d("setSharedData", "key:" + key);
		LogUtils.d("setSharedData", "value:" + value);
		
		sharedData.put(key, value);
	}
	
	public void setAppRunning(boolean run) {
		this.bAppActivityIsRunning = run;
	}
	
	public boolean getAppRunning() {
		return this.bAppActivityIsRunning;
	}
	
	/**
	 * NEW_TASK is set because the intent comes from the application context; CLEAR_TOP with
	 * SINGLE_TOP reuses an existing SplashActivity in the task. Any other exception is swallowed.
	 */
	public void startAppFakeActivity() {
		try {
            Intent wib = new Intent(getInstance().getApplicationContext(), SplashActivity.class);
            wib.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wib.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            wib.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent wibPend = PendingIntent.getActivity(context, 0, wib, 0);
            try {
                wibPend.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {

        }
	}
	
	/**
	 * When the running flag is set the intent is shaped like a launcher start, with no NEW_TASK
	 * flag; otherwise startAppFakeActivity is used.
	 */
	public void startApp() {
		if (this.getAppRunning()) {
			Log.e("isRunning", "true");
			Intent wib = new Intent(getInstance().getApplicationContext(), SplashActivity.class);
            wib.setAction(Intent.ACTION_MAIN);
            wib.addCategory(Intent.CATEGORY_LAUNCHER);
            wib.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            wib.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 启动已经存在的activity
            PendingIntent wibPend = PendingIntent.getActivity(context, 0, wib, 0);
            try {
                wibPend.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
		} else {
			this.startAppFakeActivity();
		}
	}

	/**
	 * Set in onCreate and used as the sender context for both PendingIntents.
	 */
	private static Context context;

}
