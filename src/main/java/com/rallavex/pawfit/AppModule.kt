/*
 * Declares the app's Koin modules from their definition blocks and gathers them into one array for
 * startup. Each one is a top-level value except the module that holds the App, which is built on
 * each call.
 */
package com.rallavex.pawfit

import org.koin.core.module.Module
import org.koin.dsl.module

val databaseModule = module(moduleDeclaration = DatabaseModuleDefinition())

val retrofitModule = module(moduleDeclaration = RetrofitModuleDefinition)

val apiModule = module(moduleDeclaration = ApiModuleDeclaration)

val daoModule = module(moduleDeclaration = DaoModule)

val dataRepositoryModule = module(moduleDeclaration = DataRepositoryModule.instance)

val uiViewModelModule: Module = module(moduleDeclaration = UiViewModelModuleBlock)

val viewModelModule = module(moduleDeclaration = ViewModelModuleDeclaration)

val presenterModule = module(moduleDeclaration = PresenterModuleDeclaration)

val appHolderModule = module(moduleDeclaration = AppHolderModuleDeclaration)

fun newAppModule(app: App) = module(
    moduleDeclaration = {
        single {
            // Registers the passed App as a single so other definitions can resolve it from the
            // graph.
            app
        }
    },
)

fun getModules(app: App) = with(app) {
    // Holds ten modules with the App module first, and every call returns the same shared
    // top-level module values after it.
    arrayOf(
        newAppModule(this),
        databaseModule,
        retrofitModule,
        apiModule,
        daoModule,
        dataRepositoryModule,
        viewModelModule,
        uiViewModelModule,
        presenterModule,
        appHolderModule
    )
}
