package com.cytaren.fetch;

/**
 * HTTP methods a request can use; name() also prefixes the request signature.
 */
public enum FetchMethod {
    GET, POST, PUT, PATCH, DELETE, HEAD
}
