/*
 * Hooks dependency injection into the activity lifecycle. registerLifecycleCallbacks adds
 * application-wide callbacks, and only onActivityCreated acts: it passes each new activity to
 * injectActivity. That call injects the activity and, for a FragmentActivity, registers a callback
 * on its support FragmentManager. The callback injects each created fragment that implements
 * ClassActionListener, so injection happens at creation and nothing is undone later.
 * registerLifecycleCallbacks must run before activities are created, since activities created
 * earlier are never seen.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import nz.co.torlalio.App;

public abstract class ActivityLifecycleInjector {
    /**
     * This is the package-level entry point; it only forwards, so the activity and fragment steps
     * stay together in one method.
     */
    static void injectActivity(Activity activity) {
        injectActivityAndFragments(activity);
    }

    /**
     * Injects the activity and the fragments attached to it.
     */
    private static void injectActivityAndFragments(Activity activity) {
        // Only activities implementing dagger.android.HasAndroidInjector are handed to dagger.android.AndroidInjection.inject. Other activities get no
        // activity-level injection.
        if (activity instanceof dagger.android.HasAndroidInjector) {
            dagger.android.AndroidInjection.inject(activity);
        }

        // The registration is made on each activity's own fragment manager, so it lasts as long as
        // that manager. The true flag also reports fragments nested inside other fragments.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                // Runs for every created fragment, nested ones included; the
                                // instanceof test is the only filter.
                                @Override
                                public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
                                    // Only fragments implementing ClassActionListener reach
                                    // dagger.android.support.AndroidSupportInjection.inject.
                                    if (fragment instanceof ClassActionListener) {
                                        dagger.android.support.AndroidSupportInjection.inject(fragment);
                                    }
                                }
                            }, true);
        }
    }

    /**
     * Registers activity lifecycle callbacks that inject each activity when it is created.
     */
    public static void registerLifecycleCallbacks(App application) {
        // Called on the App instance. Each activity created afterwards goes through injectActivity
        // once, when it is created.
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        injectActivity(activity);
                    }

                    // This and the remaining callbacks do nothing; injection is tied to creation
                    // alone.
                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                });
    }

}
