/*
 * Restores the signed-in user and prepares per-user data, reporting each outcome as a tagged value
 * on successLiveData or errorLiveData. queryCurrentUser loads the last stored user record, then
 * either keeps it unchanged or refreshes it from the server and passes the result to initUser.
 * initUser runs _initUser inside its own coroutine scope, which resets local flags, loads ads and
 * awaits loginInitTime before making the new record the current user. Any failure goes to
 * postQueryFailure, which still sets a current user and posts a failure tag. The pet list helpers
 * report an error by cancelling the errorJob scope with that error as the cause.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.thirdPartLogin
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.convert.UserToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.HttpTimeOut
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.UserID
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.model.source.ad.AdDataRepository
import com.rallavex.pawfit.mvp.model.source.app.AppDataRepository
import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.model.source.feedback.FeedbackRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class GetUserViewModel(internal val appRepository: AppDataRepository,
                       internal val recordRepository: RecordDataRepository,
                       internal val userRepository: UserDataRepository,
                       internal val petRepository: PetDataRepository,
                       internal val trackRepository: TrackDataRepository,
                       internal val activityRepository: ActivityDataRepository,
                       internal val tripRepository: TripDataRepository,
                       internal val pawfitWalkRepository: PawfitWalkDataRepository,
                       internal val adRepository: AdDataRepository,
                       internal val badgeRepository: BadgeDataRepository,
                       internal val feedbackRepository: FeedbackRepository,
                       internal val bindPetRepository: BindPetDataRepository): TagStatusNoLiveViewModel() {

    /**
     * Tags carried by TagSuccess and TagThrowable so observers can tell outcomes apart;
     * QUERY_USER_NONE is posted both when no stored user exists and when a stored user is kept
     * without a refresh.
     */
    companion object{
        const val TAG = "GetUserViewModel"

        const val QUERY_USER_SUCCESS = "QueryUserSuccess"
        const val QUERY_USER_FAIL = "QueryUserFail"
        const val QUERY_USER_OUT_SESSION = "QueryUserOutSession"
        const val QUERY_USER_NONE = "QueryUserNone"

    }




    internal suspend fun initInviteePetList(
        scope: CoroutineScope,
        errorJob: CoroutineScope,
        userRecord: UserRecord, list: List<InviteePetRecord>
    ) {
        // Runs one location cache request per invitee pet through mapToAwaitAll and keeps only the
        // first error among the results; later errors are ignored.
        val error = list.mapToAwaitAll(3) {
            trackRepository.queryLocationCache(userRecord, it).toSuspendRequest()
        }.firstOrNull{it is HttpResponse.Error} as? HttpResponse.Error
        error ?: return
        // Reports the error by cancelling errorJob with it as the cause, so code awaiting work in
        // that scope sees a CancellationException wrapping it.
        errorJob.cancel("", error.error)
    }


    internal suspend fun initPetList(scope: CoroutineScope,
                                    errorJob: CoroutineScope,
                                    record: UserRecord,
                                    iterable: Iterable<PetRecord>){
        // Fetches the locations of all pets in a single request; on success errorJob is left
        // untouched.
        val taskErrorWaitFinish = trackRepository.getPetLocations(record, iterable.toList())
            .toSuspendRequest()
        if (taskErrorWaitFinish is HttpResponse.Error){
            errorJob.cancel("", taskErrorWaitFinish.error)
        }
    }

    /**
     * Logs the failure and still sets a current user: the new record if given, otherwise the
     * previous one, so a failed refresh keeps the stored user. For example, a JsonResponse.Error
     * with code 403 posts QUERY_USER_OUT_SESSION, while code 500 or any other Throwable posts
     * QUERY_USER_FAIL.
     */
    private fun postQueryFailure(e: Throwable, previousRecord: UserRecord?, newRecord: UserRecord?){
        AppLog.errorTagged("GetUser", AppLog.getStackTrace(e))
        val recordOrNull = newRecord ?: previousRecord
        if (e is JsonResponse.Error && e.code == 403){
            AppUser.setCurrentUser(recordOrNull)
            errorLiveData.setValue(TagThrowable(QUERY_USER_OUT_SESSION, e))
        }else{
            AppUser.setCurrentUser(recordOrNull)
            errorLiveData.setValue(TagThrowable(QUERY_USER_FAIL, e))
        }
    }



    /**
     * Success is posted only after loginInitTime finishes without throwing. lastAccess, the
     * current user and the optional block are then applied in that order, so block already sees
     * AppUser set to userRecord.
     */
    private suspend fun _initUser(scope: CoroutineScope,
                                  previousRecord: UserRecord?,
                                  userRecord: UserRecord,
                                  isLoginEver: Boolean,
                                  block: (suspend (UserRecord) -> Unit)? = null){
        // The local resets run on the IO dispatcher and complete before ads and loginInitTime
        // start.
        withContext(Dispatchers.IO){
            userRepository.setUserFlag(userRecord, false)
            activityRepository.markActivitiesSynced(userRecord, ActivityStatistics.defaultStart.timeInMillis)
        }
        adRepository.initAds(userRecord)
        val start = System.currentTimeMillis()
        try {
            // loginInitTime runs as a child of scope; await rethrows its failure into the catch
            // below.
            val job = scope.async {
                loginInitTime(
                    record = userRecord,
                    viewModel = this@GetUserViewModel,
                )
            }
            job.await()
        }catch (e: Throwable){
            // A cancellation carrying a cause, as produced by errorJob.cancel("", error), is
            // unwrapped so the real request error gets classified; a 403 JsonResponse.Error then
            // becomes QUERY_USER_OUT_SESSION rather than QUERY_USER_FAIL. A cancellation without a
            // cause falls back to an empty Throwable.
            val throwable = if (e is CancellationException) e.cause else e

            postQueryFailure(throwable ?: Throwable(""), previousRecord, userRecord)
            AppLog.errorTagged(TAG, "init fail = ${throwable?.message}")
            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
            // Returns without posting success, so the failure tag is the only outcome.
            return
        }
        AppLog.debugTagged(TAG, "loginInitTime usage time = ${System.currentTimeMillis() - start}")

        App.instance.lastAccess = System.currentTimeMillis()

        AppUser.setCurrentUser(userRecord)
        block?.invoke(userRecord)

        successLiveData.setValue(TagSuccess(tag = QUERY_USER_SUCCESS))
    }

    suspend fun initUser(oldRecord: UserRecord?,
                         newRecord: UserRecord,
                         isLoginEver: Boolean,
                         block: (suspend (UserRecord) -> Unit)? = null){
        // coroutineScope supplies the scope for the async in _initUser and returns only after all
        // work started in it has completed.
        coroutineScope {
            _initUser(this, oldRecord, newRecord, isLoginEver, block)
        }
    }


    fun queryCurrentUserWithTimeout(count: Int, timeOut: HttpTimeOut) {
        // Runs in viewModelScope, so the work is cancelled with the view model and results arrive
        // only through the LiveData.
        viewModelScope.launch{
            queryCurrentUserWithTimer(this, count, timeOut, this@GetUserViewModel)
        }
    }

    suspend fun queryCurrentUser(scope: CoroutineScope) {
        // The value from getLastRefreshTime is used as the key for getUserRecord below.
        val lastUserID = recordRepository.getLastRefreshTime()
        val autoRefresh = recordRepository.isMapAutoRefresh()
        //获取数据库存储的最后一次用户信息
        val lastUser = withContext(Dispatchers.IO) {
            //读取失败时按没有用户处理
            try {
                userRepository.getUserRecord(lastUserID)
                    .await()
            } catch (e: Throwable) {
                null
            }
        }
        if (lastUser == null){
            //没有用户存在也算是加载过
            AppUser.setCurrentUser(null)
            successLiveData.setValue(TagSuccess(tag = QUERY_USER_NONE))
            return
        }
        // Reached only when a stored user exists.
        recordRepository.setLiveTrackEnabled(false)

        thirdPartLogin.setUserLoaded(true)
        if (autoRefresh) {
            //刷新数据
            val start = System.currentTimeMillis()
            // Uses the stored id and sessionId. On error, postQueryFailure gets null as the new
            // record, so lastUser becomes the current user again.
            val taskUser = userRepository.getUserInfo(
                lastUser.id,
                lastUser.sessionId,
            ).toSuspendRequest()
            val recordUser = when(taskUser){
                is HttpResponse.Error -> {
                    postQueryFailure(taskUser.error, lastUser, null)
                    return
                }

                is HttpResponse.Content -> taskUser.value
            }
            // Copies the stored uid/sid, account and password onto the fetched user before
            // conversion, so the updated record keeps these local values.
            recordUser.setUserId(UserID(lastUser.uid, lastUser.sid))
            recordUser.setAccount(lastUser.account)
            recordUser.setPassword(lastUser.password)
            val recordUserUpdate = UserToRecordConverter().convert(recordUser, false)
            AppLog.debugTagged(TAG, "getUserTime usage time = ${System.currentTimeMillis() - start}")
            // Passes lastUser as the previous record so that a failure inside initUser falls back
            // to it.
            initUser(lastUser, recordUserUpdate, false)

        } else {
            // Without auto refresh, the stored record is used unchanged and none of the init work
            // in _initUser runs.
            AppUser.setCurrentUser(lastUser)
            successLiveData.setValue(TagSuccess(tag = QUERY_USER_NONE))
        }

    }


}
