package com.android.framework.utils;

import java.util.Map;

/**
 * @Class: ApiSettings.java
 * @Purpose The API settings that the app ships: {"data":{"apiservice":{key: value}}}
 */
public class ApiSettings {

    private Data data;

    public Data getdata() {
        return data;
    }

    /**
     * Holds the apiservice map: server URL, endpoints and the name of each call.
     */
    public static class Data {

        private Map<String, String> apiservice;

        public Map<String, String> getApiservice() {
            return apiservice;
        }
    }
}
