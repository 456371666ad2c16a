/*
 * Callback that receives the picked colour as the same int that was passed in the dialog's colours
 * array.
 */
package bos.consoar.lasttime.support.dashclockpicker;

/**
 * Told the colour picked in ColorPickerDialogDash.
 */
public interface ColorSelectListener {
    void onColorSelected(int color);
}
