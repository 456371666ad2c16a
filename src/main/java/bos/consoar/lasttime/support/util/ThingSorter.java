/*
 * Sorts a list of Things in place, either by times or by the order field, and returns the same
 * list object.
 */
package bos.consoar.lasttime.support.util;

import bos.consoar.lasttime.model.Thing;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 纪念日排序工具
 */
public class ThingSorter {

	public static List<Thing> sortByTimes(List<Thing> picList){
		Comparator cmp = new TimesComparator();
		// Collections.sort is stable, so Things with equal times keep their input order; a
		// non-Thing element throws ClassCastException.
		Collections.sort(picList, cmp);
		return picList;
	}
	
	public static List<Thing> sortByOrder(List<Thing> picList){
		Comparator cmp = new OrderComparator();
		Collections.sort(picList, cmp);
		return picList;
	}
	
}
