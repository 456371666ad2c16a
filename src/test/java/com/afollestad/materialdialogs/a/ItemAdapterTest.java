package com.afollestad.materialdialogs.a;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.ui.activity.SettingsActivity;

import com.afollestad.materialdialogs.k;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ItemAdapterTest extends AppTestCase {

    @Test
    public void recycledRowShowsTheIconOfItsItem() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        a adapter = new a(activity);
        adapter.add(new b(null, "plain"));
        adapter.add(new b(new ColorDrawable(Color.RED), "with icon"));
        adapter.a(new k(activity).e(), false);
        ListView parent = new ListView(activity);

        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(android.R.id.icon).getVisibility());
        row = adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(android.R.id.icon).getVisibility());
        assertEquals("with icon", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
    }
}
