package com.afollestad.materialdialogs.a;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bos.consoar.lasttime.R;

import com.afollestad.materialdialogs.d;
import com.afollestad.materialdialogs.f;

/**
 * List adapter whose rows are styled from dialog a. Until a(f, boolean) sets it, rows are the
 * plain ArrayAdapter view.
 */
public class a extends ArrayAdapter<b> {

    private f a;

    // Orders icon and title to match the item gravity and the layout direction
    @TargetApi(17)
    private void a(ViewGroup viewgroup) {
        LinearLayout linearlayout = (LinearLayout) viewgroup;
        d alignment = a.b().b();
        // 16 is Gravity.CENTER_VERTICAL, combined with the horizontal gravity of the alignment.
        linearlayout.setGravity(alignment.a() | 16);
        if (viewgroup.getChildCount() == 2) {
            ImageView imageview;
            TextView textview;
            // END alignment in left-to-right layout: the icon moves after the text and the
            // horizontal paddings swap.
            if (a.b().b() == d.END && !a() && (viewgroup.getChildAt(0) instanceof ImageView)) {
                imageview = (ImageView) viewgroup.getChildAt(0);
                viewgroup.removeView(imageview);
                textview = (TextView) viewgroup.getChildAt(0);
                viewgroup.removeView(textview);
                textview.setPadding(textview.getPaddingRight(), textview.getPaddingTop(), textview.getPaddingLeft(), textview.getPaddingBottom());
                viewgroup.addView(textview);
                viewgroup.addView(imageview);
            } else 
            if (alignment == d.START && a() && (viewgroup.getChildAt(1) instanceof ImageView)) {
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
    @TargetApi(17)
    private boolean a() {
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            return getContext().getResources().getConfiguration().getLayoutDirection() == 1;
        } else
        {
            return false;
        }
    }

    public void a(f dialog, boolean notifyDataChanged) {
        a = dialog;
        if (notifyDataChanged) {
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = super.getView(position, convertView, parent);
        if (a != null) {
            b item = getItem(position);
            ImageView imageview = (ImageView) ret.findViewById(android.R.id.icon);
            // Rows without an icon hide the ImageView.
            if (item.a() != null) {
                imageview.setImageDrawable(item.a());
                imageview.setVisibility(View.VISIBLE);
            } else {
                imageview.setVisibility(View.GONE);
            }
            TextView tv = (TextView) ret.findViewById(android.R.id.title);
            tv.setTextColor(a.b().c());
            tv.setText(item.b());
            a.a(tv, a.b().d());
            // This runs on every bind, including recycled rows. Once the children are swapped, the
            // instanceof checks no longer match, so a row is not reordered twice.
            a((ViewGroup) ret);
        }
        return ret;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    protected a(Context context) {
        super(context, R.layout.dialog_list_item, android.R.id.title);
    }
}
