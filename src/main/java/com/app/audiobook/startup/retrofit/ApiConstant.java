/*
 * Builds a new HashMap on each call, so callers may add request parameters to it without changing
 * the defaults others get.
 */
package com.app.audiobook.startup.retrofit;

import com.app.audiobook.startup.utils.Comm_Params;

import java.util.HashMap;
import java.util.Map;

public class ApiConstant {

    /**
     * Parameters sent with almost every API request (as query parameters).
     */
    public static Map<String, String> getBaseApiParam() {
        Map<String, String> params = new HashMap<>();
        params.put("channel", Comm_Params.CHANNEL_ANDROID);
        return params;
    }
}
