/*
 * Replays either CustomComposables.CustomSearchBar or InsuranceItemComposables.BonusKeyboard with
 * the same captured modifier, value, callback and flags. The constructor used decides which one
 * runs, and invoke supplies the Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.pager.scroll.InsuranceItemComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final public class SearchBarOrKeyboardComposable implements Function2 {

   @Override public Object invoke(Object o, Object o2) {
      // 0 renders the search bar, any other mode the bonus keyboard
      switch (this.mode) {
         case 0: {
            Composer $composer2 = (Composer)o;
            ( o2).getClass();
            // The lowest bit is set before updateChangedFlags, so 8 becomes 9. A null second
            // argument has already thrown NullPointerException at the getClass call.
            int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
            CustomComposables.CustomSearchBar(
                    this.modifier, this.onValueChange, this.initialValue, $composer2, changed, $default
            );
            break;
         }
         default: {
            final Composer composer = (Composer)o;
            ((Integer) o2).intValue();
            // Unlike mode 0, this branch casts the second argument to Integer, so a non-Integer
            // value throws ClassCastException and a null one also throws.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            // BonusKeyboard takes the value before the callback, the reverse of CustomSearchBar.
            InsuranceItemComposables.BonusKeyboard(
                    this.modifier, this.initialValue, this.onValueChange,
                     composer,
              changed, $default
            );
            break;
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * The two constructors differ only in whether the Integer or the Function1 comes second. This
    * one sets mode 1, the keyboard, so mixing them up in a caller swaps the rendered component.
    */
   public SearchBarOrKeyboardComposable(Modifier modifier, Integer initialValue,
                                        Function1 onValueChange, int $changed, int $default) {
      this.mode = 1;
      this.modifier = modifier;
      this.initialValue = initialValue;
      this.onValueChange = onValueChange;
      this.$changed = $changed;
      this.$default = $default;
   }

   public SearchBarOrKeyboardComposable(Modifier modifier, Function1 onValueChange,
                                        Integer initialValue, int $changed, int $default) {
      this.mode = 0;
      this.modifier = modifier;
      this.onValueChange = onValueChange;
      this.initialValue = initialValue;
      this.$changed = $changed;
      this.$default = $default;
   }

   public final int mode;
   public final Modifier modifier;
   public final Integer initialValue;
   public final Function1 onValueChange;
   public final int $changed;
   public final int $default;
}
