/*
 * Builds one Retrofit client with 60-second connect and read timeouts and a Gson converter, then
 * returns that same cached instance on every later call.
 */
package app.core;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import nz.co.torlalio.App;

public abstract class ApiClientProvider {

    private static Retrofit apiClient;

    public static Retrofit getApiClient(App app, String platform) {
        return buildApiClient(app);
    }
    private static Retrofit buildApiClient(App app) {
        // The base URL comes from the settings of the app passed on the first call only; once the
        // client exists, later app arguments have no effect.
        if (apiClient == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

            apiClient = new Retrofit.Builder()
                    .baseUrl(app.getSettings().getServiceBaseUrl())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }

        return apiClient;
    }
}
