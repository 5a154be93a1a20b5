package app.di;

import android.widget.Toast;

public final class ToastFactory implements i6.a_2 {
  private final AppModule module;

  public ToastFactory(AppModule module) {
    this.module = module;
  }

  public static ToastFactory create(AppModule module) {
    return new ToastFactory(module);
  }

  /**
   * Each get() produces a new Toast. No instance is shared between callers.
   */
  public static Toast provideToast(AppModule module) {
    return (Toast) h6.d_2.e(module.provideToast());
  }

  @Override
  public Toast get() {
    return provideToast(this.module);
  }
}
