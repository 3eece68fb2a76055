/*
 * Provides static checks that a phone number or NIF prints as exactly nine characters.
 */
package pt.ua.garage.validator;

public class NumbersValidator {
    private NumbersValidator() {
    }

    public static boolean isValidPhoneNumber(Integer phoneNumber) {
        // For example, 123456789 passes, while null prints as "null" (4 characters) and fails.
        int length = String.valueOf(phoneNumber).length();
        return length == 9;
    }

    public static boolean isValidNif(Integer nif) {
        int length = String.valueOf(nif).length();
        return length == 9;
    }
}
