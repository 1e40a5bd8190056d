/*
 * Declares the pair for saving audio on a pet: saveAudio takes the PetRecord and a boolean
 * current, and the view hears back through three IView callbacks. Each callback has an empty
 * default body, so a View overrides only the events it needs. Companion holds no constants, only
 * its single instance.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UpdateAudioContract {

    interface IView {

        default void onAudioUpdated(long petId, @Nullable String name) {

        }

        default void onAudioCleared() {

        }

        default void onAudioLoaded(long petId) {

        }
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }


    interface Presenter extends BaseSimplePresenter {
        void saveAudio(@NotNull PetRecord record, boolean current);
    }

    @NotNull
    Companion companion = Companion.instance;

    final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }
    }
}
