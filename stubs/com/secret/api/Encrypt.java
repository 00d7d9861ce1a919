/*
 * Stand-in for the outside com.secret.api library, which no package registry serves. It does real
 * AES-GCM with the working key (WK) from the system property "secret.wk" (a Base64 AES key of 16,
 * 24 or 32 bytes); the text out is Base64 of the random IV followed by the cipher text.
 */
package com.secret.api;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt {

    static final String KEY_PROPERTY = "secret.wk";

    static final int IV_LENGTH = 12;

    private static final SecureRandom RANDOM = new SecureRandom();

    static Cipher cipher(int mode, byte[] iv) throws Exception {
        String key = System.getProperty(KEY_PROPERTY);
        if (key == null || key.isEmpty()) {
            throw new IllegalStateException("no working key: set the system property " + KEY_PROPERTY);
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    public String encryptByWK(String data) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
