/*
 * Adjusts map tracking and the selected pet card when the share-location state changes. The caller
 * owns the BooleanRef and reads it here as a flag for whether the card was already collapsed.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import kotlin.jvm.internal.Ref

internal class ShareStateAction(private val fragment: BaseMainMapFragment, private val ref:
    Ref.BooleanRef) : (Boolean, Boolean) -> Unit {
    override fun invoke(isShare: Boolean, isStart: Boolean) {
        // Tracking is switched off on every call except a non-start share.
        if (isShare.not() || isStart) {
            fragment.updateUserTracking(false)
        }
        if (isStart.not()) {
            if (isShare) {
                if (ref.element) {
                    // 之前已经是收起状态
                } else {
                    // 之前是展开状态 位置共享start 收起底部卡片
                    fragment.selectPetHolder.toggleCardState()
                }
            } else {
                // isStart is always false in this branch, so the half state is restored only when
                // the ref is false.
                if (ref.element.not() || isStart) {
                    fragment.selectPetHolder.restoreHalfState()
                }
            }
        }
    }
}
