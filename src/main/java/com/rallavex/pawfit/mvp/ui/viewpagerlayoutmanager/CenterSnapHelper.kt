package com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager

import androidx.recyclerview.widget.LinearSnapHelper

/** Stops a scroll or fling with the nearest page in the centre of the list (a fling may pass several). */
class CenterSnapHelper : LinearSnapHelper()
