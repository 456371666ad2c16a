// Stand-in for the single-letter name lecho.lib.hellocharts.model.b that no served package has:
// a served Axis; a(String) sets its name, a(boolean) whether it has lines.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class b extends Axis {

    public b() {
    }

    public b(List<c> values) {
        super(new ArrayList<AxisValue>(values));
    }

    public b a(String name) { setName(name); return this; }

    public b a(boolean hasLines) { setHasLines(hasLines); return this; }
}
