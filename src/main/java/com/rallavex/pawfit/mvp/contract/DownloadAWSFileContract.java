/*
 * Declares the view and presenter pair for downloading a remote file into a local File. It also
 * defines three status keys: success, failure and miss. The keys exist on the interface and again
 * on the nested Companion with the same values, so either spelling compares equal.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface DownloadAWSFileContract {
    @NotNull
    String downloadSuccess = "DownloadFileSuccess";
    @NotNull
    String downloadFail = "DownloadFileFail";
    @NotNull
    String downloadMiss = "DownloadFileMiss";
    @NotNull
    DownloadAWSFileContract.Companion Companion = DownloadAWSFileContract.Companion.instance;

    /**
     * The view combines the presenter-typed base view with IView, which gets its status display
     * from ShowStatusView.
     */
    interface View extends BaseSimpleView<Presenter>, IView{}

    interface IView extends ShowStatusView{}


    interface Presenter extends BaseSimplePresenter {

        /**
         * Returns nothing, so the result of the download has to reach the view separately.
         */
        void downloadAwsFile(@NotNull String url, @NotNull File destination);

    }



    final class Companion{
        @NotNull
        public static final String downloadSuccess = "DownloadFileSuccess";
        @NotNull
        public static final String downloadFail = "DownloadFileFail";
        @NotNull
        public static final String downloadMiss = "DownloadFileMiss";

        /**
         * This is the one shared instance that the interface's Companion field points to; the
         * private constructor stops any other from being made.
         */
        static final DownloadAWSFileContract.Companion instance = new DownloadAWSFileContract.Companion();

        private Companion(){}
    }
}
