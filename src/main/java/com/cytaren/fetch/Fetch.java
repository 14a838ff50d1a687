package com.cytaren.fetch;

import com.cytaren.fetch.engine.FetchEngine;

/**
 * Read-only view of the fetch set-up; reads the same configuration as {@link FetchEngine}, so a
 * base URL switch is seen everywhere.
 */
public final class Fetch {

    private static final Fetch INSTANCE = new Fetch();

    private Fetch() {
    }

    public static Fetch getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return FetchEngine.getInstance().getConfiguration().getBaseUrl();
    }

    public boolean isDebug() {
        return FetchEngine.getInstance().getConfiguration().isDebug();
    }
}
