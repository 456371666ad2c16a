/*
 * Delays queued ObjectAnimators so they start together on a shared two-second beat. add queues an
 * animator, and the looping ValueAnimator started by the constructor fires AnimationRepeatListener
 * about once a second. Every second repeat starts the queue and moves it into finishedAnimators,
 * where remove and cancelAll can cancel it. Both lists and repeatCount are static and shared with
 * the listener.
 */
package bos.consoar.lasttime.support.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画管理器
 */
public class AnimationManager {
    /**
     * Animators the listener has already started; remove acts only on these.
     */
    static List<ObjectAnimator> finishedAnimators;
    static List<ObjectAnimator> animators;

    private static AnimationManager instance = null;

    private static ValueAnimator loopAnimator;
    static int repeatCount = 0;

    public static synchronized AnimationManager getInstance() {
        if (instance == null) {
            instance = new AnimationManager();
        }
        return instance;
    }

    AnimationManager() {
        if (animators == null) {
            animators = new ArrayList<ObjectAnimator>();
        }
        if (finishedAnimators == null) {
            finishedAnimators = new ArrayList<ObjectAnimator>();
        }
        // With a 1000 ms duration and infinite repeats, onAnimationRepeat fires about once a
        // second; the 0 to 19 values themselves are not read.
        loopAnimator = ValueAnimator.ofInt(0, 19);
        loopAnimator.setDuration(1000);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setRepeatMode(ValueAnimator.REVERSE);
        loopAnimator.addListener(new AnimationRepeatListener(this));
        loopAnimator.start();
    }

    public void add(ObjectAnimator objectAnimator) {
    	animators.add(objectAnimator);
    }
    
    public void remove(ObjectAnimator objectAnimator) {
        // An animator still waiting in animators is left there and starts on the next beat.
        if (finishedAnimators.contains(objectAnimator)) {
        	finishedAnimators.get(finishedAnimators.indexOf(objectAnimator)).cancel();
        	finishedAnimators.remove(objectAnimator);
        }
    }

    public void cancelAll() {
    	animators.clear();
        for (int i = 0; i < finishedAnimators.size(); i++) {
        	finishedAnimators.get(i).cancel();
        }
        finishedAnimators.clear();
        loopAnimator.cancel();
        // Clearing the instance makes the next getInstance build a new loop. The static lists are
        // kept and reused, and repeatCount keeps its value.
        instance = null;
    }

}
