/*
 * Encrypts text to Base64 DES output and decrypts it back, both through a cipher built on each
 * call from the fixed KEY. Each direction catches every exception and returns its input, so a
 * failure cannot be told apart from a value that passed through unchanged.
 */
package com.chen.apilibrary.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB with the key the API server shares: upload tokens go out encrypted, and the names in
 * red packet details come back encrypted. It is the protocol's encoding.
 */
public class DesECBUtil {
    /**
     * DESKeySpec takes the first eight bytes of this text's UTF-8 form as the key.
     */
    private static final String KEY = "d3k1p0x8";

    public static String EncryptParam(String value) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // A null value is also returned as null, because its exception is caught here.
            return value;
        }
    }

    /**
     * A name that isn't encrypted is shown as it came.
     */
    public static String DecryptName(String value) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * A Cipher holds state between calls, so each call builds its own instead of sharing one
     * across threads.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
