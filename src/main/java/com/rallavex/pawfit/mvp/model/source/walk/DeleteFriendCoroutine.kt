/*
 * Removes a friend from the user's family or other list by matching id, then drops its uid from
 * friendIds and fires both change notifications.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

fun deleteFriendCoroutine(friend: WalkFriendRecord, user: UserRecord) {
    //删除Friend
    if (friend.isFamily) {
        val list = user.familyFriends
        // With no matching id, the function returns before touching friendIds or notifying.
        val match = list.find { it.id == friend.id } ?: return
        list.remove(match)
        user.familyFriends = list
    } else {
        val list = user.otherFriends
        val match = list.find { it.id == friend.id } ?: return
        list.remove(match)
        user.otherFriends = list
    }
    //清理引用
    user.friendIds.remove(friend.uid)
    user.callChangeWalkFriends()
    user.callChangeWalkFriendsId()
}
