/*
 * Shows a progress dialog with a message, a progress bar, the current progress both as a raw value
 * and scaled to a total size, and that total with a unit. setMax sets the bar's maximum and seeds
 * the size text; setMaxSize can then replace the size text, so setProgress scales the bar position
 * into that size. Only the theme constructor inflates the layout and binds the views that every
 * setter uses.
 */
package com.calnolor.peoplevideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welritra.R;

/**
 * 自定义进度条Dialog类
 */
public class MyProgressDialog extends Dialog {
	private LayoutInflater mInflater;
	/**
	 * 显示提示信息
	 */
	private TextView mMessageTextView;
	
	/**
	 * 进度条
	 */
	private ProgressBar mPBProgressBar;
	
	/**
	 * 当前进度
	 */
	private TextView mCurrentTextView1;
	private TextView mCurrentTextView2;
	
	/**
	 *下载大小
	 */
	private TextView mMaxTextView;
	
	/**
	 *单位
	 */
	private TextView mCurrentUnitTextView;
	private TextView mMaxUnitTextView;
	

	public MyProgressDialog(Context context) {
		super(context);
	}
	
	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
		mInflater=LayoutInflater.from(context);
		View v = mInflater.inflate(R.layout.my_progress_dialog_layout, null);
		mMessageTextView = (TextView)v.findViewById(R.id.message);
		mPBProgressBar = (ProgressBar)v.findViewById(R.id.progressbar);
		mCurrentTextView1 = (TextView)v.findViewById(R.id.current_textview1);
		mCurrentTextView2 = (TextView)v.findViewById(R.id.current_textview2);
		mMaxTextView = (TextView)v.findViewById(R.id.max_text);
		mMaxUnitTextView = (TextView)v.findViewById(R.id.max_text_unit);
		mCurrentUnitTextView = (TextView)v.findViewById(R.id.current_text_unit);
		setContentView(v);
		
    	DisplayMetrics metric = new DisplayMetrics();
    	getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
    	// 120 pixels narrower than the screen, e.g. 1080 px gives 960 px.
    	int windowsWight = metric.widthPixels - 120;
    	getWindow().setLayout(windowsWight, LayoutParams.WRAP_CONTENT);
	}

	public MyProgressDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * 设置提示信息
	 * @param text
	 */
	public void setMessage(String text){
		mMessageTextView.setText(text);
	}
	
	/**
	 * 设置MAX
	 * @param max
	 */
	public void setMax(int max){
		mPBProgressBar.setMax(max);
		// Also seeds the size text that setProgress scales by; call setMaxSize afterwards to scale
		// to a different total.
		mMaxTextView.setText(""+max);
	}
	
	/**
	 * 设置当前进度
	 * @param progress
	 */
	public void setProgress(int progress){
		mPBProgressBar.setProgress(progress);
		mCurrentTextView1.setText(""+progress);
		
		String text = mMaxTextView.getText().toString();
		if (StringUtils.isNotEmpty(text)){
			int maxp = mPBProgressBar.getMax();
			// Scales the bar position into the displayed size: after setMax(200), setMaxSize(5000)
			// and setProgress(50), the views show 50 and 5000*50/200 = 1250. Integer division
			// truncates, and a bar maximum of 0 makes the division throw ArithmeticException.
			int temp = Integer.parseInt(text)*progress/maxp;
			mCurrentTextView2.setText(""+temp);
		}else{
			// With no size text, the second view repeats the raw progress value.
			mCurrentTextView2.setText(""+progress);
		}
	}
	
	/**
	 * 设置下载大小
	 * @param maxSize
	 */
	public void setMaxSize(int maxSize){
		mMaxTextView.setText(""+maxSize);
	}
	
	/**
	 * 设置单位
	 * @param unit
	 */
	public void setUnit(String unit){
		mMaxUnitTextView.setText(unit);
		// Both the current and the total value use the same unit.
		mCurrentUnitTextView.setText(unit);
	}
}
