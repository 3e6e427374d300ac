package app.ui.kit.pair;

/**
 * A label shown in a spinner and the value it stands for.
 */
public class PairItem {

    public final String label;
    public final Object value;

    public PairItem(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label;
    }
}
