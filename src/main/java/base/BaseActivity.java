package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.di.ComponentBuilderFactory;
import booking.BookingRepository;
import nz.co.torlalio.common.TSGSharedPreferences;

/**
 * Base of the app's screens. Screens built by a component of their own (the sign-in screens)
 * override injectDependencies; it runs before the framework restores the screen, so injected
 * fields are set in every onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Set by the graph (BaseActivityMembersInjector) for the screens it injects. */
    public TSGSharedPreferences sharedPreferences;

    public BookingRepository bookingRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The application holds the builders (nz.co.torlalio.App implements the factory).
        injectDependencies((ComponentBuilderFactory) getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    /**
     * Injects this screen through the builder the factory holds for it. Screens injected by
     * dagger.android leave it empty.
     */
    protected void injectDependencies(ComponentBuilderFactory componentBuilderFactory) {
    }
}
