package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

/**
 * The press-for-id audio upload for P3 trackers. It adds to [UploadAudioFragment] the hooks its
 * step screens override: the default switch, the finished upload and the pending result.
 */
open class P3UploadAudioFragment : UploadAudioFragment() {

    protected val user: UserRecord
        get() = userRecord

    protected val adapter
        get() = pressForIdAdapter

    open val pid4: Long
        get() = petRecord().pid

    /**
     * The switch the list starts with.
     */
    protected open fun createDefaultAudioSwitch(): AudioSwitch {
        return AudioSwitch.fromRecords(user, petRecord())
    }

    override fun createAudioSwitch(): AudioSwitch = createDefaultAudioSwitch()

    /**
     * Runs after an upload that succeeded.
     */
    protected open fun onUploadFinished() {}

    /**
     * [pending] is false when the tracker did not take the new audio yet.
     */
    protected open fun onPendingResult(pending: Boolean) {}

    override fun showUploadResult(success: Boolean, result: Boolean?) {
        super.showUploadResult(success, result)
        onPendingResult(result != false)
        if (success) {
            onUploadFinished()
        }
    }

    companion object {
        @JvmStatic
        fun create(petId: Long) = P3UploadAudioFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_PID, petId)
            }
        }
    }
}
