package epic.mychart.android.library.utilities;

/**
 * Checks a payment card number: 12 to 19 digits (dashes and spaces between them allowed) whose
 * check digit is right (the Luhn sum is a multiple of 10).
 */
public final class CardNumberValidator {
    private CardNumberValidator() {
    }

    public static boolean isValid(String cardNumber) {
        // cardNumber must not be null. Only dashes and spaces are removed, so any other separator
        // makes the number invalid.
        String digits = cardNumber.replaceAll("[- ]", "");
        if (!digits.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Digits are read from the right. Every second one, starting left of the check digit,
            // is doubled, and 9 is taken off a result over 9: 7 becomes 14 - 9 = 5.
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
