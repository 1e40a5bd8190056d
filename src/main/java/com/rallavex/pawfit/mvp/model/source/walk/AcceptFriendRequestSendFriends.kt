/*
 * Runs the message DAO's sender query for the accepted request's sender id and suspends until it
 * returns; the result is not used.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

suspend fun PawfitWalkDataRepository.acceptFriendRequestSendFriends(
    record: UserRecord,
    message: FriendRequestMessage
) {
    messageDao.queryMessageSender(record, message.senderId)
}
