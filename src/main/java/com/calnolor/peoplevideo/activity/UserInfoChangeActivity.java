/*
 * Lets the logged-in user change their nickname, their password or both, and sends the change as a
 * GET request. onCreate reads the account from shared preferences and the current nickname from
 * the launching intent, binds the views and calls initAction. Focus listeners toggle the hint
 * labels over the nickname and password fields. The OK button runs getParames, which validates the
 * input and returns a query fragment or an empty string; only a non-empty fragment reaches
 * modifyInfo. modifyInfo parses the reply into mUserLoginBean and posts a message to mHandle,
 * which saves the returned identity to shared preferences on success and closes the screen.
 */
package com.calnolor.peoplevideo.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;
import com.calnolor.peoplevideo.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserInfoChangeActivity extends BaseActivity {

	//顶部关闭的按钮
	private ImageButton mCloseImageButton;
	
	//账号
	private TextView mAccountTextView;
	//当前密码
	private EditText mCurrentSecretEditText;
	/**
	 * Hint labels shown over their fields while a field is empty and unfocused; the new-password
	 * field has one and the confirmation field has none.
	 */
	private TextView mDefaultCurrentSecretTipTextView;
	//新密码
	private EditText mSecretEditText;
	private TextView mDefaultSecretTipTextView;
	//再次输入密码
	private EditText mSecretConfirmEditText;
	
	//昵称
	private EditText mNicknameEditText;
	private TextView mNicknameTipTextView;
	
	//确定按钮
	private Button mOkButton;
	
	private String account;
	//当前密码
	private String currentpsw;
	//新密码
	private String newpsw;
	//再次输入密码
	private String newpsw2;
	//昵称
	private String nickname;
	//验证码
	private String validateCode;
	private String resultCode="0";
	private String resultMsg = "error";
	static final int MSG_ERROR = 0;
	static final int MSG_SUCCESS = 1;
	
	/**
	 * Replaced on each successful HTTP reply and read by mHandle. It holds profile fields only
	 * when resultCode is "1"; otherwise it holds just the error message.
	 */
	private UserLoginBean mUserLoginBean;
	
	/**
	 * A resultCode of "0" shows the server's message and keeps the screen open. Any other code
	 * stores the returned sname, userId and name under the username, userid and account keys and
	 * then finishes the activity.
	 */
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ERROR:
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(UserInfoChangeActivity.this, getString(R.string.dataerror));
				break;
			case MSG_SUCCESS:
				DialogUtils.getInstance().closeProgressDialog();
				if(mUserLoginBean.getResultCode().equals("0")){
					ToastUtils.getInstance().showToast(UserInfoChangeActivity.this, mUserLoginBean.getResultMsg());
				}else{
					SharedPreferenceUtil.setInfoToShared("username", mUserLoginBean.getSname());
					SharedPreferenceUtil.setInfoToShared("userid", mUserLoginBean.getUserId());
					SharedPreferenceUtil.setInfoToShared("account", mUserLoginBean.getName());
					ToastUtils.getInstance().showToast(UserInfoChangeActivity.this, getString(R.string.modify_success));
					finish();
				}
				break;
			}
			super.handleMessage(msg);
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_change);

		Intent intent = getIntent();
		// Expects the launching intent to carry extras; the sname value becomes the nickname hint
		// text.
		String temp = intent.getExtras().getString("sname");
		
		account = SharedPreferenceUtil.getInfoFromShared("account");
		
		mCloseImageButton = (ImageButton) findViewById(R.id.back_image_button);
		
		mAccountTextView = (TextView) findViewById(R.id.account_show);
		// Shows at most the first seven characters, so the account "13812345678" is displayed as
		// "1381234"; a shorter account is shown whole.
		mAccountTextView.setText(account.subSequence(0,Math.min(7, account.length())));
		
		mNicknameEditText = (EditText) findViewById(R.id.nickname_edit);
		mNicknameTipTextView = (TextView) findViewById(R.id.default_nickname_tip);
		mNicknameTipTextView.setText(temp);
		
		mCurrentSecretEditText = (EditText) findViewById(R.id.secret_current_edit);
		mDefaultCurrentSecretTipTextView = (TextView) findViewById(R.id.default_current_secret_tip);
		
		mSecretEditText = (EditText) findViewById(R.id.secret_edit);
		mDefaultSecretTipTextView = (TextView) findViewById(R.id.default_secret_tip);
		
		mSecretConfirmEditText = (EditText) findViewById(R.id.secret_confirm_edit);

		mOkButton = (Button) findViewById(R.id.ok_button);
		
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
		
		//昵称
		mNicknameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				//获取焦点
				if(hasFocus){
					mNicknameTipTextView.setVisibility(View.GONE);
				}else{//失去焦点
					if(StringUtils.isNullEmpty(mNicknameEditText.getText().toString())){
						mNicknameTipTextView.setVisibility(View.VISIBLE);
					}
				}
				
			}
		});
		//当前密码
		mCurrentSecretEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				//获取焦点
				if(hasFocus){
					mDefaultCurrentSecretTipTextView.setVisibility(View.GONE);
				}else{//失去焦点
					if(StringUtils.isNullEmpty(mCurrentSecretEditText.getText().toString())){
						mDefaultCurrentSecretTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		//新密码
		mSecretEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				//获取焦点
				if(hasFocus){
					mDefaultSecretTipTextView.setVisibility(View.GONE);
				}else{//失去焦点
					if(StringUtils.isNullEmpty(mSecretEditText.getText().toString())){
						mDefaultSecretTipTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		//确定按钮
		mOkButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//验证输入参数是否合法
				String params = getParames();
				if(StringUtils.isNotEmpty(params)){
					modifyInfo(params);
				}
			}
		});
		
	}
	
	private void modifyInfo(String params){
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("clt/userSave.msp");
		// The login name is encoded into the base URL. The validated fragment is appended only
		// after the log call, so the logged URL ends at the login name.
		sb.append("?loginName="+Uri.encode(account));
		
		//参数中含密码，不写入日志
		LogUtils.e("modifyInfo url", sb.toString());
		sb.append(params);
		
		DialogUtils.getInstance().showProgressDialog(UserInfoChangeActivity.this);

		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mHandle.sendEmptyMessage(MSG_ERROR);
				super.onFailure(statusCode, headers, responseBody, error);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				// A new bean for each reply means fields missing from this reply are not carried
				// over from an earlier one.
				mUserLoginBean = new UserLoginBean();
				
				try{
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.has("resultCode")){
						mUserLoginBean.setResultCode(jsonObject.getString("resultCode"));
					}
					if(jsonObject.has("resultMsg")){
						// The shape of resultMsg depends on resultCode, so the code must be read
						// first. For "1" it is an object whose profile fields are each copied only
						// if present. For any other code it is read as a string message, and an
						// object in that case throws into the catch.
						if(mUserLoginBean.getResultCode().equals("1")){
							JSONObject object = jsonObject.getJSONObject("resultMsg");
							if(object.has("area")){
								mUserLoginBean.setArea(object.getString("area"));
							}
							if(object.has("birthday")){
								mUserLoginBean.setBirthday(object.getString("birthday"));
							}
							if(object.has("blood")){
								mUserLoginBean.setBlood(object.getString("blood"));
							}
							if(object.has("constellation")){
								mUserLoginBean.setConstellation(object.getString("constellation"));
							}
							if(object.has("endTime")){
								mUserLoginBean.setEndTime(object.getString("endTime"));
							}
							if(object.has("isFree")){
								mUserLoginBean.setIsFree(object.getString("isFree"));
							}
							if(object.has("mail")){
								mUserLoginBean.setMail(object.getString("mail"));
							}
							if(object.has("mobile")){
								mUserLoginBean.setMobile(object.getString("mobile"));
							}
							if(object.has("name")){
								mUserLoginBean.setName(object.getString("name"));
							}
							if(object.has("perDesc")){
								mUserLoginBean.setPerDesc(object.getString("perDesc"));
							}
							if(object.has("pic")){
								mUserLoginBean.setPic(object.getString("pic"));
							}
							if(object.has("profession")){
								mUserLoginBean.setProfession(object.getString("profession"));
							}
							if(object.has("sex")){
								mUserLoginBean.setSex(object.getString("sex"));
							}
							if(object.has("sname")){
								mUserLoginBean.setSname(object.getString("sname"));
							}
							if(object.has("token")){
								mUserLoginBean.setToken(object.getString("token"));
							}
							if(object.has("userId")){
								mUserLoginBean.setUserId(object.getString("userId"));
							}
							
						}else{
							mUserLoginBean.setResultMsg(jsonObject.getString("resultMsg"));
						}
					}
					
					// Posted even when the reply lacks resultCode or resultMsg; the handler
					// decides from whatever the bean holds.
					mHandle.sendEmptyMessage(MSG_SUCCESS);
				}catch(Exception e){
					mHandle.sendEmptyMessage(MSG_ERROR);
				}
				super.onSuccess(statusCode, headers, responseBody);
			}
		});
		
	}
	
	/**
	 * 验证输入参数是否合法，若合法，则返回传给接口的参数组，若不合法，则返给空
	 * @return
	 */
	private String getParames(){
		String p = "";
		currentpsw=mCurrentSecretEditText.getText().toString();
		newpsw = mSecretEditText.getText().toString();
		newpsw2 = mSecretConfirmEditText.getText().toString();
		nickname = mNicknameEditText.getText().toString();
		
		// There are three outcomes. If all password fields are empty, only the nickname changes:
		// "Tom" returns "&sname=Tom". If all three are filled and match, the password parameters
		// are returned plus an optional sname: current "a", new "b", confirm "b" gives
		// "&password=b&password1=b&oldPassword=a". Anything else shows a toast and returns "",
		// including a nickname change with only one password field filled.
		if(StringUtils.isNullEmpty(newpsw)&&StringUtils.isNullEmpty(currentpsw)&&StringUtils.isNullEmpty(newpsw2)){
			if(StringUtils.isNullEmpty(nickname)){
				ToastUtils.getInstance().showToast(this, "修改的内容不能为空");
			}else{
				p += "&sname="+Uri.encode(nickname);
			}
		}else{
			if(StringUtils.isNotEmpty(currentpsw)&&StringUtils.isNotEmpty(newpsw)&&StringUtils.isNotEmpty(newpsw2)){
				if(newpsw.equals(newpsw2)){
					p+="&password="+Uri.encode(newpsw)+"&password1="+Uri.encode(newpsw2)+"&oldPassword="+Uri.encode(currentpsw);
					if(StringUtils.isNotEmpty(nickname)){
						p += "&sname="+Uri.encode(nickname);
					}
				}else{
					ToastUtils.getInstance().showToast(this, "密码不一致");
				}
			}else{
				// With partial password input, the toast names the first missing field in the
				// order current, new, confirmation.
				if(StringUtils.isNullEmpty(currentpsw)){
					ToastUtils.getInstance().showToast(this, "当前密码不能为空");
				}else if(StringUtils.isNullEmpty(newpsw)){
					ToastUtils.getInstance().showToast(this, "新密码不能为空");
				}else{
					ToastUtils.getInstance().showToast(this, "密码确认不能为空");
				}
			}
		}
		
		return p;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause here pair with the page start and resume in onResume under the same
		// page name.
		UMengAnalyticsTools.onPageEnd("UserInfoChangeActivity");
		UMengAnalyticsTools.onPause(UserInfoChangeActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAnalyticsTools.onPageStart("UserInfoChangeActivity");
		UMengAnalyticsTools.onResume(UserInfoChangeActivity.this);
	}


}
