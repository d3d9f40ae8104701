/*
 * Password-reset screen. The user enters an account, requests a verification code, then submits
 * the code with a new password typed twice. Both requests go out as HTTP GETs. Their callbacks
 * store resultCode and resultMsg in fields and post a message to mHandle, which shows toasts,
 * closes the progress dialog and runs a 60-second countdown before the code button returns. Any
 * result code other than "0" is handled as success: a code request starts the countdown and a
 * reset request closes the screen.
 */
package com.calnolor.peoplevideo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class ForgetSecretActivity extends BaseActivity {
	/**
	 * MSG_REGISTER_ERROR covers network failures and unparseable responses from either request,
	 * not only the reset.
	 */
	static final int MSG_REGISTER_ERROR = 0;
	static final int MSG_REGISTER_SUCCESS = 1;
	static final int MSG_VERICODE_SUCCESS = 2;
	static final int MSG_TIME_INTERVAL = 3;

	private ImageButton mCloseImageButton;
	private EditText mAccountEditText;
	private TextView mAccountTipTextView;
	private Button mGetValidateCodeButton;
	private LinearLayout mTimeLeftLinearLayout;
	private TextView mTimeLeftTextView;
	private EditText mValidateEditText;
	private TextView mValidateTipTextView;
	private EditText mSecretEditText;
	private TextView mSecretTipTextView;
	private EditText mSecretConfirmEditText;
	private Button mOkButton;
	private String account;
	private String psw;
	private String psw2;
	private String validateCode;
	/**
	 * These are defaults for responses that lack the keys, and they are never reset between
	 * requests. A response without resultCode therefore keeps the previous request's value.
	 */
	private String resultCode="0";
	private String resultMsg="error";
	/**
	 * Seconds left before another code can be requested; it is reset to 60 each time a code
	 * request returns a non-"0" code.
	 */
	private int timeInterVal = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_secret);
		mCloseImageButton = (ImageButton) findViewById(R.id.back_image_button);
		mAccountEditText = (EditText) findViewById(R.id.account_edit);
		mAccountTipTextView = (TextView) findViewById(R.id.default_account_tip);
		mGetValidateCodeButton = (Button) findViewById(R.id.get_validate_button);
		mTimeLeftLinearLayout = (LinearLayout) findViewById(R.id.vericodegetlayout);
		mTimeLeftTextView = (TextView) findViewById(R.id.timeleft);
		mValidateEditText = (EditText) findViewById(R.id.validate_edit);
		mValidateTipTextView = (TextView) findViewById(R.id.default_validate_tip);
		mSecretEditText = (EditText) findViewById(R.id.secret_edit);
		mSecretTipTextView = (TextView) findViewById(R.id.default_secret_tip);
		mSecretConfirmEditText = (EditText) findViewById(R.id.secret_confirm_edit);
		mOkButton = (Button) findViewById(R.id.ok_button);
		// Listeners are attached here because BaseActivity.onCreate does not call initAction.
		initAction();
	}

	@Override
	protected void initAction() {
		mCloseImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The hint hides while the field has focus and comes back on blur only if the field is
		// empty; the code and password fields repeat this pattern.
		mAccountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mAccountTipTextView.setVisibility(View.GONE);
				} else {
					if (StringUtils.isNullEmpty(mAccountEditText.getText()
							.toString())) {
						mAccountTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mGetValidateCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				account = mAccountEditText.getText().toString();
				// Only the account is checked before a code is requested.
				if (StringUtils.isNullEmpty(account)) {
					ToastUtils.getInstance().showToast(
							context,
							getString(R.string.login_account_empty));
				} else {
					// getVerificationCode
					getVericode();
				}
			}
		});

		mValidateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mValidateTipTextView.setVisibility(View.GONE);
				} else {
					if (StringUtils.isNullEmpty(mValidateEditText.getText()
							.toString())) {
						mValidateTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mSecretEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mSecretTipTextView.setVisibility(View.GONE);
				} else {
					if (StringUtils.isNullEmpty(mSecretEditText.getText()
							.toString())) {
						mSecretTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateInfo()) {
					changeSecret();
				}
			}
		});

	}

	/**
	 * validate Info
	 */
	private boolean validateInfo() {
		// Fields are checked in order (account, code, password, then the two passwords matching),
		// and checking stops at the first failure with a single toast. The confirmation is not
		// tested for emptiness on its own: an empty confirmation fails only the equality test.
		account = mAccountEditText.getText().toString();
		if (StringUtils.isNullEmpty(account)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.login_account_empty));
			return false;
		}
		validateCode = mValidateEditText.getText().toString();
		if (StringUtils.isNullEmpty(validateCode)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.register_validatecode_empty));
			return false;
		}

		psw = mSecretEditText.getText().toString();
		if (StringUtils.isNullEmpty(psw)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.login_secret_empty));
			return false;
		}

		psw2 = mSecretConfirmEditText.getText().toString();
		if (!psw.equals(psw2)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.register_secret_notequal));
			return false;
		}
		return true;
	}

	/**
	 * get VeriCode
	 */
	private void getVericode() {
		StringBuffer sb = new StringBuffer();
		// Uri.encode stops characters such as & or = in the account from breaking the query
		// string.
		sb.append("http://api.videoservice.example/clt/").append("clt/sendVeriCode.msp")
		.append("?loginName="+Uri.encode(account));
		LogUtils.e("getVericode url", sb.toString());
		// The callbacks only record fields and post to mHandle; all view changes happen in
		// handleMessage.
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// The bytes are decoded with the platform default charset.
				String content = new String(arg2);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.has("resultCode")) {
						resultCode = jsonObject.getString("resultCode");
					}
					if (jsonObject.has("resultMsg")) {
						resultMsg = jsonObject.getString("resultMsg");
					}
					// This is posted whatever resultCode says; handleMessage decides from
					// resultCode whether to start the countdown.
					mHandle.sendEmptyMessage(MSG_VERICODE_SUCCESS);

				} catch (Exception e) {
					mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
				}
				super.onSuccess(arg0, arg1, arg2);
			}
		});
	}

	/**
	 * ChangeSecret
	 * 
	 */
	private void changeSecret() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://api.videoservice.example/clt/").append(
				"clt/findPassword.msp");
		// password and newPassword carry the same value, because validateInfo has already required
		// psw2 to equal psw.
		String params = "?loginName=" + Uri.encode(account) + "&veriCode=" + Uri.encode(validateCode)
	             + "&password=" + Uri.encode(psw)+"&newPassword="+Uri.encode(psw2);
		sb.append(params);
		// the parameters carry the passwords, so they are left out of the log
		LogUtils.e("changeSecret url", sb.substring(0, sb.length() - params.length()));
		// Only the reset request shows the progress dialog. The error and success messages close
		// it.
		DialogUtils.getInstance().showProgressDialog(this);
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String content = new String(arg2);
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.has("resultCode")) {
						resultCode = jsonObject.getString("resultCode");

					}
					if (jsonObject.has("resultMsg")) {
						resultMsg = jsonObject.getString("resultMsg");
					}

					mHandle.sendEmptyMessage(MSG_REGISTER_SUCCESS);

				} catch (Exception e) {
					mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
				}
				super.onSuccess(arg0, arg1, arg2);
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// The slide animation applies to every finish, including the one after a successful reset.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onDestroy() {
		// Pending countdown ticks are dropped so the handler does not touch views after the
		// activity is destroyed.
		mHandle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * This handler is created as a field initializer while the activity is being constructed, so
	 * its messages run on that thread's looper.
	 */
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REGISTER_ERROR:
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(ForgetSecretActivity.this,
						getString(R.string.dataerror));
				break;
			case MSG_REGISTER_SUCCESS:
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(ForgetSecretActivity.this,
						resultMsg);
				// A "0" code keeps the screen open so the user can correct the input and retry.
				if (!resultCode.equals("0")) {
					finish();
				}
				break;
			case MSG_VERICODE_SUCCESS:
				ToastUtils.getInstance().showToast(ForgetSecretActivity.this,
						resultMsg);
				if (!resultCode.equals("0")) {
					// Worked example: the view shows 60 and one tick is queued. Ticks at 1 s
					// through 60 s display 59 down to 0. The tick at 61 s finds 0 and restores the
					// button.
					timeInterVal = 60;
					mGetValidateCodeButton.setVisibility(View.GONE);
					mTimeLeftLinearLayout.setVisibility(View.VISIBLE);
					mTimeLeftTextView.setText("" + timeInterVal);
					mHandle.sendEmptyMessageDelayed(MSG_TIME_INTERVAL, 1000);
				}
				break;
			case MSG_TIME_INTERVAL:
				// Removing pending ticks keeps at most one countdown chain running, even if
				// another code request succeeds mid-countdown.
				mHandle.removeMessages(MSG_TIME_INTERVAL);
				if (timeInterVal == 0) {
					mGetValidateCodeButton.setVisibility(View.VISIBLE);
					mTimeLeftLinearLayout.setVisibility(View.GONE);
				} else {
					timeInterVal--;
					mTimeLeftTextView.setText("" + timeInterVal);
					mHandle.sendEmptyMessageDelayed(MSG_TIME_INTERVAL, 1000);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// The page-end and pause calls pair with the page-start and resume calls in onResume.
		UMengAnalyticsTools.onPageEnd("ForgetSecretActivity");
		UMengAnalyticsTools.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAnalyticsTools.onPageStart("ForgetSecretActivity");
		UMengAnalyticsTools.onResume(this);
	}

}
