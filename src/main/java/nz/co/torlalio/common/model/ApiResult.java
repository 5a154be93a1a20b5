/*
 * Carries the outcome of an API call. On success it holds a Status and the data. On error it holds
 * a code, a sub-code, how to show the error, title and message ids, and any parsed JSON body.
 * Instances are immutable, are built only through the static factories, and are returned as raw
 * types. Only newSuccess sets SUCCESS and ErrorMode.NONE. fromJsonResponse and newErrorWithData
 * leave errorMode null, so callers must handle null.
 */
package nz.co.torlalio.common.model;

import android.util.Log;

import org.json.JSONObject;

public class ApiResult<T> {
    public final Status status;
    public final T data;
    public final int code;
    public final int subCode;
    public final ErrorMode errorMode;
    public final int messageId;
    public final int titleId;
    public final JSONObject json;

    /**
     * titleId comes before messageId here, the reverse of the field order. Keep the factory
     * arguments in this order.
     */
    private ApiResult(Status status, T data,
                      int code, int subCode, ErrorMode errorMode, int titleId, int messageId, JSONObject json) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.subCode = subCode;
        this.errorMode = errorMode;
        this.messageId = messageId;
        this.titleId = titleId;
        this.json = json;
    }

    public static ApiResult newToastError(int code, int messageId) {
        // Toast errors carry no title, so titleId is 0, and subCode is also 0 here.
        return new ApiResult(Status.ERROR, null, code, 0, ErrorMode.TOAST, 0, messageId, null);
    }

    public static ApiResult newToastErrorWithSubCode(int code, int subCode, int messageId) {
        return new ApiResult(Status.ERROR, null, code, subCode, ErrorMode.TOAST, 0, messageId, null);
    }

    public static ApiResult newPopupError(int code, int subCode, int titleId, int messageId) {
        return new ApiResult(Status.ERROR, null, code, subCode, ErrorMode.POPUP, titleId, messageId, null);
    }

    public static ApiResult newPopupErrorWithJson(int code, int subCode, int titleId, int messageId, JSONObject json) {
        return new ApiResult(Status.ERROR, null, code, subCode, ErrorMode.POPUP, titleId, messageId, json);
    }

    public static ApiResult fromJsonResponse(int code, String response) {
        try {
            JSONObject json = new JSONObject(response);
            int subCode = json.getInt("code");
            // Example: code 400 with the body {"code":12} gives subCode 12 and keeps the JSON. A
            // body that is not a JSON object, or that lacks an integer "code", falls to the catch
            // and gives subCode 0 with json null.
            return new ApiResult(Status.ERROR, null, code, subCode, null, 0, 0, json);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Error parsing response");
            return new ApiResult(Status.ERROR, null, code, 0, null, 0, 0, null);
        }
    }

    public static ApiResult newErrorWithData(Object data, int code, int subCode) {
        return new ApiResult(Status.ERROR, data, code, subCode, null, 0, 0, null);
    }

    public static ApiResult newErrorWithDataAndJson(Object data, int code, int subCode, ErrorMode errorMode, int titleId, int messageId, JSONObject json) {
        return new ApiResult(Status.ERROR, data, code, subCode, errorMode, titleId, messageId, json);
    }

    public static ApiResult newSuccess(Object data) {
        // Success results keep code, subCode and both ids at 0.
        return new ApiResult(Status.SUCCESS, data, 0, 0, ErrorMode.NONE, 0, 0, null);
    }

    private static final String TAG = "ApiResult";
}
