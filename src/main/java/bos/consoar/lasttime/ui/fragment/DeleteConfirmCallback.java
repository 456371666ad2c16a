package bos.consoar.lasttime.ui.fragment;

import android.content.Intent;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.crypto.AesCipher;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.database.ThingRecordDao;
import bos.consoar.lasttime.support.util.SnackbarUtils;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Deletes the record at position once the user confirms.
 */
final class DeleteConfirmCallback extends MaterialDialog.ButtonCallback {

    final ThingsTimeLineFragment fragment;

    final int position;

    DeleteConfirmCallback(ThingsTimeLineFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Only meaningful when position is 0, where it carries the removed entry's order over to
        // the replacement.
        int order = 0;
        // Deleting the newest record: the next one takes over the thing's entry and order
        if (position == 0) {
            order = ThingDao.findByThingId(String.valueOf(fragment.things.get(position).getThingID())).getOrder();
            ThingDao.deleteByThingId(String.valueOf(fragment.things.get(position).getThingID()));
        }
        ThingRecordDao.deleteById(fragment.things.get(position).getId());
        if (position == 0) {
            // A record at position + 1 exists because confirmDelete refuses to delete the only
            // record. The id is cleared so ThingDao.insert stores the copy as a new entry with the old
            // order.
            Thing second = fragment.things.get(position + 1).clone();
            second.setId(null);
            second.setOrder(order);
            // The screen holds a protected thing decrypted, so the copy is stored encrypted again.
            if (second.ohterProperty.isEncryptd()) {
                AesCipher aesCipher = new AesCipher(((ThingDetailActivity)fragment.getActivity()).getPassword().toCharArray());
                second.setDetail(aesCipher.encrypt(second.getDetail()));
                second.setLastTime(aesCipher.encrypt(second.getLastTime()));
            }
            ThingDao.insert(second);
        }


        // Removed after the DAO calls, because they read things.get(position) and position + 1.
        fragment.things.remove(position);
        fragment.adapter.notifyItemRemoved(position);
        fragment.adapter.notifyDataSetChanged();

        // Tells the main screen to reload after the change.
        Intent refreshIntent = new Intent("bos.consoar.lasttime.MAINACTIVITY_UI_REFRESHED");
        fragment.getActivity().sendBroadcast(refreshIntent);

        SnackbarUtils.show(fragment.getActivity(), fragment.getString(R.string.thing_detail_delete_hint));
        ((ThingDetailActivity)fragment.getActivity()).reload();
    }
}
