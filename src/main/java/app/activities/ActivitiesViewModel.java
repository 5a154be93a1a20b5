/*
 * Holds three LiveData streams (activity data, goals, and the count of goals not yet set), each
 * filled by an asynchronous request for the currently selected member. Every request reads the
 * member and token from the authentication repository, and the badge logic reads the features
 * repository. Both are public fields filled in after construction by ActivitiesViewModelInjector,
 * and their getters throw until then. Each response becomes an ApiResult: a success for HTTP 200,
 * otherwise a toast error carrying the HTTP code, or 501 when the call fails outright. setGoals
 * posts new goals, republishes the returned activities and recomputes the badge locally.
 */
package app.activities;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import activitydata.ActivitiesResult;

import app.core.ApiClientProvider;
import app.core.CrashLogger;

import auth.AuthViewModel;

import featureflags.VisitsRequest;

import features.FeaturesRepository;

import kotlin.jvm.internal.Intrinsics;

import logging.LogTag;

import nz.co.torlalio.App;
import nz.co.torlalio.authentication.model.Member;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.BadgeCount;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public final class ActivitiesViewModel {
   /**
    * Built once in the constructor from the API client configured under "activity" and shared by
    * all four requests.
    */
   private final ActivitiesService activitiesService;
   /**
    * Written by both fetchActivities and setGoals, so observers see whichever response arrived
    * last.
    */
   private final MutableLiveData activitiesLiveData = new MutableLiveData();
   private final MutableLiveData goalsLiveData = new MutableLiveData();
   /**
    * Written by fetchNotSetGoalCount, updateBadgeCount and resetBadgeCount, so the server count
    * can be overwritten by a locally computed one and the reverse.
    */
   private final MutableLiveData notSetGoalCountLiveData = new MutableLiveData();
   /**
    * Must be set before any fetch, setGoals or flag check, or the getter throws an
    * uninitialized-property exception.
    */
   public AuthViewModel authenticationRepository;
   public FeaturesRepository featuresRepository;

   public ActivitiesViewModel(App app) {
      Intrinsics.checkNotNullParameter(app, "app");
      Object service = ApiClientProvider.getApiClient(app, "activity").create(ActivitiesService.class);
      Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ActivitiesService::class.java)");
      this.activitiesService = (ActivitiesService)service;
   }

   private final void updateBadgeCount(ActivitiesResult.Ring ring) {
      int count = 0;
      if (ring.getActivities().getCount() == 0) {
         ++count;
      }

      int newCount = count;
      // The visits ring only counts when the feature flag is on. This reads the features
      // repository, so it must already be injected.
      if (this.isVisitsInActivityEnabled()) {
         newCount = count;
         if (ring.getVisits().getCount() == 0) {
            newCount = count + 1;
         }
      }

      BadgeCount badgeCount = new BadgeCount();
      badgeCount.setCount(newCount);
      this.notSetGoalCountLiveData.setValue(ApiResult.newSuccess(badgeCount));
   }

   /**
    * Publishes a success that wraps a freshly constructed BadgeCount whose count is never set,
    * leaving the count at whatever BadgeCount starts with.
    */
   public final void resetBadgeCount() {
      BadgeCount badgeCount = new BadgeCount();
      this.notSetGoalCountLiveData.setValue(ApiResult.newSuccess(badgeCount));
   }

   public final void fetchActivities() {
      Member member = this.getAuthenticationRepository().getSelectedMember();
      // With no selected member, no request is sent and the LiveData keeps its previous value. The
      // only trace is the error logged below.
      if (member != null) {
         ActivitiesService service = this.activitiesService;
         int memberId = member.getMemberId();
         String token = this.getAuthenticationRepository().loadToken();
         // The token goes into the Authorization header exactly as loadToken returns it, with no
         // prefix added here.
         Intrinsics.checkNotNullExpressionValue(token, "mAuthenticationRepository.token");
         service.getActivities(memberId, token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               MutableLiveData liveData;
               ApiResult result;
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(response, "response");
               // Only 200 counts as success. Any other status, including other 2xx codes, becomes
               // a toast error that carries that code.
               if (response.code() == 200) {
                  liveData = ActivitiesViewModel.this.activitiesLiveData;
                  result = ApiResult.newSuccess(response.body());
               } else {
                  liveData = ActivitiesViewModel.this.activitiesLiveData;
                  result = ApiResult.newToastError(response.code(), 0);
               }

               liveData.setValue(result);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(t, "t");
               // 501 marks a transport failure (no HTTP response), kept apart from real server
               // status codes.
               ActivitiesViewModel.this.activitiesLiveData.setValue(ApiResult.newToastError(501, 0));
            }
         });
      }

      if (member == null) {
         CrashLogger.logError(LogTag.tagOf(this), "getActivities: Selected member is null");
      }

   }

   public final MutableLiveData getActivitiesLiveData() {
      return this.activitiesLiveData;
   }

   public final FeaturesRepository getFeaturesRepository() {
      FeaturesRepository repository = this.featuresRepository;
      if (repository != null) {
         return repository;
      } else {
         // The throw always happens, so the null return after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("featuresRepository");
         return null;
      }
   }

   /**
    * Follows the same member check, token lookup and response mapping as fetchActivities, but
    * writes to goalsLiveData.
    */
   public final void fetchGoals() {
      Member member = this.getAuthenticationRepository().getSelectedMember();
      if (member != null) {
         ActivitiesService service = this.activitiesService;
         int memberId = member.getMemberId();
         String token = this.getAuthenticationRepository().loadToken();
         Intrinsics.checkNotNullExpressionValue(token, "mAuthenticationRepository.token");
         service.getActivityGoal(memberId, token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               MutableLiveData liveData;
               ApiResult result;
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(response, "response");
               if (response.code() == 200) {
                  liveData = ActivitiesViewModel.this.goalsLiveData;
                  result = ApiResult.newSuccess(response.body());
               } else {
                  liveData = ActivitiesViewModel.this.goalsLiveData;
                  result = ApiResult.newToastError(response.code(), 0);
               }

               liveData.setValue(result);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(t, "t");
               ActivitiesViewModel.this.goalsLiveData.setValue(ApiResult.newToastError(501, 0));
            }
         });
      }

      if (member == null) {
         CrashLogger.logError(LogTag.tagOf(this), "getGoals: Selected member is null");
      }

   }

   public final MutableLiveData getGoalsLiveData() {
      return this.goalsLiveData;
   }

   public final AuthViewModel getAuthenticationRepository() {
      AuthViewModel repository = this.authenticationRepository;
      if (repository != null) {
         return repository;
      } else {
         // Throws when the injector has not run yet. The "mAuthenticationRepository" text is only
         // the name reported in the exception.
         Intrinsics.throwUninitializedPropertyAccessException("mAuthenticationRepository");
         return null;
      }
   }

   /**
    * Follows the same pattern as the other fetches. A server response here replaces any badge
    * count computed locally by updateBadgeCount.
    */
   public final void fetchNotSetGoalCount() {
      Member member = this.getAuthenticationRepository().getSelectedMember();
      if (member != null) {
         ActivitiesService service = this.activitiesService;
         int memberId = member.getMemberId();
         String token = this.getAuthenticationRepository().loadToken();
         Intrinsics.checkNotNullExpressionValue(token, "mAuthenticationRepository.token");
         service.getUnsetActivityGoalCount(memberId, token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               MutableLiveData liveData;
               ApiResult result;
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(response, "response");
               if (response.code() == 200) {
                  liveData = ActivitiesViewModel.this.notSetGoalCountLiveData;
                  result = ApiResult.newSuccess(response.body());
               } else {
                  liveData = ActivitiesViewModel.this.notSetGoalCountLiveData;
                  result = ApiResult.newToastError(response.code(), 0);
               }

               liveData.setValue(result);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(t, "t");
               ActivitiesViewModel.this.notSetGoalCountLiveData.setValue(ApiResult.newToastError(501, 0));
            }
         });
      }

      if (member == null) {
         CrashLogger.logError(LogTag.tagOf(this), "getNotSetGoalCount: Selected member is null");
      }

   }

   public final MutableLiveData getNotSetGoalCountLiveData() {
      return this.notSetGoalCountLiveData;
   }

   /**
    * Posts both goals for the selected member: classesGoal under the key "bookings", visitsGoal
    * under "visits". A null goal removes its key from the JSON object, so that goal is omitted
    * from the body.
    */
   public final void setGoals(Integer classesGoal, Integer visitsGoal) {
      JSONObject jsonObject = new JSONObject();

      try {
         Member member = this.getAuthenticationRepository().getSelectedMember();
         // A missing member stops the method before any body is built or request sent, so no
         // LiveData changes.
         if (member != null) {
            jsonObject.put("memberId", member.getMemberId());
            jsonObject.put("bookings", classesGoal);
            jsonObject.put("visits", visitsGoal);
         } else {
            CrashLogger.logError(LogTag.tagOf(this), "setGoals: Selected member is null");
            return;
         }
      } catch (JSONException exception) {
         String tag = LogTag.tagOf(this);
         String message;
         if (exception.getMessage() == null) {
            message = "setGoals request body construction body failed";
         } else {
            message = exception.getMessage();
            Intrinsics.checkNotNull(message);
         }

         Log.e(tag, message);
         exception.printStackTrace();
         return;
      }

      RequestBody.Companion requestBodyFactory = RequestBody.Companion;
      String json = jsonObject.toString();
      Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
      // The body is sent as application/json, with memberId plus whichever goal keys are still
      // present.
      RequestBody requestBody = requestBodyFactory.create(json, MediaType.Companion.parse("application/json"));
      ActivitiesService service = this.activitiesService;
      String token = this.getAuthenticationRepository().loadToken();
      Intrinsics.checkNotNullExpressionValue(token, "mAuthenticationRepository.token");
      service.postActivityGoal(requestBody, token).enqueue(new Callback() {
         @Override
         public void onResponse(Call call, Response response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Success needs a non-null body as well as 200, because the badge update below reads
            // the body's summary ring.
            if (response.code() == 200 && response.body() != null) {
               ActivitiesViewModel.this.activitiesLiveData.setValue(ApiResult.newSuccess(response.body()));
               ActivitiesViewModel viewModel = ActivitiesViewModel.this;
               Object body = response.body();
               Intrinsics.checkNotNull(body);
               // Recomputes the badge from the ring in the post response instead of making a
               // second request to the unset-goal endpoint.
               viewModel.updateBadgeCount(((ActivitiesResult)body).getSummary().getRing());
            } else {
               try {
                  // Never true; keeps the IOException handler below reachable.
                  if (false) {
                     throw (IOException) null;
                  }
                  // A non-200 or empty-body response becomes a toast error with the server code,
                  // and the badge count is left unchanged.
                  ActivitiesViewModel.this.activitiesLiveData.setValue(ApiResult.newToastError(response.code(), 0));
               } catch (IOException exception) {
                  ActivitiesViewModel.this.activitiesLiveData.setValue(ApiResult.newToastError(501, 0));
                  String tag = LogTag.tagOf(this);
                  String message;
                  if (exception.getMessage() == null) {
                     message = "purchaseVisitPass is not returning 200";
                  } else {
                     message = exception.getMessage();
                     Intrinsics.checkNotNull(message);
                  }

                  Log.e(tag, message);
               }
            }

         }

         @Override
         public void onFailure(Call call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            ActivitiesViewModel.this.activitiesLiveData.setValue(ApiResult.newToastError(501, 0));
         }
      });
   }

   /**
    * Looks up the "visitsInActivity" flag on every call, with no caching in this class.
    */
   public final boolean isVisitsInActivityEnabled() {
      return this.getFeaturesRepository().isFeatureEnabled(new VisitsRequest("visitsInActivity"));
   }
}
