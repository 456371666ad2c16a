/*
 * Checks that PasswordChecker accepts only the exact password the stored value was encrypted
 * under. It must reject a different case, an empty input and a stored value that is not cipher
 * text. It also checks that AesCipher gives different output for the same text and that a cipher
 * built from the same password decrypts it.
 */
package bos.consoar.lasttime.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.crypto.AesCipher;

import org.junit.Test;

public class PasswordCheckerTest extends AppTestCase {

    @Test
    public void rightPasswordOnlyAndRoundTrip() {
        AesCipher cipher = new AesCipher("secret".toCharArray());
        Thing thing = new Thing();
        thing.ohterProperty.setPassword(cipher.encrypt("secret"));
        assertTrue(PasswordChecker.checkPassword(thing, "secret"));
        assertFalse(PasswordChecker.checkPassword(thing, "secreT"));
        assertFalse(PasswordChecker.checkPassword(thing, ""));
        thing.ohterProperty.setPassword("not encrypted");
        // A stored password that is not cipher text fails the check without an exception.
        assertFalse(PasswordChecker.checkPassword(thing, "secret"));

        String time = "2015-03-01 08:30:00.000";
        String sealed = cipher.encrypt(time);
        // The same text encrypts differently each time, so two sealed values cannot be compared
        // with each other directly.
        assertNotEquals(sealed, cipher.encrypt(time));
        assertEquals(time, new AesCipher("secret".toCharArray()).decrypt(sealed));
    }
}
