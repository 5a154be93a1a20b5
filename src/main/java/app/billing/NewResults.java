package app.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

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
}
