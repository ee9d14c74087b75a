/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.ca.dg.util;

import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a UTF-8 string (the bet request's signature).
 */
public class MD5 {

    public static String setMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so a byte of -1 prints as "ff"
                // rather than a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked, so callers get no "netError"-style
            // fallback.
            throw new IllegalStateException(e);
        }
    }
}
