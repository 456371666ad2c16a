/*
 * Builds log tags from "LastTime_" plus a class name, shortened so the tag stays within 23
 * characters.
 */
package bos.consoar.lasttime.support.util;

/**
 * 日志TAG工具
 */
public class LogTags {
	private static final int prefixLength = "LastTime_".length();
	
	public static String tagFor(Class<?> clazz){
		return tagForName(clazz.getSimpleName());
	};
	
	public static String tagForName(String name){
		// prefixLength is 9, so names over 14 characters are cut to 13; a 20-character name gives
		// a 22-character tag.
		if (name.length() > 23 - prefixLength) {
			return "LastTime_" + name.substring(0, 23 - prefixLength - 1);
		}
		 
		return "LastTime_" + name;
	}
}
