/*
 * Tracks the current user's place in location sharing as one Status value: none, hosting a share
 * for friends, or receiving a share from a single host. The outer class only swaps the whole
 * Status, while per-friend bookkeeping lives inside Host. There, addFriend must run before
 * startSharing for a uid to count as sharing, and stopShareFriend clears that uid from every
 * per-uid collection. Staleness and idleness compare System.currentTimeMillis against a fixed
 * 180000 ms window.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

class ShareLocationStatus(private val user: UserRecord) {


    /**
     * Starts as None and changes only through this class's methods; each change replaces the
     * object, so any Host or Friend bookkeeping is discarded rather than carried over.
     */
    var status: Status = Status.None
        private set

    fun resetStatus() {
        status = Status.None
    }

    fun clearStatus() {
        status = Status.None
    }

    fun isNotHost(): Boolean {
        return status !is Status.Host
    }

    fun isNotFriend(): Boolean {
        return status !is Status.Friend
    }

    /**
     * Replaces any current state, including an active Host, with a new Friend status.
     */
    fun shareWithFriend(uid: Long, sharing: Boolean, host: WalkFriendRecord) {
        status = Status.Friend(uid, sharing, host)
    }

    fun startHosting(uid: Long) {
        status = Status.Host(uid)
    }


    sealed class Status {
        /* 未共享 */
        object None : Status()


        /* 分享给他人方的成员列表 */
        class Host(
            val hostUid: Long,
        ) : Status() {
            /* 分享给他人方的成员列表 */
            val friends = mutableListOf<WalkFriendRecord>()

            /** [WalkFriendRecord] 最后一次有活动的时间，包含正在共享, 及初始化, 或定位更新 */
            val friendLastSeen = hashMapOf<Long, Long>()

            /** [WalkFriendRecord] 是否正在共享定位 */
            val sharingUids: HashSet<Long> = hashSetOf()
            val pausedUids: HashSet<Long> = hashSetOf()

            /** 是否已接受 好友等待接受分享邀请->是否已接受-> 分享方发出的位置信息 */
            val accepteds: HashMap<WalkFriendRecord, FriendLocationResp?> = hashMapOf()

            /** [WalkFriendRecord] 开始共享的时间 */
            val shareTimes: HashMap<Long, Long> = hashMapOf()

            /* 没有好友共享定位时, 开始空闲的时间 */
            var idleSince = System.currentTimeMillis()
                private set

            /**
             * Ignored unless the uid was already added through addFriend; calling it again for a
             * sharing uid overwrites its start time.
             */
            fun startSharing(uid: Long) {
                if (friends.any { it.uid == uid }) {
                    sharingUids.add(uid)
                    shareTimes[uid] = System.currentTimeMillis()
                }
            }

            fun addFriend(friend: WalkFriendRecord) {
                friends += friend
                friendLastSeen[friend.uid] = System.currentTimeMillis()
            }

            /**
             * Sharing uids are never stale. A uid missing from friendLastSeen reads as 0 and so is
             * always stale, while a seen uid goes stale after 180000 ms (three minutes) without a
             * refresh.
             */
            fun isFriendStale(uid: Long): Boolean {
                if (sharingUids.contains(uid)) {
                    return false
                }
                val lastPing = friendLastSeen[uid] ?: 0L
                return System.currentTimeMillis() - lastPing > 180000L
            }

            /**
             * idleSince is set at construction and again when the last sharer leaves, so a new
             * Host with no sharers becomes idle three minutes after it is created.
             */
            fun isIdle(): Boolean {
                return sharingUids.isEmpty() &&
                        System.currentTimeMillis() - idleSince > 180000L
            }

            fun setPaused(uid: Long, paused: Boolean) {
                if (paused) {
                    pausedUids.add(uid)
                } else {
                    pausedUids.remove(uid)
                }
            }

            /**
             * 清理指定成员数据
             *
             * @param uid [WalkFriendRecord] 的用户id
             * @return 被删除的成员
             */
            fun stopShareFriend(uid: Long): WalkFriendRecord? {
                // Read before removal so the idle timer restarts only on the change from some
                // sharers to none.
                val wasSharing = uid in sharingUids

                val removedFriend = friends.find { it.uid == uid }

                friends.removeAll { it.uid == uid }
                sharingUids.remove(uid)
                pausedUids.remove(uid)
                shareTimes.remove(uid)
                friendLastSeen.remove(uid)

                // if no one is sharing anymore and we were before
                if (sharingUids.isEmpty() && wasSharing) {
                    idleSince = System.currentTimeMillis()
                }

                return removedFriend
            }
        }


        class Friend(
            /* 分享方的用户id */
            private val uid: Long,
            /* true:进行中， false：已结束 */
            private val sharing: Boolean,
            /* 分享者，唯一 */
            val host: WalkFriendRecord,
        ) : Status() {

            /* 接收方发出的位置信息 */
            var location: FriendLocationResp = FriendLocationResp(0.0, 0.0, System.currentTimeMillis())

            /**
             * Read-only accessors for the private constructor parameters uid and sharing.
             */
            val uid2: Long
                get() = uid

            val isSharing: Boolean
                get() = sharing

            var lastUpdate: Long = System.currentTimeMillis()
        }


    }

}
