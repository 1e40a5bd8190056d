/*
 * Single hook invoked when the save action is clicked by the user.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface OnSaveClickListener {
    void onSaveClick();
}
