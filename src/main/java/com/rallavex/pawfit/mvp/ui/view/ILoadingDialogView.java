package com.rallavex.pawfit.mvp.ui.view;

import android.app.Dialog;

import org.jetbrains.annotations.Nullable;

public interface ILoadingDialogView {
    @Nullable
    Dialog showLoadingDialog(@Nullable String title, @Nullable String msg);

    @Nullable
    Dialog dismissLoadingDialog();

    static final class DefaultImpls {
        /**
         * Bit 1 of defaultMask nulls title and bit 2 nulls msg, so a mask of 3 shows with both
         * null. Any non-null superMarker throws.
         */
        public static Dialog showLoadingDialogWithDefaults(ILoadingDialogView view, String title, String msg, int defaultMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
            } else {
                if ((defaultMask & 1) != 0) {
                    title = (String)null;
                }

                if ((defaultMask & 2) != 0) {
                    msg = (String)null;
                }

                return view.showLoadingDialog(title, msg);
            }
        }
    }
}
