/*
 * Breed list contract: the presenter loads breeds for a pet type limited by the PetTypeDef
 * annotation, and the view receives header items and a map of counts keyed by string.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.def.PetTypeDef;
import com.rallavex.pawfit.mvp.model.jsonbean.BreedHeaderItem;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PetBreedsContract {
    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView {
        void showBreedHeaders(@NotNull List<BreedHeaderItem> headers);
        void showBreedCounts(@NotNull Map<String, Integer> counts);
    }

    interface Presenter extends BaseSimplePresenter {
        void loadBreeds(@PetTypeDef int petType);
    }
}
