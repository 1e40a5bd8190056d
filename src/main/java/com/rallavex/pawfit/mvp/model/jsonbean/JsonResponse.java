/*
 * Generic Gson envelope for a server reply: a success flag, an optional message and numeric
 * messageId, and a typed data payload. The static factories build success or failure envelopes
 * locally, withData and copyWithoutData re-type an existing envelope, and toError turns one into a
 * throwable Error that carries the message, the code and any payload.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;

public class JsonResponse<T> {
    /**
     * Boxed Integer, so a missing key stays null instead of 0; toError passes it through unchanged
     * as the Error code.
     */
    @SerializedName("messageId")
    private Integer messageId;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private T data;

    public Integer getMessageId() {
        return messageId;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Uses the server message, falling back to the localized error_send_request string when
     * message is null. Example: failWithCode(5).toError() yields that fallback text with code 5,
     * and since data is null the Error's obj stays null.
     */
    public Error toError() {
        Error error;
        if (message == null){
            error =  new Error(ResourceExtKt.getString(R.string.error_send_request), messageId);
        }else {
            error = new Error(message, messageId);
        }
        if (data != null){
            error.setObj(data);
        }
        return error;

    }

    /**
     * Copies only success and message; messageId and data are left null on the copy.
     */
    public JsonResponse<Void> copyWithoutData() {
        JsonResponse <Void>v = new JsonResponse<>();
        v.setSuccess(success);
        v.setMessage(message);
        return v;
    }

    /**
     * Same as copyWithoutData but attaches the given payload; the current data is ignored, and K
     * need not match T.
     */
    public <K> JsonResponse<K> withData(K data) {
        JsonResponse <K>v = new JsonResponse<>();
        v.setSuccess(success);
        v.setMessage(message);
        v.setData(data);
        return v;
    }

    /**
     * message and messageId remain null on the result.
     */
    public static <T> JsonResponse<T> successWithData(T data) {
        JsonResponse<T> response = new JsonResponse<>();
        response.setSuccess(true);
        response.setData(data);
        return response;
    }

    public static <T> JsonResponse<T> success() {
        JsonResponse<T> response = new JsonResponse<>();
        response.setSuccess(true);
        return response;
    }

    /**
     * messageId stays null, so toError on this response gives an Error whose code is null.
     */
    public static <T> JsonResponse<T> failWithMessage(String message) {
        JsonResponse<T> response = new JsonResponse<>();
        response.setSuccess(false);
        response.setMessage(message);
        return response;
    }

    public static <T> JsonResponse<T> failWithCode(int code) {
        JsonResponse<T> response = new JsonResponse<>();
        response.setSuccess(false);
        response.setMessageId(code);
        return response;
    }

    /**
     * Unchecked exception form of a failed response; code and obj start as null, and toError fills
     * obj through setObj only when the response has data.
     */
    public static class Error extends RuntimeException{
        private Integer code = null;
        private Object obj = null;

        private Error(String message) {
            super(message);
        }

        public Error(String message, Integer code) {
            super(message);
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}
