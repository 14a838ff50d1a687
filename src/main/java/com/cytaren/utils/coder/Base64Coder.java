/*
 * Decodes Base64 into raw bytes with Android's Base64 and its DEFAULT flags; the String form first
 * converts its text to UTF-8 bytes.
 */
package com.cytaren.utils.coder;

import android.util.Base64;

import com.cytaren.utils.io.Charsets;

/**
 * <p>Description: [ Base64 编码类]</p>
 */
public class Base64Coder {
    public static byte[] decode(String data) {
        return decode(data.getBytes(Charsets.UTF_8));
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
