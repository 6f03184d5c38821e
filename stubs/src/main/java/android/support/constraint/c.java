// Stand-in for constraint-layout's ConstraintSet under the obfuscated name android.support.constraint.c
// that the card-table code calls: it is the real ConstraintSet, with the calls under the names the
// code uses handed on to it.
package android.support.constraint;

public class c extends ConstraintSet {
    public void a(ConstraintLayout constraintLayout) {
        clone(constraintLayout);
    }

    public void a(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
    }

    public void a(int viewId, float bias) {
        setHorizontalBias(viewId, bias);
    }

    public void b(int viewId, float bias) {
        setVerticalBias(viewId, bias);
    }

    public void b(ConstraintLayout constraintLayout) {
        applyTo(constraintLayout);
    }
}
