/*
 * encrypt and decrypt are inverses. Both derive the same 256-bit AES key by hashing the key text,
 * and the 16-byte IV travels as the first bytes of the decoded data. encrypt draws a fresh IV on
 * each call, so the same token encrypts to different text every time. decrypt splits the IV off
 * again before deciphering the rest.
 */
package com.garronia.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored login token: AES/CBC with the key made from SHA-256 of the given key text,
 * a random IV written before the cipher text, and the result as Base64 text.
 */
public class TokenCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * The CBC IV must equal the AES block size of 16 bytes.
     */
    private static final int IV_LENGTH = 16;

    public static String encrypt(String key, String plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // Example: a 10-byte token pads to one 16-byte block, so output is 16 + 16 = 32 bytes,
        // which Base64 turns into 44 characters.
        byte[] output = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, output, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, output, IV_LENGTH, encrypted.length);
        // NO_WRAP leaves out line breaks; decrypt decodes with the same flag.
        return Base64.encodeToString(output, Base64.NO_WRAP);
    }

    /** Throws when the text is not Base64 or was not encrypted with this key. */
    public static String decrypt(String key, String cipherText) throws GeneralSecurityException {
        byte[] input = Base64.decode(cipherText, Base64.NO_WRAP);
        // At least one cipher block must follow the IV. An input of exactly 16 bytes would carry
        // no cipher text, because PKCS5 padding never yields an empty result.
        if (input.length <= IV_LENGTH) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(input, 0, IV_LENGTH));
        // Deciphers from just after the IV to the end; a wrong key generally fails the padding
        // check here and throws.
        byte[] plain = cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so any key text, short or long, becomes an AES-256 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
