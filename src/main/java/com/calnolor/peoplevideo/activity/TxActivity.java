/*
 * Shows whether one external app, identified by the package name in Variable.QQPAKG, is installed
 * and running, and lets the user act on that state. onResume checks both conditions through
 * isAvilible and isRunning and picks one of three text, label and image combinations. The status
 * button repeats the installed check. When the app is installed, it starts the package's launch
 * intent. Otherwise it opens the download address in PeopleVideoApp.tmsDownload with a VIEW
 * intent. Closing goes through the overridden finish, so every exit plays the same slide
 * animation.
 */
package com.calnolor.peoplevideo.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritra.R;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.global.Variable;

import java.util.List;

public class TxActivity extends BaseActivity {
	private ImageButton mCloseImageButton;
	
	private TextView mStatusTextView;
	private ImageView mStatusImageView; 
	private Button mStatusButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tx);
		this.mCloseImageButton = (ImageButton) findViewById(R.id.back_image_button);

		// The back button closes through finish(), so it gets the slide transition set in the
		// override below.
		mCloseImageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				TxActivity.this.finish();
			}
		});
		
		mStatusTextView = (TextView) findViewById(R.id.tvStatus);
		mStatusImageView = (ImageView) findViewById(R.id.ivStatus);
		mStatusButton = (Button) findViewById(R.id.btnStatus);
		
		initAction();
	}
	
	/**
	 * Called from onCreate only after the status views are found, because the listener reads
	 * mStatusButton.
	 */
	protected void initAction() {
		super.initAction();
		
		mStatusButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isAvilible(TxActivity.this, Variable.QQPAKG)) {
					if (isRunning()) {
						Intent intent = getPackageManager().getLaunchIntentForPackage(Variable.QQPAKG);
						startActivity(intent);
					} else {
						Intent intent = getPackageManager().getLaunchIntentForPackage(Variable.QQPAKG);
						startActivity(intent);
					}
					
				} else {
					// With no download address, or an empty one, the click does nothing.
					if ((PeopleVideoApp.tmsDownload != null) && (!PeopleVideoApp.tmsDownload.equals(""))) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						
				        intent.setData(Uri.parse(PeopleVideoApp.tmsDownload));
						startActivity(intent);
					}
				}
			}
		});
	}
	
	/**
	 * Any caller of finish, including the close button, gets this left/right slide after the
	 * activity finishes.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * The check runs here rather than in onCreate, so the status is rebuilt each time the user
	 * returns, for example after installing or launching the app.
	 */
	protected void onResume() {
		super.onResume();
		
		if (isAvilible(TxActivity.this, Variable.QQPAKG)) {
			if (isRunning()) {
				mStatusTextView.setText(getResources().getString(R.string.tx_tiyan));
				mStatusButton.setText(getResources().getString(R.string.tx_lijitiyan));
				mStatusImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tx_dui));
			} else {
				mStatusTextView.setText(getResources().getString(R.string.tx_weiyunxing));
				mStatusButton.setText(getResources().getString(R.string.tx_yunxing));
				mStatusImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tx_gth));
			}
		} else {
			mStatusButton.setText(getResources().getString(R.string.tx_xiazai));
			mStatusTextView.setText(getResources().getString(R.string.tx_weianzhuang));
			mStatusImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tx_x));	
		}
	}
	
	/**
	 * Scans the whole installed-package list and matches the name ignoring case; an unknown
	 * package gives false.
	 */
	private boolean isAvilible(Context context, String packageName){
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if(pinfo.get(i).packageName.equalsIgnoreCase(packageName))
				return true;
		}
		return false;
	}

	/**
	 * Compares running process names with the package exactly, so unlike isAvilible this match is
	 * case-sensitive.
	 */
	private boolean isRunning() {
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : pids) {
			if (info.processName.equals(Variable.QQPAKG)) {
				return true;
			}
		}
		return false;
	}
}
