package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import adapters.BaseItemAdapter;
import androidx.databinding.DataBindingUtil;
import bindings.PillItemBinding;
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlRegisterActivity;
import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.model.Coupon;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;
import br.com.jalravo.ssa.R;

/**
 * One page per coupon (CAD) of an activation, each showing the coupon's value; or, without
 * coupons, one page per question of the fuel control register, each a field for its answer.
 */
public final class CouponAdapter extends BaseItemAdapter {

    public final List<Coupon> coupons;

    public CouponAdapter(Context context, int[] layoutIds, List<Coupon> coupons) {
        super(context, layoutIds, false, false);
        this.coupons = coupons;
    }

    /** The fuel control register's question pages (bound through their PillItemBinding). */
    public CouponAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds, false, true);
        this.coupons = null;
    }

    @Override
    public final void bindItem(int position, View v) {
        if (coupons == null) {
            // The page asks its question; the register reads the answer from it by position.
            FuelControlRegisterActivity register = (FuelControlRegisterActivity) context;
            PillItemBinding page = DataBindingUtil.getBinding(v);
            page.customMaskedText.setFuelQuestion((FuelQuestion) register.getQuestions().get(position));
            while (register.getPillViews().size() <= position) {
                register.getPillViews().add(null);
            }
            register.getPillViews().set(position, page);
            return;
        }
        TextView valueView = v.findViewById(R.id.coupon_value);
        valueView.setText(CurrencyFormatter.formatCurrency(coupons.get(position).getValue(), false));
    }
}
