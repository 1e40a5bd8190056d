/*
 * Pairs a presenter that copies a source URL into a destination file with a view that adds nothing
 * beyond the base view.
 */
package com.rallavex.pawfit.mvp.contract;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DownloadFileContract {
    public static final int $stable = 0;

    public interface IView {

    }

    public interface Presenter extends BaseSimplePresenter {

        /**
         * Returns nothing itself; callback receives a Boolean for the outcome once the download
         * ends.
         */
        void downloadFile(@NotNull String srcURL, @NotNull File destFile, @NotNull Function1<? super Boolean, Unit> callback);

    }

    public interface View extends BaseSimpleView<Presenter>, IView {
    }
}
