// Stand-in for the single-letter name lecho.lib.hellocharts.model.c that no served package has:
// a served AxisValue; a(String) sets its label.
package lecho.lib.hellocharts.model;

public class c extends AxisValue {

    public c(int value) {
        super(value);
    }

    public c a(String label) { setLabel(label); return this; }
}
