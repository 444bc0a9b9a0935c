package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter with one page per layout id in layouts (a poll gives one page per question). Each
 * page is inflated when the pager asks for it, through data binding when dataBinding is set so
 * that bindItem can reach the page's binding, and then handed to bindItem with its position.
 * The first flag is kept as given; its only caller passes false and it changes nothing here.
 */
public abstract class BaseItemAdapter extends PagerAdapter {

    public final Context context;
    public final int[] layouts;
    public final boolean flag;
    public final boolean dataBinding;

    public BaseItemAdapter(Context context, int[] layouts, boolean flag, boolean dataBinding) {
        this.context = context;
        this.layouts = layouts;
        this.flag = flag;
        this.dataBinding = dataBinding;
    }

    /** Fills the page at position, just inflated from layouts[position]. */
    public abstract void bindItem(int position, View v);

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View page = dataBinding
                ? DataBindingUtil.inflate(inflater, layouts[position], container, false).getRoot()
                : inflater.inflate(layouts[position], container, false);
        container.addView(page);
        bindItem(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
