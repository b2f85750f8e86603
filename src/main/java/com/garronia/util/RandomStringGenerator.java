/*
 * Two independent helpers. generate draws each character uniformly from a 62-symbol alphabet using
 * a shared SecureRandom. hash and md5 both go through digest, which hashes the UTF-8 bytes and
 * writes each byte as two lower-case hex digits.
 */
package com.garronia.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Random alphanumeric strings (file names, cache-busting queries) and the password digests sent
 * at login and registration (lower-case hex).
 */
public class RandomStringGenerator {

    private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generate(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) gives an index from 0 to 61. A length of 0 returns "", and a negative
            // length makes the StringBuilder constructor throw.
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }

    /** SHA-1 of the UTF-8 text, as lower-case hex. */
    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    /** MD5 of the UTF-8 text, as lower-case hex. */
    public static String md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff maps the signed byte to 0..255, so byte -1 prints as "ff" and
                // byte 10 as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both algorithm names are standard JCA ones, so this rethrow keeps hash and md5 free
            // of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
