/*
 * Creates a new ReuploadFileAdapter each time it is invoked, for use as a factory function.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.adapter.ReuploadFileAdapter

object ReuploadFileAdapterFactory : Function0<ReuploadFileAdapter> {
    override fun invoke(): ReuploadFileAdapter {
        return ReuploadFileAdapter()
    }
}
