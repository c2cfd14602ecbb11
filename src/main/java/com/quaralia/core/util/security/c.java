/*
 * Turns a password into the hex SHA-256 digest that sign-in sends in place of the text.
 */
package com.quaralia.core.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class c {

    /** A password's one-way digest: SHA-256 of its UTF-8 bytes, in lower-case hex. */
    public static String a(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps two digits per byte, so byte 10 gives 0a and byte -1 gives ff; the 32
                // digest bytes always make 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
