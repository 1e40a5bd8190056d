package com.rallavex.pawfit.mvp.holder;

import com.rallavex.pawfit.mvp.model.jsonbean.AudioResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.BLEDisconnectionRescueValue;
import com.rallavex.pawfit.mvp.model.jsonbean.BLELocationResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.BLEOnlineStatusValue;
import com.rallavex.pawfit.mvp.model.jsonbean.BLEPowerResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.BLERemoteShutdownValue;
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.BLESignalResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.LightResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.P3AudioRequest;
import com.rallavex.pawfit.mvp.model.jsonbean.P3LightRequest;
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData;
import com.rallavex.pawfit.mvp.model.jsonbean.PwdResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.SetWifiResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.VerifyWifiResponseValue;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiResponseValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * P3 蓝牙设备的操作接口，供外部按需引用
 */
public interface IP3BleHolder {

    /**
     * requestConnect$default supplies timeout 40000L and delayTime 2 when omitted; on success the
     * response carries the holder itself.
     */
    @Nullable Object requestConnect(long timeout, int delayTime, @NotNull Continuation<? super BLEResponse<? extends IP3BleHolder>> $completion);

    @Nullable Object requestDisconnectionRescue(
            boolean enable,
            @NotNull Continuation<? super BLEResponse<BLEDisconnectionRescueValue>> $completion);

    @Nullable Object requestOnlineStatus(
            boolean enable,
            @NotNull Continuation<? super BLEResponse<BLEOnlineStatusValue>> $completion
    );

    /**
     * progressCallback may be null and gets a Double and an Integer; sendAudio$default passes null
     * when it is omitted.
     */
    @Nullable Object sendAudio(
            @NotNull InputStream inputStream,
            int totalBytes,
            int chunkSize,
            @Nullable Function2<? super Double, ? super Integer, Unit> progressCallback,
            @NotNull Continuation<? super BLEResponse<AudioResponseValue>> $completion
    ) throws IOException;

    @Nullable Short getBatteryLevel();
    @Nullable Object requestWifiStatus(@NotNull Continuation<? super BLEResponse<WifiResponseValue>> $completion);
    @Nullable Object requestVolume(@NotNull Continuation<? super BLEResponse<Integer>> $completion);
    @Nullable Object requestPower(@NotNull Continuation<? super BLEResponse<BLEPowerResponseValue>> $completion);
    @Nullable Object requestLocation(@NotNull Continuation<? super BLEResponse<BLELocationResponseValue>> $completion);
    @Nullable Object setWifiList(
            @NotNull List<P3WifiData> wifiList,
            @NotNull Continuation<? super BLEResponse<SetWifiResponseValue>> $completion);

    @Nullable Object requestRemoteShutdown(@NotNull Continuation<? super BLEResponse<BLERemoteShutdownValue>> $completion);

    @Nullable Object requestPassword(@NotNull Continuation<? super BLEResponse<PwdResponseValue>> $completion);

    @Nullable Object requestReset(@NotNull Continuation<? super BLEResponse<Unit>> $completion);

    @Nullable Object requestSignal(@NotNull Continuation<? super BLEResponse<BLESignalResponseValue>> $completion);

    boolean isConnecting();

    @Nullable Object requestAudioStatus(int type, @NotNull Continuation<? super BLEResponse<AudioResponseValue>> $completion);

    @Nullable Integer getProgress();

    /**
     * cancelAction may be null; requestAudio$default passes null when it is omitted.
     */
    @Nullable Object requestAudio(@NotNull P3AudioRequest audio, @Nullable Function0<Boolean> cancelAction, @NotNull Continuation<? super BLEResponse<AudioResponseValue>> $completion);

    @Nullable Object requestWifiList(@NotNull Continuation<? super BLEResponse<WifiResponseValue>> $completion);

    @Nullable Object requestBattery(@NotNull Continuation<? super BLEResponse<Short>> $completion);
    /**
     * cancelAction may be null; requestLight$default passes null when it is omitted.
     */
    @Nullable Object requestLight(@NotNull P3LightRequest light, @Nullable Function0<Boolean> cancelAction, @NotNull Continuation<? super BLEResponse<LightResponseValue>> $completion);

    @Nullable Object verifyWifi(
            @NotNull P3WifiData wifi,
            @NotNull String password,
            @NotNull Continuation<? super BLEResponse<VerifyWifiResponseValue>> $completion);

    /**
     * Static helpers that fill in omitted arguments. Bit value 1 << n in the mask int marks
     * parameter n (counting from 0, after the receiver) as omitted. A non-null last argument
     * always throws.
     */
    final class DefaultImpls {
        public static Object requestConnect$default(
                IP3BleHolder iP3BleHolder,
                long timeOut,
                int delayTime,
                Continuation continuation,
                int i,
                Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestConnect");
            }
            // Example: mask 3 omits both arguments, so the call becomes requestConnect(40000L, 2,
            // continuation).
            if ((i & 1) != 0) {
                timeOut = 40000L;
            }
            if ((i & 2) != 0) {
                delayTime = 2;
            }
            return iP3BleHolder.requestConnect(timeOut, delayTime, continuation);
        }

        public static Object requestLight$default(
                IP3BleHolder iP3BleHolder,
                P3LightRequest light,
                Function0 cancel,
                Continuation continuation,
                int i,
                Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestLight");
            }
            // Only cancel has a default (bit 2 is the second parameter), so light must always be
            // passed.
            if ((i & 2) != 0) {
                cancel = null;
            }
            return iP3BleHolder.requestLight(light, cancel, continuation);
        }

        public static Object sendAudio$default(
                IP3BleHolder iP3BleHolder,
                InputStream inputStream,
                int i,
                int i1,
                Function2 function2,
                Continuation continuation,
                int i2,
                Object obj) throws IOException {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAudio");
            }
            // Bit 8 is the fourth parameter, the progress callback; the stream and both ints
            // always keep the caller's values.
            if ((i2 & 8) != 0) {
                function2 = null;
            }
            return iP3BleHolder.sendAudio(inputStream, i, i1, function2, continuation);
        }

        public static Object requestAudio$default(
                IP3BleHolder $this,
                P3AudioRequest audio,
                Function0 cancelAction,
                Continuation continuation,
                int i,
                Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: requestAudio");
            }
            if ((i & 2) != 0) {
                cancelAction = null;
            }
            return $this.requestAudio(audio, cancelAction, continuation);
        }
    }
}
