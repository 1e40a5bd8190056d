/*
 * GLSurfaceView that registers itself as its own touch listener and reports only ACTION_DOWN
 * events, together with the view's width and height, to an optional TouchListener.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SampleGLView extends GLSurfaceView implements View.OnTouchListener {

    TouchListener touchListener;

    public SampleGLView(Context context) {
        this(context, null);
    }

    public SampleGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false here and below leaves every event to the view's own onTouchEvent. A null
        // listener just skips the report.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (touchListener != null) {
            touchListener.onTouched(event, v.getWidth(), v.getHeight());
        }
        return false;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouched(MotionEvent e, int width, int height);
    }
}
