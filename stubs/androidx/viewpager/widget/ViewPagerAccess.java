// Stand-in for the pager's own end-of-scroll step: setScrollState and populate are package-private
// in ViewPager, so EntryView (kind 23) reaches them through this class in the pager's package.
package androidx.viewpager.widget;

public final class ViewPagerAccess {
    private ViewPagerAccess() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
