package com.rallavex.pawfit.mvp.model.source.user;

import com.rallavex.pawfit.mvp.model.jsonbean.AppMessageResult;
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser;
import com.rallavex.pawfit.mvp.model.jsonbean.User;
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegisterResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.UserUpdateSetting;
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserDataSource {
    /**
     * Methods that take a Continuation are suspending, so they return either the result or a
     * suspension marker, hence Object.
     */
    @Nullable Object deleteUser(@NotNull UserRecord user, @NotNull Continuation<? super Boolean> $completion);

    @NotNull Observable<Boolean> updateUserField(@NotNull UserRecord user, @NotNull String field, long value);

    @Nullable Object logoutUser(@NotNull UserRecord user, @NotNull Continuation<? super Boolean> $completion);

    @NotNull Observable<Boolean> submitFeedback(@NotNull String message, int type, @NotNull String fullUrl, @NotNull String email);

    @NotNull Observable<Boolean> removeUserBinding(@NotNull UserRecord user, long userID);

    @NotNull Observable<Boolean> checkAccountExists(@NotNull String account);

    @NotNull Observable<Boolean> resetPassword(@NotNull String email, @NotNull String newPassword);

    @NotNull Observable<User> snLogin(@NotNull String accountNo, @NotNull String snType, @Nullable String snToken);

    @NotNull Observable<UserRecord> createUserRecord(@NotNull Map<String, ? extends Object> params, @NotNull UserRegisterResponse resp, int registerType);

    @NotNull Observable<Boolean> bindSocialUser(@NotNull SocialUser socialUser);

    @NotNull Observable<Boolean> bindPhone(@NotNull String phone, @NotNull String token, @NotNull String userId);

    @NotNull Observable<Boolean> verifyUserPassword(@NotNull UserRecord user, @NotNull String password);

    /**
     * A Single emits exactly one record or an error, never an empty completion.
     */
    @NotNull Single<UserRecord> getUserRecord(long userId);

    @NotNull Observable<Boolean> acceptInvitation(@NotNull InviteeRecord invitee, @NotNull String notifyJson);

    void setUserFlag(@NotNull UserRecord user, boolean isSNRegistered);

    @NotNull Observable<Boolean> updateUserMap(@NotNull UserRecord user, @NotNull HashMap<String,Object> mapNeedUpdate, boolean isFromAdmin);

    @NotNull Observable<User> getUserInfo(long localUserId, long parentId);

    @NotNull Observable<UserRegisterResponse> registerUser(@NotNull Map<String, ? extends Object> map);

    @NotNull Observable<Boolean> updateUserSetting(@NotNull UserRecord recordPresent, @NotNull UserUpdateSetting settings);

    @NotNull Observable<Boolean> updateUserName(@NotNull UserRecord recordPresent, @NotNull String name);

    @NotNull Observable<AppMessageResult> requestAppMessage(@NotNull UserRecord record, long currentMaxId);

    @Nullable Object checkPassword(@NotNull UserRecord user, @NotNull String hashedPassword, @NotNull Continuation<? super Boolean> $completion);

    @Nullable Object refreshUser(@NotNull UserRecord user, @NotNull Continuation<? super Boolean> $completion);

    @Nullable Object clearUserCache(@NotNull UserRecord user, @NotNull Continuation<? super Unit> $completion);

    @NotNull Observable<User> loginUser(@NotNull String email, @NotNull String password);

    void saveUserId(@NotNull UserRecord user, long id);

    void saveUserPetIds(@NotNull UserRecord user, @NotNull List<Long> petsID);

    /**
     * Supplies the default for snLogin's optional last argument to callers that cannot use default
     * parameter values.
     */
    final class DefaultImpls {
        /**
         * The arguments are forwarded in order as accountNo, snType and snToken. Any non-null
         * object always throws.
         */
        public static Observable snLogin(UserDataSource source, String snType, String snToken, String snCode, int flag, Object object){
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snLogin");
            }
            // Bit 4 of flag marks the third argument as omitted, so null is sent in its place. For
            // example, flag 4 or 5 sends null and flag 0 sends snCode.
            if ((flag & 4) != 0){
                return source.snLogin(snType, snToken, null);
            }
            return source.snLogin(snType, snToken, snCode);
        }
    }
}
