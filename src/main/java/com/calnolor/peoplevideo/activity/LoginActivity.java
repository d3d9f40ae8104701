/*
 * Shows a login form, checks that account and password are not empty, sends them URL-encoded as
 * query parameters of an HTTP GET, and parses the JSON reply into a UserLoginBean. The network
 * callback calls parseLoginData, which stores the bean in a field and posts a message to mHande.
 * The handler closes the progress dialog and then either shows the server's reason or saves name,
 * token, user id and account to shared preferences and closes the screen. Focus listeners hide
 * each field's placeholder tip while it is focused. The register screen can close this one by
 * returning a state of "1".
 */
package com.calnolor.peoplevideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.usercenter.bean.UserLoginBean;
import com.calnolor.peoplevideo.utils.DialogUtils;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 直接登录
 *
 */
public class LoginActivity extends Activity {
	
	/**
	 * Codes posted to mHande. Success only means a reply was parsed, not that the login was
	 * accepted; the handler checks resultCode for that.
	 */
	static final int MSG_LOGIN_SUCCESS = 1;
	static final int MSG_LOGIN_ERROR = 0;
	
	private ImageButton mCloseImageButton;
	
	private EditText mAccountEditText;
	
	private TextView mDefaultAccountTipTextView;
	
	private EditText mSecretEditText;
	
	private TextView mDefaultSecretTipTextView;
	
	private Button mForgetSecretButton;
	
	private Button mLoginButton;
	
	private Button mRegisterButton;
	
	/**
	 * Replaced with a new bean for each parsed reply and read later by mHande, so the handler
	 * always sees the most recent reply.
	 */
	private UserLoginBean mUserLoginBean;
	
	/**
	 * Created while the activity is being built, so results posted from the network callback are
	 * handled on the UI thread, where views and dialogs may be touched.
	 */
	private Handler mHande = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			// 登录成功
			case MSG_LOGIN_SUCCESS:
				DialogUtils.getInstance().closeProgressDialog();
				// A resultCode of "0" means the server refused the login and resultMsg holds a
				// plain text reason. Any other code means resultMsg was an object whose user
				// fields were parsed.
				if (mUserLoginBean.getResultCode().equals("0") ) {
					ToastUtils.getInstance().showToast(
									LoginActivity.this, mUserLoginBean.getResultMsg());
				} else {
					SharedPreferenceUtil.setInfoToShared("username", mUserLoginBean.getSname());
					SharedPreferenceUtil.setInfoToShared("usertoken", mUserLoginBean.getToken());
					SharedPreferenceUtil.setInfoToShared("userid", mUserLoginBean.getUserId());
					SharedPreferenceUtil.setInfoToShared("account", mUserLoginBean.getName());
					ToastUtils.getInstance().showToast(
							LoginActivity.this, getString(R.string.login_success));
					// Goes through the overridden finish, so the reverse slide animation plays.
					finish();
				}
				break;
			// 登录失败
			case MSG_LOGIN_ERROR:
				// Reached both on a network failure and when parseLoginData throws while reading
				// the reply.
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(
						LoginActivity.this, getString(R.string.dataerror));
				break;
			default:
				break;
			}
			
			// Returns control to the base handler after either case has run.
			super.handleMessage(msg);
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		mCloseImageButton = (ImageButton)findViewById(R.id.back_image_button);
		
		mAccountEditText = (EditText)findViewById(R.id.account_edit);
		mDefaultAccountTipTextView = (TextView)findViewById(R.id.account_default_account_tip);
		
		mSecretEditText = (EditText) findViewById(R.id.secret_edit);
		mDefaultSecretTipTextView = (TextView)findViewById(R.id.secret_default_serect_tip);
		
		mForgetSecretButton = (Button)findViewById(R.id.forget_secret_btn);
		
		mLoginButton = (Button)findViewById(R.id.login_button);
		mRegisterButton = (Button)findViewById(R.id.register_button);
		
		initAction();
	}
	
	private void initAction(){
		// 关闭界面
		mCloseImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		mAccountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if (hasFocus) {
					mDefaultAccountTipTextView.setVisibility(View.GONE);
				} else {
					// The tip comes back only when the field is left empty, so it never covers
					// typed text.
					if (StringUtils.isNullEmpty(mAccountEditText.getText().toString())) {
						mDefaultAccountTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		mSecretEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if (hasFocus) {
					mDefaultSecretTipTextView.setVisibility(View.GONE);
				} else {
					if (StringUtils.isNullEmpty(mSecretEditText.getText().toString())) {
						mDefaultSecretTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// 忘记密码
		mForgetSecretButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, ForgetSecretActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		// 登录
		mLoginButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String account = mAccountEditText.getText().toString();
				String secret = mSecretEditText.getText().toString();
				
				// Both checks return before any dialog or request starts, so an empty field costs
				// no network call.
				if (StringUtils.isNullEmpty(account)) {
					ToastUtils.getInstance().showToast(LoginActivity.this,
							getString(R.string.login_account_empty));
					return;
				}
				
				if (StringUtils.isNullEmpty(secret)) {
					ToastUtils.getInstance().showToast(LoginActivity.this,
							getString(R.string.login_secret_empty));
					return;
				}
				
				StringBuffer strBuffer = new StringBuffer();
				strBuffer.append("http://kehuduan.example/clt/").append("clt/login.msp");
				
				// Raw values are kept as a fallback in case encoding throws.
				String encodedAccount = account;
				String encodedSecret = secret;
				try {
					// Encoding keeps characters such as & or = from breaking the query. For
					// example, the account "a&b" becomes "a%26b", so it is not read as a second
					// parameter.
					encodedAccount = URLEncoder.encode(account, "UTF-8");
					encodedSecret = URLEncoder.encode(secret, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is always available
				}
				
				StringBuffer strParams = new StringBuffer();
				strParams.append("?").append("loginName=").append(encodedAccount)
					.append("&").append("psw=").append(encodedSecret);
				
				strBuffer.append(strParams);
				
				// Closed again by mHande on every outcome: success, refusal or failure.
				DialogUtils.getInstance().showProgressDialog(LoginActivity.this);
				HttpUtil.get(strBuffer.toString(), new AsyncHttpResponseHandler() {
					
					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						// Failure is routed through the same handler as success, so the dialog is
						// closed in one place.
						mHande.sendEmptyMessage(MSG_LOGIN_ERROR);
						super.onFailure(arg0, arg1, arg2, arg3);
					}
					
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						
						// Decoded with the platform default charset before it is handed to the
						// JSON parser.
						String content = new String(arg2);
						parseLoginData(content);
						
						super.onSuccess(arg0, arg1, arg2);
					}
				});
			}
		});
		
		// 注册
		mRegisterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, RegisterActivity.class);
				// Request code 0 is the one onActivityResult checks for.
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request 0 with result 0 is handled. If data is null or has no extras, the exception
		// is swallowed and msg stays empty, so the screen stays open. Only the value "1" closes
		// it.
		if (requestCode == 0 && resultCode == 0) {
			String msg = "";
			try {
				msg = data.getExtras().getString("register_state");
			} catch (Exception e) {
			}
			if ("1".equals(msg)) {
				finish();
			}
		}
	}
	
	/**
	 * Builds a fresh bean from the reply text and reports the outcome to mHande. Any exception
	 * thrown while parsing sends MSG_LOGIN_ERROR instead. A reply without resultMsg still counts
	 * as parsed and sends MSG_LOGIN_SUCCESS.
	 */
	private void parseLoginData(String data){
		mUserLoginBean = new UserLoginBean();
		try {
			JSONObject jsonObject = new JSONObject(data);
			if (jsonObject.has("resultCode")) {
				mUserLoginBean.setResultCode(jsonObject.getString("resultCode"));
			}
			if (jsonObject.has("resultMsg")) {
				// The shape of resultMsg depends on resultCode, so resultCode must already have
				// been read above. A code of "0" means a string; any other code means a nested
				// object.
				if (mUserLoginBean.getResultCode().equals("0")) {
					mUserLoginBean.setResultMsg(jsonObject.getString("resultMsg"));
				} else {
					// Each field is copied only if its key is present. Absent keys leave the
					// bean's value unset, and the handler then stores that value in preferences.
					JSONObject object = jsonObject.getJSONObject("resultMsg");
					if (object.has("area")) {
						mUserLoginBean.setArea(object.getString("area"));
					}
					if (object.has("birthday")) {
						mUserLoginBean.setBirthday(object.getString("birthday"));
					}
					if (object.has("blood")) {
						mUserLoginBean.setBlood(object.getString("blood"));
					}
					if (object.has("constellation")) {
						mUserLoginBean.setConstellation(object.getString("constellation"));
					}
					if (object.has("endTime")) {
						mUserLoginBean.setEndTime(object.getString("endTime"));
					}
					if (object.has("isFree")) {
						mUserLoginBean.setIsFree(object.getString("isFree"));
					}
					if (object.has("mail")) {
						mUserLoginBean.setMail(object.getString("mail"));
					}
					if (object.has("mobile")) {
						mUserLoginBean.setMobile(object.getString("mobile"));
					}
					if (object.has("name")) {
						mUserLoginBean.setName(object.getString("name"));
					}
					if (object.has("perDesc")) {
						mUserLoginBean.setPerDesc(object.getString("perDesc"));
					}
					if (object.has("pic")) {
						mUserLoginBean.setPic(object.getString("pic"));
					}
					if (object.has("profession")) {
						mUserLoginBean.setProfession(object.getString("profession"));
					}
					if (object.has("sex")) {
						mUserLoginBean.setSex(object.getString("sex"));
					}
					if (object.has("sname")) {
						mUserLoginBean.setSname(object.getString("sname"));
					}
					if (object.has("token")) {
						mUserLoginBean.setToken(object.getString("token"));
					}
					if (object.has("userId")) {
						mUserLoginBean.setUserId(object.getString("userId"));
					}
				}
			}
			// Posted only after every field has been set, so the handler reads a complete bean.
			mHande.sendEmptyMessage(MSG_LOGIN_SUCCESS);
		} catch (Exception e) {
			mHande.sendEmptyMessage(MSG_LOGIN_ERROR);
		}
	}
	
	@Override
	public void finish() {
		
		super.finish();
		// Runs after super.finish, so this slide pair replaces the default exit animation and
		// mirrors the slide used when opening the other screens.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page record before pausing the session; onResume starts them in the opposite
		// order.
		UMengAnalyticsTools.onPageEnd("LoginActivity");
		UMengAnalyticsTools.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAnalyticsTools.onPageStart("LoginActivity");
		UMengAnalyticsTools.onResume(this);
	}
	
}
