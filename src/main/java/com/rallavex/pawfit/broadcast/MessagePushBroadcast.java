/*
 * Passes tracker push messages to a single listener through a broadcast action. The static
 * builders pack a tracker id, a message type and either a JSON string or a parcelable into an
 * Intent, and buildIntentFilter matches that same action. onReceive unpacks the extras, branches
 * on the message type, parses JSON with the shared Gson where needed and calls the listener set by
 * setListener. Malformed JSON ends handling with no callback.
 */
package com.rallavex.pawfit.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import com.google.gson.JsonSyntaxException;
import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.mvp.model.def.TrackerFuncDef;
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseLocationResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseSwitchResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseVoiceResponse;

public class MessagePushBroadcast extends BroadcastReceiver {
    /**
     * 消息推送广播Action
     */
    private static final String PUSH_ACTION = "com.msg.push";
    /**
     * DATA_KEY holds the JSON text read for types 119 and 102 to 104, and PARCEL_DATA_KEY holds
     * the parcelable read for type 2. Each builder fills only one of the two.
     */
    private static final String DATA_KEY = "Data";
    private static final String PARCEL_DATA_KEY = "ParcelData";
    private static final String MSG_TYPE_KEY = "MsgType";
    /**
     * TrackerId：-1未绑定设备
     */
    private static final String TRACKER_ID_KEY = "TrackerId";

    /**
     * 监听器
     */
    private OnLocationUpdateListener listener;

    /**
     * 构建Parcel类型数据的Intent
     *
     * @param trackerId 追踪ID
     * @param data      Parcel数据
     * @param msgType   消息类型
     * @return Intent
     */
    public static Intent buildParcelIntent(long trackerId, Parcelable data, int msgType) {
        // The action must equal the one in buildIntentFilter, or receivers registered with that
        // filter never see this intent.
        Intent intent = new Intent(PUSH_ACTION);
        intent.putExtra(TRACKER_ID_KEY, trackerId);
        intent.putExtra(PARCEL_DATA_KEY, data);
        intent.putExtra(MSG_TYPE_KEY, msgType);
        return intent;
    }

    /**
     * 构建字符串类型数据的intent
     *
     * @param trackerId 追踪ID
     * @param data      字符串数据
     * @param msgType   消息类型
     * @return Intent
     */
    public static Intent buildDataIntent(long trackerId, String data, int msgType) {
        Intent intent = new Intent(PUSH_ACTION);
        intent.putExtra(TRACKER_ID_KEY, trackerId);
        intent.putExtra(DATA_KEY, data);
        intent.putExtra(MSG_TYPE_KEY, msgType);
        return intent;
    }

    /**
     * 构建字符串类型数据的intent，未绑定设备
     *
     * @param data    字符串数据
     * @param msgType 消息类型
     * @return Intent
     */
    public static Intent buildUntrackedDataIntent(String data, int msgType) {
        // -1 is the tracker id that listeners read as no bound device. onReceive also falls back
        // to -1 when the extra is missing, so the two cases look the same.
        return buildDataIntent(-1, data, msgType);
    }


    /**
     * 获取IntentFilter
     *
     * @return IntentFilter
     */
    public static IntentFilter buildIntentFilter() {
        return new IntentFilter(PUSH_ACTION);
    }

    /**
     * 设置位置监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnLocationUpdateListener listener) {
        // Only one listener is kept, and a later call replaces it. With null, the voice, location
        // and request branches do nothing, but switch messages are still parsed before being
        // dropped.
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(DATA_KEY);
        // A missing message type stops handling at once, while a missing tracker id is passed on
        // as -1.
        int msgType = intent.getIntExtra(MSG_TYPE_KEY, -1);
        long trackerId = intent.getLongExtra(TRACKER_ID_KEY, -1);
        if (msgType == -1) {
            return;
        }

        if (msgType == 119) {
            if (listener != null) {
                FireBaseVoiceResponse response;
                try {
                    // Gson returns null for a null string, so an intent without DATA_KEY stops at
                    // the null check below.
                    response = GsonsHolder.getGson().fromJson(data, FireBaseVoiceResponse.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                if (response != null) {
                    listener.onVoiceResponse(trackerId, response.isSuccess());
                }
            }
        } else if (msgType == 2) {
            if (listener != null) {
                // This is null when the intent has no ParcelData extra, and it is passed to the
                // listener as is.
                FireBaseLocationResponse response = intent.getParcelableExtra(PARCEL_DATA_KEY);
                listener.onLocationResponse(trackerId, response);
            }

        } else if (msgType == 1) {
            // 该类型不处理
        } else if (msgType == 3) {
            if (listener != null) {
                listener.onLocationRequested(trackerId);
            }
        } else {
            // Maps the switch types to operation codes: 104 to 0, 103 to 1 and 102 to 2. Any other
            // type keeps -1 and is dropped.
            int operationType = -1;
            if (msgType == 104) {
                operationType = 0;
            } else if (msgType == 103) {
                operationType = 1;
            } else if (msgType == 102) {
                operationType = 2;
            }
            if (operationType != -1) {
                FireBaseSwitchResponse response;
                try {
                    response = GsonsHolder.getGson().fromJson(data, FireBaseSwitchResponse.class);
                    if (response == null) {
                        return;
                    }
                    // For codes 1 and 0 the on flag is recomputed from a parsed field and replaces
                    // any parsed value, while code 2 keeps what the JSON gave. For example, type
                    // 103 whose type field is StartDefault gives code 1 and isOn true.
                    if (operationType == 1) {
                        response.setOn("StartDefault".equals(response.getType()));
                    } else if (operationType == 0) {
                        response.setOn("Live".equals(response.getMode()));
                    }
                } catch (JsonSyntaxException e) {
                    return;
                }
                if (listener != null) {
                    listener.onSwitchResponse(response, operationType, response.isOn());
                }
            }
        }
    }

    /**
     * Callbacks called from onReceive, one for each handled group of types; type 1 reaches none of
     * them.
     */
    public interface OnLocationUpdateListener {
        /**
         * 监听到定位数据回传
         *
         * @param trackerId 追踪ID
         *                  -1： 未绑定设备
         * @param response 定位数据
         */
        void onLocationResponse(long trackerId, FireBaseLocationResponse response);

        /**
         * 监听到定位请求
         *
         * @param trackerId 追踪ID
         *                  -1： 未绑定设备
         */
        void onLocationRequested(long trackerId);

        /**
         * 监听到模式响应
         *
         * @param modeResponse 模式实体
         * @param operationType 操作类型
         * @param isOn 是否开启
         */
        void onSwitchResponse(FireBaseSwitchResponse modeResponse, @TrackerFuncDef int operationType, boolean isOn);

        /**
         * 设置语音播放结果
         *
         * @param trackerId 追踪ID
         *                  -1： 未绑定设备
         * @param success   是否成功
         */
        void onVoiceResponse(long trackerId, boolean success);
    }

}
