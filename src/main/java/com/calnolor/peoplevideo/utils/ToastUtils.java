/*
 * Shows short toasts through a lazily created singleton that reuses one Toast object, so repeated
 * calls update a single toast rather than building a new one each time. The showDefineToast
 * overloads default to a long duration and delegate to bodies that show nothing.
 */
package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    
    private static ToastUtils mToastUtils;
    
    private Toast mToast;
    
    protected Toast mDefineToast;
    
    protected TextView defineText;
    
    protected View defineView;
    
    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static ToastUtils getInstance() {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils();
        }
        return mToastUtils;
    }
    
    public void showToast(Context context, String msg) {
        // The Toast is built once, with the first caller's context and empty text; later calls
        // only change its duration and text, so contexts passed afterwards are not used for it.
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        // The duration is reset on every call so the shared Toast always shows briefly.
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(msg);
        mToast.show();
    }
    
    public void showToast(Context context, int resId) {
        // This overload shares the same Toast, taking its text from a string resource id.
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(resId);
        mToast.show();
    }
    
    public void showDefineToast(Context context, String msg) {
        showDefineToast(context, msg, Toast.LENGTH_LONG);
    }
    
    public void showDefineToast(Context context, String msg, int duration) {
        // Intentionally does nothing.
    }
    
    public void showDefineToast(Context context, int resid) {
        showDefineToast(context, resid, Toast.LENGTH_LONG);
    }
    
    public void showDefineToast(Context context, int resid, int duration) {
        // Intentionally does nothing.
    }
    
}
