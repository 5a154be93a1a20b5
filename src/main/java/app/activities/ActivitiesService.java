/*
 * Retrofit interface for the member activity endpoints. Three GETs put the member id into the
 * path, and the POST sends a caller-built body. Every method passes the Authorization value
 * through unchanged and returns a Call that runs only once it is enqueued or executed.
 */
package app.activities;

import activitydata.ActivitiesResult;
import activitydata.GoalsResult;

import nz.co.torlalio.common.model.BadgeCount;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ActivitiesService {
    @GET("V4/Activity/{memberId}")
    Call<ActivitiesResult> getActivities(@Path("memberId") int memberId, @Header("Authorization") String authorization);

    /**
     * Returns an ActivitiesResult rather than a goals result, so a caller can refresh activity
     * data straight from the post response.
     */
    @POST("V4/ActivityGoal")
    Call<ActivitiesResult> postActivityGoal(@Body RequestBody requestBody, @Header("Authorization") String authorization);

    @GET("V4/ActivityGoal/{memberId}")
    Call<GoalsResult> getActivityGoal(@Path("memberId") int memberId, @Header("Authorization") String authorization);

    @GET("V4/UnsetActivityGoalCount/{memberId}")
    Call<BadgeCount> getUnsetActivityGoalCount(@Path("memberId") int memberId, @Header("Authorization") String authorization);
}
