/*
 * Runs when a fade-in animation ends, reaching the activity through the FadeInAnimatorListener it
 * was built with. On KitKat only, it tints the status bar with the activity's themeColor and fades
 * the tint view in. On every version it then shows and scales in the fab when one exists.
 */
package bos.consoar.lasttime.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;

class StatusBarTintListener implements Animator.AnimatorListener{

	private final FadeInAnimatorListener fadeInListener;

	StatusBarTintListener(FadeInAnimatorListener fadeInListener){
		this.fadeInListener = fadeInListener;
	}

	@Override
	public void onAnimationStart(Animator animation){}

	@Override
	public void onAnimationEnd(Animator animation){
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
			SystemBarTintManager tintManager = new SystemBarTintManager(fadeInListener.activity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(fadeInListener.activity.themeColor);
			// The tint view is private, so it is read through reflection to fade it in
			try{
				Field mStatusBarTintView = SystemBarTintManager.class.getDeclaredField("mStatusBarTintView");
				mStatusBarTintView.setAccessible(true);
				fadeInListener.activity.placeholderView = (View)mStatusBarTintView.get(tintManager);
			} catch(Exception ignored){}
			// Any failure in the reflection above is swallowed and leaves placeholderView
			// unchanged, so this check decides whether the fade runs.
			if(fadeInListener.activity.placeholderView != null){
				ObjectAnimator animator = ObjectAnimator.ofFloat(fadeInListener.activity.placeholderView, "alpha", 0f, 1f);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(300L);
				animator.start();
			}
		}
		// This sits outside the KitKat check, so every version gets the fab scale-in.
		if(fadeInListener.activity.fab != null){
			fadeInListener.activity.fab.setVisibility(View.VISIBLE);
			fadeInListener.activity.animateScale(fadeInListener.activity.fab, 300L);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation){}

	@Override
	public void onAnimationRepeat(Animator animation){}
}
