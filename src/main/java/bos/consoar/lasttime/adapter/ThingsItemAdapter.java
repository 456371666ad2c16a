/*
 * Binds Thing records to list rows showing id, name, last time, detail and an elapsed count in
 * hours or days on a colored block. A row whose thing is still recording gets a blinking icon. Its
 * animator is registered with the shared AnimationManager and removed when the row rebinds to
 * another state or is recycled. For dragging, setDragPositions swaps list entries and records the
 * target, and the next bind hides that row to leave a gap. Click listeners must be set before
 * holders exist, because each holder captures them at construction.
 */
package bos.consoar.lasttime.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.BackgroundCompat;
import bos.consoar.lasttime.support.listener.ItemActionListener;
import bos.consoar.lasttime.support.listener.ItemLongClickListener;
import bos.consoar.lasttime.support.util.AnimationManager;
import bos.consoar.lasttime.support.util.DateUtils;

import java.util.Collections;
import java.util.List;

public class ThingsItemAdapter extends RecyclerView.Adapter<ThingsItemAdapter.ViewHolder> {

  private Context context;

  /**
   * The caller's list itself, not a copy, so drag swaps reorder it in place.
   */
  private List<Thing> things;

  // 记录当前选中的位置
  private int selectedPosition = -1;

  /**
   * Copied into each holder when it is created, so holders made before a later setter call keep
   * the old listener.
   */
  private ItemActionListener itemClickListener;

  private ItemLongClickListener itemLongClickListener;
  private AnimationManager animatorManager;

  public ThingsItemAdapter(Context context, List<Thing> result) {
    this.context = context;
    things = result;
    animatorManager = AnimationManager.getInstance();
  }

  /**
   * The item type is ignored because every row uses one layout; attachToRoot is false because the
   * recycler view adds the row itself.
   */
  public ViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.recycler_item, parent, false);
    ViewHolder viewHolder =
        new ViewHolder(view, itemClickListener, itemLongClickListener);
    return viewHolder;
  }

  /**
   * 修改位置和记录当前的选中位置
   */
  public void setDragPositions(int fromPosition, int toPosition) {
    // Records the target even when it is negative: a negative toPosition clears the hidden row
    // without swapping. Neither case notifies the adapter, so the caller must.
    selectedPosition = toPosition;
    if (selectedPosition >= 0) {
      Collections.swap(things, fromPosition, toPosition);
    }
  }

  /**
   * 在View不用之前，释放holder持有的资源
   */
  public void releaseHolder(ViewHolder viewHolder) {
    // Unregisters and drops the holder's blink animator, so a recycled row carries none into its
    // next bind.
    super.onViewRecycled(viewHolder);
    if (viewHolder.animator != null) {
      animatorManager.remove(viewHolder.animator);
      viewHolder.animator = null;
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void populateHolder(ViewHolder holder, final int position) { // 让被拖拽的item所在的位置留空
    // INVISIBLE keeps the dragged row's space, leaving a gap where it will land.
    if (position == selectedPosition) {
      holder.itemView.setVisibility(View.INVISIBLE);
    } else {
      holder.itemView.setVisibility(View.VISIBLE);
    }
    BackgroundCompat.setBackground(holder.container, null);

    Thing thing = things.get(position);
    holder.thingIdView.setText(String.valueOf(thing.getThingID()));
    // A thing counts as recording when its type is 1 and it has a start time but no end time.
    if (thing.ohterProperty.getThingType() == 1
        && !TextUtils.isEmpty(thing.ohterProperty.getStartTime())
        && TextUtils.isEmpty(thing.ohterProperty.getEndTime())) { // 正在记录的事件
      holder.recordHintIcon.setVisibility(View.VISIBLE); // 显示闪动图标
      if (holder.animator != null) { // 重新绑定时先移除旧动画
        animatorManager.remove(holder.animator);
      }
      // Fades the icon from transparent to opaque in 1000 ms and back, forever, so one full blink
      // lasts two seconds.
      holder.animator = ObjectAnimator.ofFloat(holder.recordHintIcon, "alpha", 0, 1f);
      holder.animator.setDuration(1000);
      holder.animator.setInterpolator(new AccelerateDecelerateInterpolator());
      holder.animator.setRepeatCount(Animation.INFINITE);
      holder.animator.setRepeatMode(ValueAnimator.REVERSE);
      animatorManager.add(holder.animator);
    } else {
      holder.recordHintIcon.setVisibility(View.GONE); // 需要将闪动图标隐藏起来
      if (holder.animator != null) { // 清除动画缓存
        animatorManager.remove(holder.animator);  // remove animation by manager
        holder.animator = null;
      }
    }

    if (thing.ohterProperty != null && thing.ohterProperty.isEncryptd()) {
      // A nickname, when present, stands in for the hidden name.
      if (thing.ohterProperty.getNickname() != null) {
        holder.nameView.setText(thing.ohterProperty.getNickname());
      } else {
        StringBuilder sb = new StringBuilder();
        String thingName = thing.getThingName();
        // Stars fill all but the first and last characters, so a six-character name gets four
        // stars, e.g. secret shows as s****t. Names of one or two characters skip the loop and are
        // handled below.
        for (int i = 1; i < thingName.length() - 1; i++) {
          sb.append("*");
        }
        if (thingName.length() == 1) { //事件名长度为1
          holder.nameView.setText("*");
        } else if (thingName.length() == 2) { //事件名长度为2
          holder.nameView.setText(thingName.charAt(0) + "*");
        } else {
          holder.nameView.setText(thingName.charAt(0) + sb.toString()
              + thingName.charAt(thingName.length() - 1)); //显示成首尾字母型
        }

      }
      // Encrypted rows show fixed placeholders instead of the time and the count, and no detail.
      holder.lastTimeView.setText("**** **** ****");
      holder.detailView.setText("");
      holder.countView.setText("0");
      holder.countLabelView.setText("Days");
    } else { //未加密的名称
      holder.nameView.setText(thing.getThingName());
      // Drops the last four characters of the stored time, so a 20-character value shows its first
      // 16.
      holder.lastTimeView.setText(thing.getLastTime().substring(0, thing.getLastTime().length() - 4));
      holder.detailView.setText(thing.getDetail());
      long daysSince = DateUtils.daysSince(DateUtils.parseDate(thing.getLastTime()));
      // Zero or fewer whole days switches the count to hours, and this includes a time in the
      // future.
      if (daysSince <= 0) { // 若距离今日未超过1天，以小时为单位
        long hoursSince = DateUtils.hoursSince(DateUtils.parseDate(thing.getLastTime()));
        holder.countView.setText(String.valueOf(hoursSince));
        // Both 0 and 1 hours read as singular.
        if (hoursSince <= 1) {
          holder.countLabelView.setText("Hour");
        } else {
          holder.countLabelView.setText("Hours");
        }

      } else {// 若以天为单位
        // Days are at least 1 here, so only exactly one day is singular.
        if (daysSince <= 1) {
          holder.countLabelView.setText("Day");
        } else {
          holder.countLabelView.setText("Days");
        }
        // The check is strict, so 9999 days also shows as 9999+.
        if (daysSince < 9999) {
          holder.countView.setText(String.valueOf(daysSince));
        } else {
          holder.countView.setText("9999+");
        }
      }
    }

    // A color of -1 means none was set. Such rows fall back to material blue, as do rows without
    // extra properties.
    if (thing.ohterProperty != null &&
        thing.ohterProperty.getColor() != -1) {
      holder.countLayout.setBackgroundColor(thing.ohterProperty.getColor());
    } else {
      holder.countLayout.setBackgroundColor(context.getResources().getColor(R.color.material_blue));
    }

  }

  /**
   * Call before rows are created; see the note on the listener field.
   */
  public void setOnItemClickListener(ItemActionListener listener) {
    this.itemClickListener = listener;
  }

  public void setOnItemLongClickListener(ItemLongClickListener listener) {
    this.itemLongClickListener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list shows as an empty list rather than failing.
    return (things == null) ? 0 : things.size();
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

  /**
   * 自定义ViewHolder,用来缓存View
   */
  public static class ViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener,
      View.OnLongClickListener {
    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    public TextView nameView;
    public TextView countView;
    public TextView countLabelView;
    public TextView lastTimeView;
    public TextView detailView;
    public TextView thingIdView;
    public LinearLayout countLayout;
    /**
     * Set only while the bound thing is recording; the adapter clears it otherwise and on recycle.
     */
    public ObjectAnimator animator;
    public ImageView recordHintIcon;
    View container;
    private ItemActionListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ViewHolder(View itemView, ItemActionListener itemClickListener,
                      ItemLongClickListener itemLongClickListener) {
      super(itemView);
      thingIdView = (TextView)itemView.findViewById(R.id.thing_id);
      nameView = (TextView) itemView.findViewById(R.id.thing_name);
      lastTimeView = (TextView) itemView.findViewById(R.id.thing_lastime);
      detailView = (TextView) itemView.findViewById(R.id.thing_detail);
      countView = (TextView) itemView.findViewById(R.id.count_time_year);
      countLabelView = (TextView) itemView.findViewById(R.id.count_time_year_label);
      countLayout = (LinearLayout) itemView.findViewById(R.id.count_time_layout);
      recordHintIcon = (ImageView)itemView.findViewById(R.id.record_hint_icon);
      container = itemView.findViewById(R.id.container);

      this.itemClickListener = itemClickListener;
      this.itemLongClickListener = itemLongClickListener;
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (itemClickListener != null) {
        // The position can be NO_POSITION (-1) while data changes are pending layout, and it is
        // passed on unchecked.
        itemClickListener.onItemClick(v, getAdapterPosition());
      }
    }

    @Override
    public boolean onLongClick(View v) {
      if (itemLongClickListener != null) {
        itemLongClickListener.onItemLongClick(v, getAdapterPosition());
      }
      // Always reports the long press as handled, even with no listener, so no click follows it.
      return true;
    }
  }
}
