/*
 * Builds a colour-choice dialog whose inputs travel in the fragment's arguments Bundle, set by
 * newInstance, so onCreateDialog can rebuild the dialog after the fragment is recreated.
 * onCreateDialog lays the colours out in rows of swatches and stores each colour as its swatch's
 * tag. onClick reads that tag back, hands it to the listener and dismisses. The listener is a
 * plain field, not part of the arguments, so after recreation it stays null until
 * setOnColorSelectedListener is called again; until then a pick only closes the dialog.
 */
package bos.consoar.lasttime.support.dashclockpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import bos.consoar.lasttime.support.util.DensityUtils;
import bos.consoar.lasttime.support.view.CircularButton;

/**
 * 颜色选择对话框
 * <p>
 * Shows the colours as round swatches, columns to a row, with a check on the selected one.
 * Picking a swatch tells the listener and closes the dialog.
 */
public class ColorPickerDialogDash extends DialogFragment implements View.OnClickListener {
    private static final String KEY_TITLE = "title";
    private static final String KEY_COLORS = "colors";
    private static final String KEY_SELECTED = "selected_color";
    private static final String KEY_COLUMNS = "columns";

    private ColorSelectListener listener;

    /**
     * Use this factory rather than the constructor, because onCreateDialog reads all four values
     * from the arguments.
     */
    public static ColorPickerDialogDash newInstance(int titleRes, int[] colors, int selectedColor,
                                                    int columns) {
        ColorPickerDialogDash dialog = new ColorPickerDialogDash();
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE, titleRes);
        args.putIntArray(KEY_COLORS, colors);
        args.putInt(KEY_SELECTED, selectedColor);
        args.putInt(KEY_COLUMNS, columns);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int[] colors = args.getIntArray(KEY_COLORS);
        int selectedColor = args.getInt(KEY_SELECTED);
        int columns = args.getInt(KEY_COLUMNS);
        Context context = getActivity();
        // Swatch size 48dp, margins 4dp and padding 8dp are each converted once to whole pixels.
        int size = DensityUtils.dipToPx(context, 48);
        int margin = DensityUtils.dipToPx(context, 4);
        int padding = DensityUtils.dipToPx(context, 8);

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        table.setPadding(padding, padding, padding, padding);
        LinearLayout row = null;
        // A new row starts every columns items. For example, 7 colours with columns 3 give rows of
        // 3, 3 and 1, the last one centred. columns must be at least 1, since 0 makes the modulo
        // throw ArithmeticException.
        for (int i = 0; i < colors.length; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                table.addView(row);
            }
            CircularButton swatch = new CircularButton(context);
            swatch.setColor(colors[i]);
            swatch.setTag(colors[i]);
            // If the same colour appears twice in the array, both swatches get the mark.
            if (colors[i] == selectedColor) {
                swatch.setText("\u2713");
                swatch.setTextColor(Color.WHITE);
            }
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            // row is always set by this point, because i = 0 opens the first row.
            row.addView(swatch, params);
        }

        return new AlertDialog.Builder(context)
                .setTitle(args.getInt(KEY_TITLE))
                .setView(table)
                .create();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag was boxed from an int in onCreateDialog, so the cast back to Integer always
            // holds.
            listener.onColorSelected((Integer) v.getTag());
        }
        dismiss();
    }
}
