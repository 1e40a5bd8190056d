/*
 * Forwards dialog clicks to a wrapped listener until the dialog's window detaches, then drops the
 * reference. The reference is dropped only if bindToDialog was called for that dialog.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * 包装DialogInterface.OnClickListener，
 * 对话框窗口分离后释放被包装的listener
 */
public class DetachClickListener implements DialogInterface.OnClickListener{

    private DialogInterface.OnClickListener delegate;

    public static DetachClickListener wrap(DialogInterface.OnClickListener listener) {
        return new DetachClickListener(listener);
    }

    private DetachClickListener(DialogInterface.OnClickListener listener) {
        delegate = listener;
    }

    public void bindToDialog(Dialog dialog) {
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

            }

            @Override
            public void onWindowDetached() {
                // Clearing the delegate lets the wrapped listener, and whatever it references, be
                // released once the dialog window is gone.
                delegate = null;
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The delegate is null after detach, so late clicks do nothing.
        if (delegate != null) {
            delegate.onClick(dialog,which);
        }
    }
}
