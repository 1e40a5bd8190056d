/*
 * Exposes user account operations backed by UserApi. Most Observable methods share one chain: the
 * api call, subscribeOnIo, retryWithDefaultCount, flatMapJsonResponse to unwrap the JsonResponse,
 * then mapToData, mapToSuccess or a direct read of isSuccess or data. Suspend methods call the api
 * directly and reduce the response with checkSuccess. Both password logins build a timestamped
 * signature and pass their request to handleLogin, which chains a second getUser call and fills in
 * a single User object. No method here keeps any state of its own.
 */
package com.rallavex.pawfit.mvp.model.source.user.remote

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.AESTools
import com.rallavex.pawfit.common.util.DigestUtils
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.ReflectInfoParser
import com.rallavex.pawfit.common.util.ZlibTools
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.isJson
import com.rallavex.pawfit.ext.mapToData
import com.rallavex.pawfit.ext.mapToSuccess
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessageResp
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessageResult
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.jsonbean.UserID
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegisterResponse
import com.rallavex.pawfit.mvp.model.jsonbean.UserUpdateSetting
import com.rallavex.pawfit.mvp.model.protocol.api.UserApi
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.UserDataSource
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale

class UserRemoteDataSource(private val api: UserApi) : UserDataSource {

    override fun getUserRecord(userId: Long): Nothing {
        throwNotImplemented()
    }

    override fun createUserRecord(registerMap: Map<String, Any>, resp: UserRegisterResponse, type: Int): Nothing {
        throwNotImplemented()
    }

    /**
     * Returns a fresh User whose userData is the response payload. Here retryWithDefaultCount
     * comes after the mapping, so it wraps the whole chain; in most other methods it sits right
     * after the request, before flatMapJsonResponse.
     */
    override fun getUser(tenantId: Long, userId: Long): Observable<User> {
        return api.getUser("1", "1", tenantId.toString(), userId.toString()).subscribeOnIo()
            .flatMapJsonResponse()
            .mapToData()
            .map { data ->
                val user = User()
                user.userData = data
                user
            }.retryWithDefaultCount()
    }

    fun saveAccountState(user: UserRecord, isLoginState: Boolean): Nothing {
        throwNotImplemented()
    }

    /**
     * Asks for messages newer than dataVersion. The body comes back as a String and is parsed by
     * hand, not by the api layer.
     */
    override fun queryNewAppMessages(user: UserRecord, dataVersion: Long): Observable<AppMessageResult> {
        return api.getMsgZip("1", "1", user.uid, user.sid, dataVersion).subscribeOnIo()
            .retryWithDefaultCount()
            .map<JsonResponse<AppMessageResp>> {
                // the body is either plain JSON or a compressed payload
                if (it.isJson()) {
                    // Plain JSON is parsed directly. The TypeToken keeps the generic
                    // JsonResponse<AppMessageResp> type, which Gson would otherwise lose to
                    // erasure.
                    GsonsHolder.getConvertor()
                        .fromJson(it, object: TypeToken<JsonResponse<AppMessageResp>>() {}.type)
                } else {
                    // Any body that isJson rejects is treated as Base64 text holding zlib data,
                    // and it is inflated before parsing.
                    GsonsHolder.getConvertor()
                        .fromJson(ZlibTools.decompressBase64String(it), object: TypeToken<JsonResponse<AppMessageResp>>() {}.type)
                }
            }.flatMapJsonResponse()
            .mapToData()
            .map {
                // A null messages list becomes an empty list, so callers always get a non-null
                // list next to total.
                AppMessageResult(it.total, it.messages ?: listOf())
            }
    }

    /**
     * Suspends on the network call. The local record changes only when checkSuccess reports
     * success, so a failed update leaves pawfitId as it was.
     */
    override suspend fun updatePawfitId(user: UserRecord, pawfitId: String): Boolean {
        val response = api.updatePawfitId(
            "1",
            "1",
            user.uid,
            user.sid,
            pawfitId
        )
        val success = response.checkSuccess()
        if (success) {
            // The field is written on the main dispatcher. withContext suspends until that write
            // finishes, so the caller sees the new pawfitId by the time the result is returned.
            withContext(Dispatchers.Main) {
                user.pawfitId = pawfitId
            }
        }
        return success
    }

    fun setUserLastSeen(user: UserRecord, syncTime: Long): Nothing {
        throwNotImplemented()
    }

    /**
     * Sends the customer value from the user's settings record together with the token. The result
     * is the response's isSuccess flag, read after flatMapJsonResponse.
     */
    override fun requestSharingToken(
        user: UserRecord,
        token: String
    ): Observable<Boolean> {
        return api.requestSharing(
            "1",
            "1",
            user.uid,
            user.sid,
            user.userSettingRecord.customer,
            token
        ).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                it.isSuccess
            }
    }

    fun updatePidList(user: UserRecord, pidList: List<Long>): Nothing {
        throwNotImplemented()
    }

    override fun acceptInvitation(invitee: InviteeRecord, nickname: String): Nothing {
        throwNotImplemented()
    }

    /**
     * The settings object is first flattened into a key/value map by the shared map converter, and
     * that map is the request body.
     */
    override fun updateUserSetting(user: UserRecord, updateSetting: UserUpdateSetting): Observable<Boolean> {
        val map = GsonsHolder.getMapConverter().toMap(updateSetting)
        return api.updateUserSetting("1", "1", user.uid, user.sid, map).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    override fun registerUser(registerMap: Map<String, Any>): Observable<UserRegisterResponse> {
        return api.registerUser("1", "1", registerMap).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }

    /**
     * The signature is a digest of the time string, account, password and sign key joined in that
     * order. For example, nowTime "1000", account "a" and password "b" give digest("1000ab" +
     * key). The same nowTime is sent so the other side can rebuild the digest.
     */
    override fun loginUser(account: String, password: String): Observable<User> {
        val nowTime = System.currentTimeMillis().toString()
        val sign = DigestUtils.digest(nowTime + account + password + Const.getSignKey())
        val loginObservable = api.login(
            "1",
            "1",
            account,
            password,
            nowTime,
            sign
        )

        return handleLogin(loginObservable, account, password)
    }

    /**
     * Runs two requests in sequence. The login returns ids, and getUser is then called with those
     * ids. The one User instance created here collects the account and password as given, then
     * userId, then userData.
     */
    private fun handleLogin(loginObservable: Observable<JsonResponse<UserID>>, account: String, password: String): Observable<User> {
        val user = User().apply {
            this.account = account
            this.password = password
        }

        return loginObservable
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMap { resp ->
                if (resp.isSuccess) {
                    // The ids are stored on the user before the second request starts, because the
                    // next flatMap only sees the getUser response.
                    val data = resp.data
                    user.userId = data
                    api.getUser("1", "1", data.userId, data.sessionId)
                } else {
                    // A failed login becomes an error signal, so getUser is never called and the
                    // error reaches the subscriber.
                    Observable.error(resp.toError())
                }
            }.flatMap { resp ->
                if (resp.isSuccess) {
                    user.userData = resp.data
                    Observable.just(user)
                } else {
                    // A login can succeed and the profile fetch still fail. The subscriber then
                    // gets an error, not a half-filled User.
                    Observable.error(resp.toError())
                }
            }
    }

    /**
     * Sends the account, code and new password to the resetPwd endpoint and reports whether the
     * server accepted them.
     */
    override fun bindPhone(account: String, code: String, newPwd: String): Observable<Boolean> {
        return api.resetPwd("1", "1", account, code, newPwd).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    override fun setUserFlag(record: UserRecord, isLoginState: Boolean) {
        saveAccountState(record, isLoginState)
    }

    /**
     * Sends only uid and sid, without the two leading "1" arguments the other calls pass. The
     * Boolean comes from checkSuccess.
     */
    override suspend fun removeAccount(record: UserRecord): Boolean {
        return api.removeAccount(record.uid, record.sid).checkSuccess()
    }

    override fun updateUserField(user: UserRecord, token: String, clientVersion: Long): Observable<Boolean> {
        return api.acceptSharing("1", "1", user.uid, user.sid, clientVersion, token).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    /**
     * The stored password is decrypted with a key from Const.generateAESKey before it is sent. The
     * result depends on that key matching the one used when the password was stored.
     */
    override suspend fun validateSession(record: UserRecord): Boolean {
        val encryptedKey = Const.generateAESKey()
        val decryptedPwd = AESTools.decrypt(record.password, encryptedKey)

        return api.validateSession("1", "1", record.uid, record.sid, decryptedPwd).checkSuccess()
    }

    override fun sendVerificationCode(account: String, source: Int, name: String, language: String): Observable<Boolean> {
        return api.sendVerification("1", "1", account, source, name, language).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                it.isSuccess
            }
    }

    /**
     * Sends msgId to the saveMsgId endpoint for this user and maps the reply through mapToSuccess.
     */
    override fun removeUserBinding(user: UserRecord, msgId: Long): Observable<Boolean> {
        return api.saveMsgId("1", "1", user.uid, user.sid, msgId).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    override fun saveUserId(record: UserRecord, userId: Long) {
        setUserLastSeen(record, userId)
    }

    /**
     * True only when the call succeeded and data is false. A failed response gives false, the same
     * as an account that exists.
     */
    override fun isAccountNotRegister(email: String): Observable<Boolean> {
        return api.accountExist("1", "1", email).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { it.isSuccess && !it.data }
    }

    override fun updateUserSetting(user: UserRecord, values: HashMap<String, Any>, isRemote: Boolean): Observable<Boolean> {
        if (!isRemote) {
            throwNotImplemented()
        }
        // Each local key is translated to its remote field name. Keys with no mapping become ""
        // and are dropped by the filter. mapKeys keeps the last value when two keys map to the
        // same name. For example, {a=1, b=2} with a→"x" and b unmapped sends {x=1}.
        val finalMap = values.mapKeys { entry ->
            ReflectInfoParser.getRemoteFieldName(user.userSettingRecord, entry.key) ?: ""
        }.filter {
            it.key.isNotEmpty()
        }
        // When no key has a remote name, the method reports success without making a request.
        if (finalMap.isEmpty()) {
            return Observable.just(true)
        }
        return api.updateUserSetting("1", "1", user.uid, user.sid, finalMap).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                it.isSuccess
            }
    }

    /**
     * Like removeAccount, this is a direct suspend call reduced by checkSuccess.
     */
    override suspend fun logout(record: UserRecord): Boolean {
        return api.logout(record.uid, record.sid).checkSuccess()
    }

    override fun saveUserPetIds(record: UserRecord, ids: List<Long>) {
        updatePidList(record, ids)
    }

    /**
     * Sends key to the setWatchSession endpoint and maps the reply through mapToSuccess.
     */
    override fun updateUserName(user: UserRecord, key: String): Observable<Boolean> {
        return api.setWatchSession("1", "1", user.uid, user.sid, key).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    /**
     * Returns the data flag as it stands and does not check isSuccess.
     */
    override fun isVerificationCodeExists(account: String, code: String): Observable<Boolean> {
        return api.precheckVerification("1", "1", account, code).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                it.data
            }
    }

    override suspend fun clearUserCache(record: UserRecord): Nothing {
        throwNotImplemented()
    }

    /**
     * Same rule as isAccountNotRegister, keyed by the social account and unionId.
     */
    override fun isSnAccountNotRegister(socialUser: SocialUser): Observable<Boolean> {
        return api.snAccountExist("1", "1", socialUser.account, socialUser.unionId).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { it.isSuccess && !it.data }
    }

    /**
     * The request sends the account lowercased with Locale.ROOT, which avoids locale-specific case
     * rules. The signature and the User built by handleLogin still use the account exactly as
     * passed. wxUnionId may be null and is forwarded unchanged.
     */
    override fun snLogin(account: String, password: String, wxUnionId: String?): Observable<User> {
        val nowTime = System.currentTimeMillis().toString()
        val sign = DigestUtils.digest(nowTime + account + password + Const.getSignKey())
        val loginObservable = api.snLogin(
            "1",
            "1",
            account.lowercase(Locale.ROOT),
            password,
            nowTime,
            sign,
            wxUnionId
        )
        return handleLogin(loginObservable, account, password)
    }

    override fun getUserInfo(userId: Long, petId: Long): Observable<User> = throwNotImplemented()

    override fun requestAppMessage(user: UserRecord, appId: Long): Observable<AppMessageResult> = throwNotImplemented()

    override suspend fun checkPassword(record: UserRecord, password: String): Boolean = throwNotImplemented()

    override fun verifyUserPassword(user: UserRecord, token: String): Observable<Boolean> = throwNotImplemented()

    override fun updateUser(user: UserRecord, updateSetting: UserUpdateSetting): Observable<Boolean> = throwNotImplemented()

    override fun resetPassword(account: String, code: String, newPwd: String): Observable<Boolean> = throwNotImplemented()

    override fun acceptPetSharing(user: UserRecord, token: String, petId: Long): Observable<Boolean> = throwNotImplemented()

    override suspend fun logoutUser(record: UserRecord): Boolean = throwNotImplemented()

    override fun submitFeedback(account: String, type: Int, name: String, language: String): Observable<Boolean> = throwNotImplemented()

    override fun saveAppMessageId(user: UserRecord, messageId: Long): Observable<Boolean> = throwNotImplemented()

    override fun checkAccountExists(email: String): Observable<Boolean> = throwNotImplemented()

    override suspend fun refreshUser(record: UserRecord): Boolean = throwNotImplemented()

    override fun verifyCode(account: String, code: String): Observable<Boolean> = throwNotImplemented()

    override fun bindSocialUser(socialUser: SocialUser): Observable<Boolean> = throwNotImplemented()

    override fun updateUserMap(user: UserRecord, values: HashMap<String, Any>, isIgnoreModifyTime: Boolean): Observable<Boolean> = throwNotImplemented()
}
