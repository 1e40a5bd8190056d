/*
 * Registers both databases as singletons in whichever Koin module it is applied to, so each is
 * built once and then shared.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.db.PointDatabase
import org.koin.core.module.Module

class DatabaseModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            // AppDatabase uses a shared factory instance, while PointDatabase gets a fresh
            // definition object.
            single<AppDatabase>(definition = AppDatabaseFactory.instance)
            single<PointDatabase>(definition = PointDatabaseDefinition())
        }
    }
}
