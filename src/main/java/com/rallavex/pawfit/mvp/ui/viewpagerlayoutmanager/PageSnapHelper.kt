package com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager

import androidx.recyclerview.widget.PagerSnapHelper

/** Moves at most one page a fling and stops with that page in the centre of the list. */
class PageSnapHelper : PagerSnapHelper()
