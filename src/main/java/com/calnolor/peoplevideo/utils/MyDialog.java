/*
 * Builds a general message dialog with an optional title, message, OK and cancel buttons and a
 * close icon, each made visible only when its setter runs. The theme constructor hides the title,
 * message, separator line and both buttons, so callers build the dialog by calling setters and
 * then showMyDialog. Each button's click reports to its listener with a fixed which code, and
 * showMyDialog adds side spacers when exactly one of the OK and cancel buttons has been set.
 */
package com.calnolor.peoplevideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritra.R;

/**
 * 自定义Dialog类
 *
 */
public class MyDialog extends Dialog {
	// 显示标题
	private TextView mTitleTextView;
	// 显示消息
	private TextView mMessageTextView;
	// 关闭界面Button
	private ImageView mCloseImageView;
	// 分隔线
	private ImageView mLineImageView;
	// OKButton
	private Button mOkButton;
	// CancelButton
	private Button mCancelButton;
	
	// 填充布局
	private LayoutInflater mInflater;
	
	// 左间隔
	private TextView mLeftTextView;
	// 右间隔
	private TextView mRightTextView;
	
	/**
	 * Record whether setOkButton and setCancelButton have been called; showMyDialog reads them to
	 * decide on the spacers.
	 */
	private Boolean okSetFlag = false;
	private Boolean cancelSetFlag = false;
	

	/**
	 * Leaves every view at the layout's own visibility, unlike the theme constructor, which hides
	 * the title, message, line and both buttons until their setters run.
	 */
	public MyDialog(Context context) {
		super(context);
		
		mInflater=LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.my_dialog_layout, null);
		mTitleTextView = (TextView)view.findViewById(R.id.title);
		mMessageTextView = (TextView)view.findViewById(R.id.message);
		mCloseImageView = (ImageView)view.findViewById(R.id.closeimagevie);
		mLineImageView = (ImageView)view.findViewById(R.id.line);
		mOkButton = (Button)view.findViewById(R.id.okbtn);
		mCancelButton = (Button)view.findViewById(R.id.cancelbtn);
		
		mLeftTextView = (TextView)view.findViewById(R.id.leftspace);
		mRightTextView = (TextView)view.findViewById(R.id.rightspace);
		
		setContentView(view);
		
    	DisplayMetrics metric = new DisplayMetrics();
    	getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
    	// Width is the screen width minus 80 pixels, e.g. 1080 px gives 1000 px; height wraps the
    	// content.
    	int windowsWight = metric.widthPixels - 80;
    	getWindow().setLayout(windowsWight, LayoutParams.WRAP_CONTENT);
	}
	
	public MyDialog(Context context, int theme) {
		super(context, theme);
		
		mInflater=LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.my_dialog_layout, null);
		mTitleTextView = (TextView)view.findViewById(R.id.title);
		mTitleTextView.setVisibility(View.GONE);
		mMessageTextView = (TextView)view.findViewById(R.id.message);
		mMessageTextView.setVisibility(View.GONE);
		mCloseImageView = (ImageView)view.findViewById(R.id.closeimagevie);
		mLineImageView = (ImageView)view.findViewById(R.id.line);
		mLineImageView.setVisibility(View.GONE);
		mOkButton = (Button)view.findViewById(R.id.okbtn);
		mOkButton.setVisibility(View.GONE);
		mCancelButton = (Button)view.findViewById(R.id.cancelbtn);
		mCancelButton.setVisibility(View.GONE);
		
		mLeftTextView = (TextView)view.findViewById(R.id.leftspace);
		mRightTextView = (TextView)view.findViewById(R.id.rightspace);
		
		setContentView(view);
		
    	DisplayMetrics metric = new DisplayMetrics();
    	getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
    	int windowsWight = metric.widthPixels - 80;
    	getWindow().setLayout(windowsWight, LayoutParams.WRAP_CONTENT);
	}

	public MyDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	/**
	 * 设置标题栏
	 * @param text
	 */
	public void setMyDialogTitile(String text){
		mTitleTextView.setText(text);
		mTitleTextView.setVisibility(View.VISIBLE);
		// The separator line appears with the title; setCloseButton shows it too.
		mLineImageView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置内容消息
	 * @param message
	 */
	public void setMyDialogMessage(String message){
		mMessageTextView.setText(message);
		mMessageTextView.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Read when a button is clicked, not when it is set, so calling a setter again replaces the
	 * listener used by the existing click handler.
	 */
	OnButtonClickListener mOkButtonListener;
	OnButtonClickListener mCancelButtonListener;
	OnButtonClickListener mCloseButtonListener;
	
	/**
	 * 设置ok按键监听
	 */
	public void setOkButton(String text, OnButtonClickListener listener){
		mOkButton.setText(text);
		mOkButton.setVisibility(View.VISIBLE);
		mOkButtonListener = listener;
		okSetFlag = true;
		mOkButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				// Passes which=0; cancel passes 1 and close passes 2, so one listener can serve
				// all three. The dialog is not dismissed here; the listener has to do it.
				mOkButtonListener.OnClick(MyDialog.this, 0);
			}
		});
	}
	
	/**
	 * 设置cancel按键监听
	 */
	public void setCancelButton(String text, OnButtonClickListener listener){
		mCancelButton.setText(text);
		mCancelButton.setVisibility(View.VISIBLE);
		mCancelButtonListener = listener;
		cancelSetFlag = true;
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				mCancelButtonListener.OnClick(MyDialog.this, 1);
			}
		});
	}
	
	/**
	 * 设置Close按键监听
	 */

	public void setCloseButton(OnButtonClickListener listener){
		mLineImageView.setVisibility(View.VISIBLE);
		mCloseImageView.setVisibility(View.VISIBLE);
		mCloseButtonListener = listener;
		mCloseImageView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				mCloseButtonListener.OnClick(MyDialog.this, 2);
			}
		});
	}
	
	/**
	 * OnButtonClickListener接口
	 * 设置Dialog按键监听
	 *
	 */
	public interface OnButtonClickListener{
		public void OnClick(DialogInterface dialog, int which);
	}

	public void showMyDialog(){
		// Spacers show only when exactly one button is set: OK only (true, false) or cancel only
		// (false, true); with both or neither, they keep their layout visibility.
		if ((okSetFlag == true && cancelSetFlag == false) || (okSetFlag == false && cancelSetFlag == true)){
			mLeftTextView.setVisibility(View.VISIBLE);
			mRightTextView.setVisibility(View.VISIBLE);			
		}
		show();
	}
}
