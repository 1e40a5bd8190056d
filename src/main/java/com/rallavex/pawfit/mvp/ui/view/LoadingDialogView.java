/*
 * Shows one cached, non-cancelable progress dialog per instance. The first showDialog builds it
 * with the app's dark-mode colors and a key listener. Later calls reuse it and reapply the dark
 * theme before showing. Title and message change on reuse only when overwrite is true, and
 * dismissLoadingDialog hides the dialog but keeps the cached instance.
 */
package com.rallavex.pawfit.mvp.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rallavex.pawfit.App;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ActivityExtKt;
import com.rallavex.pawfit.ext.MaterialDialogExtKt;
import com.rallavex.pawfit.ext.ResourceExtKt;

import java.util.Objects;

/**
 * @ClassName LoadingDialogView
 * @Description 加载中对话框
 */

public class LoadingDialogView implements ILoadingDialogView {

    private MaterialDialog dialog;
    private Context context;

    public LoadingDialogView(Context context) {
        this.context = context;
    }

    @Override
    public Dialog showLoadingDialog(@Nullable String title, String msg) {
        return showDialog(title, msg, false);
    }



    /**
     * A null message falls back to the Please_wait string, and a null title leaves the dialog
     * without one.
     */
    public MaterialDialog createDialog(@Nullable String title, String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .contentGravity(GravityEnum.CENTER)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        DarkUtils utils = App.instance.getDarkUtils();
        int primaryTextColor = utils.getPrimaryTextColor();
        builder.titleColor(primaryTextColor)
                .contentColor(primaryTextColor)
                .backgroundColor(utils.getBackgroundColor());
        if (title != null) {
            builder.title(title);
        }
        MaterialDialog dialog = builder.build();
        dialog.setContent(msg == null ? ResourceExtKt.getString2(R.string.Please_wait):msg);
        return dialog;
    }

    public void hideDialog(boolean isInit) {
        // Only restyles the cached dialog with the dark theme; it neither dismisses nor hides it,
        // and it does nothing when isInit is true.
        if (dialog != null && !isInit) {
            MaterialDialogExtKt.applyDarkTheme(dialog);
        }
    }

    public Dialog showDialog(@Nullable String title, String msg, boolean overwrite) {
        if (dialog == null) {
            dialog = createDialog(title, msg);
            // Returning true consumes every key, back included, so together with cancelable(false)
            // only dismissLoadingDialog closes the dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        } else {
            MaterialDialogExtKt.applyDarkTheme(dialog);
        }
        dialog.show();
        // Runs after show, so an overwritten reused dialog picks up the new text.
        // showLoadingDialog passes false, which keeps the text from the first build.
        if (overwrite && Objects.nonNull(dialog)) {
            dialog.setTitle(title);
            dialog.setContent(msg);
        }
        if (context instanceof Activity) ActivityExtKt.hideKeyboard((Activity) context);
        return dialog;
    }


    @Nullable
    @Override
    public Dialog dismissLoadingDialog() {
        // Returns the cached dialog even after dismissing it, and null if nothing was ever shown.
        if (this.dialog!=null ) this.dialog.dismiss();
        return dialog;
    }
}
