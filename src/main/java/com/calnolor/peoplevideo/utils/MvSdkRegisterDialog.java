/*
 * Shows a registration form in a dialog that passes the user name, verification code and both
 * password entries to caller-supplied listeners, and runs a 60-second countdown on the
 * verification-code button. startTimer disables the button and schedules a java.util.Timer task
 * that decrements timeLeftInt once a second on the timer thread and posts MSG_UPDATE or
 * MSG_COMPLETE to mHandler. The handler updates the button label, or on completion stops the timer
 * and re-enables the button, on the thread that created the dialog. dismiss cancels the timer and
 * sets isDismiss so queued messages are dropped; show clears the flag and, if seconds remain,
 * starts a new timer that continues from the remaining count.
 */
package com.calnolor.peoplevideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welritra.R;

import java.util.Timer;
import java.util.TimerTask;

public class MvSdkRegisterDialog extends Dialog{
	
	private LayoutInflater mInflater;
	private ImageView mCloseImageView;
	private EditText mUserNameEdt;
	private EditText mVeriCodeEdit;
	private EditText mSecretEdit;
	private EditText mSecret2Edit;
	private Button mVeriCodeBtn;
	private Button mCancelBtn;
	private Button mOkBtn;
	private Context ctx;
	
	/**
	 * Null whenever no countdown is running; set by startTimer or show, and cleared when
	 * MSG_COMPLETE is handled or on dismiss.
	 */
	private Timer mTimer = null;
	/**
	 * Seconds left in the countdown; decremented on the timer thread, read when messages are
	 * handled, and kept across dismiss so show can resume from it.
	 */
	private int timeLeftInt;
	
	private MvSdkRegisterDialogListener mVeriCodeBtnListener = null;
	private MvSdkRegisterDialogListener mOkBtnListener = null;
	/**
	 * True between dismiss and the next show; while it is true the handler ignores countdown
	 * messages.
	 */
	private boolean isDismiss;
	private static final int MSG_UPDATE = 1000;
	private static final int MSG_COMPLETE = 1001;
	/**
	 * Countdown length in seconds; ticks are 1000 ms apart, so the button stays disabled for about
	 * 60 seconds.
	 */
	private static final int time = 60;//时间定为60s
	
	/**
	 * 注册界面监听器
	 */
	public interface MvSdkRegisterDialogListener{
		
		/**
		 * 按键监听
		 * @param username 用户名
		 * @param veriCode 验证码
		 * @param secret 密码
		 * @param secret2 确认密码
		 */
		public void onClick(String username, String veriCode, String secret, String secret2);
	}
	
	public MvSdkRegisterDialog(Context context){
		super(context,R.style.define_dialog_style);
		initViews(context);	
	}

	public MvSdkRegisterDialog(Context context, int theme) {
		super(context, theme);
		initViews(context);	
	}

	public MvSdkRegisterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews(context);	
	}

	private void initViews(Context context)
	{
		ctx = context;
		mInflater=LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.mv_sdk_register_dialog, null);

		mCloseImageView = (ImageView)view.findViewById(R.id.closeimagevie);
		mUserNameEdt = (EditText)view.findViewById(R.id.username);
		mVeriCodeEdit = (EditText)view.findViewById(R.id.dynamic_vericode);
		mSecretEdit = (EditText)view.findViewById(R.id.newsecret);
		mSecret2Edit = (EditText)view.findViewById(R.id.newsecret1);
		mVeriCodeBtn = (Button)view.findViewById(R.id.vericodebtn);
		mCancelBtn = (Button)view.findViewById(R.id.cancelbtn);
		mOkBtn = (Button)view.findViewById(R.id.okbtn);

		// initAction needs only the widget references found above, so it can run before
		// setContentView.
		initAction();
		
		setContentView(view);
		
    	DisplayMetrics metric = new DisplayMetrics();
    	getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
    	int windowsWight = metric.widthPixels - 80;
    	getWindow().setLayout(windowsWight, LayoutParams.WRAP_CONTENT);
	}
	
	private void initAction(){
		mCloseImageView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				dismiss();
			}
		});
		
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				dismiss();
			}
		});
		
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				// Pressing OK with no listener set throws NullPointerException; the listener gets
				// all four fields exactly as typed.
				if (mOkBtnListener == null){
					throw new NullPointerException("mOkBtnListener未设置");
				}
				mOkBtnListener.onClick(mUserNameEdt.getText().toString(), mVeriCodeEdit.getText().toString(), mSecretEdit.getText().toString(), mSecret2Edit.getText().toString());
			}
		});
		
		mVeriCodeBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				if (mVeriCodeBtnListener == null){
					throw new NullPointerException("mVeriCodeBtnListener未设置");
				}
				// Receives the same four values as the OK listener; the button is disabled only
				// when startTimer is called.
				mVeriCodeBtnListener.onClick(mUserNameEdt.getText().toString(), mVeriCodeEdit.getText().toString(), mSecretEdit.getText().toString(), mSecret2Edit.getText().toString());
			}
		});
		
	}
	
	/**
	 * 设置OKButton监听
	 * @param listener
	 */
	public void setOkBtnListener(MvSdkRegisterDialogListener listener){
		mOkBtnListener = listener;
	}
	
	/**
	 * 设置验证码按键监听
	 * @param listener
	 */
	public void setVeriCodeListener(MvSdkRegisterDialogListener listener){
		mVeriCodeBtnListener = listener;
	}
	
	public void setEnableVeriCodeBtn(boolean flag){
		if (flag){
			mVeriCodeBtn.setEnabled(true);
		}else{
			mVeriCodeBtn.setEnabled(false);
		}
	}
	
	public void setEnableVeriCodeBtnText(String text){
		mVeriCodeBtn.setText(text);
	}
	
	  /**
	   * Built in a field initializer, so it binds to the looper of the thread constructing the
	   * dialog, which is where the button's views are then changed.
	   */
	  private Handler mHandler=new Handler(){
		  
	      public void handleMessage(Message msg) {
	    	  if (!isDismiss){
			      switch (msg.what){
			          case MSG_UPDATE:
			        	  // Trace: startTimer shows 等待(60); one second later the first tick
			        	  // decrements to 59 and this case shows 等待(59).
			        	  setEnableVeriCodeBtnText("等待("+timeLeftInt+")");
			              break;
			          // Reached on the tick that brings timeLeftInt to 0, the sixtieth after
			          // startTimer; the timer is stopped and the button gets its default label
			          // back.
			          case MSG_COMPLETE:
			              mTimer.cancel();
			              mTimer=null;
			              setEnableVeriCodeBtn(true);
			              setEnableVeriCodeBtnText(ctx.getString(R.string.sdk_register_vericode_btn));
			              break;
			      }	    	  
	    	  }
	   super.handleMessage(msg);
	      }
	  };
	
	/**
	 * 启动计时器
	 */
	public void startTimer(){
		// An existing Timer is reused. mTimer becomes null after MSG_COMPLETE is handled or on dismiss.
		if (mTimer==null){
			mTimer=new Timer();			
		}
        // Each call restarts the count at 60 and shows the first label at once, before the first
        // tick a second later.
        timeLeftInt = time;
        setEnableVeriCodeBtn(false);
        setEnableVeriCodeBtnText("等待("+timeLeftInt+")");
        mTimer.schedule(new TimerTask(){

            @Override
            public void run() {
                // Runs on the timer's background thread; only the handler touches views.
                timeLeftInt--;
                if (timeLeftInt>0){         
                    mHandler.sendEmptyMessage(MSG_UPDATE);
                }
                else{
                    //计时结束  
                    mHandler.sendEmptyMessage(MSG_COMPLETE);
                }
            }
        }, 1000, 1000);
	}
	
	public void dismiss() {
		super.dismiss();
		// Set after super.dismiss so that messages the timer has already queued are ignored.
		isDismiss = true;
		if (mTimer != null){
			mTimer.cancel();
			// timeLeftInt keeps its value here, which lets show resume the countdown.
			mTimer = null;
		}
	}
	
	public void show() {
		super.show();
		isDismiss = false;
		// Resumes only an interrupted countdown: dismissed with 42 seconds left, showing again
		// schedules a timer whose first tick brings it to 41. After MSG_COMPLETE timeLeftInt is 0,
		// so nothing is scheduled.
		if (mTimer == null && timeLeftInt > 0){
			mTimer = new Timer();
			mTimer.schedule(new TimerTask(){

				@Override
				public void run() {
					timeLeftInt--;
					if (timeLeftInt>0){
						mHandler.sendEmptyMessage(MSG_UPDATE);
					}
					else{
						mHandler.sendEmptyMessage(MSG_COMPLETE);
					}
				}
			}, 1000, 1000);
		}

		InputMethodManager m = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);   
		// Runs after super.show, so the decor view's window token is available when the keyboard
		// is hidden.
		m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}


	
}
