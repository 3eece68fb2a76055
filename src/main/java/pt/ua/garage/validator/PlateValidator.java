/*
 * Checks plates against four fixed formats of three two-character groups joined by hyphens.
 */
package pt.ua.garage.validator;

import java.util.regex.Pattern;

public class PlateValidator {
    /**
     * matches() requires the whole string to fit one alternative, so "AA-00-00-00" and lower-case
     * letters fail.
     */
    private static final Pattern PLATE = Pattern.compile(
        "[A-Z]{2}-\\d{2}-\\d{2}|\\d{2}-\\d{2}-[A-Z]{2}|\\d{2}-[A-Z]{2}-\\d{2}|[A-Z]{2}-\\d{2}-[A-Z]{2}");

    private PlateValidator() {
    }

    public static boolean isValidPlate(String plate) {
        return plate != null && PLATE.matcher(plate).matches();
    }
}
