/*
 * Turns an API result into a toast or popup error for the view. The builder collects platform,
 * section and mode, asks ErrorResolver for the matching error definition, and maps its message and
 * title codes to string resources. Each step that fails falls back to the general error message or
 * title. The setters should be called before build, since their values drive the lookup.
 */
package app.core;

import android.app.Application;
import android.util.Log;

import util.ActivityUtils;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Error;
import nz.co.torlalio.common.model.ErrorMode;

/**
 * Builds errors for the view layer from api responses
 */
public abstract class ErrorHandler {

    public static final String TAG = "ErrorHandler";

    public static class ErrorResponseBuilder {

        private Application application;
        private String platform;
        private String section;
        private ErrorMode mode;
        private ApiResult response;

        public ErrorResponseBuilder(Application application, ApiResult response) {
            this.application = application;
            this.response = response;
        }

        public ApiResult build() {
            // A missing response and an unresolvable error both produce a toast with code 501 and
            // the general message.
            if (response == null) {
                Log.e(TAG, "[build] mResponse is null");
                return ApiResult.newToastError(501, R.string.GeneralErrorMessage);
            }

            ErrorResolver resolver = new ErrorResolver(this.application);
            Error error = resolver.resolveError(
                    this.platform,
                    this.section,
                    String.valueOf(this.response.code),
                    String.valueOf(this.response.subCode)
            );

            if (error == null) {
                Log.e(TAG, "[build] error is null");
                return ApiResult.newToastError(501, R.string.GeneralErrorMessage);
            }

            int message = ActivityUtils.getStringResId(this.application, error.getMessageCode());
            // A resource id of 0 means the code named no string, so the general message is used
            // instead.
            if (message == 0) message = R.string.GeneralErrorMessage;

            // Any mode other than POPUP, including an unset null mode, yields a toast that keeps
            // the response code and sub code.
            if (mode == ErrorMode.POPUP) {
                int title = ActivityUtils.getStringResId(this.application, error.getTitleCode());
                if (title == 0) title = R.string.GeneralErrorTitle;
                return ApiResult.newPopupError(this.response.code, this.response.subCode, title, message);
            } else {
                return ApiResult.newToastErrorWithSubCode(this.response.code, this.response.subCode, message);
            }
        }

        public ErrorResponseBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
        public ErrorResponseBuilder setSection(String section) {
            this.section = section;
            return this;
        }
        public ErrorResponseBuilder setMode(ErrorMode mode) {
            this.mode = mode;
            return this;
        }
    }
}
