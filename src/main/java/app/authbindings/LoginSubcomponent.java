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
