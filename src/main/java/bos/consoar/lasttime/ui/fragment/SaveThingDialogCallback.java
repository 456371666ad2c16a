/*
 * Validates the times picked in the owning ThingsTimeLineFragment and writes the edited entry
 * back. onPositive reads startCalendar, endCalendar, nameEdit, descEdit, things and adapter
 * straight from the fragment, so those fields must be set before the positive button is pressed.
 * After three checks it copies the input into thing, encrypting the detail and times with the
 * activity's password when ohterProperty says so. It then stores the entry through
 * ThingRecordDao.updateById, replaces the list item, refreshes the adapter, sends a broadcast and
 * asks ThingDetailActivity to reload. A failed check shows an error snackbar and saves nothing.
 */
package bos.consoar.lasttime.ui.fragment;

import android.content.Intent;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.SnackbarUtils;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

/**
 * Handles the edit dialog for the entry at position. onNeutral asks to delete that entry;
 * onPositive checks the entered times and then saves the entry.
 */
class SaveThingDialogCallback extends MaterialDialog.ButtonCallback {

    /**
     * Index into fragment.things; the same index is used for the delete request and for replacing
     * the saved entry.
     */
    final int position;
    /**
     * Mutated in place by onPositive and then put back into the list at position.
     */
    final Thing thing;
    final ThingsTimeLineFragment fragment;

    SaveThingDialogCallback(final ThingsTimeLineFragment fragment, final int position, final Thing thing) {
        this.fragment = fragment;
        this.position = position;
        this.thing = thing;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // Only the default behaviour runs; nothing in the fragment or the database is changed.
        super.onNegative(dialog);
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
        // Deletion is handed to the fragment with the same position; nothing is saved here.
        fragment.confirmDelete(position);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        // Neither picked time may lie in the future; a null calendar skips its half of the test,
        // so a start picked for tomorrow is rejected.
        if ((fragment.endCalendar != null && fragment.endCalendar.getTimeInMillis() > System.currentTimeMillis())
                || (fragment.startCalendar != null && fragment.startCalendar.getTimeInMillis() > System.currentTimeMillis())) {
            SnackbarUtils.showError(fragment.getActivity(), fragment.getString(R.string.cant_later_than_nowtime));
            return;
        }

        // The comparison is strict, so start 10:00 with end 09:30 is rejected while equal times
        // pass.
        if (fragment.endCalendar != null && fragment.endCalendar.getTimeInMillis() < fragment.startCalendar.getTimeInMillis()) {
            SnackbarUtils.showError(fragment.getActivity(), fragment.getString(R.string.endtime_cant_earlier_than_starttime));
            return;
        }

        // The edited record may not be earlier than the record that follows it in the list
        if (fragment.things.size() > 1 && position < (fragment.things.size() - 1) &&
                ((fragment.startCalendar != null && fragment.startCalendar.getTimeInMillis() < DateUtils.parseDate(fragment.things.get(position + 1).getLastTime()).getTime())
                        || (fragment.endCalendar != null && fragment.endCalendar.getTimeInMillis() < DateUtils.parseDate(fragment.things.get(position + 1).getLastTime()).getTime()))) {
            // Only positions 0 to size-2 are tested: with three entries, editing position 0
            // compares against entry 1, and position 2, the last, is never checked.
            SnackbarUtils.showError(fragment.getActivity(), fragment.getString(R.string.cant_earlier_than_lasttime));
            return;
        }

        // The JSON is built after the times are updated, so the stored other field carries the new
        // start and end.
        Gson gson = new Gson();
        if (thing.ohterProperty.isEncryptd()) {
            // The cast requires the fragment to be hosted in ThingDetailActivity; the password's
            // characters are handed to AesCipher.
            AesCipher cipher = new AesCipher(((ThingDetailActivity) fragment.getActivity()).getPassword().toCharArray());
            thing.setThingName(fragment.nameEdit.getText().toString());
            thing.setDetail(fragment.descEdit.getText().toString());
            // The detail is first set from the input and then replaced by its ciphertext; the name
            // is stored as typed.
            thing.setDetail(cipher.encrypt(thing.getDetail()));
            if (fragment.startCalendar != null) {
                thing.ohterProperty.setStartTime(cipher.encrypt(DateUtils.formatDate(fragment.startCalendar.getTimeInMillis())));
                // lastTime takes the start time and is overwritten by the end time below when one
                // is set; in this branch it holds the encrypted form.
                thing.setLastTime(thing.ohterProperty.getStartTime());
            }
            if (fragment.endCalendar != null) {
                thing.ohterProperty.setEndTime(cipher.encrypt(DateUtils.formatDate(fragment.endCalendar.getTimeInMillis())));
                thing.setLastTime(thing.ohterProperty.getEndTime());
            }
            thing.setOther(gson.toJson(thing.ohterProperty));
        } else {
            thing.setThingName(fragment.nameEdit.getText().toString());
            thing.setDetail(fragment.descEdit.getText().toString());
            // Same steps as the encrypted branch, but the formatted dates and the detail are
            // stored as plain text.
            if (fragment.startCalendar != null) {
                thing.ohterProperty.setStartTime(DateUtils.formatDate(fragment.startCalendar.getTimeInMillis()));
                thing.setLastTime(thing.ohterProperty.getStartTime());
            }
            if (fragment.endCalendar != null) {
                thing.ohterProperty.setEndTime(DateUtils.formatDate(fragment.endCalendar.getTimeInMillis()));
                thing.setLastTime(thing.ohterProperty.getEndTime());
            }
            thing.setOther(gson.toJson(thing.ohterProperty));
        }
        // The database is written before the in-memory list and adapter are updated.
        ThingRecordDao.updateById(thing);
        fragment.things.set(position, thing);
        fragment.adapter.notifyDataSetChanged();

        // Only receivers registered for this exact action string get the broadcast.
        Intent intent = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
        fragment.getActivity().sendBroadcast(intent);
        SnackbarUtils.show(fragment.getActivity(), fragment.getString(R.string.thing_dialog_save_hint));
        ((ThingDetailActivity) fragment.getActivity()).reload();
    }
}
