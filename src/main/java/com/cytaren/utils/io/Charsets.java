package com.cytaren.utils.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset constants.
 */
public final class Charsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;

    private Charsets() {
    }
}
