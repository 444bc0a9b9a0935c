package app.clicks;

import android.view.View;

/** Receives a tap on a content row of a {@link BaseBindingAdapter}: the tapped view, the row's item and its index among the items. */
public interface ItemClickListener {
    void onItemClick(View view, Object item, int position);
}
