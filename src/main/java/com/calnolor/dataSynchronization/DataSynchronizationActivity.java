/*
 * Shows a screen with a result label and a set of buttons. Only the button bound to load_btn1 gets
 * a click action, and it writes a fixed text into the label. A main-thread handler closes the
 * shared progress dialog when it gets MSG_LOGIN_SUCCESS. A result for request code 0 with result
 * code 0 and a register_state extra of "1" closes the screen, and every finish plays a slide
 * transition.
 */
package com.calnolor.dataSynchronization;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.activity.BaseActivity;
import com.calnolor.peoplevideo.beans.RecList;
import com.calnolor.peoplevideo.utils.DialogUtils;

public class DataSynchronizationActivity extends BaseActivity {

	private TextView resultText;
	private Button rmjyBtn;
	private Button bxsjBtn;
	private Button sedmBtn;
	private Button ysjjBtn;
	private Button jspdBtn;
	private Button yczzBtn;
	private Button hsspBtn;
	private Button sjtbBtn;
	private Button testBtn;
	
	
	private RecList mRecList = null;
	static final int MSG_LOGIN_ERROR = 0;
	static final int MSG_LOGIN_SUCCESS = 1;
	/**
	 * Created with no Looper argument, this Handler binds to the looper of the thread that builds
	 * the activity, which is the main thread, so handleMessage runs where UI calls such as closing
	 * the dialog are allowed.
	 */
	private Handler mHande = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_LOGIN_ERROR:

					break;
				case MSG_LOGIN_SUCCESS:
					// The progress dialog belongs to the DialogUtils singleton, so this closes
					// whichever dialog that singleton is showing.
					DialogUtils.getInstance().closeProgressDialog();
					break;
			}
			super.handleMessage(msg);
		}

	};


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_synchronization_layout);
	
		resultText = (TextView) findViewById(R.id.result);
		rmjyBtn = (Button) findViewById(R.id.load_btn1);
		bxsjBtn = (Button) findViewById(R.id.load_btn2);
		sedmBtn = (Button) findViewById(R.id.load_btn3);
		ysjjBtn = (Button) findViewById(R.id.load_btn4);
		jspdBtn = (Button) findViewById(R.id.load_btn5);
		yczzBtn = (Button) findViewById(R.id.load_btn6);
		hsspBtn = (Button) findViewById(R.id.load_btn7);
		sjtbBtn = (Button) findViewById(R.id.datasynchronization_btn);
		testBtn = (Button) findViewById(R.id.datatestn_btn);
		
		rmjyBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				resultText.setText("同步成功==bmob");
			}});
				
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 is handled; any other code falls through to default with no effect.
		switch (requestCode)
		{
			case 0:
				if (resultCode == 0)
				{
					String result = "";
					// If data is null or has no extras, the exception is caught and result becomes
					// "", so the screen stays open instead of crashing.
					try
					{
						result = data.getExtras().getString("register_state");
					}
					catch (Exception e)
					{
						result = "";
					}
					// Calling equals on the literal avoids a NullPointerException when getString
					// returns null for a missing key.
					if ("1".equals(result))
					{
						finish();
					}
				}
				break;

			default:
				break;
		}
	}

	public void finish()
	{
		super.finish();
		// The transition is set after super.finish so every exit uses the slide animations,
		// including the finish triggered from onActivityResult.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	protected void onPause()
	{
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
	}



	

}
