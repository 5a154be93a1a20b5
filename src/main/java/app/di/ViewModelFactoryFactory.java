/*
 * Provider for the ViewModelProvider.Factory that AppModule builds. It holds a second provider for
 * the component. get first obtains the ComponentProvider from it, then provideViewModelFactory
 * passes that to the module and null-checks the result. The module creates a new ViewModelFactory
 * each time, so every get yields a new factory.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider componentProvider;
  private final AppModule module;

  public ViewModelFactoryFactory(AppModule module, javax.inject.Provider componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  public static ViewModelFactoryFactory create(AppModule module, javax.inject.Provider componentProvider) {
    return new ViewModelFactoryFactory(module, componentProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(AppModule module, ApplicationComponent.ComponentProvider componentProvider) {
    return (ViewModelProvider.Factory) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(componentProvider));
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The raw provider's value is cast to ComponentProvider here, so a provider that yields
    // another type fails with ClassCastException only when get runs.
    return provideViewModelFactory(this.module, (ApplicationComponent.ComponentProvider) this.componentProvider.get());
  }
}
