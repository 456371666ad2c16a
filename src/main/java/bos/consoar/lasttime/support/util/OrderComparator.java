/*
 * Orders Things by their order field, lowest first, and breaks ties by thing ID.
 */
package bos.consoar.lasttime.support.util;

import bos.consoar.lasttime.model.Thing;

import java.util.Comparator;

/**
 * 排序定制
 */
class OrderComparator implements Comparator {

	public int compareOrder(Thing first, Thing second) {
		// When orders are equal the IDs decide, so order 2 with ID 5 sorts after order 2 with ID
		// 3.
		return first.getOrder() > second.getOrder() ? 1
				: ((first.getOrder() < second.getOrder()) ? -1
						: ((first.getThingID() > second.getThingID() ? 1
								: -1)));
	}

	@Override
	public int compare(Object first, Object second) {
		return compareOrder((Thing) first, (Thing) second);
	}
}
