package bos.consoar.lasttime.support.crypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具
 * <p>
 * The SHA-256 of the password gives a 128-bit AES key and a 128-bit HMAC key. The output is
 * Base64 of IV (16 bytes), AES/CBC ciphertext and HMAC-SHA256 (32 bytes) of the two, so another
 * password or text that is not this output always fails the check in decrypt.
 */
public class AesCipher {
    private static final int IV_LENGTH = 16;
    private static final int MAC_LENGTH = 32;

    private final SecretKeySpec aesKey;
    private final SecretKeySpec macKey;

    public AesCipher(char[] password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(new String(password).getBytes("UTF-8"));
            aesKey = new SecretKeySpec(hash, 0, 16, "AES");
            macKey = new SecretKeySpec(hash, 16, 16, "HmacSHA256");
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

            byte[] out = new byte[IV_LENGTH + encrypted.length + MAC_LENGTH];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            System.arraycopy(mac(out, IV_LENGTH + encrypted.length), 0, out,
                    IV_LENGTH + encrypted.length, MAC_LENGTH);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws a RuntimeException for a wrong password or text that is not encrypt's output.
     */
    public String decrypt(String cipherText) {
        byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
        int macStart = in.length - MAC_LENGTH;
        if (macStart <= IV_LENGTH
                || !MessageDigest.isEqual(mac(in, macStart),
                Arrays.copyOfRange(in, macStart, in.length))) {
            throw new IllegalArgumentException("Wrong password or not encrypted text");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, macStart - IV_LENGTH), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * HMAC-SHA256 of the first length bytes of data.
     */
    private byte[] mac(byte[] data, int length) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(macKey);
            mac.update(data, 0, length);
            return mac.doFinal();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
