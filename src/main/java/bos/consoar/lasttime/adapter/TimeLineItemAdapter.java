/*
 * Binds Thing records to timeline rows showing name, optional detail, a formatted time, elapsed
 * days and a colored point. Unlike the list adapter, a single animator field serves the whole
 * adapter. Only the first row, while its thing has a start time and no end time, gets a fade loop
 * on its point, and starting a new loop cancels the previous one. Recycling a row cancels the loop
 * only when that row's point is its target. appendItems grows the caller's list at the end and
 * notifies just the inserted range.
 */
package bos.consoar.lasttime.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.TextView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.listener.ItemActionListener;
import bos.consoar.lasttime.support.listener.ItemLongClickListener;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.view.TimeLinePoint;

import java.text.SimpleDateFormat;
import java.util.List;

public class TimeLineItemAdapter extends RecyclerView.Adapter<TimeLineItemAdapter.ViewHolder> {
  private Context context;
  private List<Thing> items;

  private ItemActionListener itemClickListener;

  private ItemLongClickListener itemLongClickListener;

  private SimpleDateFormat dateFormat;

  private ObjectAnimator animator; //the most recently started animator

  public TimeLineItemAdapter(Context context, List<Thing> items) {
    // Prints year, then month-day, then 24-hour time, in the default locale.
    dateFormat = new SimpleDateFormat("yyyy MM-dd HH:mm");
    this.context = context;
    this.items = items;
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.timeline_item, parent, false);
    ViewHolder viewHolder = new ViewHolder(view, itemClickListener,
            itemLongClickListener);
    return viewHolder;
  }

  /**
   * Cancels the shared animator only when its own row is recycled, and shows that bubble whole
   * again.
   */
  public void releaseHolder(ViewHolder holder) {
    // Checks the target's identity because later binds may have moved the shared animator to
    // another row, which must keep blinking.
    if (animator != null && animator.getTarget() == holder.bubbleView) {
      animator.cancel();
      animator = null;
      // Cancel leaves alpha at its mid-fade value, so it is reset to fully opaque before the view
      // is reused.
      holder.bubbleView.setAlpha(1f);
    }
    super.onViewRecycled(holder);
  }

  public void populateHolder(ViewHolder holder, int position) {
    Thing thing = items.get(position);
    holder.nameView.setText(thing.getThingName());
    // An empty detail is hidden entirely, so rows without one close up.
    if (TextUtils.isEmpty(thing.getDetail())) {
      holder.detailView.setVisibility(View.GONE);
    } else {
      holder.detailView.setVisibility(View.VISIBLE);
      holder.detailView.setText(thing.getDetail());
    }
    String timeLineTime = dateFormat.format(DateUtils.parseDate(thing.getLastTime()));
    holder.timeLineTimeView.setText(timeLineTime);
    // A color of -1 means unset, and the point then keeps its current color; an equal color is not
    // set again.
    if (thing.ohterProperty != null
        && thing.ohterProperty.getColor() != -1
        && holder.bubbleView.getColor() != thing.ohterProperty.getColor()) {
      holder.bubbleView.setColor(thing.ohterProperty.getColor());
    }
    // Elapsed whole days, capped so that 9999 or more reads 9999+.
    long daysSince = DateUtils.daysSince(DateUtils.parseDate(thing.getLastTime()));
    if (daysSince < 9999) {
      holder.timeAgoView.setText(String.valueOf(daysSince) + "天");
    } else {
      holder.timeAgoView.setText("9999+天");
    }

    // Only the first row can blink, and only while its thing has a start time but no end time.
    if (position == 0 && !TextUtils.isEmpty(thing.ohterProperty.getStartTime())
        && TextUtils.isEmpty(thing.ohterProperty.getEndTime())) {
      // 正在记录的事件
      if (animator != null) {
        // Stops the earlier loop, since the field is about to lose its only reference to it.
        animator.cancel();
      }
      // Fades the point in over 1000 ms and back out, endlessly, for a two-second blink.
      animator = ObjectAnimator.ofFloat(holder.bubbleView, "alpha", 0, 1f);
      animator.setDuration(1000);
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.setRepeatCount(Animation.INFINITE);
      animator.setRepeatMode(ValueAnimator.REVERSE);
      animator.start();
    }
  }

  public void setOnItemClickListener(ItemActionListener listener) {
    this.itemClickListener = listener;
  }

  public void setOnItemLongClickListener(ItemLongClickListener listener) {
    this.itemLongClickListener = listener;
  }

  /**
   * 追加列表项
   */
  public void appendItems(List<Thing> list) {
    // Adds to the caller's list in place and reports the new tail: with 10 rows and 5 new ones,
    // the range starts at 10 with count 5.
    items.addAll(list);
    notifyItemRangeInserted(items.size() - list.size(), list.size());
  }

  @Override
  public int getItemCount() {
    // A null list shows as zero rows.
    return (items == null) ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    populateHolder(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public void onViewRecycled(ViewHolder holder) {
    releaseHolder(holder);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
      , View.OnLongClickListener {

    public TextView nameView;
    public TextView timeLineTimeView;
    public TextView detailView;
    public TextView timeAgoView;
    public TimeLinePoint bubbleView;

    private ItemActionListener itemClickListener;

    private ItemLongClickListener itemLongClickListener;

    public ViewHolder(View itemView, ItemActionListener itemClickListener,
    ItemLongClickListener itemLongClickListener) {
        super(itemView);
        timeLineTimeView = (TextView)itemView.findViewById(R.id.timeline_time);
        nameView = (TextView)itemView.findViewById(R.id.thing_name);
        detailView = (TextView)itemView.findViewById(R.id.thing_detail);
        timeAgoView = (TextView)itemView.findViewById(R.id.time_ago);
        bubbleView = (TimeLinePoint)itemView.findViewById(R.id.bubbleView);
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The position may be -1 (NO_POSITION) while data changes are pending; it is passed on
            // unchecked.
            itemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v,getAdapterPosition());
        }
        // Always consumes the long press, so no click follows it.
        return true;
    }
  }
}
