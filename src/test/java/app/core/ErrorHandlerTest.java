/*
 * Builds ApiResults through ErrorHandler.ErrorResponseBuilder and checks which error mode, title
 * and message resource they end up with. resolve wraps a toast error with the given code and
 * sub-code, and builds it for the timetable platform and the GetFitnessClasses section in the
 * chosen mode.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.ErrorMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** API error code (and sub-code) → string resources, through the errors assets and their fallback. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ApiResult resolve(int code, int subCode, ErrorMode mode) {
        return new ErrorHandler.ErrorResponseBuilder(app, ApiResult.newToastErrorWithSubCode(code, subCode, 0))
                .setPlatform("timetable").setSection("GetFitnessClasses").setMode(mode).build();
    }

    @Test
    public void subCodeNamesItsMessageAndPopupsGetATitle() {
        // A 400 with sub-code 2 picks the class-full message; asking for POPUP keeps that mode and
        // adds the general error title.
        ApiResult popup = resolve(400, 2, ErrorMode.POPUP);
        assertEquals(ErrorMode.POPUP, popup.errorMode);
        assertEquals(2, popup.subCode);
        assertEquals(R.string.BookingFailedClassIsFullErrorMessage, popup.messageId);
        assertEquals(R.string.GeneralErrorTitle, popup.titleId);

        ApiResult toast = resolve(400, 0, ErrorMode.TOAST);
        assertEquals(ErrorMode.TOAST, toast.errorMode);
        assertEquals(R.string.GeneralErrorMessage, toast.messageId);
    }

    @Test
    public void unknownCodesFallBackToTheSharedTable() {
        // Code 418 with sub-code 9 matches nothing specific, so the result keeps code 418 and
        // falls back to the general message.
        ApiResult unknown = resolve(418, 9, ErrorMode.TOAST);
        assertEquals(418, unknown.code);
        assertEquals(R.string.GeneralErrorMessage, unknown.messageId);

        // With no result to wrap, the builder reports code 501 with the general message.
        ApiResult none = new ErrorHandler.ErrorResponseBuilder(app, null).build();
        assertEquals(501, none.code);
        assertEquals(R.string.GeneralErrorMessage, none.messageId);
    }
}
