/*
 * Extends the base video view with two side-by-side GLSurfaceViews split by a black divider, built
 * by initRender at construction or before a path is set. initVR then hands these views to a
 * controller object after XML inflation. Display mode, interactive mode and touch handling go to
 * that controller and fall back to the base results while it is null. The view's context is cast
 * to Activity for the controller, so any other context makes those calls throw.
 */
package com.ixvevik.player.view;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvevik.player.MGLogUtil.MGLog;

public class MGVRVideoView extends MGBaseVideoView{
    private static final String logTag2 = "MGVRVideoView";
    Surface vrSurface = null;
    /**
     * Created in initRender and read when the controller is built.
     */
    private GLSurfaceView leftEyeView = null;
    private GLSurfaceView rightEyeView = null;
    /**
     * Starts GONE; switchDisplayMode shows it for mode 4 and hides it for mode 3.
     */
    private ImageView divider = null;
    private LinearLayout glContainer = null;
    /**
     * Null until initVR; every delegating method checks it.
     */
    private a.a.a.k vrController = null;

    /**
     * Each constructor runs initVideoView, which builds the render views first, so the eye views
     * exist by the time onFinishInflate calls initVR.
     */
    public MGVRVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public MGVRVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public MGVRVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    /**
     * Creates and initializes the VR controller.
     *
     */
    private void initVR() {
        MGLog.d(logTag2, "initVR");
        vrController = buildVrController();
        if (vrController != null)
            vrController.a(getContext());

    }

    /**
     * The eye views are read at call time, so initRender must already have filled them.
     */
    private a.a.a.k buildVrController() {
        return a.a.a.k
                .d((Activity) getContext())
                .a(3)
                .b(2)
                .a(new VrModeListener(this))
                .a(new VrEyeListener(this))
                .a(true)
                .a(new VrTouchListener(this))
                .a(new GLSurfaceView[]{leftEyeView, rightEyeView});
    }

    public int getDisplayMode() {
        if (null != vrController)
            return vrController.c();
        return -1;
    }

    public int getInteractiveMode() {
        if (null != vrController)
            return vrController.b();
        return -1;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        if (null != vrController)
            return vrController.a(event);
        return false;
    }

    public void initRender() {
        super.initRender();
        // two eye views side by side with a divider between them
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        leftEyeView = new GLSurfaceView(getContext());
        rightEyeView = new GLSurfaceView(getContext());
        divider = new ImageView(getContext());
        divider.setBackgroundColor(0xFF000000);
        LinearLayout.LayoutParams dParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.01f);
        divider.setLayoutParams(dParams);
        leftEyeView.setLayoutParams(lParams);
        rightEyeView.setLayoutParams(lParams);

        glContainer = new LinearLayout(getContext());

        LayoutParams llParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        glContainer.setLayoutParams(llParams);
        glContainer.setOrientation(LinearLayout.HORIZONTAL);
        glContainer.addView(leftEyeView);
        glContainer.addView(divider);
        glContainer.addView(rightEyeView);

        divider.setVisibility(View.GONE);

        addView(glContainer);
    }

    public void initVideoView(Context context){
        // glContainer guards against building the render views twice.
        if (glContainer == null) {
            initRender();
        }
        super.initVideoView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        MGLog.d(logTag2, "onFinishInflate");
        initVR();
    }

    public void setMediaController(IMediaController controller) {
        // The base call has already applied the previous anchor; glContainer reaches the
        // controller at the next updateMediaController, run when a video is opened.
        super.setMediaController(controller);
        setMediaControllerAnchorView(glContainer);
    }

    public void setVideoPath(String path) {
        if (glContainer == null) {
            MGLog.d(logTag2, "setVideoPath GLLayout null, initView");
            initRender();
        }
        super.setVideoPath(path);
    }

    public void switchDisplayMode() {
        if (vrController != null) {
            // The controller changes mode first, then the resulting mode decides the divider's
            // visibility; other modes leave it as is.
            vrController.c((Activity) getContext());
            int mode = vrController.c();
            MGLog.d(logTag2, "mode = " + mode);
            switch (mode) {
                case 4:
                    divider.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    divider.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    public void switchInteractiveMode() {

        // Nothing happens without a rotation vector sensor.
        if (!isMotionModeSupportted())
            return;

        if (vrController != null)
            vrController.a((Activity) getContext());
    }
}
