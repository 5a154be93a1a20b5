package helpers;

import androidx.lifecycle.ViewModel;

import auth.AuthViewModel;

import java.util.ArrayList;

/**
 * The external links screen's view model: the links of the app configuration.
 */
public class PaymentHelper extends ViewModel {
    public AuthViewModel authViewModel;

    /**
     * The configuration's external links (config.ExternalLink), or null when there is no
     * configuration or it has no links.
     */
    public ArrayList getLinks() {
        return authViewModel.getConfigList();
    }
}
