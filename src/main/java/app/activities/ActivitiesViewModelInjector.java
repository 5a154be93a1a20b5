/*
 * Assigns the two public repository fields of ActivitiesViewModel. The factory's get calls both
 * setters after construction, and the view model's getters throw until these fields are assigned.
 */
package app.activities;

import auth.AuthViewModel;

import dagger.MembersInjector;

import features.FeaturesRepository;

public abstract class ActivitiesViewModelInjector implements MembersInjector {
   public static void injectFeaturesRepository(ActivitiesViewModel instance, FeaturesRepository featuresRepository) {
      instance.featuresRepository = featuresRepository;
   }

   public static void injectAuthenticationRepository(ActivitiesViewModel instance, AuthViewModel authenticationRepository) {
      instance.authenticationRepository = authenticationRepository;
   }
}
