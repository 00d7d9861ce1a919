/*
 * Stand-in for the outside com.secret.api library, which no package registry serves: reverses
 * Encrypt.encryptByWK with the same working key. Text that is not such a cipher throws.
 */
package com.secret.api;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;

public class Decrypt {

    public String decryptByWK(String data) throws Exception {
        byte[] in = Base64.getDecoder().decode(data);
        Cipher cipher = Encrypt.cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, Encrypt.IV_LENGTH));
        byte[] plain = cipher.doFinal(in, Encrypt.IV_LENGTH, in.length - Encrypt.IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
