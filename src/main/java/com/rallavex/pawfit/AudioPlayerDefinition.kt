/*
 * Koin definition that builds a fresh AudioPlayerViewModel with no dependencies, ignoring both the
 * scope and any definition parameters.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.viewmodel.AudioPlayerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AudioPlayerDefinition : (Scope, DefinitionParameters) -> AudioPlayerViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AudioPlayerViewModel =
        AudioPlayerViewModel()
}
