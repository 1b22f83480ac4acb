/*
 * Hashes text with MD5 and returns the digest as lowercase hexadecimal.
 */
package com.jalratra.xc.utils.coder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5Coder {

    /**
     * UTF-8字节的MD5，32位小写16进制
     */
    public static String encode(String text) {
        try {
            // The text is encoded as UTF-8 first, so the hash does not depend on the platform
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF keeps negative bytes positive, and %02x pads, so byte 0x0A
                // becomes "0a" and 16 bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this failure is wrapped unchecked.
            throw new IllegalStateException(e);
        }
    }
}
