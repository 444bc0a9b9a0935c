package app.clicks;

import android.view.View;

/** Receives a tap on a footer row of a {@link BaseBindingAdapter}: the tapped view, the footer and its index among the footers. */
public interface FooterClickListener {
    void onFooterClick(View view, SectionItem section, int position);
}
