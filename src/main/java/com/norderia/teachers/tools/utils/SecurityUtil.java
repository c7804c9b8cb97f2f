/*
 * Produces lowercase hex MD5 digests for request signing and for password sending, both through
 * the private md5 helper.
 */
package com.norderia.teachers.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名与密码加密
 */
public class SecurityUtil {

    /**
     * 请求签名：参数按名称排序，以key=value&拼接（空值跳过）后取MD5
     */
    public static String getSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order without changing the caller's map;
        // for example {b=2, a=1} signs the text a=1&b=2&, keeping the trailing ampersand.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Only null values are skipped; an empty string still contributes key= followed by an
            // ampersand.
            if (entry.getValue() != null) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return md5(builder.toString());
    }

    /**
     * 密码以MD5形式发送
     */
    public static String encryptPassword(String password) {
        return md5(password);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits, and a negative byte prints as its unsigned
                // value, so the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
