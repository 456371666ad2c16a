/*
 * A Button with a flat, colorless background. From Lollipop on it uses the theme's
 * selectableItemBackground. Before Lollipop it gets a state list that turns light grey while
 * pressed and stays transparent otherwise. Every constructor builds that background through
 * initBackground.
 */
package bos.consoar.lasttime.support.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import bos.consoar.lasttime.support.BackgroundCompat;
import bos.consoar.lasttime.support.util.DeviceUtils;
import bos.consoar.lasttime.support.util.DrawableUtils;

public class FlatButton extends Button {
	/**
	 * Field initializers run after super(...) returns and before initBackground, so both colors
	 * are set when the state list is built.
	 */
	private int normalColor = Color.TRANSPARENT;
	private int pressedColor = Color.parseColor("#ffd6d7d7");

	public FlatButton(Context context) {
		super(context);
		initBackground();
	}

	public FlatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBackground();
	}

	public FlatButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBackground();
	}

	@TargetApi(21)
	private void setBackgroundCompat(Drawable drawable) {
		if (DeviceUtils.isLollipop()) {
			// On Lollipop and later the drawable argument is ignored and the theme attribute is
			// used instead.
			setBackground(DrawableUtils.getAttrDrawable(getContext(), android.R.attr.selectableItemBackground));
		} else {
			BackgroundCompat.setBackground(this, drawable);
		}
	}

	protected void initBackground() {
		StateListDrawable backgroundDrawable = new StateListDrawable();
		backgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
		// The empty state set matches every state. StateListDrawable uses the first matching
		// entry, so this entry must follow the pressed one or it would never show the pressed
		// color.
		backgroundDrawable.addState(new int[]{}, new ColorDrawable(normalColor));
		setBackgroundCompat(backgroundDrawable);
	}
}
