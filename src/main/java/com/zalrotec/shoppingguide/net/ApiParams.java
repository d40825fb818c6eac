package com.zalrotec.shoppingguide.net;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数: the protocol's parameter encoding.
 */
public class ApiParams {

    /**
     * URL-safe Base64 of the UTF-8 bytes, no wrap, no padding.
     */
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * A new map with the given entries, sent as the query.
     */
    public static Map<String, String> build(Map<String, String> params, Context context) {
        return new HashMap<>(params);
    }
}
