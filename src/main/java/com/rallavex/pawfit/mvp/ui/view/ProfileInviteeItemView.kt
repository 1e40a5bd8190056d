/*
 * Shows a profile row that lists invitees through an adapter attached to a frame inside a scroll
 * view. A touch overlay passes every event to that scroll view and also detects taps. The
 * tapPending and touchStart fields carry state from ACTION_DOWN to the later events of the same
 * gesture. Taps on the overlay and clicks on the root both call onItemClickListener. setDarkMode
 * restyles the row with colours from darkUtils.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemInviteeProfileBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.ui.adapter.SvPetInviteeAdapter
import kotlin.math.abs

class ProfileInviteeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), IThemeView {

    private var binding = ItemInviteeProfileBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Built on first access, which happens when init attaches it.
     */
    private val svPetInviteeAdapter by lazy {
        SvPetInviteeAdapter(
            context
        )
    }

    var onItemClickListener: (() -> Unit)? = null
    private var tapPending = false
    private var touchStartX = 0f
    private var touchStartY = 0f

    /**
     * Hands the list to the adapter, which fills the frame it was attached to in init.
     */
    fun setInviteeList(invitee: List<InviteeRecord>) {
        svPetInviteeAdapter.setInvitees(invitee)
    }

    init {
        svPetInviteeAdapter.attach(binding.flInvitee)

        bindTouchListener()

        binding.clRoot.setOnMultiClickListener {
            onItemClickListener?.invoke()
        }
    }

    // Forwards touches to the scroll view and treats a press that stays within the touch slop as a click.
    fun bindTouchListener() {
        binding.vItemTouch.setOnTouchListener { _, event ->
            binding.nvScroll.dispatchTouchEvent(event)
            // A gesture starts a pending tap, MOVE can cancel it, and UP fires the click only if
            // it is still pending.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    tapPending = true
                    touchStartX = event.x
                    touchStartY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    if (tapPending) {
                        val deltaX = event.x - touchStartX
                        val deltaY = event.y - touchStartY
                        // With a slop of 8, a move of 5 px across and 10 px down cancels the tap
                        // because 10 > 8; smaller moves on both axes still count as a tap.
                        if (abs(deltaX) > getTouchSlop() || abs(deltaY) > getTouchSlop()) {
                            tapPending = false
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (tapPending) {
                        onItemClickListener?.invoke()
                    }
                }
            }
            // Consuming every event keeps the overlay receiving MOVE and UP for the gesture, which
            // tap detection needs.
            true
        }
    }

    /**
     * The background, title colour, arrow tint and divider colour all come from darkUtils.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.ripple_bg_white,
                R.drawable.ripple_bg_dark
            )
        )

        binding.tvTitle.setTextColor(
            darkUtils.pickColor(
                this.getColorInView(R.color.colorTextPrimaryDisable),
                this.getColorInView(R.color.colorTextPrimaryWhite)
            )
        )

        binding.ivArrowRight.setTintColor(darkUtils.getArrowTint())

        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())

    }
}
