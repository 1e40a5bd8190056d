/*
 * Declares the account operations that user data sources offer: sign-in, registration, passwords
 * and verification codes, settings, invitations and app messages. Most results come as RxJava
 * Observables, getUserRecord as a Single. Eight suspend functions return a Boolean or nothing and
 * must be called from a coroutine or another suspend function. Several methods, such as loginUser
 * and registerUser, work from plain strings or maps instead of a UserRecord. The interface holds
 * no state.
 */
package com.rallavex.pawfit.mvp.model.source.user

import com.rallavex.pawfit.mvp.model.jsonbean.AppMessageResult
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegisterResponse
import com.rallavex.pawfit.mvp.model.jsonbean.UserUpdateSetting
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap

/**
 * What the local and remote user sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface UserDataSource {
    fun getUserInfo(userId: Long, petId: Long): Observable<User>

    fun requestAppMessage(user: UserRecord, appId: Long): Observable<AppMessageResult>

    /**
     * Suspends and returns a plain Boolean instead of an Observable, unlike verifyUserPassword,
     * which takes a token rather than a password.
     */
    suspend fun checkPassword(record: UserRecord, password: String): Boolean

    fun verifyUserPassword(user: UserRecord, token: String): Observable<Boolean>

    /**
     * The only Single here, so it emits exactly one UserRecord or an error, never a stream.
     */
    fun getUserRecord(userId: Long): Single<UserRecord>

    fun acceptInvitation(invitee: InviteeRecord, nickname: String): Observable<Boolean>

    fun updateUser(user: UserRecord, updateSetting: UserUpdateSetting): Observable<Boolean>

    /**
     * registerMap is an untyped Map<String, Any>. createUserRecord takes the same kind of map
     * together with a UserRegisterResponse, the type this method emits, plus an Int version.
     */
    fun registerUser(registerMap: Map<String, Any>): Observable<UserRegisterResponse>

    fun loginUser(username: String, password: String): Observable<User>

    fun resetPassword(account: String, code: String, newPwd: String): Observable<Boolean>

    fun setUserFlag(user: UserRecord, flag: Boolean)

    suspend fun removeAccount(user: UserRecord): Boolean

    fun acceptPetSharing(user: UserRecord, token: String, petId: Long): Observable<Boolean>

    suspend fun logoutUser(record: UserRecord): Boolean

    fun submitFeedback(account: String, type: Int, name: String, language: String): Observable<Boolean>

    fun saveAppMessageId(user: UserRecord, messageId: Long): Observable<Boolean>

    fun saveUserId(user: UserRecord, userId: Long)

    fun checkAccountExists(email: String): Observable<Boolean>

    /**
     * This overload takes a HashMap of raw values plus a Boolean flag, and the other overload
     * takes a typed UserUpdateSetting. Kotlin picks between them by the second argument.
     * updateUserMap has the same shape as this one.
     */
    fun updateUserSetting(user: UserRecord, values: HashMap<String, Any>, flag: Boolean): Observable<Boolean>

    suspend fun refreshUser(record: UserRecord): Boolean

    fun saveUserPetIds(user: UserRecord, pidList: List<Long>)

    fun updateUserName(user: UserRecord, key: String): Observable<Boolean>

    fun verifyCode(account: String, code: String): Observable<Boolean>

    fun snLogin(account: String, password: String, sid: String? = null): Observable<User>

    suspend fun clearUserCache(record: UserRecord)

    fun bindSocialUser(socialUser: SocialUser): Observable<Boolean>

    fun createUserRecord(registerMap: Map<String, Any>, resp: UserRegisterResponse, version: Int): Observable<UserRecord>

    fun getUser(tenantId: Long, userId: Long): Observable<User>

    fun queryNewAppMessages(user: UserRecord, dataVersion: Long): Observable<AppMessageResult>

    suspend fun updatePawfitId(user: UserRecord, pawfitId: String): Boolean

    fun requestSharingToken(user: UserRecord, token: String): Observable<Boolean>

    fun updateUserSetting(user: UserRecord, updateSetting: UserUpdateSetting): Observable<Boolean>

    fun bindPhone(account: String, code: String, newPwd: String): Observable<Boolean>

    fun updateUserField(user: UserRecord, token: String, clientVersion: Long): Observable<Boolean>

    suspend fun validateSession(record: UserRecord): Boolean

    fun sendVerificationCode(account: String, source: Int, name: String, language: String): Observable<Boolean>

    fun removeUserBinding(user: UserRecord, msgId: Long): Observable<Boolean>

    fun isAccountNotRegister(email: String): Observable<Boolean>

    /**
     * Has the same signature as logoutUser, so only the implementation tells the two apart.
     */
    suspend fun logout(record: UserRecord): Boolean

    fun isVerificationCodeExists(account: String, code: String): Observable<Boolean>

    fun isSnAccountNotRegister(socialUser: SocialUser): Observable<Boolean>

    fun updateUserMap(user: UserRecord, values: HashMap<String, Any>, isIgnoreModifyTime: Boolean): Observable<Boolean>
}
