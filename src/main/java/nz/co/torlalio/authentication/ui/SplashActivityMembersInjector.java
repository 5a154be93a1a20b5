/*
 * Static setters that assign a SplashActivity's toast and view-model factory fields; onCreate
 * reads the factory field, so it must be set before creation.
 */
package nz.co.torlalio.authentication.ui;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  public static void injectToast(SplashActivity instance, Toast toast) {
    instance.toast = toast;
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
