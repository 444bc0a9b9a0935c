/*
 * ViewPager listener that forwards only page selection to a PageIndicatorView; scroll events are
 * ignored.
 */
package app.ui2;

import br.com.dormerix.zonaazul.view.PageIndicatorView;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class PageIndicatorPageListener implements OnPageChangeListener {

    public final PageIndicatorView indicator;

    public PageIndicatorPageListener(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        // ViewPager positions start at 0 and reach setCurrentPage unchanged.
        indicator.setCurrentPage(position);
    }
}
