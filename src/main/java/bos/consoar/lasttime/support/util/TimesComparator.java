package bos.consoar.lasttime.support.util;

import bos.consoar.lasttime.model.Thing;

import java.util.Comparator;

/**
 * 排序定制
 */
class TimesComparator implements Comparator {

	/**
	 * Ascending by times.
	 */
	public int compareTimes(Thing first, Thing second) {
		return first.getTimes() > second.getTimes() ? 1 : -1;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareTimes((Thing) first, (Thing) second);
	}

}
