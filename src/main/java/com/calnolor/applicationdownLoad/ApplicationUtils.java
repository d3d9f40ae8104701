package com.calnolor.applicationdownLoad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用安装、启动工具
 */
public class ApplicationUtils {
	private final Context ctx;
	private final List<String> packageNames = new ArrayList<String>();

	public ApplicationUtils(Context ctx) {
		this.ctx = ctx;
		getPackageNames();
	}

	/**
	 * 重新读取已安装应用的包名
	 */
	public void getPackageNames() {
		packageNames.clear();
		List<PackageInfo> infos = ctx.getPackageManager().getInstalledPackages(0);
		for (PackageInfo info : infos) {
			packageNames.add(info.packageName);
		}
	}

	/**
	 * 是否已安装, as of the last getPackageNames()
	 */
	public boolean isInstallApplication(String packageName) {
		return packageNames.contains(packageName);
	}

	/**
	 * 安装应用: hands the apk file to the system installer.
	 */
	public static void installApplication(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 启动应用; nothing happens for a package without a launcher screen.
	 */
	public static void launchApplication(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 创建下载目录 (with its parents); true when it exists afterwards.
	 */
	public static boolean createPATH(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}
