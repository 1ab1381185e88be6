/*
 * Central list of request endpoints. Most are constant strings made by appending a service name to
 * baseUrl, the two validate-code URLs use a separate port, and deviceSignUrl is built from
 * AppConfig's server URL and service path.
 */
package com.project.core.http.support;

import com.galvovex.barcode.config.AppConfig;

public class ApiUrls {

    public static final String baseUrl = "http://203.0.113.10:10003/buss/";

    public static final String loginUrl = baseUrl + "webAndClientLogin";

    public static final String validateCodeUrl = "http://203.0.113.10:10004/cdi/clientValidateCode";
    public static final String validateCodeUrlAlt = "http://203.0.113.10:10004/cdi/clientValidateCode";
    public static final String lockUrl = baseUrl + "WebAndClientLock";
    public static final String heartbeatUrl = baseUrl + "WebAndClientHeartbeat";
    public static final String updateUrl = baseUrl + "clientUpdate";
    public static final String logoutUrl = baseUrl + "webAndClientLogout";
    public static final String updatePwdUrl = baseUrl + "WebAndClientUpdatePwd";
    public static final String queryAndStatUrl = baseUrl + "clientQueryAndStat";
    public static final String queryTerminalUrl = baseUrl + "clientQueryTerminal";

    private static final String cdiBaseUrl = "http://203.0.113.10:10004/cdi/";
    /**
     * Evaluated once during static initialization, so later AppConfig changes do not reach
     * deviceSignUrl; it must stay declared above deviceSignUrl, which reads it as that field is
     * initialized.
     */
    private static final String localBasePath = AppConfig.getServerUrl() + AppConfig.getServicePath();
    public static final String deviceSignUrl = localBasePath + "founderDeviceSign";
}
