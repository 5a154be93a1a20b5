package navigation;

import android.content.Context;
import android.content.Intent;

import base.BaseViewModel;
import nz.co.torlalio.common.ui.FeatureOverviewActivity;
import nz.co.torlalio.common.ui.WhatsNewActivity;
import nz.co.torlalio.main.ui.MainActivity;

/**
 * Chooses the screen that opens the app once a member is signed in: the feature overview on the
 * first run, what's new when a new version of it is there, else the main screen.
 */
public abstract class NavigationHelper {

    /** The intent starts a new task from any context, the application context included. */
    public static Intent createMainIntent(Context context, BaseViewModel viewModel) {
        Class<?> screen;
        if (viewModel.shouldShowFeatureOverview()) {
            screen = FeatureOverviewActivity.class;
        } else if (viewModel.shouldShowWhatsNew()) {
            screen = WhatsNewActivity.class;
        } else {
            screen = MainActivity.class;
        }
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
