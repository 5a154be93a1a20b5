package app.core;

import da.b0_2;

import java.util.concurrent.TimeUnit;

import n9.y_2;

import nz.co.torlalio.App;

public abstract class ApiClientProvider {

    private static b0_2 apiClient;

    /**
     * Platform is ignored, so every caller shares one client.
     */
    public static b0_2 getApiClient(App app, String platform) {
        return buildApiClient(app);
    }
    private static b0_2 buildApiClient(App app) {
        // Built once and then cached. Later calls ignore app, so the base URL comes from the first
        // caller's settings.
        if (apiClient == null) {
            y_2 interceptor = new y_2.a_2()
                    .b(60, TimeUnit.SECONDS)
                    .G(60, TimeUnit.SECONDS)
                    .a();

            apiClient = new b0_2.b_2()
                    .b(app.getSettings().getBaseUrl())
                    .a(ea.a_2.f())
                    .f(interceptor)
                    .d();
        }

        return apiClient;
    }
}
