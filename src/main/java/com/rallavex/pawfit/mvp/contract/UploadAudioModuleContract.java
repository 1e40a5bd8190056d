/*
 * Declares Shower, the callback set a loading-dialog view implements to follow an upload from
 * start through progress to success, failure, cancel and completion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.Nullable;

public interface UploadAudioModuleContract {
    interface Shower extends ILoadingDialogView {
        /**
         * readyUpdate is a nullable Boolean, so callers may pass null besides true or false.
         */
        void showUploadResult(boolean success,@Nullable Boolean readyUpdate);

        void setUploading(boolean uploading);

        void onUploadStart();

        void onUploadCancel();

        void onUploadSuccess();

        void updateUploadProgress(int progress);

        void onUploadFail();

        void onUploadComplete();

    }
}
