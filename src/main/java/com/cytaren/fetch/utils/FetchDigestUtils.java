/*
 * Encrypts and decrypts with Triple DES in ECB mode with PKCS5 padding, using the UTF-8 bytes of a
 * string as the key. Both methods return null on any failure instead of throwing.
 */
package com.cytaren.fetch.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 加解密
 */
public class FetchDigestUtils {

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    /**
     * @param keyStr 秘钥
     * @return 返回加密后的数据
     */
    public static byte[] encode(String keyStr, String data) {
        try {
            // DESedeKeySpec needs at least 24 key bytes and uses only the first 24. A shorter key
            // throws, which the catch turns into null. Length is counted in UTF-8 bytes, not
            // characters.
            byte[] key = keyStr.getBytes(UTF_8);
            byte[] datas = data.getBytes(UTF_8);
            DESedeKeySpec spec = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey deskey = keyFactory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            // Padding rounds the output up past the input to a multiple of 8: 5 bytes give 8, and
            // 8 bytes give 16.
            return cipher.doFinal(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param keyStr 秘钥
     * @return 返回解密后的数据
     */
    public static byte[] decode(String keyStr, byte[] data) {
        try {
            byte[] key = keyStr.getBytes(UTF_8);
            DESedeKeySpec spec = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey deskey = keyFactory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // A wrong key, or data whose length is not a multiple of 8, throws here and yields
            // null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

}
