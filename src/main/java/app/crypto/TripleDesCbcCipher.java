/*
 * Encrypts and decrypts with Triple DES in CBC mode and PKCS5 padding. The key is the raw bytes of
 * the key string, and the IV is decoded by CipherIvs for the cipher being built. The text methods
 * wrap the byte methods, running the ciphertext through TextCodec. Any exception inside a method
 * turns its result into null.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCbcCipher {
    /**
     * Every method builds its Cipher from this string, so changing it changes all four.
     */
    public static String transformation = "DESede/CBC/PKCS5Padding";

    // All methods return null if the operation fails.
    public static byte[] decrypt(String AsciiKey, byte[] cipherText, String encodedIv){
        byte[] bytes = null;
        try {
            // The key string's bytes are used as the key as they are; a length DESede rejects
            // makes init throw, so null is returned.
            final SecretKeySpec key = new SecretKeySpec(AsciiKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            // Decrypting needs the same IV that was used to encrypt.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(CipherIvs.decodeIv(cipher, encodedIv)));
            bytes = cipher.doFinal(cipherText);
        } catch (Exception e) {
        }
        return bytes;
    }

    public static byte[] encrypt(String AsciiKey, byte[] plainText, String encodedIv){
        byte[] bytes = null;
        try {
            final SecretKeySpec key = new SecretKeySpec(AsciiKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(CipherIvs.decodeIv(cipher, encodedIv)));
            bytes = cipher.doFinal(plainText);

        } catch (Exception e) {

        }
        return bytes;
    }

    public static String decryptText(String AsciiKey, String encodedCipherText, String encodedIv){

        String plainText = null;
        try {
            byte[] bytes = TextCodec.decode(encodedCipherText);
            byte[] decrypted = decrypt(AsciiKey, bytes, encodedIv);
            // If decrypt returned null, this throws, and the catch turns that into a null result.
            plainText = new String(decrypted);
        } catch (Exception e) {
        }
        return plainText;
    }

    public static String encryptText(String AsciiKey, String plainText, String encodedIv){

        String cipherText = null;
        try {
            byte[] bytes = encrypt(AsciiKey, plainText.getBytes(), encodedIv);
            cipherText = TextCodec.encode(bytes);
        } catch (Exception e) {
        }
        return cipherText;
    }
}
