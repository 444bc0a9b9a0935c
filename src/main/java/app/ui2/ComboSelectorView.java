/*
 * Full-screen picker view that inflates its own layout, lists items through a BindingItemAdapter
 * and slides a sheet over a fading backdrop. setupList or showList must run first, because it
 * creates the adapter that showIn and both attach methods use; the attach methods do nothing
 * before that. showIn hands the stored items to the adapter, adds the view to the activity's
 * content root and starts the opening animation. ComboSelectionListener reads the public listener
 * fields and the selection back from this view on clicks.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.BaseBindingAdapter;
import app.clicks.SectionItem;
import app.dialog.listeners.AnimationEndListener;
import app.dialog.listeners.SwitchClickListener;
import app.ui.adapter.BindingItemAdapter;

import br.com.jalravo.ssa.R;
import br.com.dormerix.zonaazul.utils.ViewUtils;

import callbacks.DispatchCallback;
import databinding.ComboSelectorBinding;

import java.util.HashMap;
import java.util.List;

public class ComboSelectorView extends FrameLayout {

    public ComboSelectorView(Context context) {
        this(context, null, 0);
    }

    /**
     * Inflation attaches the layout to this view, so the binding's children are in place when the
     * backdrop listener is set.
     */
    public ComboSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ComboSelectorBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_combo_selector, this, true);
        binding = b;
        b.backdrop.setOnClickListener(new SwitchClickListener(this, 23));
    }

    public final void animateIn(boolean collapse) {
        // shown is set on the first call and not cleared in this class, so later calls return here
        // without animating unless shown is reset to false.
        if (shown) {
            return;
        }
        shown = true;
        setVisibility(VISIBLE);
        // collapsed holds the inverse of the argument: showIn passes false, so collapsed becomes
        // true, the sheet slides up from one height below to 0 and the backdrop fades from 0 to 1;
        // with true the sheet slides down by its height and the backdrop fades from 1 to 0.
        collapsed = !collapse;
        if (!collapse) {
            binding.overlayView.setVisibility(VISIBLE);
        }
        // Slide the sheet vertically by its own height
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, collapse ? 0 : 1, Animation.RELATIVE_TO_SELF, collapse ? 1 : 0);
        // Both animations wait 300 ms; the slide lasts 300 ms and the fade 400 ms, so the fade
        // ends 100 ms after the slide.
        translateAnimation.setDuration(300L);
        translateAnimation.setStartOffset(300L);
        translateAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        translateAnimation.setAnimationListener(new AnimationEndListener(this, collapse, 2));
        binding.sheet.startAnimation(translateAnimation);
        // Clearing first drops any backdrop fade still running from an earlier call.
        binding.backdrop.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(collapsed ? 0 : 1, collapsed ? 1 : 0);
        alphaAnimation.setDuration(400L);
        alphaAnimation.setStartOffset(300L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        binding.backdrop.startAnimation(alphaAnimation);
    }

    public final void attachAdapterListener(SectionItem sectionItem, boolean multiSelect) {
        BaseBindingAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        adapter.setFooter(sectionItem);
        // The footer listener gets the multiSelect argument, not this view's multiSelect field.
        this.adapter.footerClickListener = new ComboFooterClickListener(this, multiSelect);
    }

    public final void attachSelectionListener(SectionItem sectionItem, boolean shouldSelectFirst) {
        BaseBindingAdapter baseDashboardAdapter = this.adapter;
        if (baseDashboardAdapter == null) {
            return;
        }
        baseDashboardAdapter.setHeader(sectionItem);
        if (shouldSelectFirst) {
            // One callback instance is stored here and on the section item, then invoked once
            // straight away.
            DispatchCallback b2 = new DispatchCallback(this, 23);
            this.selectionCallback = b2;
            sectionItem.callback = b2;
            b2.invoke();
        }
        this.adapter.headerClickListener = new ComboSelectionListener(this);
    }

    public String getTitle() {
        return this.title;
    }
    public void setDismissEventListener(ComboDismissListener b) {
        this.dismissListener = b;
    }
    public void setFooterEventListener(FooterListener b) {
        this.footerListener = b;
    }

    public void setHeaderEventListener(StateMachineHost b) {
        this.headerListener = b;
    }

    public void setItemEventListener(ItemSelectedListener itemSelectedListener) {
        this.itemListener = itemSelectedListener;
    }

    public void setVariable(int i, Object obj) {
        this.variables.put(i, obj);
    }

    public final void setupList(List list, String string, int i, int i2, boolean bl, boolean bl2, int ... is) {
        this.multiSelect = bl;
        this.binding.setShowActions(bl2);
        // Items are only stored here; they reach the adapter when showIn calls setItems.
        this.items = list;
        this.binding.emptyView.setVisibility(GONE);
        this.binding.recyclerView.setVisibility(VISIBLE);
        final RecyclerView recyclerView = this.binding.recyclerView;
        // Each call builds a new adapter, so a header or footer attached to an earlier adapter
        // must be attached again.
        this.adapter = new BindingItemAdapter(this, this.getContext(), i, i2, is);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(this.adapter);
        this.adapter.itemClickListener = new ComboSelectionListener(this);
        this.title = string;
        this.binding.setTitle(this.title);
    }

    public final void showIn(Activity activity, br.com.dormerix.zonaazul.model.Comparable comparable) {
        // Bottom padding equal to the navigation bar height keeps the last rows and the empty view
        // clear of that bar.
        this.binding.recyclerView.setPadding(0, 0, 0, ViewUtils.getNavigationBarHeight(activity));
        this.binding.emptyView.setPadding(0, 0, 0, ViewUtils.getNavigationBarHeight(activity));
        this.activity = activity;
        this.selected = comparable;
        this.adapter.setItems(this.items);
        this.setVisibility(INVISIBLE);
        final ViewGroup viewGroup = (ViewGroup)activity.findViewById(android.R.id.content);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        layoutParams.height = -1;
        layoutParams.width = -1;
        // addView throws IllegalStateException for a view that already has a parent, so a repeated
        // showIn detaches it first.
        if (this.getParent() != null) {
            ((ViewGroup)this.getParent()).removeView(this);
        }
        viewGroup.addView(this, layoutParams);
        this.animateIn(false);
    }

    public final void showList(String string, int i, int i2, List list) {
        // Shortcut with multi-select on, actions hidden and no extra adapter ints.
        this.setupList(list, string, i, i2, true, false, new int[0]);
    }

    public final ComboSelectorBinding binding;
    public boolean collapsed;
    public boolean shown;
    public DispatchCallback selectionCallback;
    public String title;
    public Activity activity;
    public final HashMap variables = new HashMap<>();
    public StateMachineHost headerListener;
    public FooterListener footerListener;
    public ComboDismissListener dismissListener;
    public ItemSelectedListener itemListener;
    public boolean multiSelect;
    public List items;
    public BindingItemAdapter adapter;
    public br.com.dormerix.zonaazul.model.Comparable selected;
}
