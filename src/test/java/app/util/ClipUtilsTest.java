/*
 * Checks that ClipUtils keeps a phone's first three and last four digits, and a card number's
 * first four and last three.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipUtilsTest {

    @Test
    public void eachMaskGivesItsOwnPattern() {
        assertEquals("138 **** 5678", ClipUtils.maskPhone("13812345678"));
        assertEquals("6222 **** **** 789", ClipUtils.maskCardNumber("6222021234567890789"));
    }
}
