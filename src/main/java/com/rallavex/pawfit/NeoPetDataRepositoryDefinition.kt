/*
 * Koin definition that builds a new pet repository from two DAOs and two API clients, each
 * resolved from the scope by type alone, with no qualifier.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.protocol.api.NeoHealthApi
import com.rallavex.pawfit.mvp.model.protocol.api.TaskApi
import com.rallavex.pawfit.mvp.model.room.dao.RecommendDao
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NeoPetDataRepositoryDefinition : Function2<Scope, DefinitionParameters, NeoPetDataRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): NeoPetDataRepository {
        // The argument order must follow the repository constructor: user DAO, recommend DAO, task
        // API, then NeoHealthApi.
        return NeoPetDataRepository(scope.get<UserDao>(), scope.get<RecommendDao>(), scope.get<TaskApi>(),scope.get<NeoHealthApi>())
    }
}
