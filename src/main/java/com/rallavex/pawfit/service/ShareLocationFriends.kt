package com.rallavex.pawfit.service

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

/**
 * 获取分享位置用的两组遛狗好友列表
 */
internal suspend fun BaseAppMessageService.shareLocationFriends(
    record: UserRecord
): HttpResponse<Pair<List<WalkFriendRecord>, List<WalkFriendRecord>>> = suspendRequest {
    // Runs inside suspendRequest, which wraps the result in an HttpResponse; the pair holds the two
    // friend lists.
    walkRepository.listFriends(
        user = record
    )
}
