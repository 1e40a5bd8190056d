/*
 * Holds shared Typeface objects for system sans-serif families, each created on first access and
 * then reused, with @JvmStatic exposing them as static getters to Java.
 */
package com.rallavex.pawfit.mvp.model

import android.graphics.Typeface

object FontConstant {
    @JvmStatic
    val fontLight by lazy {
        Typeface.create("sans-serif-light", Typeface.NORMAL)
    }
    @JvmStatic
    val fontThin by lazy {
        Typeface.create("sans-serif-thin", Typeface.NORMAL)
    }
    @JvmStatic
    val fontMedium by lazy {
        Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    @JvmStatic
    val fontRegular by lazy {
        Typeface.create("sans-serif", Typeface.NORMAL)
    }

    /**
     * Bold style on the medium family, not on plain sans-serif.
     */
    @JvmStatic
    val fontBold by lazy {
        Typeface.create("sans-serif-medium", Typeface.BOLD)
    }
}
