/*
 * Format checks for sign-in input; each method returns false on null.
 */
package com.norderia.teachers.tools.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtil {

    // 大陆手机号：1开头的11位数字
    public static boolean isMobileNumber(String phone) {
        // The second digit must be 3 to 9 and nine more digits must follow, so 13800000001 passes
        // and 12800000001 fails.
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    // 密码：6-16位字母或数字
    public static boolean isValidPassword(String password) {
        return password != null && Pattern.matches("[\\dA-Za-z]{6,16}", password);
    }
}
