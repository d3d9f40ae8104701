/*
 * Decides whether a player may be created by matching a name and serial pair against fixed
 * parallel arrays. setVerifyCode must come before verifySuccessOrFail, which on a match saves the
 * pair to the "login" preferences. getRightToIMGPlayer later reads that saved pair back.
 */
package com.ixvevik.player;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvevik.player.MGLogUtil.MGLog;

public class VerifyPlayer {
    private static String TAG = "VerifyPlayer";

    /**
     * Parallel to USER_SN: the name at index i only matches together with the serial at the same
     * index.
     */
    private static String[] USER_NAME = {"user_alpha", "user_beta", "user_gamma"};
    private static String[] USER_SN = {"<USER_SN_1>", "<USER_SN_2>", "<USER_SN_3>"};
    private String mUsername;
    private String mSn;

    public VerifyPlayer()
    {
    }

    private String getSn() {
        return mSn;
    }

    private String getUserName() {
        return mUsername;
    }

    private void setSn(String sn) {
        mSn = sn;
    }

    private void setUserName(String name) {
        mUsername = name;
    }

	public boolean getRightToIMGPlayer(Context context)
	{
        SharedPreferences mPerferences = context.getSharedPreferences("login", 0);
        // Missing keys default to "0", so nothing has been saved until verifySuccessOrFail
        // succeeds.
        String name = mPerferences.getString("user_name", "0");
        String sn = mPerferences.getString("user_sn", "0");

        MGLog.d(TAG, "name ==" + name);

        for (int i=0;i<USER_NAME.length; i++) {
            if (name.equals(USER_NAME[i]) && sn.equals(USER_SN[i])) {
                return true;
            }
        }

        return false;
	}

    public void setVerifyCode(String username, String passwd)
    {
        setUserName(username);
        setSn(passwd);
    }

    public boolean verifySuccessOrFail(Context context) {
        for (int i=0;i<USER_NAME.length; i++) {
            // Throws a NullPointerException if setVerifyCode was not called first, since both
            // fields start null.
            if ((getUserName().equals(USER_NAME[i])) && (getSn().equals(USER_SN[i]))) {
                SharedPreferences mPerferences = context.getSharedPreferences("login", 0);
                SharedPreferences.Editor mEditor = mPerferences.edit();
                mEditor.putString("user_name", USER_NAME[i]);
                mEditor.putString("user_sn", USER_SN[i]);
                // commit writes synchronously, so a following getRightToIMGPlayer sees the saved
                // pair.
                mEditor.commit();
                return true;
            }
        }

		return false;
    }
}
