/*
 * Declares the pair for uploading a File under a bucket string. The View joins the status and
 * loading-dialog interfaces and adds showUploadError, which carries a url string. The two-argument
 * uploadFile forwards to the four-argument one, and the keys uploadFileSuccess and uploadFileFail,
 * copied onto Companion, name the outcomes.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface UploadFileContract {
    @NotNull
    String uploadFileSuccess = "UploadFileSuccess";
    @NotNull
    String uploadFileFail = "UploadFileFail";
    interface IView extends ShowStatusView,ILoadingDialogView{

        void showUploadError(@NotNull String url);
    }

    interface View extends BaseSimpleView<UploadFileContract.Presenter>, UploadFileContract.IView {

    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * The two boolean flags are read by the implementation; the short overload below sets both
         * to true.
         */
        void uploadFile(@NotNull final File file,@NotNull final String bucket, boolean showLoading, boolean showError);

        /**
         * Forwards with showLoading and showError both true, so plain callers get the full
         * behaviour.
         */
        default void uploadFile(@NotNull final File file,@NotNull final String bucket){
            uploadFile(file, bucket, true, true);
        }
    }

    @NotNull
    Companion companion = Companion.instance;

    final class Companion {
        @NotNull
        public static final String uploadFileSuccess = UploadFileContract.uploadFileSuccess;
        @NotNull
        public static final String uploadFileFail = UploadFileContract.uploadFileFail;
        static final Companion instance = new Companion();

        private Companion() {
        }
    }
}
