/*
 * Draws a bar-style audio spectrum. updateVisualizer turns an FFT byte array into one magnitude
 * per bar, stores it and asks for a redraw. onDraw then draws the first mSpectrumNum magnitudes as
 * vertical lines, each centred in an equal-width slot. Until updateVisualizer has been called
 * once, onDraw draws nothing.
 */
package com.ixvevik.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixvevik.player.MGLogUtil.MGLog;

public class AudioSpectrumView extends View {
    private byte[] mBytes;
    private float[] mPoints;
    private Rect mRect = new Rect();

    private Paint mForePaint = new Paint();

    /**
     * Number of bars drawn; both onDraw and updateVisualizer loop over this count.
     */
    private int mSpectrumNum = 48;
    private boolean mFirst = true;

    public AudioSpectrumView(Context context) {
        super(context);
        init();
    }

    public AudioSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioSpectrumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBytes = null;
        mForePaint.setStrokeWidth(8f);
        mForePaint.setAntiAlias(true);
        mForePaint.setColor(Color.rgb(0, 128, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBytes == null) {
            return;
        }

        // drawLines takes four floats per segment (x0, y0, x1, y1); the buffer is sized from the
        // data length and reused while large enough.
        if (mPoints == null || mPoints.length < mBytes.length * 4) {
            mPoints = new float[mBytes.length * 4];
        }

        mRect.set(0, 0, getWidth(), getHeight());
        // Integer division: a width of 480 gives delta 10, so bar 0 sits at x=5 and bar 1 at x=15.
        // Any leftover width stays empty on the right, and a width under 48 puts every bar at x=0.
        int delta = mRect.width() / mSpectrumNum;
        int height = mRect.height();

        for (int i = 0; i < mSpectrumNum; i++) {
            // Magnitudes above 127 wrap negative when cast to byte, for example 181 becomes -75;
            // they are clamped to full height here, and the clamp is written back into mBytes.
            if (mBytes[i] < 0) {
                mBytes[i] = 127;
            }
            final int startX = delta * i + (delta/2);
            final int startY = height/2;
            final int stopX = startX;
            final int stopY = height/2 - mBytes[i];

            mPoints[i * 4] = startX;
            // Each line runs from height/2 + m to height/2 - m, so a magnitude m gives a bar 2m
            // pixels tall, centred vertically.
            mPoints[i * 4 + 1] = startY + mBytes[i];
            mPoints[i * 4 + 2] = stopX;
            mPoints[i * 4 + 3] = stopY;
        }
        // Clears the previous frame first, so old bars do not remain beneath the new ones.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawLines(mPoints, mForePaint);
    }

    /**
     * 根据fft数据计算频谱柱长度并重绘
     * @param fft
     */
    public void updateVisualizer(byte[] fft) {
        if (mFirst) {
            MGLog.v("AudioSpectrumView", "fft size" + fft.length);
            MGLog.v("AudioSpectrumView", getWidth() + " x " + getHeight());
            mFirst = false;
        }
        // Only entries 0 to mSpectrumNum-1 are filled, and onDraw reads exactly those. The loop
        // reads fft up to index 2*mSpectrumNum-1, so fft needs at least 96 bytes when mSpectrumNum
        // is 48.
        byte[] model = new byte[fft.length / 2 + 1];
        // Index 0 is taken alone as a magnitude, and index 1 is skipped. From index 2 on, bytes
        // are read in pairs as real and imaginary parts.
        model[0] = (byte) Math.abs(fft[0]);

        // Built only for the log line below; it does not affect what is drawn.
        String value = new String();
        //每个频谱柱取实部与虚部的模
        for (int i = 2, j = 1; j < mSpectrumNum; ) {
            model[j] = (byte) Math.hypot(fft[i], fft[i + 1]);
            value += String.format(" %d ", model[j]);
            i += 2;
            j++;
        }
        MGLog.v("AudioSpectrumView", "Model: " + model.length + "value" + value);
        // The reference is replaced, not copied into, so onDraw always sees one complete array.
        mBytes = model;
        invalidate();
    }
}
