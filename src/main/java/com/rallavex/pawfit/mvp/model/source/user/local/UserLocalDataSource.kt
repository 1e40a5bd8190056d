/*
 * Serves user data from the local Room database through UserDao. Each DAO call is wrapped in an
 * RxJava Single or Observable passed through subscribeOnIo, or run in a coroutine on
 * Dispatchers.IO. Several methods first change the UserRecord the caller passed in (settings,
 * current pet, message id, pet order) and then write the same change to the database, so the
 * in-memory object and the stored row move together. updateUserMap builds a raw UPDATE from a
 * key/value map and applies each value to the records by reflection. createUserRecord turns
 * registration input and the server response into a new stored user.
 */
package com.rallavex.pawfit.mvp.model.source.user.local

import com.rallavex.pawfit.mvp.model.jsonbean.AppMessageResult
import com.rallavex.pawfit.mvp.model.jsonbean.User
import java.util.HashMap

import androidx.sqlite.db.SimpleSQLiteQuery
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.util.ReflectInfoParser
import com.rallavex.pawfit.ext.setFieldValue
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.model.convert.UserSettingUpdateToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegisterResponse
import com.rallavex.pawfit.mvp.model.jsonbean.UserUpdateSetting
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.UserSettingRecord
import com.rallavex.pawfit.mvp.model.source.user.UserDataSource
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserLocalDataSource(
    private val appDatabase: AppDatabase
) : UserDataSource {
    /**
     * Taken once from the database at construction; every query and write below goes through this
     * single DAO.
     */
    private val userDao: UserDao = appDatabase.userDao()

    fun uploadToken(user: UserRecord, token: String, time: Long): Nothing {
        throwNotImplemented()
    }

    override fun getUserInfo(userId: Long, trackerId: Long): Nothing {
        throwNotImplemented()
    }

    override fun checkAccountExists(email: String): Nothing {
        throwNotImplemented()
    }

    fun socialLogin(socialUser: SocialUser): Nothing {
        throwNotImplemented()
    }

    override fun verifyCode(account: String, code: String): Nothing {
        throwNotImplemented()
    }

    fun login(username: String, password: String): Nothing {
        throwNotImplemented()
    }

    override fun requestAppMessage(user: UserRecord, requestTime: Long): Nothing {
        throwNotImplemented()
    }

    fun register(registerMap: Map<String, Any>): Nothing {
        throwNotImplemented()
    }

    fun updateToken(user: UserRecord, token: String): Nothing {
        throwNotImplemented()
    }

    override fun submitFeedback(
        account: String,
        type: Int,
        name: String,
        language: String
    ): Nothing {
        throwNotImplemented()
    }

    suspend fun updateUserField(record: UserRecord, value: String): Nothing {
        throwNotImplemented()
    }

    override fun getUserRecord(userId: Long): Single<UserRecord> {
        // Single.create defers the lookup, so getUserWithDetails runs only when the Single is
        // subscribed, not when this method is called.
        return Single.create { emitter ->
            val userRecord = userDao.getUserWithDetails(userId)
            if (userRecord != null) {
                emitter.onSuccess(userRecord)
            } else {
                // A missing user reaches subscribers as onError rather than a value, so callers
                // must handle the error path to detect an absent record.
                emitter.onError(NullPointerException(""))
            }
        }.subscribeOnIo()
    }

    override fun acceptInvitation(invitee: InviteeRecord, nickname: String): Observable<Boolean> {
        // fromCallable runs the nickname update at subscription and emits true once the DAO
        // returns; an exception thrown by the DAO goes to onError instead.
        return Observable.fromCallable{
            userDao.updateInviteeNickname(invitee.oid, nickname)
            true
        }.subscribeOnIo()
    }

    override fun updateUserSetting(user: UserRecord, updateSetting: UserUpdateSetting): Observable<Boolean> {
        // The converter changes the passed-in user immediately, before anything subscribes, so the
        // in-memory record is updated even if the returned Observable is never subscribed; the
        // callable then persists that same object.
        UserSettingUpdateToRecordConverter().applyUpdate(user, updateSetting)
        return Observable.fromCallable {
            userDao.updateUser(user)
            true
        }.subscribeOnIo()
    }

    fun verifyKey(user: UserRecord, key: String): Nothing {
        throwNotImplemented()
    }

    fun bindAccount(account: String, password: String, extra: String?): Nothing {
        throwNotImplemented()
    }

    override fun bindPhone(account: String, code: String, newPwd: String): Observable<Boolean> {
        return Observable.fromCallable {
            // The row is matched by account and only newPwd is written; the code argument plays no
            // part in this local write.
            userDao.updateUserPassword(account, newPwd)
            true
        }.subscribeOnIo()
    }

    override fun setUserFlag(user: UserRecord, isSignUp: Boolean) {
        // Runs directly on the calling thread with no scheduler, so it must not be called from the
        // main thread if Room forbids main-thread writes.
        userDao.saveUser(user, isSignUp)
    }

    override suspend fun logout(record: UserRecord): Nothing {
        throwNotImplemented()
    }

    suspend fun deleteAccount(record: UserRecord): Nothing {
        throwNotImplemented()
    }

    override fun removeUserBinding(user: UserRecord, id: Long): Observable<Boolean> {
        // The in-memory message id changes now, while the matching database write happens only
        // when the Observable is subscribed.
        user.userSettingRecord.msgId = id
        return Observable.fromCallable {
            userDao.updateUserMsgId(user.id, id)
            true
        }.subscribeOnIo()
    }

    override fun saveUserId(user: UserRecord, currentPetId: Long) {
        // Writes only on a change: with currentPetId 5, passing 5 does nothing, while passing 7
        // sets the field and then blockingLast holds the caller until the database update has
        // finished.
        if (user.currentPetId != currentPetId) {
            user.currentPetId = currentPetId
            Observable.fromCallable {
                userDao.updateUserCurrentPet(user.id, currentPetId)
            }.subscribeOnIo().blockingLast()
        }
    }

    /**
     * Applies each map entry to the records in memory and collects the ones to store into a single
     * parameterised UPDATE on the user table.
     */
    override fun updateUserMap(user: UserRecord, values: HashMap<String, Any>, isIgnoreModifyTime: Boolean): Observable<Boolean> {
        val sqlBuilder = StringBuilder()
        val args: MutableList<Any> = ArrayList()
        val setting = user.userSettingRecord
        for (entry in values.entries) {
            val key = entry.key
            val value = entry.value
            // Each key is tried on the setting record and then on the user record; a failure on
            // either is printed and skipped, so a key that exists on only one of them still gets
            // applied to the other.
            try {
                setting.setFieldValue(key,value)
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }
            //        UserRecord是否有这个字段
            try {
                user.setFieldValue(key,value)
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }
            // Keys that ReflectInfoParser marks as local-excluded for the setting record stay
            // changed in memory but are left out of the SQL.
            if (ReflectInfoParser.isLocalExcluded(setting, key)) {
                continue
            }
            //      汇总修改参数sql
            sqlBuilder.append("$key = ?,")
            // Values are added in the same loop that appends placeholders, so argument order
            // always matches placeholder order even though HashMap order is arbitrary.
            args.add(value)
        }
        // With nothing to write, true is emitted at once and no statement is built, which avoids
        // an UPDATE with an empty SET clause.
        if (args.isEmpty()) {
            return Observable.just(true)
        }
        // Removes the trailing comma: for {nickname=a, weight=3} the builder holds "nickname =
        // ?,weight = ?," and becomes "nickname = ?,weight = ?".
        sqlBuilder.deleteCharAt(sqlBuilder.length - 1)
        val sql = "UPDATE user SET $sqlBuilder WHERE uid = ?"
        // The user id is added last to bind the final WHERE placeholder, giving arguments [a, 3,
        // id] in the example above.
        args.add(user.id)
        val sqLiteQuery = SimpleSQLiteQuery(sql, args.toTypedArray())
        return Observable.fromCallable {
            userDao.runRawTripUpdate(sqLiteQuery)
            true
        }.subscribeOnIo()
    }

    override suspend fun refreshUser(record: UserRecord): Nothing {
        throwNotImplemented()
    }

    override fun saveUserPetIds(user: UserRecord, pidList: List<Long>) {
        // The in-memory sort list is refreshed first, and the stored value is then read back from
        // the user through getPetSortList.
        user.refreshPetSortList(pidList)
        Observable.fromCallable {
            userDao.updateUserPetSortList(user.id, user.getPetSortList())
        }.subscribeOnIo().subscribe({}, {})
    }

    override suspend fun clearUserCache(user: UserRecord) {
        // Suspends the caller until the row for this user id has been deleted on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            userDao.deleteUser(user.id)
        }
    }

    override fun createUserRecord(
        registerMap: Map<String, Any>,
        resp: UserRegisterResponse,
        flag: Int
    ): Observable<UserRecord> {
        // The new record's id comes from the server response, and uid is the same number in text
        // form, for example 42 and "42".
        val userModel = UserRecord()
        userModel.id = resp.userId
        userModel.uid = userModel.id.toString()
        // Safe casts mean a missing key or a non-String value in registerMap leaves account,
        // password or sn as null instead of throwing.
        userModel.account = registerMap["user"] as? String
        userModel.password = registerMap["pwd"] as? String
        val userSettingModel = UserSettingRecord()
        userSettingModel.sn = registerMap["sn"] as? String
        userModel.userSettingRecord = userSettingModel
        // The flag argument is stored unchanged as the record's login type.
        userModel.loginType = flag
        // The insert runs at subscription, and the emitted record is the same instance that was
        // inserted.
        return Observable.fromCallable {
            userDao.insertUser(userModel)
            userModel
        }.subscribeOnIo()
    }

    override suspend fun checkPassword(record: UserRecord, password: String): Boolean = throwNotImplemented()

    override fun verifyUserPassword(user: UserRecord, token: String): Observable<Boolean> = throwNotImplemented()

    override fun updateUser(user: UserRecord, updateSetting: UserUpdateSetting): Observable<Boolean> = throwNotImplemented()

    override fun registerUser(registerMap: Map<String, Any>): Observable<UserRegisterResponse> = throwNotImplemented()

    override fun loginUser(username: String, password: String): Observable<User> = throwNotImplemented()

    override fun resetPassword(account: String, code: String, newPwd: String): Observable<Boolean> = throwNotImplemented()

    override suspend fun removeAccount(user: UserRecord): Boolean = throwNotImplemented()

    override fun acceptPetSharing(user: UserRecord, token: String, petId: Long): Observable<Boolean> = throwNotImplemented()

    override suspend fun logoutUser(record: UserRecord): Boolean = throwNotImplemented()

    override fun saveAppMessageId(user: UserRecord, messageId: Long): Observable<Boolean> = throwNotImplemented()

    override fun updateUserSetting(user: UserRecord, values: HashMap<String, Any>, flag: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun updateUserName(user: UserRecord, key: String): Observable<Boolean> = throwNotImplemented()

    override fun snLogin(account: String, password: String, sid: String?): Observable<User> = throwNotImplemented()

    override fun bindSocialUser(socialUser: SocialUser): Observable<Boolean> = throwNotImplemented()

    override fun getUser(tenantId: Long, userId: Long): Observable<User> = throwNotImplemented()

    override fun queryNewAppMessages(user: UserRecord, dataVersion: Long): Observable<AppMessageResult> = throwNotImplemented()

    override suspend fun updatePawfitId(user: UserRecord, pawfitId: String): Boolean = throwNotImplemented()

    override fun requestSharingToken(user: UserRecord, token: String): Observable<Boolean> = throwNotImplemented()

    override fun updateUserField(user: UserRecord, token: String, clientVersion: Long): Observable<Boolean> = throwNotImplemented()

    override suspend fun validateSession(record: UserRecord): Boolean = throwNotImplemented()

    override fun sendVerificationCode(account: String, source: Int, name: String, language: String): Observable<Boolean> = throwNotImplemented()

    override fun isAccountNotRegister(email: String): Observable<Boolean> = throwNotImplemented()

    override fun isVerificationCodeExists(account: String, code: String): Observable<Boolean> = throwNotImplemented()

    override fun isSnAccountNotRegister(socialUser: SocialUser): Observable<Boolean> = throwNotImplemented()
}
