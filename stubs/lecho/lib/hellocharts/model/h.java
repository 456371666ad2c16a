// Stand-in for the single-letter name lecho.lib.hellocharts.model.h that no served package has:
// a served ColumnChartData; a(b) sets the bottom x axis, b(b) the left y axis.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class h extends ColumnChartData {

    public h(List<g> columns) {
        super(new ArrayList<Column>(columns));
    }

    public void a(b axisX) { setAxisXBottom(axisX); }

    public void b(b axisY) { setAxisYLeft(axisY); }
}
