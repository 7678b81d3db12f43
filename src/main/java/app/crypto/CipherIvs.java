package app.crypto;

import javax.crypto.Cipher;

/**
 * The IV of a cipher from its text form (TextCodec); Cipher.init refuses one that is not one block
 * of the cipher long.
 */
public class CipherIvs {

    public static byte[] decodeIv(Cipher cipher, String encodedIv) {
        return TextCodec.decode(encodedIv);
    }
}
