package com.cytaren.fetch.utils;

import android.util.ArrayMap;

import com.cytaren.fetch.Fetch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL helpers.
 */
public final class FetchUtils {

    private FetchUtils() {
    }

    /**
     * Full URL of a GET-style request: base URL (for a relative path) + path + query string.
     *
     * @param urlEncoder whether keys and values are URL-encoded
     */
    public static String getFullUrlFor(String path, ArrayMap<String, Object> params, boolean urlEncoder) {
        StringBuilder url = new StringBuilder();
        if (path.startsWith("http://") || path.startsWith("https://")) {
            url.append(path);
        } else {
            String baseUrl = Fetch.getInstance().getBaseUrl();
            if (baseUrl != null) {
                url.append(baseUrl);
                if (baseUrl.endsWith("/") && path.startsWith("/")) {
                    url.setLength(url.length() - 1);
                }
            }
            url.append(path);
        }
        if (params != null && !params.isEmpty()) {
            url.append(url.indexOf("?") >= 0 ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (!first) {
                    url.append('&');
                }
                first = false;
                url.append(encode(entry.getKey(), urlEncoder)).append('=')
                        .append(encode(String.valueOf(entry.getValue()), urlEncoder));
            }
        }
        return url.toString();
    }

    private static String encode(String text, boolean urlEncoder) {
        if (!urlEncoder || text == null) {
            return text;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
