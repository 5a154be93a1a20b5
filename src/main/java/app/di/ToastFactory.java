/*
 * Provider for a long-duration Toast from AppModule.provideToast. Each get repeats that call, and
 * checkNotNullFromProvides rejects a null result.
 */
package app.di;

import android.widget.Toast;

public final class ToastFactory implements javax.inject.Provider {
  private final AppModule module;

  public ToastFactory(AppModule module) {
    this.module = module;
  }

  public static ToastFactory create(AppModule module) {
    return new ToastFactory(module);
  }

  public static Toast provideToast(AppModule module) {
    return (Toast) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideToast());
  }

  @Override
  public Toast get() {
    return provideToast(this.module);
  }
}
