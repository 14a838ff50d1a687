/*
 * Verifies HTTPS host names by passing every check to the default HttpsURLConnection verifier,
 * adding no rules of its own.
 */
package com.cytaren.fetch.engine.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * @describe：主机名校验，使用系统默认的主机名校验
 */

public class HttpsSkirtHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
