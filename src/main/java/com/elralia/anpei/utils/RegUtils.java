/*
 * Validates resident ID numbers in stages, cheapest first: pattern, province code, birth date,
 * then the weighted check character.
 */
package com.elralia.anpei.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegUtils {
    /**
     * Weight for each of the first 17 digits, in order.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character indexed by the weighted sum modulo 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Checks an 18-digit resident ID number: 17 digits and a check character (digit or X), a
     * known province code, a real birth date not in the future, and the ISO 7064 MOD 11-2 check
     * character. For example "11010519491231002X" passes.
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        // Null or wrong shape returns false; a lower-case x passes here and is upper-cased at the
        // end.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // The first two digits are the province: 11 passes, 10 fails.
        if (!isProvinceCode(Integer.parseInt(idCard.substring(0, 2)))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing: an impossible date such as 20230230 throws ParseException, which leaves
        // the method rather than returning false.
        format.setLenient(false);
        Date birthday = format.parse(idCard.substring(6, 14));
        // Years before 1900 are refused even when they parse.
        if (birthday.after(new Date()) || Integer.parseInt(idCard.substring(6, 10)) < 1900) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already made these 17 characters digits, so subtracting '0' gives each
            // digit's value.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // For "11010519491231002X" the sum is 167, 167 % 11 is 2, and CHECK_CODES[2] is 'X', so it
        // passes.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isProvinceCode(int code) {
        return (code >= 11 && code <= 15) || (code >= 21 && code <= 23) || (code >= 31 && code <= 37)
                || (code >= 41 && code <= 46) || (code >= 50 && code <= 54) || (code >= 61 && code <= 65)
                || code == 71 || code == 81 || code == 82 || code == 91;
    }
}
