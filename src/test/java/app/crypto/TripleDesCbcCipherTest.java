/*
 * Round-trips text through TripleDesCbcCipher with a fixed 24-character key and an eight-byte IV.
 * It also checks that encryptText returns null when the IV has a different length.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripleDesCbcCipherTest {
    private static final String KEY = "0123456789abcdefghijklmn";
    private static final String IV = TextCodec.encode("12345678".getBytes());

    @Test
    public void encryptedTextComesBack() {
        String cipherText = TripleDesCbcCipher.encryptText(KEY, "订单 20261218-001", IV);
        assertNotEquals("订单 20261218-001", cipherText);
        assertEquals("订单 20261218-001", TripleDesCbcCipher.decryptText(KEY, cipherText, IV));
    }

    @Test
    public void anIvOfTheWrongLengthGivesNull() {
        // The IV is four bytes instead of the eight that a CBC IV for this block cipher needs.
        assertNull(TripleDesCbcCipher.encryptText(KEY, "x", TextCodec.encode("1234".getBytes())));
    }
}
