/*
 * Shows a login form in a dialog that prefills the user name, and the password when the saved
 * remember flag is set, from MvSdkJarHelper's static state, then hands the form contents to
 * caller-supplied listeners. Each of the three constructors runs initViews, which inflates the
 * layout, styles part of the hint text, binds the widgets, sizes the window and calls initAction
 * to wire the controls. The register and login buttons each read both text fields and both check
 * boxes at click time and pass them to the listener set for that button, so the listeners must be
 * set before the user can press either one. Any dismissal hides the soft keyboard first.
 */
package com.calnolor.peoplevideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;

public class MvSdkLoginDialog extends Dialog{
	
	private LayoutInflater mInflater;

	private ImageView mCloseBtn;
	private EditText mUsernameEdit;
	private EditText mSecretEdit;
	private CheckBox mRememberCB;
	private CheckBox mAutoLoginCB;
	private Button mRegisterBtn;
	private Button mLoginBtn;
	/**
	 * Kept so dismiss can reach the input method service long after construction.
	 */
	private Context ctx;

	/**
	 * Called with the form contents when the register button is pressed; a click while it is still
	 * null throws NullPointerException.
	 */
	private MvSdkLoginDialogClickListener mRegisterListener = null;
	/**
	 * This listener is wired to the login button, not to the auto-login check box; it follows the
	 * same null rule as the register listener.
	 */
	private MvSdkLoginDialogClickListener mAutoLoginListener = null;
	
	/**
	 * 登录界面监听器
	 */
	public interface MvSdkLoginDialogClickListener{
		
		/**
		 * 按键监听
		 * @param username 用户名
		 * @param secret 密码
		 * @param isRemember 是否记住密码
		 * @param isAutoLogin 是否自动登录
		 */
		public void onClick(String username, String secret, boolean isRemember, boolean isAutoLogin);
	}
	
	/**
	 * Applies the app's define_dialog_style theme; the other two constructors leave the theme to
	 * the caller.
	 */
	public MvSdkLoginDialog(Context context){
		super(context,R.style.define_dialog_style);
		initViews(context);	
	}

	public MvSdkLoginDialog(Context context, int theme) {
		super(context, theme);
		initViews(context);	
	}

	public MvSdkLoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews(context);	
	}

	private void initViews(Context context)
	{
		ctx = context;
		mInflater=LayoutInflater.from(context);
		// Inflated with a null parent, so the root's layout params from the XML are not applied;
		// the window size is set explicitly at the end of this method.
		View view = mInflater.inflate(R.layout.mv_sdk_login_dialog, null);

		TextView tv = (TextView) view.findViewById(R.id.hit);
		SpannableString sp = new SpannableString(context.getString(R.string.sdk_hit1));
		int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_four);
		ColorStateList cls = context.getResources().getColorStateList(R.color.gray);
		// Restyles characters 32 to 39 of the hint string (the end index 40 is exclusive) to the
		// given size and gray, using the same color for normal and link text; setSpan throws
		// IndexOutOfBoundsException if the string is shorter than 40 characters, so any edit to
		// sdk_hit1 must keep that range inside it.
		sp.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, cls, cls),32,40,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(sp);
		mCloseBtn = (ImageView)view.findViewById(R.id.closeimagevie);
		mUsernameEdit = (EditText)view.findViewById(R.id.username);
		mSecretEdit = (EditText)view.findViewById(R.id.secret);
		mRememberCB = (CheckBox)view.findViewById(R.id.remember);
		mAutoLoginCB = (CheckBox)view.findViewById(R.id.autoLogin);
		mRegisterBtn = (Button)view.findViewById(R.id.register);
		mLoginBtn = (Button)view.findViewById(R.id.login);
		
		setContentView(view);
		initAction();
    	DisplayMetrics metric = new DisplayMetrics();
    	getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
    	// Width is the screen width minus 80 pixels, e.g. a 1080 px wide screen gives a 1000 px
    	// dialog; height wraps the content.
    	int windowsWight = metric.widthPixels - 80;
    	getWindow().setLayout(windowsWight, LayoutParams.WRAP_CONTENT);
	}
	
	private void initAction(){
		
		// Prefilled on every construction; changes to the saved values after that are not picked
		// up by an existing dialog.
		mUsernameEdit.setText(MvSdkJarHelper.getAutoLoginUserName());
		
		if (MvSdkJarHelper.isRemember()){
			mSecretEdit.setText(MvSdkJarHelper.getAutoLoginSecret());
		}
		
		//关闭
		mCloseBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				dismiss();
			}
		});
		
		//注册
		mRegisterBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				if (mRegisterListener == null){
					throw new NullPointerException("mRegisterListener未设置");
				}
				// Values are read at click time, so they reflect what the user has typed or
				// toggled, including empty strings, with no validation here.
				mRegisterListener.onClick(mUsernameEdit.getText().toString(), mSecretEdit.getText().toString(), mRememberCB.isChecked(), mAutoLoginCB.isChecked());
			}
		});
		
		//登录
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				if (mAutoLoginListener == null){
					throw new NullPointerException("mAutoLoginListener未设置");
				}
				mAutoLoginListener.onClick(mUsernameEdit.getText().toString(), mSecretEdit.getText().toString(), mRememberCB.isChecked(), mAutoLoginCB.isChecked());
			}
		});
		
		//记住密码
		mRememberCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking remember also unchecks auto-login, so auto-login cannot stay on
				// without remember; checking auto-login does not check remember.
				if (!isChecked){
					mAutoLoginCB.setChecked(false);
				}
			}
		});
		
	}
	
	/**
	 * 设置注册监听
	 * @param registerListener
	 */
	public void setRegisterListener(MvSdkLoginDialogClickListener registerListener){
		mRegisterListener = registerListener;
	}
	
	/**
	 * 设置登录按键监听
	 * @param loginListener
	 */
	public void setAutoLoginListener(MvSdkLoginDialogClickListener loginListener){
		mAutoLoginListener = loginListener;
	}
	
	public void dismiss() {
		// Hides the keyboard, if it is showing, before the window is dismissed.
		InputMethodManager m = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);   
		m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		
		super.dismiss();
	}
}
