package app.crypto;

import android.util.Base64;

/**
 * Text form of bytes for TripleDesCbcCipher: Base64 without line breaks.
 */
public class TextCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
