/*
 * Pet selection contract: the presenter selects one pet by id or several by a list of ids, and the
 * view gets two callbacks that take no arguments.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PetSelectedContract {
    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView {
        void onPetsSelectedRefresh();

        void onPetSelectedClicked();
    }

    interface Presenter extends BaseSimplePresenter {
        void selectPet(long petId);
        void selectPets(@NotNull List<Long> petIds);
    }
}
