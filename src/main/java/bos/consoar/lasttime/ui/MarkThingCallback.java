/*
 * Records a new occurrence of the thing at a list position once its password is typed into the
 * input dialog. On a correct password it encrypts the current time with a key made from that
 * password and then inserts a new record or updates the open one. It then refreshes the list and
 * shows a hint. A wrong password changes nothing and only shows an error hint.
 */
package bos.consoar.lasttime.ui;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.PasswordChecker;
import bos.consoar.lasttime.support.util.SnackbarUtils;

import com.afollestad.materialdialogs.MaterialDialog;

class MarkThingCallback implements MaterialDialog.InputCallback {

    final MainActivity activity;
    final int position;

    MarkThingCallback(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // The check runs before any data changes; position must still index activity.things.
        if(PasswordChecker.checkPassword(activity.things.get(position), input.toString())) {
            // The typed password itself becomes the cipher key, so the stored time can only be
            // read with that password.
            AesCipher cipher = new AesCipher(input.toString().toCharArray());
            Thing thing = activity.things.get(position);
            //if为区间, else为时刻
            if (thing.ohterProperty.getThingType() == 1) {
                // A missing start or end time means the current interval is still open. Marking
                // now closes it by setting the end time and updates the existing record, matched
                // by thing id and times, instead of adding one.
                if (thing.ohterProperty.getStartTime() == null || thing.ohterProperty.getEndTime() == null) {
                    thing.setLastTime(cipher.encrypt(DateUtils.formatDate(System.currentTimeMillis())));
                    thing.ohterProperty.setEndTime(thing.getLastTime());
                    // other holds the JSON of ohterProperty and must be rewritten after every
                    // change to it, or the saved record keeps the old times.
                    thing.setOther(activity.gson.toJson(thing.ohterProperty));
                    ThingRecordDao.updateByThingIdAndTimes(thing);
                } else {
                    // Both times set means the last interval is closed. Clearing the id and
                    // raising times by one makes the insert a new record, which opens a new
                    // interval that starts now with no end.
                    thing.setId(null);
                    thing.setTimes(thing.getTimes() + 1);
                    thing.setLastTime(cipher.encrypt(DateUtils.formatDate(System.currentTimeMillis())));
                    thing.ohterProperty.setStartTime(thing.getLastTime());
                    thing.ohterProperty.setEndTime(null);
                    thing.setOther(activity.gson.toJson(thing.ohterProperty));
                    ThingRecordDao.insert(thing);
                }
            } else if(thing.ohterProperty.getThingType() == 0) {
                // Each point-in-time mark is a new record with times one higher. A type other than
                // 0 or 1 changes nothing but still refreshes and shows the mark hint.
                thing.setId(null);
                thing.setTimes(thing.getTimes() + 1);
                thing.setLastTime(cipher.encrypt(DateUtils.formatDate(System.currentTimeMillis())));
                ThingRecordDao.insert(thing);
            }

            activity.refreshList();
            SnackbarUtils.showWithImage(activity, activity.getString(R.string.mark_hint), activity.fab);
        } else {
            SnackbarUtils.showWithImage(activity, activity.getString(R.string.password_error), activity.fab);
        }
    }
}
