// Stand-in for the single-letter name com.afollestad.materialdialogs.d that no served package has:
// the alignment, whose a() is the gravity value of the served GravityEnum of the same name.
package com.afollestad.materialdialogs;

public enum d {
    START, CENTER, END;

    public int a() { return GravityEnum.valueOf(name()).getGravityInt(); }
}
