// Stand-in for the single-letter name lecho.lib.hellocharts.model.g that no served package has:
// a served Column; a(boolean) sets whether it has labels.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class g extends Column {

    public g(List<q> values) {
        super(new ArrayList<SubcolumnValue>(values));
    }

    public g a(boolean hasLabels) { setHasLabels(hasLabels); return this; }
}
