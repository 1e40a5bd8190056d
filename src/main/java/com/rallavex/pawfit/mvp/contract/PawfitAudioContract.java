/*
 * Defines the audio contract between a view and a presenter. The presenter uploads or deletes an
 * AudioData for a TrackerRecord, and the view can also be told that the audio is unsupported. Five
 * event name strings are declared here, and Companion repeats each one as a public static field
 * with the same value.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface PawfitAudioContract {
    /**
     * Each event name is a compile-time constant that is inlined wherever it is used, so changing
     * its text means recompiling every user; the five values all differ.
     */
    @NotNull
    String uploadSuccessEvent = "PawfitAudioUploadSuccess";

    @NotNull
    String uploadFailEvent = "PawfitAudioUploadFail";

    @NotNull
    String deleteSuccessEvent = "PawfitAudioDeleteSuccess";

    @NotNull
    String deleteFailEvent = "PawfitAudioDeleteFail";

    @NotNull
    String unsupportedVoiceEvent = "UnsupportedPawfitVoice";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView extends ShowStatusView {
        /**
         * 提示音频不支持
         */
        void onAudioUnsupported();
    }

    interface Presenter extends BaseSimplePresenter {
        void uploadAudio(@NotNull TrackerRecord trackerRecord, @NotNull AudioData audioData);

        /**
         * Takes the same inputs as uploadAudio, plus a callback that receives a Throwable and
         * returns Unit.
         */
        void uploadAudioWithCallback(@NotNull TrackerRecord trackerRecord,
                                     @NotNull AudioData audioData,
                                     @NotNull Function1<? super Throwable, Unit> callback);

        void deleteAudio(@NotNull TrackerRecord trackerRecord, @NotNull AudioData audioData);
    }

    final class Companion {
        @NotNull
        public static final String uploadSuccessEvent = PawfitAudioContract.uploadSuccessEvent;

        @NotNull
        public static final String uploadFailEvent = PawfitAudioContract.uploadFailEvent;

        @NotNull
        public static final String deleteSuccessEvent = PawfitAudioContract.deleteSuccessEvent;

        @NotNull
        public static final String deleteFailEvent = PawfitAudioContract.deleteFailEvent;

        @NotNull
        public static final String unsupportedVoiceEvent = PawfitAudioContract.unsupportedVoiceEvent;

        /**
         * The private constructor leaves this as the single instance, which the companion field
         * exposes.
         */
        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
