/*
 * Routes each UserDataSource call to a local source, a remote source, or both in a set order, and
 * most methods simply forward to the remote side. The chained methods fix which side goes first:
 * updateUser and the flagged map update write remotely and then locally, while saveAppMessageId
 * and removeUserBinding write locally and then remotely. removeAccount clears the local cache only
 * once the server confirms the deletion. ensurePushSetting compares the stored push settings with
 * current device values and sends an update through updateUser only when any of them differ. The
 * repository keeps no state of its own besides the two sources and only writes to the UserRecord
 * passed in.
 */
package com.rallavex.pawfit.mvp.model.source.user

import java.util.HashMap

import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getLocaleCountry
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessageResult
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegisterResponse
import com.rallavex.pawfit.mvp.model.jsonbean.UserUpdateSetting
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.value.ConstValue
import io.reactivex.Observable
import io.reactivex.Single

/**
 * 用于统一[User]在不同数据源的CRUD操作，以及App账号的操作。
 */
class UserDataRepository constructor(
    private val userLocalDataSource: UserDataSource,
    private val userRemoteDataSource: UserDataSource,
) : UserDataSource {
    /**
     * Always read from the remote source; no local cache is consulted for this lookup.
     */
    override fun getUserInfo(userId: Long, petId: Long): Observable<User> {
        return userRemoteDataSource.getUser(userId, petId)
    }

    override fun requestAppMessage(user: UserRecord, appId: Long): Observable<AppMessageResult> {
        // The server's messages after appId (getmsgzip), which the remote side reads as queryNewAppMessages.
        return userRemoteDataSource.queryNewAppMessages(user, appId)
    }

    /**
     * The answer comes only from the remote side; nothing is checked against locally stored data.
     */
    override suspend fun checkPassword(record: UserRecord, password: String): Boolean {
        return userRemoteDataSource.checkPassword(record, password)

    }

    override fun verifyUserPassword(user: UserRecord, token: String): Observable<Boolean> {
        return userRemoteDataSource.verifyUserPassword(user, token)
    }

    /**
     * Read only from the local store, so it reflects whatever was last saved there.
     */
    override fun getUserRecord(userId: Long): Single<UserRecord> {
        return userLocalDataSource.getUserRecord(userId)
    }

    /**
     * Handled only by the local source; nothing is sent from here.
     */
    override fun acceptInvitation(invitee: InviteeRecord, nickname: String): Observable<Boolean> {
        return userLocalDataSource.acceptInvitation(invitee, nickname)
    }

    override fun updateUser(
        user: UserRecord,
        updateSetting: UserUpdateSetting,
    ): Observable<Boolean> {
        // flatMap starts the local write only after the remote call emits, whatever Boolean it
        // emits, and the caller gets the local result. A remote error ends the stream before local
        // data is touched.
        return userRemoteDataSource.updateUserSetting(user, updateSetting)
            .flatMap { userLocalDataSource.updateUserSetting(user, updateSetting) }
    }

    override fun registerUser(registerMap: Map<String, Any>): Observable<UserRegisterResponse> {
        return userRemoteDataSource.registerUser(registerMap)
    }

    override fun loginUser(username: String, password: String): Observable<User> {
        return userRemoteDataSource.loginUser(username, password)
    }

    override fun resetPassword(account: String, code: String, newPwd: String): Observable<Boolean> {
        // observeOnIo moves the doOnNext below onto the IO scheduler, so the blockingFirst there
        // waits off the main thread.
        return userRemoteDataSource.resetPassword(account, code, newPwd).observeOnIo()
            .doOnNext {
                // The local reset runs only when the server reports success. The stream still
                // emits the remote value, and an error from the local call surfaces as a stream
                // error.
                if (it) {
                    userLocalDataSource.resetPassword(account, code, newPwd).blockingFirst()
                }
            }
    }

    override fun setUserFlag(user: UserRecord, flag: Boolean) {
        userLocalDataSource.setUserFlag(user, flag)
    }

    override suspend fun removeAccount(user: UserRecord): Boolean {
        val deleted = userRemoteDataSource.removeAccount(user)
        // On false the local cache stays as it is, so a failed deletion still leaves the user's
        // data on the device.
        if (deleted) {
            clearUserCache(user)
        }
        return deleted
    }

    override fun acceptPetSharing(
        user: UserRecord,
        token: String,
        petId: Long,
    ): Observable<Boolean> {
        // Switching to the main thread means the flag is written there, and it is set on every
        // emission, including false.
        return userRemoteDataSource.acceptPetSharing(user, token, petId).observeOnMainThread()
            .doOnNext {
                user.isNeedToRefreshFriends = true
            }
    }

    override suspend fun logoutUser(record: UserRecord): Boolean {
        // Only the server session is ended here; local data is not cleared.
        return userRemoteDataSource.logoutUser(record)
    }

    override fun submitFeedback(
        account: String,
        type: Int,
        name: String,
        language: String,
    ): Observable<Boolean> {
        // Sends the same four arguments to the remote sendVerificationCode, exactly as
        // sendVerificationCode below does.
        return userRemoteDataSource.sendVerificationCode(account, type, name, language)
    }

    override fun saveAppMessageId(user: UserRecord, messageId: Long): Observable<Boolean> {
        // The local save goes first and the remote save follows each local emission. A local error
        // skips the remote call, and the result is the remote one.
        return userLocalDataSource.saveAppMessageId(user, messageId)
            .flatMap {
                userRemoteDataSource.saveAppMessageId(user, messageId)
            }
    }

    override fun saveUserId(user: UserRecord, userId: Long) {
        userLocalDataSource.saveUserId(user, userId)
    }

    override fun checkAccountExists(email: String): Observable<Boolean> {
        // Emits whatever the remote isAccountNotRegister emits for this email.
        return userRemoteDataSource.isAccountNotRegister(email)
    }

    override fun updateUserSetting(
        user: UserRecord,
        values: HashMap<String, Any>,
        flag: Boolean,
    ): Observable<Boolean> {
        return if (flag) { // flag 为true时 修改完用户在线信息 再修改本地信息
            // The local map update blocks inside doOnNext on whatever thread the remote stream
            // emits on, and the emitted value stays the remote one.
            userRemoteDataSource.updateUserSetting(user, values, flag).doOnNext {
                userLocalDataSource.updateUserMap(user, values, flag).blockingFirst()
            }
        } else { // flag 为false时 只修改本地信息
            userLocalDataSource.updateUserMap(user, values, flag)
        }
    }

    override suspend fun refreshUser(record: UserRecord): Boolean {
        // Calls the remote logout, the same call logout makes below.
        return userRemoteDataSource.logout(record)
    }

    override fun saveUserPetIds(user: UserRecord, pidList: List<Long>) {
        userLocalDataSource.saveUserPetIds(user, pidList)
    }

    override fun updateUserName(user: UserRecord, key: String): Observable<Boolean> {
        return userRemoteDataSource.updateUserName(user, key)
    }

    override fun verifyCode(account: String, code: String): Observable<Boolean> {
        return userRemoteDataSource.isVerificationCodeExists(account, code)
    }

    override fun snLogin(account: String, password: String, sid: String?): Observable<User> {
        // sid may be null and is forwarded as is.
        return userRemoteDataSource.snLogin(account, password, sid)
    }

    override suspend fun clearUserCache(record: UserRecord) {
        userLocalDataSource.clearUserCache(record)
    }

    override fun bindSocialUser(socialUser: SocialUser): Observable<Boolean> {
        // Emits the remote isSnAccountNotRegister result for this social user.
        return userRemoteDataSource.isSnAccountNotRegister(socialUser)
    }

    override fun createUserRecord(
        registerMap: Map<String, Any>,
        resp: UserRegisterResponse,
        version: Int,
    ): Observable<UserRecord> {
        // Built only in the local store from the registration map and the server's response.
        return userLocalDataSource.createUserRecord(registerMap, resp, version)
    }

    suspend fun ensurePushSetting(user: UserRecord): Boolean {
        // A null settings record falls through to a full update below.
        val setting = user.userSettingRecord
        //远程推送渠道 和 远程消息推送语言 与当前不一致才需要同步推送设置到服务器
        val pushToken = ConstValue.loadCachedRegion()
        // Returns true without any network call only when every condition holds. Any single
        // mismatch, such as a changed country or a null token, sends the full update.
        if (setting != null && setting.isAndroidOS()  && setting.timezone == ConstValue.getLanguageTag()&&
            pushToken != null && pushToken == setting.pushToken && setting.channel=="1-safety_zone_msg_channel"
            && !setting.language.isNullOrEmpty() && getLocaleCountry() == setting.country) {
            return true
        }
        // A null cached value is sent as an empty string.
        val updateSetting = UserUpdateSetting().setFireBaseRefreshToken(pushToken ?: "")
        // The language is only filled in when none is stored, so an existing stored language is
        // never overwritten here.
        if (user.userSettingRecord?.language.isNullOrEmpty()) {
            updateSetting.setLanguage(language.tag)
        }
        updateSetting.setChannel("1-safety_zone_msg_channel")
        // The timezone field takes the language tag, the same value the early-return check
        // compares it with.
        updateSetting.setTimezone(ConstValue.getLanguageTag())
        updateSetting.setCountry(getLocaleCountry())
        // Goes through updateUser, so the server and then the local store are updated. Content
        // yields the local Boolean, and Error is rethrown for the caller to catch.
        return when (val response = updateUser(user, updateSetting).toSuspendRequest()) {
            is HttpResponse.Content -> response.value
            is HttpResponse.Error -> throw response.error
        }
    }

    override fun getUser(tenantId: Long, userId: Long): Observable<User> = userRemoteDataSource.getUser(tenantId, userId)

    override fun queryNewAppMessages(user: UserRecord, dataVersion: Long): Observable<AppMessageResult> = userRemoteDataSource.queryNewAppMessages(user, dataVersion)

    override suspend fun updatePawfitId(user: UserRecord, pawfitId: String): Boolean = userRemoteDataSource.updatePawfitId(user, pawfitId)

    override fun requestSharingToken(user: UserRecord, token: String): Observable<Boolean> = userRemoteDataSource.requestSharingToken(user, token)

    /**
     * Unlike updateUser, this overload sends the setting to the server only and leaves local data
     * unchanged.
     */
    override fun updateUserSetting(user: UserRecord, updateSetting: UserUpdateSetting): Observable<Boolean> = userRemoteDataSource.updateUserSetting(user, updateSetting)

    override fun bindPhone(account: String, code: String, newPwd: String): Observable<Boolean> = userRemoteDataSource.bindPhone(account, code, newPwd)

    override fun updateUserField(user: UserRecord, token: String, clientVersion: Long): Observable<Boolean> = userRemoteDataSource.updateUserField(user, token, clientVersion)

    override suspend fun validateSession(record: UserRecord): Boolean = userRemoteDataSource.validateSession(record)

    override fun sendVerificationCode(account: String, source: Int, name: String, language: String): Observable<Boolean> = userRemoteDataSource.sendVerificationCode(account, source, name, language)

    /**
     * The last message id pulled: kept locally (the next pull starts from it), then on the server
     * (a new login or launch reads it back), in the order of [saveAppMessageId].
     */
    override fun removeUserBinding(user: UserRecord, msgId: Long): Observable<Boolean> =
        userLocalDataSource.removeUserBinding(user, msgId).flatMap { userRemoteDataSource.removeUserBinding(user, msgId) }

    override fun isAccountNotRegister(email: String): Observable<Boolean> = userRemoteDataSource.isAccountNotRegister(email)

    /**
     * Only the remote session is involved; the local cache is left untouched.
     */
    override suspend fun logout(record: UserRecord): Boolean = userRemoteDataSource.logout(record)

    override fun isVerificationCodeExists(account: String, code: String): Observable<Boolean> = userRemoteDataSource.isVerificationCodeExists(account, code)

    override fun isSnAccountNotRegister(socialUser: SocialUser): Observable<Boolean> = userRemoteDataSource.isSnAccountNotRegister(socialUser)

    /** The settings map as the presenters send it: with the flag set, to the backend first (see [updateUserSetting]). */
    override fun updateUserMap(user: UserRecord, values: HashMap<String, Any>, isIgnoreModifyTime: Boolean): Observable<Boolean> = updateUserSetting(user, values, isIgnoreModifyTime)
}
