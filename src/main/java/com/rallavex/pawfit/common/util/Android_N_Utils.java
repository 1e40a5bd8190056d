/*
 * Turns a File into a Uri. getUriForFile picks a FileProvider content Uri under the app's fixed
 * authority on newer platforms and a plain file Uri otherwise, while getFileUri always builds the
 * file Uri.
 */
package com.rallavex.pawfit.common.util;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.rallavex.pawfit.ext.AppExtKt;

import java.io.File;

public class Android_N_Utils {
    public static final String FILE_PROVIDER_AUTHORITY = "com.rallavex.pawfit.fileprovider";

    public static Uri getUriForFile(File file) {
        // The test is strictly greater than M, so API 23 itself still gets Uri.fromFile and
        // FileProvider is used from API 24 up; FileProvider needs a provider registered under this
        // exact authority.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            return FileProvider.getUriForFile(AppExtKt.getAppContext(), FILE_PROVIDER_AUTHORITY, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileUri(File f) {

        return Uri.fromFile(f);

    }
}
