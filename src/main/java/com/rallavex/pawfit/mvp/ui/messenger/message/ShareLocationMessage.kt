/*
 * Pairs a tag string with an optional error and a payload; only obj can change after construction,
 * and as a data-class property it still affects equals and hashCode.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message

data class ShareLocationMessage(
        val tag: String,
        val err: Throwable? = null,
        var obj : Any? = null
) {
    /**
     * Named tag strings; tag is a plain String, so any other value is also accepted.
     */
    companion object{
        const val SUCCESS_FRIEND_LOCATION_UPDATE = "SuccessFriendLocationUpdate"
        const val SUCCESS_STOP_SHARING = "SuccessStopSharing"
        const val MSG_UPLOAD_LOCATION_FAIL_TIMEOUT = "MsgUploadLocationFailTimeout"
        const val MSG_FRIEND_STOP_SHARING = "MsgFriendStopSharing"
        const val MSG_FRIEND_DECLINE_SHARING = "MsgFriendDeclineSharing"
        const val MSG_FRIEND_NEW_LOCATION = "MsgFriendNewLocation"
        const val MSG_WAIT_FRIEND_SHARE_TIMEOUT = "MsgWaitFriendShareTimeout"
    }
}
