package app.clicks;

/** Receives a tap on a header row of a {@link BaseBindingAdapter}. */
public interface HeaderClickListener {
    void onHeaderClick();
}
