/*
 * Koin definition that hands out the message DAO owned by the app database.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.model.room.dao.MessageDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageDaoDefinition : (Scope, DefinitionParameters) -> MessageDao {
    override fun invoke(scope: Scope, params: DefinitionParameters): MessageDao {
        // The DAO comes from the database resolved from the scope, so that database must be
        // registered.
        return scope.get<AppDatabase>().messageDao()
    }
}
