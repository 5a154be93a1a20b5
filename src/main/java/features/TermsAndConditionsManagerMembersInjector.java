/*
 * Static setter that assigns TermsAndConditionsManager's public session field after construction.
 */
package features;

import auth.AuthViewModel;

public abstract class TermsAndConditionsManagerMembersInjector implements dagger.MembersInjector {

  public static void injectSession(TermsAndConditionsManager instance, AuthViewModel session) {
    instance.session = session;
  }
}
