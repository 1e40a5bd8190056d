package com.rallavex.pawfit.mvp.ui.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.rallavex.pawfit.R

/**
 * The row the message lists show while their next page loads (R.layout.view_load_more). The
 * layout has no end view, so the row is gone once the last page is in.
 */
class CustomLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = 0
}
