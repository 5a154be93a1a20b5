/*
 * Checks that CardType.fromNumber picks a type from a number's leading digits and that
 * isValidNumber accepts only sixteen digits of the type it is called on.
 */
package nz.co.zenlerio.paymentforms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardTypeTest {
    @Test
    public void detectsTheCardTypeFromItsPrefix() {
        assertEquals(CardType.VISA, CardType.fromNumber("4111"));
        assertEquals(CardType.MASTERCARD, CardType.fromNumber("5500"));
        // Mastercard also covers 2221 to 2720: both ends match, and 2721, one past the top, gives
        // UNKNOWN.
        assertEquals(CardType.MASTERCARD, CardType.fromNumber("2221"));
        assertEquals(CardType.MASTERCARD, CardType.fromNumber("2720"));
        assertEquals(CardType.UNKNOWN, CardType.fromNumber("2721"));
        // Empty input and input with a non-digit both give EMPTY rather than UNKNOWN.
        assertEquals(CardType.EMPTY, CardType.fromNumber(""));
        assertEquals(CardType.EMPTY, CardType.fromNumber("41a1"));
    }

    @Test
    public void acceptsOnlySixteenDigitsOfItsOwnType() {
        assertTrue(CardType.VISA.isValidNumber("4111111111111111"));
        // Fifteen digits fail, and sixteen digits starting with 5 fail for VISA because the prefix
        // belongs to another type.
        assertFalse(CardType.VISA.isValidNumber("411111111111111"));
        assertFalse(CardType.VISA.isValidNumber("5111111111111111"));
        assertFalse(CardType.EMPTY.isValidNumber(""));
    }
}
