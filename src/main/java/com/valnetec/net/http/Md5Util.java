/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.valnetec.net.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    // lowercase hex
    public static String md5(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (int idx = 0; idx < digest.length; idx++) {
            // & 0xff turns a negative byte into the range 0 to 255, so -1 prints as ff; %02x pads
            // 10 to 0a.
            hex.append(String.format("%02x", digest[idx] & 0xff));
        }
        return hex.toString();
    }
}
