/*
 * Unit-tests the static validators without a Spring context: phone numbers and NIFs need exactly
 * nine digits, and plates must fit one of four hyphenated formats.
 */
package pt.ua.garage.validator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidatorsTest {

    @Test
    void numbersHaveNineDigits() {
        // Eight- and ten-digit values sit on either side of the nine-digit rule.
        assertTrue(NumbersValidator.isValidPhoneNumber(912345678));
        assertFalse(NumbersValidator.isValidPhoneNumber(91234567));
        assertFalse(NumbersValidator.isValidPhoneNumber(1234567890));
        assertTrue(NumbersValidator.isValidNif(123456789));
        assertFalse(NumbersValidator.isValidNif(12345678));
        assertFalse(NumbersValidator.isValidNif(1234567890));
    }

    @Test
    void platesFollowThePortugueseFormats() {
        for (String plate : new String[] { "AA-00-00", "00-00-AA", "00-AA-00", "AA-00-AA" })
            assertTrue(PlateValidator.isValidPlate(plate), plate);
        // The rejected cases cover null, empty, a mixed group, all digits, all letters, lower
        // case, missing hyphens, an extra group and wrong group lengths.
        for (String plate : new String[] { null, "", "A1-23-45", "00-00-00", "AA-AA-AA", "aa-00-00", "AA0000", "AA-00-00-00", "AAA-0-00" })
            assertFalse(PlateValidator.isValidPlate(plate), plate);
    }
}
