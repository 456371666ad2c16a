/*
 * Checks that MaterialSimpleListAdapter refreshes a reused row for its new item. The row first
 * built for the item with no icon has its icon GONE. Handed back for the red-icon item, that same
 * row must show the icon and that item's title.
 */
package com.afollestad.materialdialogs.simplelist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.ui.activity.SettingsActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ItemAdapterTest extends AppTestCase {

    @Test
    public void recycledRowShowsTheIconOfItsItem() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(activity);
        adapter.add(new MaterialSimpleListItem(null, "plain"));
        adapter.add(new MaterialSimpleListItem(new ColorDrawable(Color.RED), "with icon"));
        adapter.setDialog(new MaterialDialog.Builder(activity).build(), false);
        ListView parent = new ListView(activity);

        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(android.R.id.icon).getVisibility());
        // Passing the earlier row as convertView is what makes the adapter reuse it.
        row = adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(android.R.id.icon).getVisibility());
        assertEquals("with icon", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
    }
}
