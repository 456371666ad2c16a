/*
 * Receives the color chosen in the picker and stores it in the activity's blueColor while
 * repainting colorPickButton, so a later save in SaveThingClickListener uses the same value.
 */
package bos.consoar.lasttime.ui.activity;

import bos.consoar.lasttime.support.dashclockpicker.ColorSelectListener;

class ColorSelectedListener implements ColorSelectListener{
	final ColorPickClickListener listener;

	ColorSelectedListener(ColorPickClickListener listener){
		this.listener = listener;
	}
	@Override
	public void onColorSelected(int selectedColor){
		listener.activity.blueColor = selectedColor;
		listener.activity.colorPickButton.setColor(selectedColor);
	}
}
