/*
 * Checks the text ThingsItemAdapter binds into a card: masked names and last times for protected
 * things, and a count with its unit for elapsed time. Things are stored in the database first, and
 * MainActivity is started so its adapter loads them. One ViewHolder from onCreateViewHolder is
 * then rebound at each position in turn.
 */
package bos.consoar.lasttime.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import bos.consoar.lasttime.AppTestCase;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.ui.MainActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThingsItemAdapterTest extends AppTestCase {

    /**
     * Marks the thing protected, gives it an optional nickname, and writes the new JSON back
     * through ThingDao; no password is set.
     */
    private static void protect(Thing thing, String nickname) {
        thing.ohterProperty.setEncryptd(true);
        thing.ohterProperty.setNickname(nickname);
        thing.setOther(new Gson().toJson(thing.ohterProperty));
        ThingDao.updateByThingId(thing);
    }

    @Test
    public void cardTexts() {
        protect(addThing(1, "A", ago(86400000L), 0, -1), null);
        protect(addThing(2, "AB", ago(86400000L), 0, -1), null);
        protect(addThing(3, "Hello", ago(86400000L), 0, -1), null);
        protect(addThing(4, "Hidden", ago(86400000L), 0, -1), "nick");
        addThing(5, "Recent", ago(3 * 3600000L + 60000L), 0, -1);
        addThing(6, "Old", ago(10000 * 86400000L), 0, -1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        ThingsItemAdapter adapter = (ThingsItemAdapter) list.getAdapter();
        ThingsItemAdapter.ViewHolder card = adapter.onCreateViewHolder(list, 0);

        // Expected masks: one letter gives a single star, two letters keep the first, longer names
        // keep the first and last letters around stars, and a nickname replaces the name.
        String[] names = {"*", "A*", "H***o", "nick"};
        for (int i = 0; i < names.length; i++) {
            // The positions follow the order the things were stored in here, so positions 0 to 3
            // are the protected things and 4 and 5 are the plain ones.
            adapter.onBindViewHolder(card, i);
            assertEquals(names[i], card.nameView.getText().toString());
            assertEquals("**** **** ****", card.lastTimeView.getText().toString());
        }
        adapter.onBindViewHolder(card, 4);
        assertEquals("Recent", card.nameView.getText().toString());
        // Three hours and one minute ago shows as 3 Hours; the extra minute keeps the elapsed time
        // above a whole three hours while the test runs.
        assertEquals("3 Hours", card.countView.getText() + " " + card.countLabelView.getText());
        adapter.onBindViewHolder(card, 5);
        // 10000 days is past the largest count shown, so the card reads 9999+ Days.
        assertEquals("9999+ Days", card.countView.getText() + " " + card.countLabelView.getText());
    }
}
