/*
 * Helpers that run a callback after a view's layout pass. Each one uses a ViewTreeObserver global
 * layout listener that unregisters itself and then forwards to the caller's
 * OnViewGlobalOnceListener.
 */
package com.rallavex.base.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewGlobal {
    public static final String TAG="ViewGlobal";
    private ViewGlobal(){

    }

    public interface OnViewGlobalOnceListener {
        void onGlobalLayout();
    }

    public static void runOnceLaidOut(final View view,
                                final OnViewGlobalOnceListener listener) {
        // A view counts as not yet laid out only when both width and height are 0. For example,
        // width 0 and height 40 runs the callback at once, on the calling thread.
        if (view.getWidth() == 0 && view.getHeight() == 0) {
            //保证只调用一次
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps later layout passes from calling it again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listener.onGlobalLayout();
            }
        });
        } else {
            listener.onGlobalLayout();
        }
    }



    public static void onEveryGlobalLayout(final View view,
                                       final OnViewGlobalOnceListener listener) {
        // Registers without checking size. The listener removes itself on the next layout pass
        // before calling back, so each call to this method yields one callback.
        AppLog.debugTagged(TAG,"every "+view+"  add currentThread "+ Thread.currentThread().getName());
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppLog.debugTagged(TAG,"every "+view+"  remove");
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onGlobalLayout();
            }
        });
    }

}
