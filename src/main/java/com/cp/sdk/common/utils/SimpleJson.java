package com.cp.sdk.common.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes a flat map as a JSON object; a null value is written as JSON null.
 */
public class SimpleJson {
    public String fromHashMap(Map<String, ?> map) {
        // The text comes from JSONObject.toString, compact, with no line breaks.
        return new JSONObject(map).toString();
    }
}
