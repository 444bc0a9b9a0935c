/*
 * Holds the arguments of PaymentComposables.LoadingCircularCompose_YUVhjnc and replays that call
 * each time the runtime invokes this with a Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final public class LoadingCircularComposable implements Function2 {

   public LoadingCircularComposable(Modifier modifier, float sizeDp, float thicknessDp,
                             long trackColor,  Color color, int $changed,
                             int $default) {
      this.modifier = modifier;
      this.sizeDp = sizeDp;
      this.thicknessDp = thicknessDp;
      this.trackColor = trackColor;
      this.color = color;
      this.$changed = $changed;
      this.$default = $default;
   }

   @Override public Object invoke(Object o, Object o2) {
      Composer $composer2 = (Composer)o;
      ( o2).getClass();
      // The getClass call before this only throws on a null second argument. Setting the lowest
      // bit turns captured flags such as 2 into 3 before updateChangedFlags, and $default goes
      // through untouched.
      int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
      PaymentComposables.LoadingCircularCompose_YUVhjnc(
              this.modifier, sizeDp, this.thicknessDp, this.trackColor, this.color,
              $composer2, changed, $default
      );
      return Unit.INSTANCE;
   }


   public final Modifier modifier;
   public final float sizeDp;
   public final float thicknessDp;
   /**
    * trackColor is a primitive long while color is a boxed Color; both are forwarded in this order
    * without conversion.
    */
   public final long trackColor;
   public final Color color;
   public final int $changed;
   public final int $default;
}
