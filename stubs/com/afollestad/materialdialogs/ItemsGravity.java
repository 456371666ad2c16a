// Stand-in accessor: the served MaterialDialog.Builder keeps the gravity of its list items in the
// protected field itemsGravity and has no public getter for it; from the Builder's own package,
// of(builder) reads it.
package com.afollestad.materialdialogs;

public final class ItemsGravity {

    private ItemsGravity() {}

    public static GravityEnum of(MaterialDialog.Builder builder) { return builder.itemsGravity; }
}
