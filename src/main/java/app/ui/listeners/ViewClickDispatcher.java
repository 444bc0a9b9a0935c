/*
 * Carries out one of many click actions across unrelated screens, picked by the type given at
 * construction, with the stored object cast to the class that type expects. Actions include
 * switching a date picker between day and year views, opening or closing a navigation drawer,
 * posting a dialog button's messages, starting the payment checks, going back, and running a
 * navigation menu item. No state is shared between types; each case works only on its own object
 * and the clicked view.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity;
import br.com.dormerix.zonaazul.activity.SearchMapActivity;
import br.com.dormerix.zonaazul.activity.TollPlannerRouteActivity;
import br.com.dormerix.zonaazul.activity.TypeFormWebViewActivity;
import br.com.dormerix.zonaazul.activity.ValidatePaymentActivity;
import br.com.dormerix.zonaazul.activity.ValidatePaymentSecurityCodeActivity;
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity;
import br.com.dormerix.zonaazul.activity.dialog.CardVerificationDialog;
import br.com.dormerix.zonaazul.view.SearchMapView;
import br.com.jalravo.ssa.R;

import com.google.android.material.internal.NavigationMenuItemView;

import activity.base.BaseActivity4;
import activity.base.DrawerHost;

import app.ui2.LocationUpdateRunnable;
import app.ui2.ViewPresenter;

import appcompat.AlertController;

import androidx.appcompat.view.menu.MenuItemImpl;

import navigation.MenuItemListener;
import navigation.NavigationMenuPresenter;

/** Click listener shared by several screens; {@code type} selects the action run on {@code listener}. */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Cast by onClick to a class that depends on type, so a mismatched pair fails with a
     * ClassCastException on click.
     */
    public final Object listener;
    public final int type;

    public ViewClickDispatcher(Object obj, int type) {
        this.type = type;
        this.listener = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DatePickerFragment datePickerFragment = (DatePickerFragment) this.listener;
                PickerMode pickerMode = datePickerFragment.mode;
                PickerMode pickerMode2 = PickerMode.YEAR;
                // YEAR goes to DAY and DAY goes to YEAR, each announcing the new view for
                // accessibility; no other mode changes anything.
                if (pickerMode == pickerMode2) {
                    datePickerFragment.setMode(PickerMode.DAY);
                    datePickerFragment.toggledToDayView.announceForAccessibility(datePickerFragment.getString(R.string.mtrl_picker_toggled_to_day_selection));
                    return;
                } else {
                    if (pickerMode == PickerMode.DAY) {
                        datePickerFragment.setMode(pickerMode2);
                        datePickerFragment.toggledToYearView.announceForAccessibility(datePickerFragment.getString(R.string.mtrl_picker_toggled_to_year_selection));
                        return;
                    }
                    return;
                }
            case 1:
                DrawerLayout drawerLayout = ((DrawerHost) this.listener).drawerLayout;
                int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
                // When there is no start-side view, the first branch is skipped. Each of the
                // values 2 and 1 rules out one direction: 2 (locked open) blocks closing and 1
                // (locked closed) blocks opening.
                if (drawerLayout.isDrawerVisible(GravityCompat.START) && lockMode != 2) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                } else {
                    // Reached when the drawer is hidden or locked open; with lock mode 2 the
                    // drawer opens again, which has no visible effect if it is already open.
                    if (lockMode != 1) {
                        drawerLayout.openDrawer(GravityCompat.START);
                        return;
                    }
                    return;
                }
            case 2:
                AlertController alertController = (AlertController) this.listener;
                Message message = null;
                // Each button's stored message is copied with Message.obtain before sending, so
                // the template stays reusable for later clicks; a button with no stored message
                // sends nothing here.
                if (view == alertController.o && (message = alertController.q) != null) {
                    message = Message.obtain(message);
                } else if (view == alertController.s && (message = alertController.u) != null) {
                    message = Message.obtain(message);
                } else if (view == alertController.w && (message = alertController.y) != null) {
                    message = Message.obtain(message);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click, whether or not a button message was sent, with what 1 and b
                // as its object.
                alertController.P.obtainMessage(1, alertController.b).sendToTarget();
                return;
            case 3:
                ((SearchMapActivity) ((SearchMapView) this.listener).listener).onSearchMapClick(false);
                return;
            case 4:
                ViewPresenter viewPresenter = (ViewPresenter) this.listener;
                viewPresenter.handleClick();
                // After the click is handled, a LocationUpdateRunnable of type 1 runs on the main
                // thread 300 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new LocationUpdateRunnable(viewPresenter, 1), 300L);
                return;
            case 5:
                ((BaseActivity4) this.listener).handleViewClick();
                return;
            case 6:
                ((DealershipsBrandActivity) this.listener).onBackPressed();
                return;
            case 7:
                ((TollPlannerRouteActivity) this.listener).selectCategory("TOLL", null);
                return;
            case 8:
                ((TypeFormWebViewActivity) this.listener).onBackPressed();
                return;
            case 9:
                ValidatePaymentActivity validatePaymentActivity = (ValidatePaymentActivity) this.listener;
                // Clearing canProceed before anything starts makes repeated taps do nothing until
                // it is set true again.
                if (validatePaymentActivity.canProceed && validatePaymentActivity.productBuyRequest != null) {
                    validatePaymentActivity.canProceed = false;
                    // A card replacement outranks a security code check; only when neither applies
                    // does payment go straight ahead.
                    if (validatePaymentActivity.paymentMethodStatus.getCardReplaceNeeded()) {
                        br.com.dormerix.zonaazul.model.Message cardReplaceMessage = validatePaymentActivity.paymentMethodStatus.getCardReplaceMessage();
                        Intent intent = new Intent(validatePaymentActivity, CardVerificationDialog.class);
                        intent.putExtra("message", cardReplaceMessage);
                        intent.putExtra("productBuyRequest", validatePaymentActivity.productBuyRequest);
                        // Request codes 423 and 424 let onActivityResult tell the two launched
                        // screens apart.
                        validatePaymentActivity.startActivityForResult(intent, 423);
                        return;
                    } else if (validatePaymentActivity.paymentMethodStatus.getSecurityCodeRequired()) {
                        Intent intent2 = new Intent(validatePaymentActivity, ValidatePaymentSecurityCodeActivity.class);
                        intent2.putExtra("productBuyRequest", validatePaymentActivity.productBuyRequest);
                        validatePaymentActivity.startActivityForResult(intent2, 424);
                        return;
                    } else {
                        validatePaymentActivity.proceedWithPayment();
                        return;
                    }
                }
                return;
            case 10:
                ((VehicleSearchModelActivity) this.listener).onBackPressed();
                return;
            default:
                // Expects the clicked view to be a NavigationMenuItemView.
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationMenuPresenter navigationMenuPresenter = (NavigationMenuPresenter) this.listener;
                MenuItemListener menuItemListener = navigationMenuPresenter.e;
                if (menuItemListener != null) {
                    // updateSuspended stays true while the item runs and is marked checked, and is
                    // cleared afterwards.
                    menuItemListener.updateSuspended = true;
                }
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean performed = navigationMenuPresenter.c.q(itemData, navigationMenuPresenter, 0);
                boolean updateMenu = true;
                // The menu is refreshed only when the item exists, is checkable and its action
                // ran; the refresh at d() happens after updateSuspended is cleared.
                if (itemData != null && itemData.isCheckable() && performed) {
                    navigationMenuPresenter.e.setCheckedItem(itemData);
                } else {
                    updateMenu = false;
                }
                MenuItemListener menuItemListener3 = navigationMenuPresenter.e;
                if (menuItemListener3 != null) {
                    menuItemListener3.updateSuspended = false;
                }
                if (updateMenu) {
                    navigationMenuPresenter.d();
                    return;
                }
                return;
        }
    }
}
