package app.clicks;

/**
 * A header or footer row of a {@link BaseBindingAdapter}: its own layout, the binding variable that
 * receives {@link #value}, and optionally the id of the view inside it that takes the taps (0: the
 * whole row). {@link BaseBindingAdapter#addItem} files it by {@link #type}: {@link #FOOTER} or
 * {@link #HEADER}.
 */
public class SectionItem {
    public static final int FOOTER = 1;
    public static final int HEADER = 2;

    public Object value;
    public final int type;
    public final int layoutId;
    public final int variableId;
    public final int clickableId;
    /** Kept for the owner of the row (a combo's selection callback); the adapter does not call it. */
    public Object callback;

    public SectionItem(Object value, int type, int layoutId, int variableId) {
        this(value, type, layoutId, variableId, 0);
    }

    public SectionItem(Object value, int type, int layoutId, int variableId, int clickableId) {
        this.value = value;
        this.type = type;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.clickableId = clickableId;
    }
}
