/*
 * Static length checks on strings. Each one returns false for null or empty input and then tests
 * only the length, not the characters.
 */
package app.util.validate;

public class InputValidator {
    public static boolean isSixCharsValid(String username) {
        return username != null && !username.isEmpty() && username.length() == 6;
    }
    public static boolean isExactlySixChars(String username) {
        return username != null && !username.isEmpty() && username.length() == 6;
    }
    public static boolean isAtLeastSixChars(String inviteCode) {
        return inviteCode != null && !inviteCode.isEmpty() && inviteCode.length() >= 6;
    }

    /**
     * Accepts lengths of 9, 10 or 11: a 10-char string passes and a 12-char string fails.
     */
    public static boolean isNineToElevenChars(String phoneNumber) {
        return phoneNumber != null && !phoneNumber.isEmpty() && phoneNumber.length() >= 9 && phoneNumber.length() <= 11;
    }
}
