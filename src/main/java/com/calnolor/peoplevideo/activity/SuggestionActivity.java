/*
 * Collects a feedback message and a category, then submits them to the server as a GET request.
 * onCreate binds the views and calls initAction, which wires the close button, the five category
 * buttons and the submit button. The category buttons store the chosen index in questionType and
 * redraw the radio-style images through changeQuestionType. Submitting strips newlines, rejects
 * empty content and hands off to sendSuggestion. Its HTTP callbacks store the server's resultCode
 * and resultMsg in fields and post a message to mHandle, which closes the progress dialog and
 * shows the outcome.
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

public class SuggestionActivity extends BaseActivity {

	private ImageButton mCloseImageButton;
	private ImageButton mQuestionFeedbackImageButton;
	private ImageButton mImproveImageButton;
	private ImageButton mContentDemandImageButton;
	private ImageButton mCosultantImageButton;
	private ImageButton mOtherImageButton ;
	
	private Button mSubmitButton;
	//0-"产品问题反馈"	1-"产品改进建议"	2-"内容需求"	3-"新用户咨询"	4-"其他问题" 
	private int questionType ;
	private EditText mContentEditText;
	private EditText mAddressEditText;
	
	private String suggestionContent;
	private String address;
	
	/**
	 * Overwritten only when a parsed response contains the matching key, so a response without
	 * resultMsg or resultCode leaves the values from an earlier submission for mHandle to use.
	 */
	private String resultMsg="";
	private String resultCode="0";
	/**
	 * Message codes posted from the HTTP callbacks to mHandle; onFailure and a body that fails to
	 * parse both send MSG_ERROR.
	 */
	static final int MSG_ERROR = 0;
	static final int MSG_SUCCESS = 1;

	/**
	 * Does the dialog, toast and text-field work outside the network callbacks, which only post a
	 * code. A resultCode of "1" counts as accepted and empties the content field, while the
	 * contact field keeps its text.
	 */
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ERROR:
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(SuggestionActivity.this, getString(R.string.dataerror));
				break;
			case MSG_SUCCESS:
				DialogUtils.getInstance().closeProgressDialog();
				ToastUtils.getInstance().showToast(SuggestionActivity.this, resultMsg);
				if(resultCode.equals("1")){
					mContentEditText.setText("");
				}
				break;
			}
			super.handleMessage(msg);
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);

		mCloseImageButton = (ImageButton) findViewById(R.id.back_image_button);
		
		mQuestionFeedbackImageButton = (ImageButton) findViewById(R.id.questionfeedback);
		
		mImproveImageButton = (ImageButton) findViewById(R.id.improvesuggestion);
		
		mContentDemandImageButton = (ImageButton) findViewById(R.id.contentdemand);
		
		mCosultantImageButton = (ImageButton) findViewById(R.id.newuserconsult);
		
		mOtherImageButton = (ImageButton) findViewById(R.id.otherquestion);
		
		questionType = 0;		//默认为"产品问题反馈"
		
		mContentEditText = (EditText) findViewById(R.id.editcontent);
		
		mAddressEditText = (EditText) findViewById(R.id.editaddress);
		
		mSubmitButton = (Button) findViewById(R.id.submit_button);
		
		// Must run after every findViewById above, because its listeners are attached to these
		// fields.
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
		//产品问题反馈
		mQuestionFeedbackImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//未选中时才切换
				if(questionType != 0){
					questionType = 0;
					changeQuestionType(questionType);
				}
			}
		});
		//产品改进建议
		mImproveImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//未选中时才切换
				if(questionType != 1){
					questionType = 1;
					changeQuestionType(questionType);
				}
			}
		});
		//内容需求
		mContentDemandImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//未选中时才切换
				if(questionType != 2){
					questionType = 2;
					changeQuestionType(questionType);
				}
			}
		});
		//新用户咨询
		mCosultantImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//未选中时才切换
				if(questionType != 3){
					questionType = 3;
					changeQuestionType(questionType);
				}
			}
		});
		//其他问题
		mOtherImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//未选中时才切换
				if(questionType != 4){
					questionType = 4;
					changeQuestionType(questionType);
				}
			}
		});
		//提交
		mSubmitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Newlines are removed before validation, so "a\nb" is sent as "ab" and content
				// made only of line breaks counts as empty.
				suggestionContent = mContentEditText.getText().toString().replace("\n", "");
				if(StringUtils.isNullEmpty(suggestionContent)){
					ToastUtils.getInstance().showToast(SuggestionActivity.this, "建议内容不能为空");
				}else{
					address = mAddressEditText.getText().toString().replace("\n", "");
					// Only the content is required; an empty contact is passed through and
					// sendSuggestion leaves it out of the URL.
					sendSuggestion(suggestionContent,address);
				}
				
			}
		});
		
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the slide transition replaces the default exit animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	/**
	 * Sets all five buttons to the unselected image; changeQuestionType calls it first so only the
	 * button for the new type ends up selected.
	 */
	private void resetQuestionType(){
		mQuestionFeedbackImageButton.setImageResource(R.drawable.notselect);
		mImproveImageButton.setImageResource(R.drawable.notselect);
		mContentDemandImageButton.setImageResource(R.drawable.notselect);
		mCosultantImageButton.setImageResource(R.drawable.notselect);
		mOtherImageButton.setImageResource(R.drawable.notselect);
	}
	
	private void changeQuestionType(int type){
		resetQuestionType();
		switch(type){
		case 0:
			mQuestionFeedbackImageButton.setImageResource(R.drawable.selected);
			break;
		case 1:
			mImproveImageButton.setImageResource(R.drawable.selected);
			break;
		case 2:
			mContentDemandImageButton.setImageResource(R.drawable.selected);
			break;
		case 3:
			mCosultantImageButton.setImageResource(R.drawable.selected);
			break;
		case 4:
			mOtherImageButton.setImageResource(R.drawable.selected);
			break;
		}
	}
	/**
	 * 提交反馈建议
	 * @param content
	 * @param addr
	 */
	private void sendSuggestion(String content,String addr){
		// The query is built by hand. infoType is questionType plus one, so "其他问题" (4) is sent as
		// infoType=5. Content and contact are URI-encoded so spaces, ampersands and Chinese text
		// stay inside their parameter values.
		StringBuffer sb = new StringBuffer();
		sb.append("http://client.example/clt/").append("clt/userSuggest.msp");
		sb.append("?infoType="+(questionType+1)).append("&content="+Uri.encode(content));
		if(StringUtils.isNotEmpty(addr)){
			sb.append("&contact="+Uri.encode(addr));
		}
		LogUtils.e("suggestion submit url", sb.toString());
		
		// The dialog opened here is closed only by mHandle, on either message.
		DialogUtils.getInstance().showProgressDialog(SuggestionActivity.this);
		HttpUtil.get(sb.toString(), new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mHandle.sendEmptyMessage(MSG_ERROR);
				super.onFailure(statusCode, headers, responseBody, error);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// A body that is not a JSON object throws into the catch below and is reported as
				// MSG_ERROR.
				String result = new String(responseBody);
				try{
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.has("resultCode")){
						resultCode = jsonObject.getString("resultCode");
					}
					if(jsonObject.has("resultMsg")){
						resultMsg = jsonObject.getString("resultMsg");
					}
					mHandle.sendEmptyMessage(MSG_SUCCESS);
				}catch(Exception e){
					mHandle.sendEmptyMessage(MSG_ERROR);
				}
				super.onSuccess(statusCode, headers, responseBody);
			}
		});
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause here pair with the page start and resume in onResume under the same
		// page name.
		UMengAnalyticsTools.onPageEnd("SuggestionActivity");
		UMengAnalyticsTools.onPause(SuggestionActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAnalyticsTools.onPageStart("SuggestionActivity");
		UMengAnalyticsTools.onResume(SuggestionActivity.this);
	}
	

}
