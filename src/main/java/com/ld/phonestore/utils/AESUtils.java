package com.ld.phonestore.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5) of the STS credentials the server sends encrypted, as Base64 text. The key is
 * the app's STS key setting; a value that is not encrypted with it is returned as it came.
 */
public class AESUtils {
    /** 16-byte key shared with the STS service. */
    private static final String STS_KEY = "YOUR_STS_AES_KEY";

    public static String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) return encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encrypted;
        }
    }

    private static byte[] key() {
        byte[] raw = STS_KEY.getBytes(StandardCharsets.UTF_8);
        byte[] key = new byte[16];
        System.arraycopy(raw, 0, key, 0, Math.min(raw.length, 16));
        return key;
    }
}
