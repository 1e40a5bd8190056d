/*
 * Callback for an activity result, taking the request code, the result code and a possibly null
 * Intent.
 */
package com.rallavex.pawfit.mvp.contract;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

}
