package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import adapters.BaseItemAdapter;
import br.com.dormerix.zonaazul.model.Coupon;
import br.com.dormerix.zonaazul.utils.CurrencyFormatter;
import br.com.jalravo.ssa.R;

/** One page per coupon (CAD) of an activation, each showing the coupon's value. */
public final class CouponAdapter extends BaseItemAdapter {

    public final List<Coupon> coupons;

    public CouponAdapter(Context context, int[] layoutIds, List<Coupon> coupons) {
        super(context, layoutIds, false, false);
        this.coupons = coupons;
    }

    @Override
    public final void bindItem(int position, View v) {
        TextView valueView = v.findViewById(R.id.coupon_value);
        valueView.setText(CurrencyFormatter.formatCurrency(coupons.get(position).getValue(), false));
    }
}
