package features;

import auth.AuthViewModel;

/**
 * Sets session. Every manager method reads it, so this must run first.
 */
public abstract class TermsAndConditionsManagerMembersInjector implements e6.a_2 {

  public static void injectSession(TermsAndConditionsManager instance, AuthViewModel session) {
    instance.session = session;
  }
}
