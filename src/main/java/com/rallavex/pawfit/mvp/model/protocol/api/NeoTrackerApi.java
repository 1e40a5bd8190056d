/*
 * Declares the Retrofit HTTP endpoints the app calls to change tracker settings, manage home Wi-Fi
 * accounts, upload phone and offline locations, and generate, save or delete pet audio. Each
 * method takes a Kotlin Continuation as its last parameter, so Retrofit treats it as a suspend
 * function: the Object it returns is either the parsed result or the coroutine suspension marker.
 * Results arrive wrapped in JsonResponse, with Unit where no payload is expected. Every path
 * except setUserOnlineStatus carries both userId and sessionId as path segments.
 * setUserOnlineStatus carries only userId and takes no sign.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.GenerateAudioResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.UploadAudioResp;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface NeoTrackerApi {

    /**
     * 设置断网提醒
     */
    @GET("setnetworkoutagealert/1/1/{userId}/{sessionId}")
    Object setNetworkOutageAlert(@Path("userId") @NotNull String userId,
                                 @Path("sessionId") @NotNull String sessionId,
                                 @Query("tracker") long tracker,
                                 @Query("enable") boolean enable,
                                 @Query("sign") @Nullable String sign,
                                 @NotNull Continuation<JsonResponse<Unit>> continuation);

    /**
     * 更新
     */
    @GET("updatenetworkoutagealert/1/1/{userId}/{sessionId}")
    Object updateNetworkOutageAlert(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("tracker") long tracker,
            @Query("enable") boolean enable,
            @Query("sign") @Nullable String sign,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 保存wifi账户
     */
    @FormUrlEncoded
    @POST("savehomewifiaccounts/1/1/{userId}/{sessionId}")
    Object saveHomeWifiAccounts(@Path("userId") @NotNull String userId,
                                @Path("sessionId") @NotNull String sessionId,
                                @FieldMap @NotNull HashMap<String, String> accounts,
                                @NotNull Continuation<JsonResponse<Unit>> continuation);

    /**
     * 设置远程关机
     */
    @GET("setremoteshutdown/1/1/{userId}/{sessionId}")
    Object setRemoteShutdown(@Path("userId") @NotNull String userId,
                             @Path("sessionId") @NotNull String sessionId,
                             @Query("tracker") long tracker,
                             @Query("enable") boolean enable,
                             @Query("sign") @Nullable String sign,
                             @NotNull Continuation<JsonResponse<Unit>> continuation);

    /**
     * 设置当前伙伴状态
     */
    @GET("setcurrentcompanion/1/1/{userId}/{sessionId}")
    Object setCurrentCompanion(@Path("userId") @NotNull String userId,
                               @Path("sessionId") @NotNull String sessionId,
                               @QueryMap @NotNull Map<String, String> params,
                               @NotNull Continuation<JsonResponse<Unit>> continuation);


    /**
     * 上传离线定位
     */
    @FormUrlEncoded
    @POST("uploadofflineloc/1/1/{userId}/{sessionId}")
    Object uploadOfflineLocation(@Path("userId") @NotNull String userId,
                                 @Path("sessionId") @NotNull String sessionId,
                                 @FieldMap @NotNull HashMap<String, String> params,
                                 @NotNull Continuation<JsonResponse<Unit>> continuation);
    /**
     * 远程关机
     */
    @GET("remoteshutdown/1/1/{userId}/{sessionId}")
    Object remoteShutdown(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("sign") @Nullable String sign,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 获取wifi授权结果
     */
    @GET("getwifiauthresult/1/1/{userId}/{sessionId}")
    Object getWifiAuthResult(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("sign") @Nullable String sign,
        @Query("tracker") long tracker,
        @Query("mac") @NotNull String mac,
        @Query("pwd") @NotNull String pwd,
        @NotNull Continuation<JsonResponse<Boolean>> continuation
    );

    /**
     * 生成宠物音频
     */
    @GET("generateaudio/1/1/{userId}/{sessionId}")
    Object generateAudio(@Path("userId") @NotNull String userId,
                         @Path("sessionId") @NotNull String sessionId,
                         @Query("pet") long pet,
                         @NotNull Continuation<JsonResponse<GenerateAudioResponse>> continuation);


    /**
     * 获取wifi列表
     */
    @GET("getwifilist/1/1/{userId}/{sessionId}")
    Object getWifiList(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("sign") @Nullable String sign,
        @Query("page") int page,
        @NotNull Continuation<JsonResponse<List<WifiData>>> continuation
    );

    /**
     * 删除宠物音频
     */
    @GET("deletepawfitaudio/1/1/{userId}/{sessionId}")
    Object deletePawfitAudio(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("sign") @Nullable String sign,
        @Query("id") long id,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );


    /**
     * 网络WiFi鉴权
     */
    @GET("authwifipwd/1/1/{userId}/{sessionId}")
    Object authWifiPassword(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("ssid") @NotNull String ssid,
        @Query("mac") @NotNull String mac,
        @Query("pwd") @NotNull String pwd,
        @Query("security") int security,
        @Query("sign") @Nullable String sign,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 上传手机位置信息
     */
    @GET("uploadmobileloc/1/1/{userId}/{sessionId}")
    Object uploadMobileLocation(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @QueryMap @NotNull HashMap<String, String> params,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );


    /**
     * 保存宠物音频
     */
    @GET("savepawfitaudio/1/1/{userId}/{sessionId}")
    Object savePawfitAudio(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("sign") @Nullable String sign,
        @Query("tracker") long tracker,
        @Query("name") @NotNull String name,
        @Query("id") long id,
        @Query("millis") long millis,
        @Query("path") @NotNull String path,
        @NotNull Continuation<JsonResponse<UploadAudioResp>> continuation
    );


    /**
     * 获取最后活跃时间
     */
    @GET("getlastactivetime/1/1/{userId}/{sessionId}")
    Object getLastActiveTime(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("sign") @Nullable String sign,
        @NotNull Continuation<JsonResponse<Long>> continuation
    );

    /**
     * 设置固件自动升级
     */
    @GET("setfirmwareautoupdate/1/1/{userId}/{sessionId}")
    Object setFirmwareAutoUpdate(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("enable") boolean enable,
        @Query("sign") @Nullable String sign,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 查询WiFi列表
     */
    @GET("querywifilist/1/1/{userId}/{sessionId}")
    Object queryWifiList(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("sign") @Nullable String sign,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 设置用户在线状态
     */
    @GET("setuseronlinestatus/1/1/{userId}")
    Object setUserOnlineStatus(
        @Path("userId") @NotNull String userId,
        @Query("trackers") @NotNull String trackers,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 设置超长续航模式
     */
    @GET("setlongbatterylifemode/1/1/{userId}/{sessionId}")
    Object setLongBatteryLifeMode(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("enable") boolean enable,
        @Query("sign") @Nullable String sign,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 设置wifi账户
     */
    @FormUrlEncoded
    @POST("sethomewifiaccounts/1/1/{userId}/{sessionId}")
    Object setHomeWifiAccounts(@Path("userId") @NotNull String userId,
                               @Path("sessionId") @NotNull String sessionId,
                               @FieldMap @NotNull HashMap<String, String> accounts,
                               @NotNull Continuation<JsonResponse<Unit>> continuation);


    /**
     * 更新家庭wifi坐标信息
     */
    @GET("updatehomewificoor/1/1/{userId}/{sessionId}")
    Object updateHomeWifiCoordinates(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @QueryMap @NotNull Map<String, String> params,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * 解绑设备
     */
    @GET("unbindtracker/1/1/{userId}/{sessionId}")
    Object unbindTracker(
        @Path("userId") @NotNull String userId,
        @Path("sessionId") @NotNull String sessionId,
        @Query("tracker") long tracker,
        @Query("pet") long pet,
        @Query("sign") @NotNull String sign,
        @NotNull Continuation<JsonResponse<Unit>> continuation
    );

}
