/*
 * Coordinates pet-tracker permission grants between the remote BindPetApi, the user's in-memory
 * authPetInfoHolder, the UserDao history tables and a persisted hasAuth flag. The grant path
 * (sendAuthPermission into acceptTrackerPermission) calls the server first and changes local state
 * only on success. The new grant is added to the holder, any earlier grant for that pet is closed
 * through markAuthEndToHistory, and an unfinished AuthHistoryRecord is inserted. revokeAuth and
 * removeAuth drop the grant from the holder and close its stored record at the current time.
 * Database work runs on Dispatchers.IO.
 */
package com.rallavex.pawfit.mvp.model.source.bindpet

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.protocol.api.BindPetApi
import com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SendAuthPetHistoryRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindPetDataRepository(private val userDao: UserDao, private val bindPetApi: BindPetApi) {

    /**
     * Secure storage that keeps the hasAuth flag under HAS_AUTH_KEY across restarts.
     */
    private val dataHolder = SecurelyDataHolder.forAuth()
    /**
     * Change this only through updateHasAuth, so the in-memory value and the stored value stay the
     * same.
     */
    var hasAuth = false
        private set

    fun updateHasAuth(value: Boolean) {
        // Memory is updated before storage, so if putBoolean throws, the field has already
        // changed.
        hasAuth = value
        dataHolder.putBoolean(HAS_AUTH_KEY, value)
    }

    /**
     * Runs after dataHolder is initialised. A read or write failure is swallowed, which leaves
     * hasAuth false instead of failing construction.
     */
    init {
        runCatching {
            updateHasAuth(dataHolder.getBoolean(HAS_AUTH_KEY, false))
        }
    }

    suspend fun acceptTrackerPermission(
        user: UserRecord,
        pet: PetRecord,
        friend: WalkFriendRecord,
        start: Long,
        end: Long
    ): Boolean {
        // The server call comes first; on failure, no holder or database state is touched.
        val response = bindPetApi.acceptPermission(
            user.uid,
            user.sid,
            user.userSettingRecord.customer,
            pet.tid,
            pet.pid,
            friend.uid,
            start,
            end
        )
        val success = response.checkSuccess()
        if (!success) {
            return false
        }
        val newHistory = AuthPetHistory().apply {
            trackerId = pet.tid
            busiPet = pet.pid
            busiUser = friend.uid
            ownerId = user.id
            petId = pet.pid
            this.start = start
            this.end = end
            setDisable(false)
            id = 0
        }

        // One timestamp is used both to close the old grant and as the new record's acceptTime, so
        // the two line up.
        val acceptTime = System.currentTimeMillis()

        // This is read before the new grant is added, so it refers to the grant that existed
        // beforehand.
        val oldHistory = user.authPetInfoHolder.getHistory(pet.pid)
        withContext(Dispatchers.Main) {
            user.authPetInfoHolder.addHistory(newHistory)
        }
        // With time and endTime both acceptTime, an old grant that has not started yet is deleted.
        // Otherwise it is finished at min(acceptTime, its own end).
        oldHistory?.let {
            markAuthEndToHistory(
                user,
                it,
                acceptTime,
                acceptTime
            )
        }

        addAuthHistory(user, pet, friend, start, end, acceptTime)

        // Always true at this point, because failure returned early.
        return success
    }

    suspend fun checkAuthEndTimeFinish(user: UserRecord): Unit = withContext(Dispatchers.IO) {
        // Passes the current time as the cutoff for the user's stored grants.
        userDao.deleteExpiredAuthHistory(user.id, System.currentTimeMillis())
    }

    /**
     * A failed response throws from unwrapOrThrow instead of returning a value.
     */
    suspend fun createFriendByOwner(user: UserRecord, friendUid: Long) =
        bindPetApi.createFriendByOwner(
            user.uid,
            user.sid,
            friendUid
        ).unwrapOrThrow().busiFriendId

    suspend fun createPetByOwner(user: UserRecord, targetUid: Long, pets: List<PetRecord>): Boolean {
        // An empty list counts as success without any request.
        if (pets.isEmpty()) {
            return true
        }
        // Requests run through mapToAwaitAll with capacity 3. The result is true only if every
        // pet's call succeeds.
        return pets.mapToAwaitAll(3) {
            bindPetApi.createPetByOwner(
                user.uid,
                user.sid,
                targetUid,
                it.pid
            ).checkSuccess()
        }.all { it }
    }

    /**
     * Local only: nothing is sent to the server, and it does nothing when the pet has no grant in
     * the holder.
     */
    suspend fun removeAuth(user: UserRecord, pet: PetRecord) {
        val authPet = user.authPetInfoHolder.getHistory(pet.pid)
        if (authPet != null) {
            val time = System.currentTimeMillis()
            user.authPetInfoHolder.removeHistory(authPet)
            markAuthEndToHistory(
                user,
                authPet,
                time,
                time
            )
        }
    }

    //查询权限授权列表 如果有一个授权以上就将这个设置为true
    suspend fun listAuthHistory(user: UserRecord): List<AuthPetHistory> {
        // A failed request throws here, before the holder or the flag is touched.
        val result = bindPetApi.listPermissionByOwner(user.uid, user.sid).unwrapOrThrow()
        user.authPetInfoHolder.replaceHistories(result)
        queryUserSendAuthHistory(user)
        // The flag is only ever raised here, never cleared, even when the server returns an empty
        // list.
        runCatching {
            if (result.isNotEmpty()) {
                updateHasAuth(true)
            }
        }
        return result
    }

    //markAuthEndToHistory 将授权设置为结束 以及将多余授权log删除
    suspend fun markAuthEndToHistory(
        user: UserRecord,
        history: AuthPetHistory,
        time: Long,
        endTime: Long?
    ) {
        // Database errors are logged and swallowed, so callers carry on as if the record had been
        // closed.
        try {
            withContext(Dispatchers.IO) {
                // Example: with start=5000, time=3000 deletes the unfinished row. With time=8000
                // and end=10000, endTime=8000 finishes the row at 8000, while null or 12000
                // finishes it at 10000.
                if (time < history.start) {//removeAuthTime
                    AppLog.debugTagged(
                        LOG_TAG,
                        "removeAuthWithTime ${history.start} endTime = $endTime"
                    )
                    userDao.deleteUnfinishedAuth(
                        user.id,
                        history.trackerId,
                        history.petId,
                        history.start
                    )
                } else {//updateAuthFinish

                    AppLog.debugTagged(
                        LOG_TAG,
                        "updateAuthFinishWithEndTime start=${history.start} endTime = $endTime trackerId = ${history.trackerId} petId = ${history.petId} uid = ${user.id}"
                    )
                    userDao.finishAuthHistory(
                        user.id,
                        history.trackerId,
                        history.petId,
                        history.start,
                        minOf(endTime ?: history.end, history.end)
                    )
                }
            }
        } catch (e: Throwable) {
            AppLog.errorTagged(LOG_TAG, AppLog.getStackTrace(e))
        }
    }

    suspend fun queryAuthHistory(user: UserRecord): List<AuthHistoryRecord> {
        return withContext(Dispatchers.IO) {
            userDao.getFinishedAuthHistories(user.id)
        }
    }

    suspend fun queryUserSendAuthHistory(user: UserRecord) {
        // Replaces the holder's record with whatever the DAO returns for this user.
        user.authPetInfoHolder.record = withContext(Dispatchers.IO) {
            userDao.getSendAuthPetHistory(user.id)
        }
    }

    suspend fun revokeAuth(user: UserRecord, history: AuthPetHistory): Boolean {
        // A null email is sent as an empty string.
        val response = bindPetApi.revokeTrackerPermission(
            user.uid,
            user.sid,
            history.trackerId,
            history.petId,
            user.email ?: "",
            history.busiUser
        )
        val success = response.checkSuccess()
        if (success) {
            val time = System.currentTimeMillis()
            user.authPetInfoHolder.removeHistory(history)
            markAuthEndToHistory(
                user,
                history,
                time,
                time
            )
        }
        return success
    }

    suspend fun sendAuthPermission(
        user: UserRecord,
        friend: WalkFriendRecord,
        petIds: LongArray,
        start: Long,
        end: Long
    ): Boolean {
        // An unknown pet id, or a pet whose grant is not expired, counts as success and is
        // skipped. For example, ids {unknown, active, expired-but-failing} give false.
        return petIds.toList()
            .mapToAwaitAll(capacity = 3) { petId ->
                val pet = user.getPetsById(petId)
                if (pet == null) {
                    true
                } else if (user.authPetInfoHolder.isExpired(petId)) {
                    acceptTrackerPermission(user, pet, friend, start, end)
                } else {
                    true
                }
            }.all { it }
    }

    suspend fun updateUserSendAuthHistory(user: UserRecord, lastSelected: HashSet<Long>) {
        val record = SendAuthPetHistoryRecord().apply {
            uid = user.id
            this.lastSelected = lastSelected
        }
        // The holder is set before the insert, so it keeps the new selection even if the write
        // fails.
        user.authPetInfoHolder.record = record
        withContext(Dispatchers.IO) {
            userDao.insertSendAuthPetHistory(record)
        }
    }

    private suspend fun addAuthHistory(
        user: UserRecord,
        pet: PetRecord,
        friend: WalkFriendRecord,
        startTime: Long,
        endTime: Long,
        acceptTime: Long
    ) {
        // The flag is raised before the row is inserted, so a failing insert still leaves hasAuth
        // true.
        updateHasAuth(true)
        withContext(Dispatchers.IO) {
            val historyRecord = AuthHistoryRecord().apply {
                uid = user.id
                pid = pet.pid
                tid = pet.tid
                identity = pet.identity
                this.startTime = startTime
                this.endTime = endTime
                this.isFinish = false
                this.friendImage = friend.image
                this.friendName = friend.name
                this.friendUid = friend.uid
                this.acceptTime = acceptTime
            }
            userDao.insertAuthHistory(historyRecord)
        }
    }

    companion object {
        const val LOG_TAG = "BindPetLog"
        const val HAS_AUTH_KEY = "hasAuth"
    }

}
