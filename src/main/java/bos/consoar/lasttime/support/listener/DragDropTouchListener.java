/*
 * The list passes each touch event to onInterceptTouchEvent, which starts the drag. By returning
 * true while a position is held, it routes the rest of the gesture to onTouchEvent, which moves
 * the copy, reports steps to onItemMoved and calls drop on release. enabled arms the next drag,
 * and position marks a running one. dragView stays set until the drop animation's end listener
 * clears it, which blocks a new drag in the meantime. Subclasses receive each single step in
 * onItemMoved and the final adapter position in onDragFinished.
 */
package bos.consoar.lasttime.support.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Drags a row to a new place. After enable(), the next move of the finger lifts a copy of the
 * row under it into the activity's window and leaves the row's slot empty. The copy follows the
 * finger; each row it crosses is reported to onItemMoved, one step at a time. On release the copy
 * settles onto the slot, DragDropEndListener shows the row and removes the copy, and
 * onDragFinished is called.
 */
public abstract class DragDropTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Length of the drop animation, in milliseconds.
     */
    private static final long DROP_DURATION = 150;

    private final RecyclerView recyclerView;
    private final Activity activity;
    /**
     * Set by enable and cleared by the next move, release or cancel, so an armed drag whose finger
     * never moves is disarmed when the finger lifts.
     */
    private boolean enabled;
    // Adapter position of the dragged row, or NO_POSITION while no drag is running.
    private int position = RecyclerView.NO_POSITION;
    // The list's place in the window, and the finger's distance from the top of the row.
    private final int[] listLocation = new int[2];
    private float touchOffsetY;

    /**
     * The floating copy of the dragged row; DragDropEndListener removes it and clears this field.
     */
    ImageView dragView;

    public DragDropTouchListener(RecyclerView recyclerView, Activity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    /**
     * Arms one drag, which starts on the next move of the finger.
     */
    public void enable() {
        enabled = true;
    }

    protected abstract void onItemMoved(RecyclerView recyclerView, int oldPosition, int newPosition);

    protected abstract void onDragFinished(RecyclerView recyclerView, int itemPosition);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        // A non-null dragView means the previous drop animation is still running, so no second
        // copy is started.
        if (enabled && action == MotionEvent.ACTION_MOVE && dragView == null) {
            enabled = false;
            // If no row is under the finger, startDrag leaves position unset; the event is then
            // not intercepted, and the arm is already spent.
            startDrag(e);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            enabled = false;
        }
        // Returning true sends this and the rest of the gesture's events to onTouchEvent.
        return position != RecyclerView.NO_POSITION;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only Y follows the finger; the copy keeps the X set in startDrag. For example,
                // with the list's top at window y 200, the finger at list y 350 and a grab 30
                // below the row top, the copy's top goes to 200 + 350 - 30 = 520.
                dragView.setY(listLocation[1] + e.getY() - touchOffsetY);
                View under = recyclerView.findChildViewUnder(e.getX(), e.getY());
                int target = under == null
                        ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(under);
                // One step at a time, so the rows in between keep their order.
                while (target != RecyclerView.NO_POSITION && target != position) {
                    int next = target > position ? position + 1 : position - 1;
                    onItemMoved(recyclerView, position, next);
                    position = next;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drop();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void startDrag(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        int rowPosition = row == null
                ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(row);
        if (rowPosition == RecyclerView.NO_POSITION) {
            return;
        }
        position = rowPosition;

        // Snapshot of the row as it is drawn now, taken before the row is hidden below.
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        dragView = new ImageView(activity);
        dragView.setImageBitmap(bitmap);

        // The decor view fills the window, so window coordinates place the copy.
        recyclerView.getLocationInWindow(listLocation);
        // Both values are relative to the list, so the difference is the finger's offset inside
        // the row.
        touchOffsetY = e.getY() - row.getTop();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(dragView,
                new FrameLayout.LayoutParams(row.getWidth(), row.getHeight()));
        dragView.setX(listLocation[0] + row.getLeft());
        dragView.setY(listLocation[1] + row.getTop());
        // Made invisible rather than gone, so the row still takes up its space and its slot shows
        // empty.
        row.setVisibility(View.INVISIBLE);
    }

    private void drop() {
        // Looks up the view now at the final position, so the copy settles where the row ended up
        // after all the steps.
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        dragView.animate()
                .x(listLocation[0] + row.getLeft())
                .y(listLocation[1] + row.getTop())
                .setDuration(DROP_DURATION)
                .setListener(new DragDropEndListener(this, row));
        int finished = position;
        // Cleared before the callback, so later events are no longer intercepted; dragView stays
        // set until the end listener clears it.
        position = RecyclerView.NO_POSITION;
        onDragFinished(recyclerView, finished);
    }
}
