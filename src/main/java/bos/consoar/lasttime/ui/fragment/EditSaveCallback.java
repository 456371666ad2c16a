/*
 * Saves edits made in the point-event dialog built by showEditDialog. It reads the name and
 * description fields and the fragment's endCalendar, which the pickers update, rejects a time
 * after now or before the next-older record, then writes the record, replaces it in the fragment's
 * list, broadcasts a refresh and asks the activity to reload.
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

import java.util.Calendar;

/**
 * Callback for the point-event dialog. onNeutral asks to delete the record; onPositive validates
 * the edited time and saves.
 */
final class EditSaveCallback extends MaterialDialog.ButtonCallback {
    final ThingsTimeLineFragment fragment;

    final int position;

    final Thing thing;

    EditSaveCallback(final ThingsTimeLineFragment fragment, final int position, final Thing thing) {
        this.fragment = fragment;
        this.position = position;
        this.thing = thing;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
        // Deletion goes through confirmDelete, which refuses when only one record is left.
        fragment.confirmDelete(position);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        Calendar nowCalendar = Calendar.getInstance();
        // Returns before anything is changed or stored; a time equal to now is accepted.
        if (fragment.endCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
            SnackbarUtils.showError(fragment.getActivity(), fragment.getString(R.string.cant_later_than_nowtime));
            return;
        }

        if (fragment.things.size() > 1) {
            // The list runs newest first, so position + 1 is the next-older record; the new time
            // may equal it but not precede it. With that record at 10:00, a chosen 09:30 is
            // refused and 10:00 passes. The last position has no older record and skips the check.
            if (position < fragment.things.size() - 1 && fragment.endCalendar.getTimeInMillis() < DateUtils.parseDate(fragment.things.get(position + 1).getLastTime()).getTime()) {
                SnackbarUtils.showError(fragment.getActivity(), fragment.getString(R.string.cant_earlier_than_lasttime));
                return;
            }
        }
        // For a protected record only detail and last time are encrypted with the activity's
        // password; the name is stored as typed.
        if (thing.ohterProperty.isEncryptd()) {
            String password = ((ThingDetailActivity)fragment.getActivity()).getPassword();
            AesCipher aesCipher = new AesCipher(password.toCharArray());
            thing.setThingName(fragment.nameEdit.getText().toString());
            thing.setDetail(fragment.descEdit.getText().toString());
            thing.setDetail(aesCipher.encrypt(thing.getDetail()));

            thing.setLastTime(aesCipher.encrypt(DateUtils.formatDate(fragment.endCalendar.getTimeInMillis())));
        } else {
            thing.setThingName(fragment.nameEdit.getText().toString());
            thing.setDetail(fragment.descEdit.getText().toString());

            thing.setLastTime(DateUtils.formatDate(fragment.endCalendar.getTimeInMillis()));
        }

        // The row is updated before the list entry is replaced and the adapter is told to redraw.
        ThingRecordDao.updateById(thing);
        fragment.things.set(position, thing);
        fragment.adapter.notifyDataSetChanged();
        Intent refreshIntent = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
        fragment.getActivity().sendBroadcast(refreshIntent);
        SnackbarUtils.show(fragment.getActivity(), fragment.getString(R.string.thing_dialog_save_hint));
        ((ThingDetailActivity)fragment.getActivity()).reload();
    }
}
