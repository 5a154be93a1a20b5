package app.billing;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.core.ErrorHandler;

import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.ErrorMode;

/**
 * The AccountsViewModel results outlive the screens. A screen's view of one passes on only the
 * values published after the screen asked for it, so an answer meant for an earlier screen is not
 * shown again.
 */
final class NewResults {
    private NewResults() {
    }

    static <T> MediatorLiveData<T> of(LiveData<T> source) {
        final Object earlier = source.getValue();
        final MediatorLiveData<T> result = new MediatorLiveData<>();
        result.addSource(source, new androidx.lifecycle.Observer<T>() {
            private boolean first = true;

            @Override
            public void onChanged(T value) {
                boolean stale = first && value == earlier && earlier != null;
                first = false;
                if (!stale) {
                    result.setValue(value);
                }
            }
        });
        return result;
    }

    /**
     * The server's answers to a payment carry no display mode: they are looked up in the accounts
     * errors table under the request's section and shown as a dialog. Results that have a mode
     * (the app's own toasts) are passed on as they are.
     */
    static ApiResult shown(Application application, ApiResult result, String section) {
        if (result == null || result.errorMode != null) {
            return result;
        }
        return new ErrorHandler.ErrorResponseBuilder(application, result)
                .setPlatform("accounts")
                .setSection(section)
                .setMode(ErrorMode.POPUP)
                .build();
    }
}
