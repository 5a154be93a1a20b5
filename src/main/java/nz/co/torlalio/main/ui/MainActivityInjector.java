/*
 * Static member-injection helpers for MainActivity: each method writes one dependency straight
 * into the activity's package-visible field. injectSessionManager sets the Google Fit helper that
 * logout uses to dismiss its banner.
 */
package nz.co.torlalio.main.ui;

import android.widget.Toast;

import app.core.AnalyticsEvents;

import dagger.android.DispatchingAndroidInjector;

import fitness.google.GoogleFitHelper;

import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;

public abstract class MainActivityInjector implements dagger.MembersInjector {

    public static void injectToast(MainActivity instance, Toast toast) {
        instance.toast = toast;
    }

    public static void injectViewModelFactory(MainActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSessionManager(MainActivity instance, GoogleFitHelper googleFitHelper) {
        instance.googleFitHelper = googleFitHelper;
    }

    public static void injectAnalyticsHelper(MainActivity instance, AnalyticsEvents analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    /**
     * Supplies the injector that MainActivity returns from androidInjector() for its hosted
     * fragments.
     */
    public static void injectAndroidInjector(MainActivity instance, DispatchingAndroidInjector androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
