/*
 * Adds every DAO definition to a Koin module, each delegating to its definition object.
 */
package com.rallavex.pawfit

import org.koin.core.module.Module

internal object DaoModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.registerDaos()
    }

    fun Module.registerDaos(){
        // Koin's single makes each DAO a shared instance, created on first request and then
        // reused.
        single { RecommendDaoDefinition(this, it) }
        single { UserDaoDefinition(this, it) }
        single { MessageDaoDefinition(this, it) }
        single { WalkDaoDefinition(this, it) }
        single { PointDaoDefinition(this, it) }
    }

}
