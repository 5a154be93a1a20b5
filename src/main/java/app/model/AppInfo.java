package app.model;

import y5.a_2;
import y5.c_2;

/**
 * All four values are set only through the constructor, and there are no setters, so they never
 * change afterwards.
 */
public class AppInfo {
    @c_2("appVersion")
    @a_2
    private String appVersion;

    @c_2("clientType")
    @a_2
    private String clientType;

    @c_2("deviceType")
    @a_2
    private String deviceType;

    @c_2("osVersion")
    @a_2
    private String osVersion;


    public AppInfo(String appVersion, String clientType, String deviceType, String osVersion) {
        this.appVersion = appVersion;
        this.clientType = clientType;
        this.deviceType = deviceType;
        this.osVersion = osVersion;
    }
}
