package com.cytaren.utils.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset constants.
 */
public final class Charsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
