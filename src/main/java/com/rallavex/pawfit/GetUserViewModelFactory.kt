/*
 * Builds a GetUserViewModel for Koin by resolving twelve repositories from the given scope and
 * passing them to the constructor in order. The object keeps no state, so each invoke repeats the
 * lookups and returns a new view model. The DefinitionParameters argument is never read.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.model.source.ad.AdDataRepository
import com.rallavex.pawfit.mvp.model.source.app.AppDataRepository
import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.model.source.feedback.FeedbackRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserViewModelFactory : Function2<Scope, DefinitionParameters, GetUserViewModel> {
    /**
     * Arguments are positional, so the get calls must stay in constructor order. A repository with
     * no definition in the scope makes its lookup fail before the view model exists.
     */
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = GetUserViewModel(
        scope.get<AppDataRepository>(),
        scope.get<RecordDataRepository>(),
        scope.get<UserDataRepository>(),
        scope.get<PetDataRepository>(),
        scope.get<TrackDataRepository>(),
        scope.get<ActivityDataRepository>(),
        scope.get<TripDataRepository>(),
        scope.get<PawfitWalkDataRepository>(),
        scope.get<AdDataRepository>(),
        scope.get<BadgeDataRepository>(),
        scope.get<FeedbackRepository>(),
        scope.get<BindPetDataRepository>(),
    )
}
