/*
 * Runs a sign-up screen where the user first asks the server for a verification code for an
 * account, then submits account, nickname, code and password. Both requests go through HttpUtil
 * with async callbacks that only parse the JSON reply and post a message to mHandle. All view
 * changes, toasts and dialog closing then happen inside handleMessage. The code request leaves its
 * outcome in resultCode and resultMsg, and the register request fills mUserLoginBean; the handler
 * reads these fields after the message arrives. A successful registration saves the user fields to
 * shared preferences and finishes with a result intent for the caller.
 */
package com.calnolor.peoplevideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.usercenter.bean.UserLoginBean;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
	private ImageButton mCloseImageButton;
	private EditText mAccountEditText; // 账号编辑框
	private TextView mAccountTipTextView;
	private EditText mNicknameEditText;// 昵称编辑框
	private TextView mNicknameTipTextView;
	private Button mGetValidateCodeButton; // 获取验证码
	private LinearLayout mTimeLeftLinearLayout;
	private TextView mTimeLeftTextView; // 剩余秒数
	private EditText mValidateEditText; // 验证码
	private TextView mValidateTipTextView;
	private EditText mSecretEditText; // 密码
	private TextView mSecretTipTextView;
	private EditText mSecretConfirmEditText; // 密码确认
	private Button mRegisterButton;

	private String account; // 账号
	private String nickname;// 昵称
	private String validateCode; // 验证码
	private String psw; // 密码
	private String psw2; // 确认密码

	/**
	 * Defaults that MSG_VERICODE_SUCCESS reads when the reply lacks resultCode or resultMsg; "0"
	 * counts as failure there, so a missing code never starts the countdown. The values persist
	 * across requests because only keys present in a reply overwrite them.
	 */
	private String resultCode = "0";
	private String resultMsg = "error";

	/**
	 * Message codes for mHandle: error and register success both close the progress dialog, code
	 * success may start the countdown, and the interval tick drives it once per second.
	 */
	static final int MSG_REGISTER_ERROR = 0;
	static final int MSG_REGISTER_SUCCESS = 1;
	static final int MSG_VERICODE_SUCCESS = 2;
	static final int MSG_TIME_INTERVAL = 3;

	private UserLoginBean mUserLoginBean;
	/**
	 * Seconds left before the get-code button comes back; reset to 60 each time a code request
	 * succeeds.
	 */
	private int timeInterVal = 60;

	/**
	 * Runs on the thread that created the activity, so the network callbacks hand their results
	 * here instead of touching views themselves.
	 */
	private Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REGISTER_ERROR:
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(RegisterActivity.this,
						getString(R.string.dataerror));
				break;
			case MSG_REGISTER_SUCCESS:
				DialogUtils.getInstance().closeProgressDialog();
				// The server uses "0" for failure, in which case its message is shown as is and
				// the screen stays open; any other code is taken as success.
				if (mUserLoginBean.getResultCode().equals("0")) {
					ToastUtils.getInstance().showToast(RegisterActivity.this,
							mUserLoginBean.getResultMsg());
				} else {
					SharedPreferenceUtil.setInfoToShared(
							"username",
							mUserLoginBean.getSname());
					SharedPreferenceUtil.setInfoToShared(
							"usertoken", mUserLoginBean.getToken());
					SharedPreferenceUtil.setInfoToShared("userid",
							mUserLoginBean.getUserId());
					SharedPreferenceUtil.setInfoToShared("account",
							mUserLoginBean.getName());
					ToastUtils.getInstance().showToast(RegisterActivity.this,
							getString(R.string.register_success));
					Intent aintent = new Intent(RegisterActivity.this,
							LoginActivity.class);
					// The caller receives result code 0 with register_state "1" as the sign that
					// registration finished.
					aintent.putExtra("register_state", "1");
					RegisterActivity.this.setResult(0, aintent);

					RegisterActivity.this.finish();
				}
				break;
			case MSG_VERICODE_SUCCESS:
				ToastUtils.getInstance().showToast(RegisterActivity.this,
						resultMsg);
				// The countdown starts only when the code was sent (resultCode not "0"), and the
				// button is hidden meanwhile so another request cannot be made.
				if (!resultCode.equals("0")) {
					timeInterVal = 60;
					mGetValidateCodeButton.setVisibility(View.GONE);
					mTimeLeftLinearLayout.setVisibility(View.VISIBLE);
					mTimeLeftTextView.setText("" + timeInterVal);
					mHandle.sendEmptyMessageDelayed(MSG_TIME_INTERVAL, 1000);
				}
				break;
			case MSG_TIME_INTERVAL:
				// Drops any queued tick so only one chain runs, even if a second code request
				// restarted the count.
				mHandle.removeMessages(MSG_TIME_INTERVAL);
				// Each tick lowers the count by one and schedules the next, so starting from 60 it
				// takes 60 ticks, about a minute, to reach 0 and show the button again.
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
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		mCloseImageButton = (ImageButton) findViewById(R.id.back_image_button);
		mAccountEditText = (EditText) findViewById(R.id.account_edit);
		mAccountTipTextView = (TextView) findViewById(R.id.default_account_tip);
		mNicknameEditText = (EditText) findViewById(R.id.nickname_edit);
		mNicknameTipTextView = (TextView) findViewById(R.id.default_nickname_tip);
		mGetValidateCodeButton = (Button) findViewById(R.id.get_validate_button);
		mTimeLeftLinearLayout = (LinearLayout) findViewById(R.id.vericodegetlayout);
		mTimeLeftTextView = (TextView) findViewById(R.id.timeleft);
		mValidateEditText = (EditText) findViewById(R.id.validate_edit);
		mValidateTipTextView = (TextView) findViewById(R.id.default_validate_tip);
		mSecretEditText = (EditText) findViewById(R.id.secret_edit);
		mSecretTipTextView = (TextView) findViewById(R.id.default_secret_tip);
		mSecretConfirmEditText = (EditText) findViewById(R.id.secret_confirm_edit);
		mRegisterButton = (Button) findViewById(R.id.register_button);

		initAction();

	}

	@Override
	protected void initAction() {
		mCloseImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Each hint view hides while its field has focus and reappears on blur only if the field
		// is still empty; the same pattern repeats for nickname, code and password, while the
		// confirm field has no hint.
		mAccountEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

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

		mNicknameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mNicknameTipTextView.setVisibility(View.GONE);
				} else {
					if (StringUtils.isNullEmpty(mNicknameEditText.getText()
							.toString())) {
						mNicknameTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		mGetValidateCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the account is needed to ask for a code; it is stored in the field that
				// getVericode encodes into the URL.
				account = mAccountEditText.getText().toString();
				if (StringUtils.isNullEmpty(account)) {
					ToastUtils
							.getInstance()
							.showToast(context,
									getString(R.string.login_account_empty));
				} else {
					getVericode();
				}
			}
		});

		mValidateEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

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

		mSecretEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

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

		mRegisterButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// register() runs only after validateInfo passes, which also copies the field
				// texts into the members register() reads.
				if (validateInfo()) {
					register();
				}
			}
		});
	}

	/**
	 * Requests a code for the current account with an HTTP GET, URL-encoding the account so
	 * characters such as & or spaces cannot break the query string. A failure posts
	 * MSG_REGISTER_ERROR, the same message as a failed registration, so the user sees the generic
	 * data error toast.
	 */
	private void getVericode() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("clt/sendVeriCode.msp")
				.append("?loginName=" + Uri.encode(account));

		LogUtils.e("getVericode url", sb.toString());

		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
				super.onFailure(statusCode, headers, responseBody, error);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is decoded with the platform default charset; a body that is not a JSON
				// object sends the error message instead of the success one.
				String content = new String(responseBody);

				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.has("resultCode")) {
						resultCode = jsonObject.getString("resultCode");
					}

					if (jsonObject.has("resultMsg")) {
						resultMsg = jsonObject.getString("resultMsg");
					}

					mHandle.sendEmptyMessage(MSG_VERICODE_SUCCESS);

				} catch (Exception e) {
					mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
				}
				super.onSuccess(statusCode, headers, responseBody);
			}
		});

	}

	/**
	 * Checks the fields in screen order and stops at the first problem, showing one toast for it;
	 * returns true only when all are non-empty and both passwords match. The confirmation is not
	 * checked for emptiness by itself, because an empty confirmation fails the equality test
	 * whenever the password is non-empty, which the previous step has already ensured.
	 */
	private boolean validateInfo() {
		// 账号
		account = mAccountEditText.getText().toString();
		if (StringUtils.isNullEmpty(account)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.login_account_empty));
			return false;
		}

		// 昵称
		nickname = mNicknameEditText.getText().toString();
		if (StringUtils.isNullEmpty(nickname)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.register_nickname_empty));
			return false;
		}

		// 验证码
		validateCode = mValidateEditText.getText().toString();
		if (StringUtils.isNullEmpty(validateCode)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.register_validatecode_empty));
			return false;
		}

		// 密码
		psw = mSecretEditText.getText().toString();
		if (StringUtils.isNullEmpty(psw)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.login_secret_empty));
			return false;
		}

		// 密码确认
		psw2 = mSecretConfirmEditText.getText().toString();
		if (!psw.equals(psw2)) {
			ToastUtils.getInstance().showToast(context,
					getString(R.string.register_secret_notequal));
			return false;
		}

		return true;
	}

	private void register() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("clt/register.msp");
		// Every value is URL-encoded; psw1 carries the confirmation copy, which equals psw once
		// validateInfo has passed.
		String params = "?loginName=" + Uri.encode(account) + "&sname=" + Uri.encode(nickname)
				+ "&veriCode=" + Uri.encode(validateCode) + "&psw=" + Uri.encode(psw) + "&psw1=" + Uri.encode(psw2);
		sb.append(params);
		// The passwords are kept out of the log
		LogUtils.e("register url", sb.toString().replace(
				"&psw=" + Uri.encode(psw) + "&psw1=" + Uri.encode(psw2), ""));
		// The dialog stays up until mHandle gets MSG_REGISTER_ERROR or MSG_REGISTER_SUCCESS, and
		// both of those branches close it.
		DialogUtils.getInstance().showProgressDialog(this);

		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
				super.onFailure(statusCode, headers, responseBody, error);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = new String(responseBody);
				parseRegisterData(content);
				super.onSuccess(statusCode, headers, responseBody);
			}
		});
	}

	/**
	 * Builds a fresh bean for each reply so values from an earlier attempt do not carry over. User
	 * details are read only when resultMsg is present and resultCode is "1", and every userInfo
	 * key is optional. Any JSON error, including a missing userInfo object when the code is "1",
	 * sends MSG_REGISTER_ERROR instead of success.
	 */
	private void parseRegisterData(String json) {
		mUserLoginBean = new UserLoginBean();

		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("resultCode")) {
				mUserLoginBean.setResultCode(jsonObject.getString("resultCode"));
			}
			if (jsonObject.has("resultMsg")) {
				mUserLoginBean.setResultMsg(jsonObject.getString("resultMsg"));

				if (mUserLoginBean.getResultCode().equals("1")) {
					JSONObject obj = jsonObject.getJSONObject("userInfo");
					if (obj.has("area")) {
						mUserLoginBean.setArea(obj.getString("area"));
					}
					if (obj.has("birthday")) {
						mUserLoginBean.setBirthday(obj.getString("birthday"));
					}
					if (obj.has("blood")) {
						mUserLoginBean.setBlood(obj.getString("blood"));
					}
					if (obj.has("constellation")) {
						mUserLoginBean.setConstellation(obj
								.getString("constellation"));
					}
					if (obj.has("endTime")) {
						mUserLoginBean.setEndTime(obj.getString("endTime"));
					}
					if (obj.has("isFree")) {
						mUserLoginBean.setIsFree(obj.getString("isFree"));
					}
					if (obj.has("mail")) {
						mUserLoginBean.setMail(obj.getString("mail"));
					}
					if (obj.has("mobile")) {
						mUserLoginBean.setMobile(obj.getString("mobile"));
					}
					if (obj.has("name")) {
						mUserLoginBean.setName(obj.getString("name"));
					}
					if (obj.has("perDesc")) {
						mUserLoginBean.setPerDesc(obj.getString("perDesc"));
					}
					if (obj.has("pic")) {
						mUserLoginBean.setPic(obj.getString("pic"));
					}
					if (obj.has("profession")) {
						mUserLoginBean
								.setProfession(obj.getString("profession"));
					}
					if (obj.has("sex")) {
						mUserLoginBean.setSex(obj.getString("sex"));
					}
					if (obj.has("sname")) {
						mUserLoginBean.setSname(obj.getString("sname"));
					}
					if (obj.has("token")) {
						mUserLoginBean.setToken(obj.getString("token"));
					}
					if (obj.has("userId")) {
						mUserLoginBean.setUserId(obj.getString("userId"));
					}
				}

			}
			// Sent even when resultCode is not "1"; the handler then chooses between showing
			// resultMsg and saving the login.
			mHandle.sendEmptyMessage(MSG_REGISTER_SUCCESS);
		} catch (Exception e) {
			mHandle.sendEmptyMessage(MSG_REGISTER_ERROR);
		}

	}

	/**
	 * Applies the left-in, right-out slide after finishing, for both the close button and a
	 * successful registration.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMengAnalyticsTools.onPageEnd("RegisterActivity");
		UMengAnalyticsTools.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAnalyticsTools.onPageStart("RegisterActivity");
		UMengAnalyticsTools.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Clears pending ticks and results so no handler message touches the views after the
		// activity is gone.
		mHandle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
