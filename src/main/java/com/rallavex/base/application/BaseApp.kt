/*
 * Abstract application base that publishes itself and its application context through companion
 * fields in onCreate, so static helpers can reach them; subclasses supply the bug-report tools.
 */
package com.rallavex.base.application

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.rallavex.base.utils.IBugReportTools

abstract class BaseApp:Application() {
    companion object{

        @SuppressLint("StaticFieldLeak")
        lateinit var instance:BaseApp
        @SuppressLint("StaticFieldLeak")
        lateinit var ctx:Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Until onCreate runs, reading instance or ctx throws, because both are lateinit.
        instance = this
        ctx = applicationContext
    }


    abstract val bugReportTools: IBugReportTools
}
