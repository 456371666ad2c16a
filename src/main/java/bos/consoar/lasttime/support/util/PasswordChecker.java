/*
 * Checks a typed password by decrypting the Thing's stored password with a cipher keyed by that
 * same typed password.
 */
package bos.consoar.lasttime.support.util;

import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.crypto.AesCipher;

/**
 * 私有事件密码检查器
 */
public class PasswordChecker {
	
	public static boolean checkPassword(Thing thing, String password){
		AesCipher cipher = new AesCipher(password.toCharArray());
		try{
			String origin = cipher.decrypt(thing.ohterProperty.getPassword());
			// Returns true only when the decrypted text equals the typed password; any exception
			// while decrypting or comparing returns false.
			return origin.equals(password);
		}catch(Exception e){
			return false;
		}
	}
	
}
