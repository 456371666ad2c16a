/*
 * Turns horizontal drags on RecyclerView rows into swipe gestures; every intercepted or delivered
 * touch event goes through handleTouchEvent. On ACTION_DOWN it finds the touched row and loads its
 * Thing, on ACTION_MOVE it slides the row's content and swaps background colours and icons, and on
 * ACTION_UP it slides the content back and, for a completed swipe, queues the row. The icon and
 * swipe listeners in this package read and write this class's package-private flags and views
 * directly, so these fields are shared state. Queued rows are collected in pendingItems and
 * reported to the SwipeCallback once pendingAnimations falls to zero.
 */
package bos.consoar.lasttime.support.listener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bos.consoar.lasttime.AppApplication;
import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.model.ThingOtherProperty;
import bos.consoar.lasttime.support.BackgroundCompat;
import bos.consoar.lasttime.support.database.ThingDao;
import bos.consoar.lasttime.support.prefs.MainPagePrefs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SwipeableRecyclerViewTouchListener implements RecyclerView.OnItemTouchListener
{
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private long animDuration;

    private static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    private static final Interpolator bounceInterpolator = new BounceInterpolator();

    private int touchSlop;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    /**
     * Read from preferences on every ACTION_DOWN; when true, a left swipe uses the delete icon,
     * the left background colour and SwipeDismissListener.
     */
    boolean swipeToDelete;
    private Thing currentThing;
    /**
     * Set on ACTION_DOWN from the touched Thing's start and end times; the icon listeners combine
     * them with isTypeOne to pick the action image.
     */
    boolean hasStartOnly;
    boolean hasStartAndEnd;
    boolean isTypeOne;

    private int swipeSlopOffset;

    // Transient properties
    int swipedPosition;
    private View swipedContent;
    private View swipedItem;
    int lastSwipedPosition;
    private int swipeWidth;
    private boolean swiping;
    private boolean scrolling;
    /**
     * Raw horizontal distance at release; SwipeEndListener uses its sign to choose onSwipeRight or
     * onSwipeLeft.
     */
    float swipeTranslation;
    /**
     * Content alpha at ACTION_DOWN, restored by every slide-back animation and by
     * SwipeEndListener.
     */
    float initialAlpha;

    RecyclerView recyclerView;
    SwipeCallback callback;

    // Items waiting to be reported once all swipe animations have ended
    List<SwipeItem> pendingItems;
    // Number of swipe animations still running
    int pendingAnimations;

    /**
     * The Animating flags are true while an icon hide animation runs, and the Shown, Done and
     * Chevron flags record which image an icon holds. ACTION_MOVE checks both before starting
     * another hide, so a drag hovering near half width starts each animation only once.
     */
    boolean rightIconAnimating;
    boolean rightIconShown;
    boolean leftIconAnimating;
    boolean leftIconShown;
    boolean leftIconAnimatingDone;
    boolean leftIconRevealing;
    boolean leftIconDone;
    boolean leftIconChevron;
    /**
     * Views of the row touched on ACTION_DOWN. They stay set after the gesture ends, and the
     * listeners act on them when they fire.
     */
    ImageView leftIcon;
    ImageView rightIcon;
    View container;

    /**
     * These fields are named by role, not by class; initAnimListeners maps them.
     */
    private Animator.AnimatorListener rightRestoreListener;
    private Animator.AnimatorListener leftRestoreListener;
    private Animator.AnimatorListener leftEndListener;
    private Animator.AnimatorListener rightEndListener;

    public SwipeableRecyclerViewTouchListener(RecyclerView recyclerView, SwipeCallback callback)
    {
        // A value below 2 means not measured yet; handleTouchEvent takes the list width on the
        // first touch event.
        this.swipeWidth = 1;
        this.pendingItems = new ArrayList<SwipeItem>();
        this.pendingAnimations = 0;
        // No swipe is waiting to be reported. Until SwipeEndListener resets it, touches on the
        // last swiped position are ignored.
        this.lastSwipedPosition = ListView.INVALID_POSITION;

        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Flings need 16 times the platform minimum, so for example 50 px/s becomes 800 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The short animation time in milliseconds; bounce-backs use twice this value.
        animDuration = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.callback = callback;
        initAnimListeners();

        // setOnScrollListener replaces any scroll listener set earlier on this RecyclerView.
        this.recyclerView.setOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * RightIconEndListener runs after the right icon hides past half width on a left swipe, and
     * LeftIconEndListener after it hides back under half. LeftRestoreListener runs after the left
     * icon hides back under half on a right swipe, and LeftDoneListener after it hides past half.
     */
    private void initAnimListeners() {
        this.rightRestoreListener = new RightIconEndListener(this);
        this.leftRestoreListener = new LeftIconEndListener(this);
        this.leftEndListener = new LeftRestoreListener(this);
        this.rightEndListener = new LeftDoneListener(this);
    }

    /**
     * Queue for actual delete pending delete animations, avoiding re-layouting the list items while
     * the animation is in progress.
     */
    void queuePendingSwipe(View itemView, View contentView, final int position) {
        // A zero-length animator carries SwipeEndListener, which decrements pendingAnimations and
        // reports when it reaches zero. The item is added before start() so that it is already
        // pending when the listener runs.
        ValueAnimator animator = ValueAnimator.ofInt(0, 0).setDuration(0);
        // Stores the container field as the item's content view; SwipeEndListener later clears
        // that view's background.
        SwipeItem swipeItem = new SwipeItem(this, position, itemView, container);
        animator.addListener(new SwipeEndListener(this));
        pendingItems.add(swipeItem);
        animator.start();
    }

    /**
     * Grows target from zero to full scale and opacity; ObjectAnimator sets the named properties
     * through target's setters.
     */
    final void showIconAnimation(Object target, int duration) {
        AnimatorSet anim = new AnimatorSet();
        Animator a1 = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f);
        Animator a2 = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f);
        Animator a3 = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        a1.setInterpolator(bounceInterpolator);
        a2.setInterpolator(bounceInterpolator);
        a3.setInterpolator(accelerateInterpolator);
        anim.playTogether(a1, a2, a3);
        anim.setDuration(duration);
        anim.start();
    }

    /**
     * The reverse of showIconAnimation. The optional listener lets the icon listeners swap the
     * image once the icon is invisible and then show it again.
     */
    private void hideIconAnimation(Object target, int duration, Animator.AnimatorListener listener) {
        AnimatorSet anim = new AnimatorSet();
        Animator a1 = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f);
        Animator a2 = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f);
        Animator a3 = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        a1.setInterpolator(accelerateInterpolator);
        a2.setInterpolator(accelerateInterpolator);
        a3.setInterpolator(accelerateInterpolator);
        anim.playTogether(a1, a2, a3);
        anim.setDuration(duration);
        if(listener != null) {
            anim.addListener(listener);
        }
        anim.start();
    }

    /**
     * Shared by the intercept and touch callbacks. It returns true only from ACTION_MOVE once a
     * swipe is recognised, which makes RecyclerView route the rest of the gesture to onTouchEvent.
     */
    private boolean handleTouchEvent(@NonNull MotionEvent motionEvent)
    {
        // The width is read lazily and kept once it is 2 or more.
        if (swipeWidth < 2) {
            swipeWidth = recyclerView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {

                // While the list is dragged no velocityTracker is obtained, so the rest of this
                // gesture is ignored.
                if(scrolling)
                    break;

                // Icon state is reset for each gesture.
                leftIconDone = false;
                leftIconChevron = false;
                rightIconShown = false;
                leftIconShown = false;

                // The preference is read on every touch, so a change takes effect on the next
                // swipe.
                swipeToDelete = new MainPagePrefs(AppApplication.getInstance()).isLeftDeleteEnabled();

                Rect rect = new Rect();
                int childCount = recyclerView.getChildCount();
                int[] listViewCoordinates = new int[2];
                recyclerView.getLocationOnScreen(listViewCoordinates);
                // Converts screen coordinates to list-local ones so they can be compared with
                // child hit rectangles; for example, raw x 300 on a list starting at screen x 20
                // gives 280.
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];

                // Determine whether they actually touched a view or not; a touch outside every row
                // keeps no row from an earlier touch.
                swipedContent = null;
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        swipedItem = child;
                        leftIcon = (ImageView)swipedItem.findViewById(R.id.left_icon);
                        rightIcon = (ImageView)swipedItem.findViewById(R.id.right_icon);

                        swipedContent = child.findViewById(R.id.content);
                        container = swipedItem.findViewById(R.id.container);

                        // Loads the row's Thing by the id in its thing_id view, then parses its
                        // other JSON into ohterProperty, or uses an empty property object when
                        // there is none.
                        String thing_id = ((TextView)swipedItem.findViewById(R.id.thing_id)).getText().toString();
                        this.currentThing = ThingDao.findByThingId(thing_id);
                        if(this.currentThing.getOther() != null) {
                            Gson gson = new Gson();
                            this.currentThing.ohterProperty = gson.fromJson(this.currentThing.getOther(), ThingOtherProperty.class);
                        } else {
                            this.currentThing.ohterProperty = new ThingOtherProperty();
                        }

                        // Type 1 with both a start time and an end time leads to the play icon; a
                        // start time alone sets hasStartOnly.
                        isTypeOne = (this.currentThing.ohterProperty.getThingType() == 1);
                        if(!TextUtils.isEmpty(this.currentThing.ohterProperty.getStartTime())
                                && !TextUtils.isEmpty(this.currentThing.ohterProperty.getEndTime())) {
                            hasStartAndEnd = true;
                            hasStartOnly = false;
                        }

                        if(!TextUtils.isEmpty(this.currentThing.ohterProperty.getStartTime())
                                && TextUtils.isEmpty(this.currentThing.ohterProperty.getEndTime())) {
                            hasStartAndEnd = false;
                            hasStartOnly = true;
                        }
                        // Only the first child that contains the point is used.
                        break;
                    }
                }

                // A touch that misses every row leaves swipedContent null and starts no gesture.
                if (swipedContent != null && lastSwipedPosition != recyclerView.getChildAdapterPosition(swipedItem)) {
                    initialAlpha = swipedContent.getAlpha();
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    swipedPosition = recyclerView.getChildAdapterPosition(swipedItem);
                    // The callback can veto by position; a non-null velocityTracker is what marks
                    // a live gesture for the other actions.
                    boolean canSwipe = callback.canSwipe(swipedPosition);

                    if (canSwipe) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        // This drops the contentView reference, so ACTION_MOVE and ACTION_UP won't do anything
                        swipedContent = null;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // No gesture was started on ACTION_DOWN.
                if (velocityTracker == null) {
                    break;
                }
                // Icons are blanked at release and the icon flags reset for the next gesture.
                if(leftIcon != null)
                    leftIcon.setImageBitmap(null);
                if(rightIcon != null)
                    rightIcon.setImageBitmap(null);

                leftIconDone = false;
                leftIconChevron = false;
                rightIconShown = false;
                leftIconShown = false;

                // This includes the touch slop, unlike the content's own translation.
                swipeTranslation = motionEvent.getRawX() - downX;

                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give pixels per second, matching the fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                boolean dismissLeft = false;
                // Distance rule: the drag must pass half the list width, for example more than 540
                // px on a 1080 px list.
                if (Math.abs(swipeTranslation) > swipeWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = swipeTranslation > 0;
                    dismissLeft = swipeTranslation < 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (swipeTranslation < 0);
                    // For example, dragging -100 px and then flinging at -900 px/s gives a left
                    // dismiss.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                    dismissLeft = velocityTracker.getXVelocity() < 0;
                }

                // Every path slides the content back to 0. A completed swipe also queues the row
                // when its animation ends; otherwise ResetBackgroundListener only clears the
                // colour.
                if (dismiss && swipedPosition != lastSwipedPosition && swipedPosition != ListView.INVALID_POSITION) {
                    // dismiss
                    final View swipedItem = swipedContent;
                    // Copied to locals because the fields are reset below while the animations
                    // finish later; the local swipedItem holds the content view.
                    final int swipedPosition = this.swipedPosition;
                    // Matched by exactly one decrement in SwipeEndListener for each queued row.
                    ++pendingAnimations;
                    // Set before the animation ends, so a quick second touch on this row is
                    // ignored.
                    lastSwipedPosition = this.swipedPosition;
                    // Without delete, the row bounces back over twice the short duration; with
                    // delete, it returns faster. Each path then queues the row through its own
                    // listener.
                    if(dismissLeft) {
                        if(!swipeToDelete)
                            swipedContent.animate()
                                    .translationX(0)
                                    .alpha(initialAlpha)
                                    .setInterpolator(bounceInterpolator)
                                    .setDuration(animDuration * 2)
                                    .setListener(new SwipeRestoreListener(this, swipedItem, swipedPosition));
                        else
                            swipedContent.animate()
                                    .translationX(0)
                                    .alpha(initialAlpha)
                                    .setInterpolator(accelerateInterpolator)
                                    .setDuration(animDuration)
                                    .setListener(new SwipeDismissListener(this, swipedItem, swipedPosition));
                    }

                    // Right swipes always bounce back and then queue through SwipeMoveListener.
                    if(dismissRight)
                        swipedContent.animate()
                                .translationX(0)
                                .alpha(initialAlpha)
                                .setInterpolator(bounceInterpolator)
                                .setDuration(animDuration * 2)
                                .setListener(new SwipeMoveListener(this, swipedItem, swipedPosition));
                } else {
                    // cancel
                    swipedContent.animate()
                            .translationX(0)
                            .alpha(initialAlpha)
                            .setDuration(animDuration)
                            .setInterpolator(accelerateInterpolator)
                            .setListener(new ResetBackgroundListener(this));
                }
                // A null tracker marks the gesture as over for later MOVE, UP and CANCEL events.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                downX = 0;
                downY = 0;
                swipedContent = null;
                swipedPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Moves are ignored without a live gesture or while the list is dragged.
                if (velocityTracker == null || scrolling) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // Becomes a swipe when horizontal travel passes touchSlop and vertical travel
                // stays under half of it. With slop 16 and deltaX 40, deltaY 15 qualifies but
                // deltaY 25 doesn't.
                if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    // Remembers the slop so the content doesn't jump on the first swiping frame.
                    swipeSlopOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                }
                if (swiping) {
                    // With deltaX 40 and slop 16, the content moves 24 px.
                    swipedContent.setTranslationX(deltaX - swipeSlopOffset);
                    if(deltaX > 0 ) {
                        container.setBackgroundColor(AppApplication.getInstance().getResources().getColor(R.color.bg_swipe_item_right));

                        // Past half width, the left icon hides and LeftDoneListener brings it back
                        // with the action image. Below half, it returns to the right chevron,
                        // animated only if the action image was showing.
                        if(Math.abs(deltaX) > swipeWidth / 2) {
                            if(!leftIconDone && !leftIconAnimatingDone) {
                                hideIconAnimation(leftIcon, 150, rightEndListener);
                            }
                        } else {
                            if(!leftIconChevron && !leftIconRevealing) {
                                if(leftIconDone) {
                                    hideIconAnimation(leftIcon, 150, leftEndListener);
                                } else {
                                    if(leftIcon != null)
                                        leftIcon.setImageResource(R.drawable.ic_chevron_right_white_36dp);
                                    leftIconDone = false;
                                    leftIconChevron = true;
                                }
                            }
                        }
                    } else if (deltaX < 0) {

                        // Left drags use the delete colour only when delete is enabled.
                        if(swipeToDelete)
                            container.setBackgroundColor(AppApplication.getInstance().getResources().getColor(R.color.bg_swipe_item_left));
                        else
                            container.setBackgroundColor(AppApplication.getInstance().getResources().getColor(R.color.bg_swipe_item_right));

                        // Past half width, RightIconEndListener brings the right icon back with
                        // the action image. Below half, the right icon returns to its left
                        // chevron, through LeftIconEndListener if the action image was showing.
                        if(Math.abs(deltaX) > swipeWidth / 2) {
                            if(!rightIconShown && !rightIconAnimating) {
                                hideIconAnimation(rightIcon, 150, rightRestoreListener);
                            }
                        } else {
                            if(!leftIconShown && !leftIconAnimating) {
                                if(rightIconShown) {
                                    hideIconAnimation(rightIcon, 150, leftRestoreListener);
                                } else {
                                    if(rightIcon != null)
                                        rightIcon.setImageResource(R.drawable.ic_chevron_left_white_36dp);
                                    rightIconShown = false;
                                    leftIconShown = true;
                                }
                            }
                        }
                    }

                    // From here on, this gesture belongs to this listener.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: { // motion event canceled, restore.
                // Cleared even when no gesture is live, so a cancel always removes the swipe
                // colour.
                BackgroundCompat.setBackground(container, null);

                if (velocityTracker == null) {
                    break;
                }

                if(leftIcon != null)
                    leftIcon.setImageBitmap(null);
                if(rightIcon != null)
                    rightIcon.setImageBitmap(null);

                leftIconDone = false;
                leftIconChevron = false;
                rightIconShown = false;
                leftIconShown = false;

                // The content is animated back only if it had been moved.
                if (swipedContent != null && swiping) {
                    swipedContent.animate()
                            .translationX(0)
                            .alpha(initialAlpha)
                            .setInterpolator(accelerateInterpolator)
                            .setDuration(animDuration)
                            .setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                swipedContent = null;
                swipedPosition = ListView.INVALID_POSITION;
                swiping = false;
                break;
            }
        }
        return false;
    }

    // Called with false while the list is being dragged, which blocks swipe handling
    public void setScrolling(boolean scrolling) {
        // Stores the inverse, so true means the list is being dragged.
        this.scrolling = !scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent)
    {
        // Returns true once a swipe starts, which claims the gesture.
        return handleTouchEvent(motionEvent);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent)
    {
        // Receives events after interception; its result is not needed here.
        handleTouchEvent(motionEvent);
    }

    /**
     * Requests from children to stop interception need no state change here.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
    }
}
