/*
 * Declares the Retrofit HTTP endpoints the app uses to configure and query pet trackers: power
 * mode, Wi-Fi lists, home Wi-Fi, battery, location caches, tracking, Bluetooth, audio clips, data
 * usage, firmware and ownership. Every method builds a URL from an endpoint name followed by the
 * four segments tenantId, projectId, userId and tokenId, then adds per-call query parameters. Each
 * one except listCoordinateZip wraps its reply in JsonResponse. Because each returns an RxJava
 * Observable, a call needs an RxJava call adapter, and the request is sent only when the caller
 * subscribes. None of the methods shares state with another, so they can be called in any order.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import androidx.annotation.Nullable;

import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioQuota;
import com.rallavex.pawfit.mvp.model.jsonbean.DataUsage;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.LocationCache;
import com.rallavex.pawfit.mvp.model.jsonbean.TimeResp;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerId;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerOwner;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerPowerMode;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;
import com.rallavex.pawfit.mvp.model.jsonbean.UploadAudioResp;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TrackApi {

    /**
     * Annotation values must be compile-time constants, which is why endpoint names are held as
     * String constants here; getPowerMode builds its path by joining this one with the four
     * placeholder segments.
     */
    String GET_POWER_MODE = "getpowermode";

    /**
     * Each constant is an endpoint name that the annotations below join to the shared path
     * template. Changing a value therefore changes the URL of every method built on it, and the
     * server must accept the new name.
     */
    String SET_WIFIS = "setwifis";
    String TRANSFER_PAWFIT_AUDIO = "transferpawfitaudio";
    String LIST_PAWFIT_AUDIO = "listpawfitaudio";
    String DELETE_PAWFIT_AUDIO = "deletepawfitaudio";
    String PLAY_PAWFIT_AUDIO = "playpawfitaudio";
    String BLUETOOTH_ON = "bluetoothon";
    String BLUETOOTH_OFF = "bluetoothoff";
    String GET_ONLINE_STATUS = "getonlinestatus";
    String IS_ONLINE = "isonline";
    String START_TRACKING = "starttracking";
    String STOP_TRACKING = "stoptracking";
    String QUERY_LOCATION = "querylocation";
    String GET_LOCATION_CACHE = "getlocationcache";
    String GET_LOCATION_CACHES = "getlocationcaches";
    String LIST_COORDINATE_ZIP = "listcoordinatezip";
    String QUERY_WIFI_LIST = "querywifilist";
    String GET_WIFI_LIST = "getwifilist";
    String RESET_HOME_WIFI = "resethomewifi";
    String SET_HOME_WIFI = "sethomewifi";
    String QUERY_POWER = "querypower";
    String TRANSFER_AUDIO = "transferaudio";
    String SET_WARNING_TEMPERATURE = "setwarningtemperature";
    String QUERY_WARNING_TEMPERATURE = "querywarningtemperature";
    String RESET_USED_DATA = "resetuseddata";
    String GET_USED_DATA = "getuseddata";
    String GET_ID_AUDIO_QUOTA = "getidaudioquota";
    String SET_PACE_COUNTER_SETTING = "setpacecountersetting";
    String GET_OWNER = "getowner";
    String GET_FIRMWARE_VERSION = "getfirmwareversion";
    String GET_FIRMWARE_LATEST_VERSION = "getfirmwarelatestversion";
    String FOTA_UPGRADE = "fotaupgrade";
    String GET_TRACKER_TYPE = "gettrackertype";
    /**
     * setPowerMode writes "powermode" as a literal in its annotation, so editing this constant
     * alone leaves that request's URL unchanged.
     */
    String POWER_MODE = "powermode"; //设置省电模式

    // 设置追踪器省电模式
    @GET("powermode/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> setPowerMode(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String userId, @Path("tokenId") String tokenId, @Query("tracker") long tracker, @Query("enable") boolean enable, @Query("sign") String userTokenId);

    // 获取追踪器当前省电模式
    @GET(GET_POWER_MODE + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TrackerPowerMode>> getPowerMode(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String userId, @Path("tokenId") String tokenId, @Query("tracker") long tracker, @Query("sign") String sign);

    /**
     * wifi列表的获取可分页
     *
     * @param page 页码
     */
    @GET(GET_WIFI_LIST + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<List<WifiData>>> getWifiListPage(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign, @Query("page") int page);

    /**
     * 获取当前wifi列表
     */
    @GET(GET_WIFI_LIST + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<List<WifiData>>> getWifiList(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign);

    /**
     * 查询追踪器wifi列表
     */
    @GET(QUERY_WIFI_LIST + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> queryWifiList(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign);

    /**
     * 重置追踪器家庭Wifi
     */
    @GET(RESET_HOME_WIFI + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> resetHomeWifi(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId);

    /**
     * 设置追踪器家庭Wifi
     *
     * @param lat      wifi定位地址, 纬度， -90到90之间
     * @param lng      wifi定位地址，经度， -180到180 之间
     * @param accuracy wifi定位地址，精度
     */
    @GET(SET_HOME_WIFI + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> setHomeWifi(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("wifi") String wifi, @Query("ssid") String ssid, @Query("lat") @Nullable Double lat, @Query("lng") @Nullable Double lng, @Query("accuracy") @Nullable Float accuracy);

    /**
     * 按identity查询追踪器电量
     */
    @GET(QUERY_POWER + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TrackerId>> queryPowerByIdentity(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("identity") @Nullable String identity);

    /**
     * 按tracker查询追踪器电量
     */
    @GET(QUERY_POWER + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TrackerId>> queryPowerByTracker(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("sign") String sign, @Query("tracker") Long tracker);

    /**
     * 提交服务器处理上传的音频文件
     */
    @GET(TRANSFER_AUDIO + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TimeResp>> transferAudio(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("pet") long petId,
                                                     @Query("tracker") long trackerId, @Query("lang") @Nullable String lang);

    /**
     * 设置计步器参数
     */
    @GET(SET_PACE_COUNTER_SETTING + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> setPaceCounterSetting(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @QueryMap HashMap<String, Object> kmMap);

    @FormUrlEncoded
    @POST(SET_WIFIS + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> setWifis(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @FieldMap HashMap<String, String> wifiMap);

    /**
     * The argument named userTokenId is sent under the query name sign. The values up, low and
     * interval go out as given, with no range check here; for up=40, low=10 the query reads
     * ...&up=40&low=10&interval=....
     */
    @GET(SET_WARNING_TEMPERATURE + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> setWarningTemperature(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("pet") long petId, @Query("tracker") long tracker, @Query("sign") String userTokenId, @Query("up") int up, @Query("low") int low, @Query("interval") int interval);

    /**
     * Retrofit appends the query-map entries after tracker and sign, in the map's iteration order.
     * A "tracker" or "sign" key in the map adds a second parameter of that name rather than
     * replacing the first one.
     */
    @GET(START_TRACKING + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> startTracking(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign, @QueryMap Map<String, Object> map);

    /**
     * Builds its URL the same way as startTracking: tracker and sign first, then each map entry
     * appended, with duplicate names kept as separate parameters.
     */
    @GET(STOP_TRACKING + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> stopTracking(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign, @QueryMap Map<String, Object> map);

    /**
     * Returns one LocationCache for one numeric tracker id; getLocationCaches below asks for
     * several trackers in one request.
     */
    @GET(GET_LOCATION_CACHE + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<LocationCache>> getLocationCache(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign);

    /**
     * trackers is a String and goes out as a single query value, not one parameter per tracker.
     * The caller must build the whole list into this one string.
     */
    @GET(GET_LOCATION_CACHES + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<List<LocationCache>>> getLocationCaches(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("trackers") String trackers, @Query("sign") String sign);

    /**
     * Unlike most calls here, the Bluetooth pair sends no sign parameter. bluetoothOn passes time
     * as a raw long.
     */
    @GET(BLUETOOTH_ON + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> bluetoothOn(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("time") long time);

    /**
     * bluetoothOff takes only the tracker id after the path segments.
     */
    @GET(BLUETOOTH_OFF + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> bluetoothOff(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId);

    /**
     * Retrofit URL-encodes path and name, so spaces or slashes in them are percent-escaped in the
     * query. The reply is an UploadAudioResp rather than an empty envelope.
     */
    @GET(TRANSFER_PAWFIT_AUDIO + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<UploadAudioResp>> transferPawfitAudio(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("path") String path, @Query("id") long id, @Query("name") String name, @Query("millis") long millis);

    /**
     * Lists the audio clips stored for a tracker. deletePawfitAudio and playAudio take the same
     * tracker and sign, plus an id picking one clip.
     */
    @GET(LIST_PAWFIT_AUDIO + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<List<AudioData>>> listPawfitAudio(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign);

    /**
     * Deletes the clip given by id; the envelope carries no typed data, so a caller can act only
     * on its status fields.
     */
    @GET(DELETE_PAWFIT_AUDIO + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> deletePawfitAudio(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign, @Query("id") long id);

    /**
     * Its endpoint is PLAY_PAWFIT_AUDIO and its query shape matches deletePawfitAudio; only the
     * endpoint name differs between the two.
     */
    @GET(PLAY_PAWFIT_AUDIO + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> playAudio(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign, @Query("id") long id);

    /**
     * The only method whose reply is not wrapped in JsonResponse: the body comes back as a String,
     * so the Retrofit builder needs a converter that can produce String. start and end set the
     * time range as longs.
     */
    @GET(LIST_COORDINATE_ZIP + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<String> listCoordinateZip(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("start") long start, @Query("end") long end, @Query("sign") String sign);

    /**
     * The Void envelope means the reply carries no location data.
     */
    @GET(QUERY_LOCATION + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> queryLocation(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign);

    /**
     * getUsedData and resetUsedData send no sign, only the tracker id.
     */
    @GET(GET_USED_DATA + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<DataUsage>> getUsedData(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId);

    /**
     * Uses the same query shape as getUsedData but returns an untyped envelope.
     */
    @GET(RESET_USED_DATA + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> resetUsedData(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId);

    /**
     * Takes no query parameters, so the request URL is just the endpoint name and the four path
     * segments.
     */
    @GET(GET_ID_AUDIO_QUOTA + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<AudioQuota>> getAudioQuota(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId);

    /**
     * Looks up the owner by the identity string rather than by the numeric tracker id.
     */
    @GET(GET_OWNER + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TrackerOwner>> getOwner(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("identity") String identity);

    /**
     * Returns the firmware version of the given tracker, which is required here as a primitive
     * long.
     */
    @GET(GET_FIRMWARE_VERSION + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TrackerVersion>> getFirmwareVersion(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("sign") String sign);

    /**
     * trackerId is a nullable Long. When it is null Retrofit leaves out the tracker parameter, and
     * the URL carries only sign, as in getfirmwarelatestversion/t/p/u/k?sign=s.
     */
    @GET(GET_FIRMWARE_LATEST_VERSION + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TrackerVersion>> getFirmwareLatestVersion(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") @Nullable Long trackerId, @Query("sign") String sign);

    /**
     * Sends the file value as a query parameter alongside the tracker id; the envelope carries no
     * typed data.
     */
    @GET(FOTA_UPGRADE + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> fotaUpgrade(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("tracker") long trackerId, @Query("file") String file);

    /**
     * The endpoint name is a literal here, not one of the constants above. Query parameters go out
     * in declaration order, sign first and host last, and a null String among them is left out by
     * Retrofit.
     */
    @GET("upgradefirmware" + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<Void>> upgradeFirmware(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("sign") String sign, @Query("tracker") long trackerId, @Query("path") String path, @Query("module") String module, @Query("ver") String ver, @Query("host") String host);

    /**
     * Like getOwner, this call keys the lookup on identity and sends no sign.
     */
    @GET(GET_TRACKER_TYPE + "/{tenantId}/{projectId}/{userId}/{tokenId}")
    Observable<JsonResponse<TrackerType>> getTrackerType(@Path("tenantId") String tenantId, @Path("projectId") String projectId, @Path("userId") String loginName, @Path("tokenId") String tokenId, @Query("identity") String identity);

}
