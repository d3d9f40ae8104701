package com.calnolor.peoplevideo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度框: one progress dialog shared by all screens. Showing it for another screen first closes
 * the one still open; closing when none is open does nothing. Back cancels it.
 */
public class DialogUtils {
	private static DialogUtils instance;

	private ProgressDialog mProgressDialog;
	private Context mContext;

	public static synchronized DialogUtils getInstance() {
		if (instance == null) {
			instance = new DialogUtils();
		}
		return instance;
	}

	public void showProgressDialog(Context context) {
		if (context == null
				|| (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		if (mProgressDialog != null) {
			if (mContext == context && mProgressDialog.isShowing()) {
				return;
			}
			closeProgressDialog();
		}
		mContext = context;
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage("正在加载...");
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	public void closeProgressDialog() {
		if (mProgressDialog != null) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				// its screen is already gone
			}
			mProgressDialog = null;
			mContext = null;
		}
	}
}
