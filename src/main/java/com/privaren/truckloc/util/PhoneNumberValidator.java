package com.privaren.truckloc.util;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: 11 digits starting with 13-19.
 */
public class PhoneNumberValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        return MOBILE.matcher(phone).matches();
    }
}
