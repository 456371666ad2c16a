/*
 * Encrypts and decrypts strings with one AES key, derived once in the constructor from a password.
 * encrypt and decrypt are inverses: decrypt takes the 16-byte IV from the front of the
 * Base64-decoded bytes and decrypts the rest with the shared key. Each encrypt draws a fresh IV,
 * so the same text gives different output each time. Every checked failure is rethrown wrapped in
 * RuntimeException.
 */
package bos.consoar.lasttime.support.crypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具
 * <p>
 * The first 128 bits of the password's SHA-256 are the AES key. The output is Base64 of a random
 * IV (16 bytes) followed by the AES/CBC ciphertext.
 */
public class AesCipher {
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec aesKey;

    public AesCipher(char[] password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(new String(password).getBytes("UTF-8"));
            // Offset 0 and length 16 take the first half of the 32-byte digest, giving an AES-128
            // key.
            aesKey = new SecretKeySpec(hash, 0, 16, "AES");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));

            // The ciphertext is padded to a multiple of 16. For example, a 5-byte UTF-8 text pads
            // to 16, so out is 32 bytes before Base64.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws a RuntimeException when the text is not Base64 or cannot be decrypted with this key.
     */
    public String decrypt(String cipherText) {
        // Decoding happens outside the try, so bad Base64 surfaces as Base64's own
        // IllegalArgumentException rather than a wrapped one.
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(in, 0, IV_LENGTH));
            // An input shorter than 16 bytes already fails when the IV is built, and that failure
            // is wrapped like the others.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
