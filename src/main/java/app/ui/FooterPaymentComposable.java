/*
 * Captures the thirty values that PaymentComposables.FooterPayment takes, plus three change-flag
 * words and a default mask, so the call can be replayed whenever the runtime invokes this
 * Function2 with a Composer. The constructor only stores references, and invoke refreshes the flag
 * words and forwards every field in the callee's parameter order. Nothing is validated or copied
 * here, so the list and state objects stay shared with whoever built this instance.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class FooterPaymentComposable implements Function2 {

   /**
    * Parameters are positional and several share a type (Float, String, Function0). Swapping two
    * of them in a caller still compiles but routes values to the wrong FooterPayment parameter, so
    * keep this order and the order used in invoke in step.
    */
   public FooterPaymentComposable(Modifier modifier, SheetType type,
                                  Function0 onSelect, Float autoCollapseDelay, Object initialItemKey, boolean dismissible,
                                  boolean fullScreen, Float tonalElevation, String title, Float icon,
                                  Float iconTint, String subtitle, Float total, String currency,
                                  Float discount, Function0 onPay, Float iconRotation,
                                  String primaryText, List items, boolean isLoading,
                                  String secondaryText, String statusText, Integer statusIcon,
                                  String supportText, Function0 onSupportClick, MutableState acceptedTermsViewed,
                                  String expandableTitle, Function0 onExpandableClick, String maxHeightFraction,
                                  Function0 onStatusToggle, int $changed,
                                  int $changed1, int $changed2, int $default
                                  ) {
      this.modifier = modifier;
      this.type = type;
      this.onSelect = onSelect;
      this.autoCollapseDelay = autoCollapseDelay;
      this.initialItemKey = initialItemKey;
      this.dismissible = dismissible;
      this.fullScreen = fullScreen;
      this.tonalElevation = tonalElevation;
      this.title = title;
      this.icon = icon;
      this.iconTint = iconTint;
      this.subtitle = subtitle;
      this.total = total;
      this.currency = currency;
      this.discount = discount;
      this.onPay = onPay;
      this.iconRotation = iconRotation;
      this.primaryText = primaryText;
      // The list reference is kept as given, so changes the caller later makes to it show up the
      // next time invoke runs.
      this.items = items;
      this.isLoading = isLoading;
      this.secondaryText = secondaryText;
      this.statusText = statusText;
      this.statusIcon = statusIcon;
      this.supportText = supportText;
      this.onSupportClick = onSupportClick;
      // Stores the caller's MutableState itself, so writes made through it during the footer call
      // are visible to the code that passed it in.
      this.acceptedTermsViewed = acceptedTermsViewed;
      this.expandableTitle = expandableTitle;
      this.onExpandableClick = onExpandableClick;
      this.maxHeightFraction = maxHeightFraction;
      this.onStatusToggle = onStatusToggle;
      this.$changed = $changed;
      this.$changed1 = $changed1;
      this.$changed2 = $changed2;
      this.$default = $default;
   }

   @Override public Object invoke(Object o, Object o2) {
      Composer composer = (Composer) o;
      ( o2).getClass();
      // The getClass call before this only rejects a null second argument, and its result is
      // unused. Only the first flag word gets its lowest bit set, so 4 becomes 5; changed1 and
      // changed2 pass through updateChangedFlags without that change.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
      int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed2);
      // Argument order here must match FooterPayment exactly. $default is forwarded without going
      // through updateChangedFlags, unlike the three change words.
      PaymentComposables.FooterPayment(this.modifier, this.type, this.onSelect, this.autoCollapseDelay, this.initialItemKey, this.dismissible, this.fullScreen, this.tonalElevation, this.title, this.icon, this.iconTint, this.subtitle, this.total, this.currency, this.discount,
              this.onPay, this.iconRotation, this.primaryText, this.items, isLoading, secondaryText, statusText, statusIcon, supportText, onSupportClick, acceptedTermsViewed, expandableTitle, onExpandableClick, maxHeightFraction, onStatusToggle,
              composer, changed, changed1, changed2, $default);
      return Unit.INSTANCE;
   }

   public final SheetType type;
   public final Modifier modifier;
   /**
    * Boxed Float, Integer and Object fields may hold null; they are forwarded as they are, with no
    * defaulting here.
    */
   public final Float autoCollapseDelay;
   public final Function0 onSelect;
   public final Object initialItemKey;
   public final boolean dismissible;
   public final boolean fullScreen;
   public final Float tonalElevation;
   public final String title;
   public final Float icon;
   public final Float iconTint;
   public final String subtitle;
   public final Float total;
   public final String currency;
   public final Float discount;
   public final Function0 onPay;
   public final Float iconRotation;
   public final String primaryText;
   public final List items;
   public final boolean isLoading;
   public final String secondaryText;
   public final String statusText;
   public final Integer statusIcon;
   public final String supportText;
   public final Function0 onSupportClick;
   public final MutableState acceptedTermsViewed;
   public final String expandableTitle;
   public final Function0 onExpandableClick;
   public final String maxHeightFraction;
   public final Function0 onStatusToggle;
   public final int $changed;
   public final int $changed1;
   public final int $changed2;
   public final int $default;
}
