/*
 * Receives the non-null Uri of an image once it has been selected.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface OnImageSelectedListener {
    void onImageSelected(@NotNull Uri uri);
}
