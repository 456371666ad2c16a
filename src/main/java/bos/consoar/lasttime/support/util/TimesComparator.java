/*
 * Compares Things by times, fewest first, and returns 0 when both are equal.
 */
package bos.consoar.lasttime.support.util;

import bos.consoar.lasttime.model.Thing;

import java.util.Comparator;

/**
 * 排序定制
 */
class TimesComparator implements Comparator {

	public int compareTimes(Thing first, Thing second) {
		return first.getTimes() > second.getTimes() ? 1
				: (first.getTimes() < second.getTimes() ? -1 : 0);
	}

	@Override
	public int compare(Object first, Object second) {
		// The raw Comparator receives Objects, so each argument is cast to Thing.
		return compareTimes((Thing) first, (Thing) second);
	}

}
