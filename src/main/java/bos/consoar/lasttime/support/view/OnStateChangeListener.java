/*
 * A callback that RevealBackgroundView invokes with one of its STATE_ constants each time its
 * state changes to a new value.
 */
package bos.consoar.lasttime.support.view;

public interface OnStateChangeListener {

	void onStateChanged(int state);
}
