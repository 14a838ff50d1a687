package com.cytaren.utils.coder;

import com.cytaren.utils.io.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex digits.
 */
public final class MD5Coder {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Coder() {
    }

    public static String getMD5Code(String text) {
        if (text == null) {
            return null;
        }
        return getMD5Code(text.getBytes(Charsets.UTF_8));
    }

    public static String getMD5Code(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
