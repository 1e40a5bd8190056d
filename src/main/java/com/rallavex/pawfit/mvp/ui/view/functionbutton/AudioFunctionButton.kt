/*
 * Binds up to five audio clips of the current pet to switch views and keeps their status and
 * enabled state in step with the pet's playback fields. Setting pet clears the playing flags and
 * calls bindAudios, which fills the switches and then calls refreshStatus. Callers record playback
 * through markPlaying and clearPlaying. Icon clicks on any switch go to onFunItemClickListener
 * with this view and the switch.
 */
package com.rallavex.pawfit.mvp.ui.view.functionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.rallavex.pawfit.databinding.ViewAudioButtonBinding
import com.rallavex.pawfit.ext.isSpeakerActive
import com.rallavex.pawfit.ext.isVoicePlayingRecent
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.SpesialAudioData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.view.IThemeExclude
import com.rallavex.pawfit.mvp.ui.view.IThemeView

class AudioFunctionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    val binding: ViewAudioButtonBinding =
        ViewAudioButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Six switches are listed, but binding, status and dark mode touch only the first five; init
     * reads this list, so it is built during construction.
     */
    val switches: Array<AudioSwitch> by lazy {
        arrayOf(
            binding.audioSwitch0,
            binding.audioSwitch1,
            binding.audioSwitch2,
            binding.audioSwitch3,
            binding.audioSwitch4,
            binding.audioSwitch5
        )
    }
    /**
     * Only true is ever stored; entries are removed rather than set false.
     */
    private val playingStates = HashMap<Long, Boolean>()

    var pet: BasePetRecord? = null
        set(value) {
            playingStates.clear()
            field = value
            bindAudios()
        }

    var onFunItemClickListener: ((AudioFunctionButton, AudioSwitch) -> Unit)? = null

    init {
        switches.forEach { switch ->
            switch.onIconClickListener = {
                onFunItemClickListener?.invoke(this@AudioFunctionButton, switch)
            }
        }
    }

    fun refreshStatus() {
        val pet = pet ?: return
        for (position in 0 until 5) {
            val switch = switches[position]
            val audio = switch.audio
            // Only the switch holding the pet's last played audio gets a new status; the others
            // keep their current one.
            if (audio == null || audio.audioId != pet.lastPlayingAudioId) {
                continue
            }
            val isPlaying = pet.isVoiceRequesting || isPlaying(audio.audioId)
            val isfailed = pet.isSpeakerActive()
            val isDelay = pet.isVoicePlayingRecent()
            // Status 3 outranks 2, which outranks 1, so a requesting pet gives 3 even if playback
            // was recent.
            switch.status = when {
                isPlaying || isfailed -> 3
                isDelay -> 2
                else -> 1
            }
        }
        val playingSwitch = switches.firstOrNull { it.audio != null && it.status != 1 }
        // A bound switch that is not at status 1 stays the only enabled one; otherwise all are
        // enabled.
        switches.forEach { it.isEnabled = playingSwitch == null || playingSwitch == it }
    }


    override fun setDarkMode(darkMode: Boolean) {
        pet ?: return
        for (position in 0 until 5) {
            switches.getOrNull(position)?.setDarkMode(darkMode)
        }
    }

    fun resetSwitches() {
        switches.forEach {
            it.stopAnimation()
        }
    }

    fun isAnyPlaying(): Boolean {
        return playingStates.values.contains(true)
    }

    fun isPlaying(audioId: Long): Boolean {
        return playingStates[audioId] == true
    }

    fun markPlaying(audioId: Long) {
        playingStates.put(audioId, true)
    }

    fun bindAudios() {
        val pet = pet ?: return
        val tid = pet.tid
        val nonnullAudios = pet.audios ?: emptyList()
        val filledAudios = mutableListOf<AudioData>().apply {
            addAll(nonnullAudios)
            // A pet that has a tracker and is not an invitee gets one special audio added when it
            // has fewer than five. For example, three audios become four entries, so the second
            // line is shown.
            if (nonnullAudios.size < 5 && pet.hasTracker() && !pet.isInviteePet) {
                val soundData = SpesialAudioData.INSTANCE.createAudioData(tid)
                add(soundData)
            }
        }
        // Only the first five switches are bound to audios.
        for (position in 0 until 5) {
            val filledAudio = filledAudios.getOrNull(position)
            switches[position].audio = filledAudio
            // Positions past the list get a null audio, and every switch restarts at status 1.
            switches[position].status = 1
        }
        binding.llLine2.visibility = if (filledAudios.size > 3) VISIBLE else GONE
        refreshStatus()
    }

    fun clearPlaying(audioId: Long) {
        playingStates.remove(audioId)
    }
}
