/*
 * Binds MaterialSimpleListItem rows into the dialog_list_item layout and styles them from an
 * attached MaterialDialog. getView first lets ArrayAdapter inflate or recycle the row and fill its
 * title. It then overwrites the icon, text, text colour and typeface from the item and the
 * dialog's builder. Last, setupGravity reorders the row's two children for the builder's item
 * gravity, using isRTL for the layout direction. The dialog field is the only shared state:
 * setDialog replaces it and can have the list rebind at once.
 */
package com.afollestad.materialdialogs.simplelist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bos.consoar.lasttime.R;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.ItemsGravity;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * List adapter whose rows are styled from the dialog. Until setDialog(MaterialDialog, boolean) sets
 * it, rows are the plain ArrayAdapter view.
 */
public class MaterialSimpleListAdapter extends ArrayAdapter<MaterialSimpleListItem> {

    /**
     * getView reads the builder through this field, and setupGravity is reached only when the
     * field is set.
     */
    private MaterialDialog dialog;

    // Orders icon and title to match the item gravity and the layout direction
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setupGravity(ViewGroup viewgroup) {
        // Casts the row root to LinearLayout, so a row of any other view type would throw
        // ClassCastException here.
        LinearLayout linearlayout = (LinearLayout) viewgroup;
        GravityEnum alignment = ItemsGravity.of(dialog.getBuilder());
        // The gravity enum gives the horizontal placement, and vertical centring is always added
        // so the icon and text share a line.
        linearlayout.setGravity(alignment.getGravityInt() | Gravity.CENTER_VERTICAL);
        // Only a row with exactly two children, the icon and the title, is reordered; a row with
        // any other count keeps its order.
        if (viewgroup.getChildCount() == 2) {
            ImageView imageview;
            TextView textview;
            // END alignment in left-to-right layout: the icon moves after the text and the
            // horizontal paddings swap.
            if (ItemsGravity.of(dialog.getBuilder()) == GravityEnum.END && !isRTL() && (viewgroup.getChildAt(0) instanceof ImageView)) {
                imageview = (ImageView) viewgroup.getChildAt(0);
                viewgroup.removeView(imageview);
                // Once the icon is removed the title moves to index 0, which is why getChildAt(0)
                // is read again.
                textview = (TextView) viewgroup.getChildAt(0);
                viewgroup.removeView(textview);
                // Left and right paddings trade places, so a title padded 16 left and 0 right ends
                // up 0 left and 16 right.
                textview.setPadding(textview.getPaddingRight(), textview.getPaddingTop(), textview.getPaddingLeft(), textview.getPaddingBottom());
                viewgroup.addView(textview);
                viewgroup.addView(imageview);
            } else 
            if (alignment == GravityEnum.START && isRTL() && (viewgroup.getChildAt(1) instanceof ImageView)) {
                imageview = (ImageView) viewgroup.getChildAt(1);
                viewgroup.removeView(imageview);
                textview = (TextView) viewgroup.getChildAt(0);
                viewgroup.removeView(textview);
                textview.setPadding(textview.getPaddingRight(), textview.getPaddingTop(), textview.getPaddingLeft(), textview.getPaddingBottom());
                viewgroup.addView(imageview);
                viewgroup.addView(textview);
            }
        }
    }

    // Whether the layout direction is right-to-left
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isRTL() {
        // getLayoutDirection exists only from API 17, so older platforms always count as
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        } else
        {
            return false;
        }
    }

    /**
     * Pass true to rebind the visible rows now through notifyDataSetChanged; with false the new
     * styling shows only on later binds.
     */
    public void setDialog(MaterialDialog dialog, boolean notifyDataChanged) {
        this.dialog = dialog;
        if (notifyDataChanged) {
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so the item at position 3 has id 3 whatever its content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and puts the item's text into the title view;
        // when a dialog is set, the code below overwrites that text.
        View ret = super.getView(position, convertView, parent);
        if (dialog != null) {
            MaterialSimpleListItem item = getItem(position);
            ImageView imageview = (ImageView) ret.findViewById(android.R.id.icon);
            // Rows without an icon hide the ImageView.
            if (item.getIcon() != null) {
                imageview.setImageDrawable(item.getIcon());
                imageview.setVisibility(View.VISIBLE);
            } else {
                imageview.setVisibility(View.GONE);
            }
            TextView tv = (TextView) ret.findViewById(android.R.id.title);
            tv.setTextColor(dialog.getBuilder().getItemColor());
            tv.setText(item.getContent());
            dialog.setTypeface(tv, dialog.getBuilder().getRegularFont());
            // This runs on every bind, including recycled rows. Once the children are swapped, the
            // instanceof checks no longer match, so a row is not reordered twice.
            setupGravity((ViewGroup) ret);
        }
        return ret;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    protected MaterialSimpleListAdapter(Context context) {
        // android.R.id.title names the TextView inside dialog_list_item that ArrayAdapter fills.
        super(context, R.layout.dialog_list_item, android.R.id.title);
    }
}
