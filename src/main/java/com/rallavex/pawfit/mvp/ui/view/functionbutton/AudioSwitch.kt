/*
 * Shows one audio entry as an icon with its name, and stays INVISIBLE while no audio is set.
 * Setting `audio`, changing `status` or changing the enabled state each call `refreshUi`.
 * `refreshUi` picks the icon drawable, the icon tint and the name colour, and starts or stops an
 * endless rotation while the status is waiting. Icon taps reach `onIconClickListener` only when an
 * audio is set and the view is enabled. The audio must also be the special add entry, or the
 * status must be ready. `setDarkMode` reapplies only visibility and the name text and colour; it
 * leaves the icon alone.
 */
package com.rallavex.pawfit.mvp.ui.view.functionbutton

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemAudioPlayerBinding
import com.rallavex.pawfit.ext.clearTint
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.SpesialAudioData
import com.rallavex.pawfit.mvp.ui.view.IThemeExclude
import com.rallavex.pawfit.mvp.ui.view.IThemeView

class AudioSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IThemeExclude, IThemeView {

    companion object {
        const val STATUS_READY = 1 //可播放
        const val STATUS_PLAYING = 2 //正在播放
        const val STATUS_WAITING = 3 //等待中
    }

    /**
     * Attaching to `this` makes the layout's views children of this view; the binding is ready
     * before `init` calls `refreshUi`.
     */
    val binding: RvItemAudioPlayerBinding = RvItemAudioPlayerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var audio: AudioData? = null
        set(value) {
            field = value
            // Refreshes on every assignment, even the same object, unlike `status` below.
            refreshUi()
        }

    /**
     * 播放状态
     */
    var status: Int = STATUS_READY
        set(value) {
            // A repeated assignment of the same status skips the refresh, so a running rotation is
            // not disturbed.
            val old = field
            field = value
            if (old != field) {
                refreshUi()
            }
        }

    var onIconClickListener: ((View) -> Unit)? = null

    /**
     * Kept so `refreshUi` can tell whether a rotation is already running and can cancel it later.
     */
    private var animator: ObjectAnimator? = null

    init {
        // `audio` is still null here, so the first refresh hides the view and shows the pending
        // icon.
        refreshUi()
        binding.ivIcon.setOnMultiClickListener() {
            val audio = audio ?: return@setOnMultiClickListener
            if (!isEnabled) {
                return@setOnMultiClickListener
            }
            // The add entry is clickable in any status; ordinary entries only when ready, so taps
            // while playing or waiting are dropped.
            if (audio.getAudioId() == SpesialAudioData.INSTANCE.addId) {
                onIconClickListener?.invoke(it)
            } else if (status == STATUS_READY) {
                onIconClickListener?.invoke(it)
            } else {
                //忽略
            }
        }
    }

    private fun refreshUi() {
        val audio = audio
        val iconTintColor: Int?
        if (audio == null) {
            binding.ivIcon.setImageResource(R.drawable.ic_alert_pending)
            // INVISIBLE rather than GONE, so the row keeps its space in the parent layout.
            visibility = View.INVISIBLE
            iconTintColor = null
        } else {
            visibility = View.VISIBLE
            binding.tvAudioName.text = audio.getName()
            if (isEnabled) {
                binding.tvAudioName.setTextColor(darkUtils.getPrimaryTextColor())
            } else {
                binding.tvAudioName.setTextColor(darkUtils.getDisabledTextColor())
            }

            // Only the enabled add icon gets a tint; every other branch yields null, which clears
            // any earlier tint.
            iconTintColor = if (audio.getAudioId() == SpesialAudioData.INSTANCE.addId) {
                if (isEnabled) {
                    binding.ivIcon.setImageResource(R.drawable.ic_audio_add)
                    darkUtils.getPrimaryTextColor()
                } else {
                    binding.ivIcon.setImageResource(R.drawable.ic_audio_add_pending)
                    null
                }
            } else {
                if (isEnabled) {
                    // A status value other than the three constants leaves whatever drawable was
                    // set before.
                    when (status) {
                        STATUS_READY -> binding.ivIcon.setImageResource(R.drawable.ic_voice_ready)
                        STATUS_WAITING -> binding.ivIcon.setImageResource(R.drawable.ic_audio_waiting)
                        STATUS_PLAYING -> binding.ivIcon.setImageResource(R.drawable.ic_voice_playing)
                    }
                } else {
                    binding.ivIcon.setImageResource(R.drawable.ic_voice_pending)
                }
                null
            }
        }
        if (iconTintColor != null) {
            binding.ivIcon.setTintColor(iconTintColor)
        } else {
            binding.ivIcon.clearTint()
        }
        // Checked whatever the audio or enabled state, so a waiting status rotates even the
        // pending icon.
        if (status == STATUS_WAITING) {
            // Drawables and tint are already applied, so returning here only skips creating a
            // second animator on a repeated refresh.
            if (animator?.isRunning == true) {
                return
            }
            val animator =
                ObjectAnimator.ofFloat(binding.ivIcon, "rotation", 0f, 360f)
            animator.apply {
                // -1 is the infinite repeat count, giving one linear full turn every 2000 ms until
                // cancelled.
                repeatCount = -1
                duration = 2000
                interpolator = LinearInterpolator()
            }
            animator.start()
            this.animator = animator
        } else {
            // Resets the angle so a cancelled spin does not leave the icon tilted.
            binding.ivIcon.rotation = 0f
            animator?.cancel()
            animator = null
        }
    }

    /**
     * Cancels without resetting rotation or status; a later refresh while still waiting starts a
     * fresh animator because the field is null.
     */
    fun stopAnimation(){
        animator?.cancel()
        animator = null
    }

    override fun setDarkMode(darkMode: Boolean) {
        val audio = audio
        if (audio == null) {
            binding.ivIcon.setImageResource(R.drawable.ic_alert_pending)
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            binding.tvAudioName.text = audio.getName()
            if (isEnabled) {
                binding.tvAudioName.setTextColor(darkUtils.getPrimaryTextColor())
            } else {
                binding.tvAudioName.setTextColor(darkUtils.getDisabledTextColor())
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Compares with the previous state so `refreshUi` runs only on a real change.
        val old = isEnabled
        super.setEnabled(enabled)
        if (old != enabled) {
            refreshUi()
        }
    }
}
