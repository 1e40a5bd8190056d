/*
 * Wraps the location-sharing API calls and keeps the user's local sharing state in step with the
 * server's answers. A call is made with the user's uid and sid, and local state on
 * userRecord.shareLocationStatus is changed only after checkSuccess passes or unwrapOrThrow yields
 * a value. As host, the user starts a share, invites or drops friends, uploads their own position
 * and polls friends' positions. As a friend, the user accepts or rejects an invite, polls the
 * host's position and can stop being shared with. Both polling methods end a share after 180000 ms
 * (three minutes) without a changed timestamp.
 */
package com.rallavex.pawfit.mvp.model.source.sharelocation

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.model.jsonbean.GetFriendLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.GetHostLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus.Status.Friend
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus.Status.Host
import com.rallavex.pawfit.mvp.model.protocol.api.ShareLocationApi
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareLocationDataRepository(
    private val api: ShareLocationApi
) {

    /**
     * 开始定位分享
     */
    suspend fun startSharing(userRecord: UserRecord, location: ILatLng): Long {
        // The sharing id comes from the unwrapped response, and the status switches to hosting
        // with it before the id is returned.
        val result = api.startSharing(userRecord.uid, userRecord.sid, location.latitudeValue, location.longitudeValue).unwrapOrThrow()
        val sharingId = result.sharingId
        userRecord.shareLocationStatus.startHosting(sharingId)
        return sharingId
    }

    /**
     * 停止位置分享
     */
    suspend fun stopSharing(userRecord: UserRecord, id: Long) {
        val result = api.stopSharing(userRecord.uid, userRecord.sid, id)
        // If the server call fails, local status is left unchanged, so the caller still sees an
        // active share.
        if (!result.checkSuccess()) return
        withContext(Dispatchers.Main) {
            userRecord.shareLocationStatus.clearStatus()
        }
    }

    suspend fun sendSharingMsg(userRecord: UserRecord, shareId: Long, friend: WalkFriendRecord) {
        val result = api.sendSharingMessage(userRecord.uid, userRecord.sid, shareId, friend.uid)
        if (!result.checkSuccess()) return
        // The status is changed on the main dispatcher; if it is no longer a Host by then, the
        // friend is not added.
        withContext(Dispatchers.Main) {
            val host = userRecord.shareLocationStatus.status as? Host
            host?.addFriend(friend)
        }
    }

    suspend fun stopFriendSharing(userRecord: UserRecord, id: Long, friend: WalkFriendRecord) {
        val result = api.stopSharingToFriend(userRecord.uid, userRecord.sid, id, friend.uid)
        if (!result.checkSuccess()) return
        withContext(Dispatchers.Main) {
            val host = userRecord.shareLocationStatus.status as? Host
            host?.stopShareFriend(friend.uid)
        }
    }

    /**
     * 根据申请的好友列表来确定分享的对象
     */
    suspend fun setSharing(userRecord: UserRecord, list: List<WalkFriendRecord>) {
        // This is a hard cast, so the method needs a current Host status and throws otherwise.
        val host = userRecord.shareLocationStatus.status as Host
        val oldList = host.friends
        val myId = host.hostUid
        // The lists are matched by id. For example, with old friends {1,2} and a new list {2,3},
        // friend 3 is invited and friend 1 is stopped.
        val shouldCall = list.filterNot {
            oldList.any { friend -> friend.id == it.id }
        }
        val shouldStop = oldList.filterNot {
            list.any { friend -> friend.id == it.id }
        }
        // withContext returns only after every child launch ends, so setSharing resumes once all
        // invites and stops have run, each in its own coroutine.
        withContext(Dispatchers.IO) {
            launch {
                shouldCall.forEach {
                    launch {
                        // myId is passed as the share id for each request.
                        sendSharingMsg(userRecord, myId, it)
                    }
                }
            }
            launch {
                shouldStop.forEach {
                    launch {
                        stopFriendSharing(userRecord, myId, it)
                    }
                }
            }
        }
    }

    /**
     * 发送好友分享的定位
     */
    suspend fun uploadHostLocation(
        userRecord: UserRecord,
        shareId: Long,
        location: ILatLng
    ): Boolean {
        return (api.uploadHostLocation(userRecord.uid, userRecord.sid, shareId, location.latitudeValue, location.longitudeValue)).checkSuccess()
    }

    /**
     * 请求好友分享的定位
     */
    suspend fun getHostLocation(userRecord: UserRecord, shareId: Long): GetHostLocationStatus {
        val result = api.getHostLocation(userRecord.uid, userRecord.sid, shareId)
        val location = result.unwrapOrThrow()
        val status = GetHostLocationStatus()
        val friend = userRecord.shareLocationStatus.status as? Friend
        // A null result means the host stopped sharing, so the local status is reset.
        if (location == null) {
            //好友停止了分享
            userRecord.shareLocationStatus.resetStatus()
            status.isHostStop = true
        } else {
            if (friend != null) {
                val oldLocation = friend.location.latLng
                val oldTime = friend.location.time
                val newLocation = ILatLng(location.lat, location.lng)
                // hasNewLocation is set only on the first valid fix after an invalid one, not on
                // every change.
                if (!oldLocation.isValid() && newLocation.isValid()) {
                    status.hasNewLocation = true
                }
                friend.location = location
                val newTime = friend.location.time
                // lastUpdate moves only when the host's reported time changes; a repeated
                // identical sample does not count as fresh.
                if (oldTime != newTime) {
                    friend.lastUpdate = System.currentTimeMillis()
                }
                val diff = System.currentTimeMillis() - friend.lastUpdate
                // If the host's time stays the same for 180000 ms (three minutes) after the last
                // change, the share is treated as stopped and the status is reset.
                if (diff >= 180000) {
                    userRecord.shareLocationStatus.resetStatus()
                    status.isHostStop = true
                }
            }
        }
        return status
    }

    /**
     * 上传位置给好友
     */
    suspend fun uploadFriendLocation(
        userRecord: UserRecord,
        shareId: Long,
        location: ILatLng
    ): Boolean {
        return (api.uploadFriendLocation(userRecord.uid, userRecord.sid, shareId, location.latitudeValue, location.longitudeValue)).checkSuccess()
    }

    /**
     * 请求好友的定位
     */
    suspend fun getFriendLocations(userRecord: UserRecord, shareId: Long): GetFriendLocationStatus {
        val result = api.getFriendLocations(userRecord.uid, userRecord.sid, shareId)
        val friendLocations = result.unwrapOrThrow()
        val host = userRecord.shareLocationStatus.status as? Host
        val status = GetFriendLocationStatus()
        if (host == null) return status
        // The previous accepted locations are copied before clearing, so the code can compare old
        // and new values for each friend.
        val oldMap = host.accepteds.toMap()
        host.accepteds.clear()
        host.friends.forEach {
            val uid = it.uid
            var friendLocation = friendLocations[uid.toString()]
            // This stops only a friend who is in both sharingUids and pausedUids and has no
            // location entry in the response.
            if (friendLocation == null && host.sharingUids.contains(uid) && host.pausedUids.contains(uid)) {
                //如果位置为null，那么停止分享
                host.stopShareFriend(uid)
                status.hasFriendStop = true
                AppLog.debug("getFriendLocations stop because location = null")
                return@forEach
            }
            // Only friends in pausedUids get their accepted location, timestamp and timeout
            // handled below; the others stay out of accepteds after the clear.
            if (host.pausedUids.contains(uid)) {
                // A missing location counts as (0,0), so hasNewLocation flips only when a friend
                // goes from origin or absent to a non-origin point.
                val oldLocation = oldMap[it]?.latLng ?: ILatLng(0.0, 0.0)
                val newLocation = friendLocation?.latLng ?: ILatLng(0.0, 0.0)
                if (!oldLocation.isNotOrigin() && newLocation.isNotOrigin()) {
                    status.hasNewLocation = true
                }
                val oldTime = oldMap[it]?.time
                val newTime = friendLocation?.time
                if (friendLocation != null) {
                    host.accepteds[it] = friendLocation
                }
                // The share time is refreshed only when a non-null location has a different time
                // from the last poll.
                if (oldTime != newTime && friendLocation != null) {
                    //拿到有效数据时，更新一次时间
                    host.shareTimes[uid] = System.currentTimeMillis()
                }
                if (host.sharingUids.contains(uid) && host.pausedUids.contains(uid)) {
                    // A uid with no stored share time uses 0L, which makes the difference the
                    // whole current epoch time and stops that friend at once; otherwise 180000 ms
                    // without a new time also stops them.
                    val shareTime = System.currentTimeMillis() - (host.shareTimes[uid] ?: 0L)
                    if (shareTime >= 180000L) {
                        AppLog.debug("getFriendLocations stop because locationUpdateTime >= 3min")
                        host.stopShareFriend(uid)
                        status.hasFriendStop = true
                    }
                }
            }
        }
        return status
    }

    /**
     * 分享消息拒绝
     */
    suspend fun rejectSharing(userRecord: UserRecord, shareMsg: ShareLocationMsg): Boolean {
        // The message id and the sharing id are both sent, and the result is reduced to a success
        // flag.
        return (api.declineLocationSharing(userRecord.uid , userRecord.sid, shareMsg.id, shareMsg.sharingId)).checkSuccess()
    }

    /**
     * 分享消息接收
     * @param location 当前位置，随接受请求一起上传
     */
    suspend fun acceptSharing(
        userRecord: UserRecord,
        shareMsg: ShareLocationMsg,
        isShare: Boolean,
        location: ILatLng?
    ): Boolean {
        // 分享方的定位不存在时不再接受
        api.getHostLocation(userRecord.uid, userRecord.sid, shareMsg.sharingId)
            .unwrapOrThrow() ?: return false
        // The coordinates are null when no location is given, and the accept request is still
        // sent.
        val result = api.acceptLocationSharing(
            userRecord.uid,
            userRecord.sid,
            shareMsg.id,
            isShare,
            shareMsg.sharingId,
            location?.latitudeValue,
            location?.longitudeValue
        )
        val success = result.checkSuccess()
        if (success) {
            // If the server accepted but the host is not in the user's friend records, the method
            // returns false and leaves the local status unchanged.
            val record = userRecord.findFriendByUid(shareMsg.hostId) ?: return false
            // isShare is kept in the local status along with the sharing id and the host's friend
            // record.
            userRecord.shareLocationStatus.shareWithFriend(shareMsg.sharingId, isShare, record)
        }
        return success
    }

    suspend fun stopBeShared(userRecord: UserRecord) {
        val friend = userRecord.shareLocationStatus.status as? Friend ?: return
        // The call uses friend.uid2 and userRecord.id as they are; it only runs when the current
        // status is Friend.
        val result = api.friendStopSharing(userRecord.uid, userRecord.sid, friend.uid2, userRecord.id)
        if (!result.checkSuccess()) return
        withContext(Dispatchers.Main) {
            // The status is reset on the main dispatcher, and only after the server confirms.
            userRecord.shareLocationStatus.resetStatus()
        }
    }
}
