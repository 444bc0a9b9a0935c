/*
 * Captures every argument of buttonStyle.Button_vc5YOHI so that invoke can replay the call, each
 * time with the Composer its caller supplies.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class ButtonComposable implements Function2 {

   @Override public Object invoke(Object o, Object o2) {
      Composer $composer = (Composer)o;
      ( o2).getClass();
      // The discarded getClass call before this only throws NullPointerException on a null second
      // argument. The lowest bit of the captured flags is then set before updateChangedFlags, so a
      // stored 6 goes in as 7, while $default is forwarded as captured.
      int changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
     this.buttonStyle.Button_vc5YOHI(
             startColor, this.endColor, text, this.onClick, enabled, $composer, changed, $default
     );
      return Unit.INSTANCE;
   }

   public ButtonComposable(SwipeButtonComponents buttonStyle, long startColor, long endColor,
                           String text, Function0 onClick, boolean enabled, int $changed,
                           int $default) {
      this.buttonStyle = buttonStyle;
      this.startColor = startColor;
      this.endColor = endColor;
      this.text = text;
      this.onClick = onClick;
      this.enabled = enabled;
      this.$changed = $changed;
      this.$default = $default;
   }

   public final SwipeButtonComponents buttonStyle;
   public final long startColor;
   public final long endColor;
   public final String text;
   public final Function0 onClick;
   public final boolean enabled;
   public final int $changed;
   public final int $default;
}
