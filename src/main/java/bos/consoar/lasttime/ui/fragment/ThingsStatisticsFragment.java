/*
 * Computes and shows statistics for the records supplied by the hosting ThingDetailActivity: the
 * gaps between adjacent records in days and, when the first record's type is 1, each record's
 * start-to-end duration in hours. onActivityCreated runs setup, which loads the lists, binds
 * views, tints the scroll view, and then fills the text fields and column charts. The activity
 * must therefore be a ThingDetailActivity, rootView must already be inflated, and the record list
 * must be non-empty, since several steps read its first entry. Each measure is kept twice: one
 * copy sorted for min, max and median, and one reversed copy that feeds the last 30 chart columns.
 */
package bos.consoar.lasttime.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import bos.consoar.lasttime.R;
import bos.consoar.lasttime.model.Thing;
import bos.consoar.lasttime.support.util.DateUtils;
import bos.consoar.lasttime.support.util.LogTags;
import bos.consoar.lasttime.support.util.RecyclerUtils;
import bos.consoar.lasttime.support.view.ColumnChartViewFixed;
import bos.consoar.lasttime.ui.activity.ThingDetailActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;

public class ThingsStatisticsFragment extends Fragment
{
	private static final String TAG = LogTags.tagFor(ThingsStatisticsFragment.class);

	private String thingId;
	private List<Thing> things;

	private View rootView;

	private ScrollView scrollView;
	private TextView maxSpaceNumView;
	private TextView minSpaceNumView;
	private TextView medianNumView;
	private TextView avgNumView;
	private TextView totNumView;
	private TextView maxDurationNumView;
    private TextView minDurationNumView;
    private TextView medianDurationNumView;
    private TextView avgDurationNumView;
    private TextView totDurationNumView;
	private ColumnChartViewFixed intervalChartView;
    private ColumnChartViewFixed durationChartView;
	private TextView cantCalHintView;
	private TextView cantCalDurationHintView;
	/**
	 * sortedIntervals and intervalHistory receive the same values: the first is sorted in
	 * fillIntervalStats, and the second is reversed in loadData and drawn as columns. The duration
	 * pair works the same way.
	 */
	private List<Long> sortedIntervals;
    private List<Long> sortedDurations;
	private List<Long> intervalHistory;
    private List<Long> durationHistory;
	/**
	 * Both counts are set in refreshViews, which must happen before the fill and chart methods
	 * read them.
	 */
	private int thingCount;
    private int durationCount;
	private double totalInterval;
    private double totalDuration;
	/**
	 * These are the unit divisors: intervals are shown in days (1440 minutes) and durations in
	 * hours (60 minutes).
	 */
	private double minutesPerDay;
    private double minutesPerHour;

	public ThingsStatisticsFragment()
	{
	}

	/**
	 * Stores the id under the same bundle key that onCreate reads back.
	 */
	public static Fragment newInstance(String thingId)
	{
		Fragment frag = new ThingsStatisticsFragment();

		Bundle arguments = new Bundle();
		arguments.putString("bos.consoar.lasttime.BUNDLE_THING_ID", thingId);
		frag.setArguments(arguments);

		return frag;
	}

	/**
	 * The order matters: bindViews and refreshViews read the lists that loadData fills, and
	 * applyColor and refreshViews need the views that bindViews finds.
	 */
	private void setup()
	{
		loadData();
		bindViews();
		applyColor();
		refreshViews();
	}

	private void bindViews()
	{
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		maxSpaceNumView = (TextView) rootView.findViewById(R.id.max_space_num);
		minSpaceNumView = (TextView) rootView.findViewById(R.id.min_space_num);
		medianNumView = (TextView) rootView.findViewById(R.id.median_num);
		avgNumView = (TextView) rootView.findViewById(R.id.avg_num);
		totNumView = (TextView) rootView.findViewById(R.id.tot_num);
		maxDurationNumView = (TextView) rootView.findViewById(R.id.max_durationtime_num);
        minDurationNumView = (TextView) rootView.findViewById(R.id.min_durationtime_num);
        medianDurationNumView = (TextView) rootView.findViewById(R.id.median_durationtime_num);
        avgDurationNumView = (TextView) rootView.findViewById(R.id.avg_durationtime_num);
        totDurationNumView = (TextView) rootView.findViewById(R.id.tot_durationtime_num);
		intervalChartView = (ColumnChartViewFixed) rootView.findViewById(R.id.difftime_columnchart_view);
        durationChartView = (ColumnChartViewFixed) rootView.findViewById(R.id.durationtime_columnchart_view);
		cantCalHintView = (TextView) rootView.findViewById(R.id.cant_cal_hint);
		cantCalDurationHintView = (TextView) rootView.findViewById(R.id.cant_cal_durationtime_hint);
        // The duration chart layout is shown only when the first record's type is 1; for other
        // types its visibility stays as the layout defines it.
        if (things.get(0).ohterProperty.getThingType() == 1) {
            rootView.findViewById(R.id.durationtime_columnchart_layout).setVisibility(View.VISIBLE);
        }
	}

	private void loadData()
	{

        // The list comes from the activity, so this fragment works only inside ThingDetailActivity
        // and follows whatever order getThings returns.
        things = ((ThingDetailActivity)getActivity()).getThings();
        sortedIntervals = new ArrayList<>();
        intervalHistory = new ArrayList<>();
        sortedDurations = new ArrayList<>();
        durationHistory = new ArrayList<>();

		minutesPerDay = 1440d;
        minutesPerHour = 60d;
		totalInterval = 0;

		sortedIntervals.clear();
		intervalHistory.clear();
		// There is one interval per adjacent pair, so n records give n - 1 intervals; with one
		// record the loop does not run and both lists stay empty.
		for (int i = 0; i < things.size() - 1; i++)
		{
			long interval = DateUtils.minutesBetween(DateUtils.parseDate(things.get(i + 1).getLastTime()), DateUtils.parseDate(things.get(i)
					.getLastTime()));

			sortedIntervals.add(interval);
			intervalHistory.add(interval);

			totalInterval += interval;
		}
		// Only the history copy is reversed, so chart columns run opposite to list order; the
		// sorted copy is ordered later.
		Collections.reverse(intervalHistory);

        totalDuration = 0;

        sortedDurations.clear();
        durationHistory.clear();

        if (things.get(0).ohterProperty.getThingType() == 1) {
            for (int i = 0; i < things.size(); i++) {
                // Records missing either the start or the end time are skipped, so durationCount
                // can be smaller than the record count, or zero.
                if(!TextUtils.isEmpty(things.get(i).ohterProperty.getEndTime()) && !TextUtils.isEmpty(things.get(i).ohterProperty.getStartTime())) {
                    long duration = DateUtils.minutesBetween(DateUtils.parseDate(things.get(i).ohterProperty.getStartTime()), DateUtils.parseDate(things.get(i).ohterProperty.getEndTime()));

                    sortedDurations.add(duration);
                    durationHistory.add(duration);

                    totalDuration += duration;
                }
            }

        }
        Collections.reverse(durationHistory);
	}

	private void refreshViews()
	{
		thingCount = things.size();
        durationCount = sortedDurations.size();
		// A single record has no interval, so the hint takes the interval chart's place.
		if (thingCount == 1)
		{
			cantCalHintView.setVisibility(View.VISIBLE);
			intervalChartView.setVisibility(View.GONE);
		}

        if (durationCount == 0)
        {
            cantCalDurationHintView.setVisibility(View.VISIBLE);
            durationChartView.setVisibility(View.GONE);
        }

		// fillIntervalStats runs even for a single record; in that case it sets only the count.
		fillIntervalStats();
		setupIntervalChart();

        if (things.get(0).ohterProperty.getThingType() == 1) {
            rootView.findViewById(R.id.durationtime_columnchart_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.durationtime_num_layout).setVisibility(View.VISIBLE);
            fillDurationStats();
            setupDurationChart();
        }
	}

	// 颜色应用
	private void applyColor()
	{
		int color = things.get(0).ohterProperty.getColor();
		RecyclerUtils.applyOverscrollColor(scrollView, color);
	}

    // 持续时间统计图
    private void setupDurationChart() {

        // Nothing is drawn while no record has both times, since refreshViews has already shown
        // the hint for that case.
        if (sortedDurations.size() != 0) {
            if (things.get(0).ohterProperty.getThingType() == 1) {
                cantCalDurationHintView.setVisibility(View.GONE);
                durationChartView.setVisibility(View.VISIBLE);

                durationChartView.setValueSelectionEnabled(true);

                durationChartView.setColumnChartData(buildDurationChartData());

                durationChartView.setZoomType(ZoomType.HORIZONTAL); // 可拉伸
                durationChartView.setMaxZoom(2f); // 最大放大比例
                durationChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
            }

        }
    }
	// 间隔时间统计图
	private void setupIntervalChart()
	{

		// The chart needs at least two records, matching the n - 1 intervals; the hint that
		// refreshViews showed is hidden again here.
		if (thingCount > 1)
		{
			cantCalHintView.setVisibility(View.GONE);
			intervalChartView.setVisibility(View.VISIBLE);

			intervalChartView.setValueSelectionEnabled(true);

			intervalChartView.setColumnChartData(buildIntervalChartData());

			intervalChartView.setZoomType(ZoomType.HORIZONTAL); // 可拉伸
			intervalChartView.setMaxZoom(2f); // 最大放大比例
			intervalChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
		}
	}

	/**
	 * Returns true for a single record, in which case only the count is written.
	 */
	private boolean fillIntervalStats()
	{

		boolean isSingle = false;
		if (thingCount == 1)
		{
			totNumView.setText(String.valueOf(thingCount));
			isSingle = true;
		}
		else
		{
			// Sorting first lets min, max and median be read by index. The average divides the
			// summed minutes by the n - 1 intervals and then by 1440: three records with gaps of
			// 1440 and 2880 minutes give 4320 / 2 / 1440 = 1.50 days.
			Collections.sort(sortedIntervals);

			// 平均间隔
			double avg = (double) totalInterval / (thingCount - 1) / minutesPerDay;
			avgNumView.setText(String.format("%.2f", avg));
			// 最大间隔
			double max = (double) sortedIntervals.get(sortedIntervals.size() - 1) / minutesPerDay;
			maxSpaceNumView.setText(String.format("%.2f", max));
			// 最小间隔
			double min = (double) sortedIntervals.get(0) / minutesPerDay;
			minSpaceNumView.setText(String.format("%.2f", min));
			// 中位数
			double median;
			// An even count averages the two middle values: sorted minutes [60, 120, 300, 1440]
			// give (120 + 300) / 2 = 210, shown as 210 / 1440 = 0.15. An odd count takes the
			// middle value, so [60, 120, 300] gives 120, shown as 0.08.
			if (sortedIntervals.size() % 2 == 0)
			{
				long first = sortedIntervals.get(sortedIntervals.size() / 2 - 1);
				long second = sortedIntervals.get(sortedIntervals.size() / 2);
				median = (first + second) / 2d;
			}
			else
			{
				median = sortedIntervals.get(sortedIntervals.size() / 2);
			}
			median = median / minutesPerDay;

			medianNumView.setText(String.format("%.2f", median));
			// 总数
			totNumView.setText(String.valueOf(thingCount));
		}
		return isSingle;
	}

    private boolean fillDurationStats()
    {

        boolean noData = false;
        // Without any complete start/end pair, no numbers are written and the text views keep
        // whatever they already held.
        if (sortedDurations.size() == 0)
        {
            noData = true;
        }
        else
        {
            // The average uses durationCount, which refreshViews sets before this runs: 3
            // durations totalling 270 minutes give 270 / 3 / 60 = 1.50 hours. The total is rounded
            // half up to whole hours by %.0f, so 90 minutes gives 1.5 and is shown as 2.
            Collections.sort(sortedDurations);

            // 平均持续时间
            double avg = (double) totalDuration / durationCount / minutesPerHour;
            avgDurationNumView.setText(String.format("%.2f", avg));
            // 最大持续时间
            double max = (double) sortedDurations.get(sortedDurations.size() - 1) / minutesPerHour;
            maxDurationNumView.setText(String.format("%.2f", max));
            // 最小持续时间
            double min = (double) sortedDurations.get(0) / minutesPerHour;
            minDurationNumView.setText(String.format("%.2f", min));
            // 中位数
            double median;
            // This is the same median rule as for intervals, divided by 60 instead: [30, 90] gives
            // 60 minutes, shown as 1.00.
            if (sortedDurations.size() % 2 == 0)
            {
                long first = sortedDurations.get(sortedDurations.size() / 2 - 1);
                long second = sortedDurations.get(sortedDurations.size() / 2);
                median = (first + second) / 2d;
            }
            else
            {
                median = sortedDurations.get(sortedDurations.size() / 2);
            }
            median = median / minutesPerHour;

            medianDurationNumView.setText(String.format("%.2f", median));
            // 总持续时间
            totDurationNumView.setText(String.format("%.0f", totalDuration / minutesPerHour));
        }
        return noData;
    }

	private ColumnChartData buildIntervalChartData()
	{

		// The first record's colour is used unless its property object is null or the colour is
		// -1; in those cases material_blue stays.
		int color = getActivity().getResources().getColor(R.color.material_blue);
		// 设置颜色
		if (!(things.get(0).ohterProperty == null) && things.get(0).ohterProperty.getColor() != -1)
		{
			color = things.get(0).ohterProperty.getColor();
		}

		int size = intervalHistory.size();

		// 每列的数据个数
		int valueCount = 1;

		// 创建一个数据列表
		List<Column> columns = new ArrayList<Column>();
		List<AxisValue> axisXvalues = new ArrayList<AxisValue>();

		// 开始截取数据，创建列列表
		int startIndex = 0;
		// Only the last 30 history entries are drawn: with 45 entries startIndex is 15, so columns
		// j = 15..44 sit at axis positions 0..29 and carry the labels 16..45.
		if (size > 30)
		{
			startIndex = size - 30;
		}

		int axisIndex = 0;// X轴的索引，用来设置索引值

		// 构造图的数据
		// 一个循环代表一列
		for (int j = startIndex; j < size; ++j, ++axisIndex)
		{
			// 创建一个数据列
			List<SubcolumnValue> values = new ArrayList<>();
			// 初始化每一列的数据
			for (int i = 0; i < valueCount; ++i)
			{
				// Minutes are converted to days for both the bar height and its two-decimal label:
				// 2160 minutes give 1.50.
				float value = (float) (intervalHistory.get(j) / minutesPerDay);
				// 每列中的数据，也是用集合表示。不过既然叫集合，一般都是由多个元素组成。
				// 但事实上，在这里每个集合只有一个元素！！！
				SubcolumnValue sliceValue = new SubcolumnValue(value, color).setLabel(String.format("%.2f",
						value));
				values.add(sliceValue);
			}

			// 初始化每一列的的轴
			AxisValue axisValue = new AxisValue(axisIndex).setLabel(String.valueOf(j + 1));
			// 轴索引
			axisXvalues.add(axisValue);

			// 为数据列表添加列
			Column column = new Column(values).setHasLabels(true);
			columns.add(column);
		}

		// 这是图的所有
		ColumnChartData data = new ColumnChartData(columns);

		// 初始化x轴，并设置名称
		Axis axisX = new Axis(axisXvalues).setName("最近30次间隔").setHasLines(true);
		// 给数据设置x轴
		data.setAxisXBottom(axisX);

		// 初始化y轴，并设置名称
		Axis axisY = new Axis().setName("间隔时间/天").setHasLines(true);
		// 给数据设置y轴
		data.setAxisYLeft(axisY);

		return data;
	}

	/**
	 * Built the same way as buildIntervalChartData, with the same colour fallback and 30-column
	 * window, but reading durationHistory in hours instead of intervalHistory in days.
	 */
	private ColumnChartData buildDurationChartData()
	{

		int color = getActivity().getResources().getColor(R.color.material_blue);
		// 设置颜色
		if (!(things.get(0).ohterProperty == null) && things.get(0).ohterProperty.getColor() != -1)
		{
			color = things.get(0).ohterProperty.getColor();
		}

		int size = durationHistory.size();

		// 每列的数据个数
		int valueCount = 1;

		// 创建一个数据列表
		List<Column> columns = new ArrayList<Column>();
		List<AxisValue> axisXvalues = new ArrayList<AxisValue>();

		// 开始截取数据，创建列列表
		int startIndex = 0;
		if (size > 30)
		{
			startIndex = size - 30;
		}

		int axisIndex = 0;// X轴的索引，用来设置索引值

		// 构造图的数据
		// 一个循环代表一列
		for (int j = startIndex; j < size; ++j, ++axisIndex)
		{
			// 创建一个数据列
			List<SubcolumnValue> values = new ArrayList<>();
			// 初始化每一列的数据
			for (int i = 0; i < valueCount; ++i)
			{
				// 150 minutes give 2.50.
				float value = (float) (durationHistory.get(j) / minutesPerHour);
				// 每列中的数据，也是用集合表示。不过既然叫集合，一般都是由多个元素组成。
				// 但事实上，在这里每个集合只有一个元素！！！
				SubcolumnValue sliceValue = new SubcolumnValue(value, color).setLabel(String.format("%.2f",
						value));
				values.add(sliceValue);
			}

			// 初始化每一列的的轴
			AxisValue axisValue = new AxisValue(axisIndex).setLabel(String.valueOf(j + 1));
			// 轴索引
			axisXvalues.add(axisValue);

			// 为数据列表添加列
			Column column = new Column(values).setHasLabels(true);
			columns.add(column);
		}

		// 这是图的所有
		ColumnChartData data = new ColumnChartData(columns);

		// 初始化x轴，并设置名称
		Axis axisX = new Axis(axisXvalues).setName("最近30次持续时间").setHasLines(true);
		// 给数据设置x轴
		data.setAxisXBottom(axisX);

		// 初始化y轴，并设置名称
		Axis axisY = new Axis().setName("持续时间/小时").setHasLines(true);
		// 给数据设置y轴
		data.setAxisYLeft(axisY);

		return data;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setup();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without the key, thingId stays null.
		if (getArguments().containsKey("bos.consoar.lasttime.BUNDLE_THING_ID"))
		{
			thingId = getArguments().getString("bos.consoar.lasttime.BUNDLE_THING_ID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// rootView must exist before onActivityCreated calls setup, because every view is found
		// through it.
		rootView = inflater.inflate(R.layout.fragment_thing_statistics, container, false);
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// The chart references are dropped with the view; bindViews looks them up again the next
		// time setup runs.
		intervalChartView = null;
        durationChartView = null;

		if (scrollView != null)
		{
			try
			{
				// Clears View.mContext on the scroll view by reflection, so the detached view no
				// longer refers to its context. A missing field or denied access only prints the
				// stack trace.
				Field mContext = View.class.getDeclaredField("mContext");
				if (!mContext.isAccessible())
				{
					mContext.setAccessible(true);
				}

				if (mContext.get(scrollView) != null)
				{
					mContext.set(scrollView, null);
				}
			}
			catch (NoSuchFieldException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			scrollView = null;
		}

	}
}
