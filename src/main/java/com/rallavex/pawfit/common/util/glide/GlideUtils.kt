/*
 * Connects Glide's memory caches to the application's memory callbacks; init should run once,
 * because each call registers another callback.
 */
package com.rallavex.pawfit.common.util.glide

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.bumptech.glide.Glide

object GlideUtils {
    fun init(app: Application) {
        // Release Glide's memory caches when the system asks to free memory
        app.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onConfigurationChanged(newConfig: Configuration) {}

            override fun onLowMemory() {
                Glide.get(app).clearMemory()
            }

            override fun onTrimMemory(level: Int) {
                // Once the UI is hidden the caches are emptied fully, and every other level is
                // passed to Glide.trimMemory to decide how much to free.
                if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    Glide.get(app).clearMemory()
                } else {
                    Glide.get(app).trimMemory(level)
                }
            }
        })
    }
}
