package com.cytaren.fetch.engine.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * @describe：证书校验问题，去掉证书校验问题
 */

public class HttpsSkirtHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
