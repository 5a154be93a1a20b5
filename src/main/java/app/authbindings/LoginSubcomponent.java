package app.authbindings;

import app.di.AppComponent;
import app.di.ComponentBuilder;
import app.di.ModuleHolder;

import nz.co.torlalio.authentication.ui.LoginActivity;

/**
 * Injects LoginActivity. The graph's builder for it is looked up under LoginActivity.class.
 */
public interface LoginSubcomponent extends AppComponent {
    void inject(Object instance);

    /**
     * The graph's injectors implement inject; MembersInjector's own method forwards to it.
     */
    @Override
    default void injectMembers(Object instance) {
        inject(instance);
    }

    interface Builder extends ComponentBuilder {
        @Override
        LoginSubcomponent build();
    }

    /**
     * Holds the activity being injected.
     */
    class Module extends ModuleHolder {
        public Module(LoginActivity activity) {
            super(activity);
        }
    }
}
