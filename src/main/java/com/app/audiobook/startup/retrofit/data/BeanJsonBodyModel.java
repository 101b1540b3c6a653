/*
 * Wraps one org.json JSONObject in a public field that callers set and read directly.
 */
package com.app.audiobook.startup.retrofit.data;

import org.json.JSONObject;

public class BeanJsonBodyModel {
    public JSONObject mJsonObject;
}
