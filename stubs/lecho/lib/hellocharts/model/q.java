// Stand-in for the single-letter name lecho.lib.hellocharts.model.q that no served package has:
// a served SubcolumnValue; a(String) sets its label.
package lecho.lib.hellocharts.model;

public class q extends SubcolumnValue {

    public q(float value, int color) {
        super(value, color);
    }

    public q a(String label) { setLabel(label); return this; }
}
