/*
 * Sets up the app process: it reads a JSON settings asset, builds the dependency component and
 * lets it fill the public fields, then starts analytics and Firebase. onCreate fixes the order,
 * because initLifecycleObserver reads both the settings loaded first and the analyticsTracker,
 * which it reads only after the component's injectApp call. Other code reaches this object through
 * fromContext, and createBuilder hands out a component builder chosen by view model class from
 * injectorFactories. When the whole process stops, the tracker is flushed, and when the UI is
 * hidden, a timestamp goes to shared preferences.
 */
package nz.co.torlalio;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import auth.AuthViewModel;

import app.core.AnalyticsEvents;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.di.ActivityLifecycleInjector;
import app.di.AppComponent2;
import app.di.AppModule;
import app.di.ComponentBuilder;
import app.di.ComponentBuilderFactory;
import app.di.DatabaseModule;
import app.di.ViewModelInjectionComponent;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.model.TorlalioSettings;

import org.joda.time.DateTime;

import com.google.gson.Gson;

public class App extends Application implements ComponentBuilderFactory, dagger.android.HasAndroidInjector {
    private ViewModelInjectionComponent component;
    public TSGSharedPreferences sharedPreferences;

    public Map injectorFactories;
    public AnalyticsEvents analyticsTracker;
    DispatchingAndroidInjector androidInjector;
    public AuthViewModel appState;
    private TorlalioSettings settings;

    /**
     * Casts the application context, so it works from any Context of this app; it throws
     * ClassCastException if the application object does not implement ComponentBuilderFactory.
     */
    public static ComponentBuilderFactory fromContext(Context context) {
        return (ComponentBuilderFactory) context.getApplicationContext();
    }

    private void loadSettings() {
        InputStream inputStream = null;
        try {
            // The path is relative to the APK assets folder; a missing file raises IOException,
            // caught below, which leaves settings null.
            inputStream = getAssets().open("config/shared/settings.json");
            InputStreamReader reader = new InputStreamReader(inputStream);
            Gson gson = new Gson();
            settings = gson.fromJson(reader, TorlalioSettings.class);
        } catch (IOException e) {
            settings = null;
            e.printStackTrace();
        } finally {
            // The stream is null only when open() itself threw, so close is skipped then; a
            // failure while closing is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public ComponentBuilder createBuilder(Class viewModel) {
        // Looks up the Provider stored under the view model Class and returns what its get()
        // gives; the class must have an entry, because a missing key yields null here.
        return (ComponentBuilder) ((javax.inject.Provider) injectorFactories.get(viewModel)).get();
    }

    public ViewModelInjectionComponent getComponent() {
        return component;
    }

    @Override
    public AndroidInjector androidInjector() {
        return androidInjector;
    }

    public TorlalioSettings getSettings() {
        return settings;
    }

    public void initLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            // ON_STOP on the process lifecycle fires when the app as a whole moves to the
            // background, so pending analytics are flushed at that point.
            @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
            public void onAppStop() {
                analyticsTracker.flush();
            }
        });

        // Needs settings from loadSettings and an injected analyticsTracker, which is why onCreate
        // calls this only after both.
        analyticsTracker.initialize(App.this,settings.getMixpanelToken());
    }

    public void saveBackgroundTimestamp() {
        DateTime now = DateTime.now();
        // Stores Joda's default ISO-8601 text with offset, which DateTime.parse can read back.
        sharedPreferences.putString("background_timestamp", now.toString());
    }

    public void trackOrganisation(String organisationName, String organisationId) {
        analyticsTracker.trackSelectionKeys();

//         1. Setup a map to store the event properties and values
        HashMap<String, String> superProperties = new HashMap<>();

//         2. Add properties along with their values
        superProperties.put(getString(R.string.AnalyticsKeysAppName),getString(R.string.AppName));
        superProperties.put(getString(R.string.AnalyticsKeysOrganisationName),organisationName);
        superProperties.put(getString(R.string.AnalyticsKeysOrganisationId),organisationId);

//         3. Pass the properties to the analytics tracker
        analyticsTracker.registerSuperProperties(superProperties);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        loadSettings();
        net.danlew.android.joda.JodaTimeAndroid.init(this);

        // DatabaseModule is passed to the networkModule setter; the component built here is kept
        // for getComponent.
        component=
                AppComponent2.builder()
                        .appModule(new AppModule(this))
                        .networkModule(new DatabaseModule(this))
                        .build();

        this.component.injectApp(this);
        // Runs after injectApp, so it receives whatever injectApp left in sharedPreferences.
        this.component.injectSharedPreferences(sharedPreferences);
        ActivityLifecycleInjector.registerLifecycleCallbacks(this);
        // This is only a null check on the context; this is never null, so the call has no other
        // effect.
        AppContextHelper.requireContext(this);

        initLifecycleObserver();

        com.google.firebase.FirebaseApp.initializeApp(this);

    }

    /**
     * TRIM_MEMORY_UI_HIDDEN arrives when the app's UI stops being visible; every other trim level
     * writes nothing.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Determine if the app is in the background
        if (level == Application.TRIM_MEMORY_UI_HIDDEN) {
            // Save the current timestamp
            saveBackgroundTimestamp();
        }
    }
}
