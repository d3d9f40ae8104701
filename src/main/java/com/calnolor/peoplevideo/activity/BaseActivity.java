/*
 * Base FragmentActivity that gives subclasses a stored Context, empty init hooks to override, and
 * one lazily built ProgressDialog. The showProgress, getProgress and closeProgress methods all
 * share it. Each showProgress call first runs getProgress, which creates the dialog on first use
 * or else only updates its message, and then shows it. closeProgress cancels the dialog when one
 * exists.
 */
package com.calnolor.peoplevideo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class BaseActivity extends FragmentActivity {
	protected Context context;
	protected ProgressDialog dialog;
	protected Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createProgress and toastShort build on this field, so they work only after onCreate has
		// run.
		context = this;// 确定Context
	}

	protected void initView() {

	}

	protected void initData() {

	}

	protected void initAction() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public ProgressDialog createProgress(String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);

		return dialog;
	}

	public ProgressDialog createProgress(int resid) {
		ProgressDialog dialog = new ProgressDialog(context);
		String msg = getResources().getString(resid);
		dialog.setMessage(msg);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);

		return dialog;
	}

	/**
	 * 
	 * 显示进程
	 * 
	 * @param resid
	 */
	public void showProgress(int resid) {
		getProgress(resid);
		dialog.show();

	}


	/**
	 * 
	 * 显示进程
	 * 
	 * @param resid
	 * @param isCancle
	 */
	public void showProgress(int resid, boolean isCancle) {
		getProgress(resid);
		// The change is made on the shared dialog and persists, so a later showProgress call that
		// takes no flag keeps this cancelable setting.
		dialog.setCancelable(isCancle);
		dialog.show();

	}

	/**
	 * 
	 * 显示进程
	 * 
	 * @param res
	 */
	public void showProgress(String res) {
		getProgress(res);
		dialog.show();

	}

	/**
	 * 关闭进程
	 */
	public void closeProgress() {
		if (dialog != null)
			dialog.cancel();
	}

	/**
	 * 创建进程
	 * 
	 * @param MessageId
	 */
	public void getProgress(int MessageId) {
		// The dialog is built once and reused, so later calls change only its message.
		if (dialog == null) {
			dialog = createProgress(MessageId);
		}
		String message = getResString(MessageId);
		dialog.setMessage(message);
	}

	/**
	 * 创建进程
	 * 
	 * @param message
	 */
	public void getProgress(String message) {
		if (dialog == null) {
			dialog = createProgress(message);
		}
		dialog.setMessage(message);
	}

	/** 获取资源中String */
	public String getResString(int sId) {
		String value = getResources().getString(sId);
		return value;
	}
	
	
	
	
	protected void toastShort(int res) {
		String msg=getResString(res);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
}
