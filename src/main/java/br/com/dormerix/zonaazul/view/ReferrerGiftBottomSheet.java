/*
 * Hosts a bottom sheet inflated from bottom_sheet_referrer_gift. The three-argument constructor,
 * which the other two reach, wires three click listeners and takes the BottomSheetBehavior of
 * binding.a. It then registers a callback on that behavior and starts it collapsed. hideKeyboard
 * is static, takes the sheet as its argument and closes the soft keyboard through the sheet's root
 * window token.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.ssa.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.microsoft.clarity.W5.z6;
import com.microsoft.clarity.m8.J;
import com.microsoft.clarity.u6.X;
import com.microsoft.clarity.u6.Y;
import com.microsoft.clarity.u6.d;

public class ReferrerGiftBottomSheet extends FrameLayout {

    public boolean isAnimating;

    public final z6 binding;

    /**
     * Starts as STATE_HIDDEN, while the behavior itself is put in the collapsed state by the
     * constructor.
     */
    public int defaultState = BottomSheetBehavior.STATE_HIDDEN;

    public boolean isExpanded;

    public final Handler handler = new Handler();

    public final J pendingTask = new J(this, 10);

    public final BottomSheetBehavior behavior;

    public ReferrerGiftBottomSheet(@NonNull Context context) {
        this(context, null);
    }

    public ReferrerGiftBottomSheet(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReferrerGiftBottomSheet(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_referrer_gift, this, true);

        binding.b.setOnClickListener(new X(this, 0));

        // BottomSheetBehavior.from throws IllegalArgumentException unless binding.a is a child of
        // a CoordinatorLayout that has a BottomSheetBehavior set.
        behavior = BottomSheetBehavior.from(binding.a);
        behavior.w(new d(this, 1));
        behavior.I(BottomSheetBehavior.STATE_COLLAPSED);

        X x = new X(this, 1);

        binding.c.setOnClickListener(x);

        X y = new X(this, 2);

        binding.d.setOnClickListener(y);
    }

    public static void hideKeyboard(ReferrerGiftBottomSheet s) {
        InputMethodManager inputMethodManager = (InputMethodManager) s.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(s.binding.getRoot().getWindowToken(), 0);
    }

    public void setEventListener(Y listener) {

    }

    public void setVehicle(Vehicle vehicle) {
    }

}
