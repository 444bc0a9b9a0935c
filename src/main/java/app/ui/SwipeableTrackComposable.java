/*
 * Stores the arguments of buttonDefaults.Track_FHprtrg, including the shared SwipeableState and a
 * Function3 content slot. Each time the runtime invokes it with a Composer, it replays that call
 * on the stored SwipeButtonComponents instance.
 */
package app.ui;

import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

final public class SwipeableTrackComposable implements Function2 {

   public SwipeableTrackComposable(SwipeButtonComponents buttonDefaults, Modifier modifier,
                                   SwipeableState swipeableState, float thresholdFraction,
                                   boolean enabled, long color,  Function3 content,
                                   int $changed, int $default) {
      this.buttonDefaults = buttonDefaults;
      this.modifier = modifier;
      this.swipeableState = swipeableState;
      this.thresholdFraction = thresholdFraction;
      this.enabled = enabled;
      this.color = color;
      this.content = content;
      this.$changed = $changed;
      this.$default = $default;
   }

   @Override public Object invoke(Object o, Object o2) {
      Composer $composer = (Composer)o;
      ( o2).getClass();
      // The getClass call before this only rejects a null second argument. The captured flags get
      // their lowest bit set before updateChangedFlags, so 0 becomes 1, and $default is passed as
      // captured.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      this.buttonDefaults.Track_FHprtrg(
              this.modifier, this.swipeableState, this.thresholdFraction,
              this.enabled, this.color, this.content, $composer, changed, $default
      );
      return Unit.INSTANCE;
   }

   public final SwipeButtonComponents buttonDefaults;
   public final Modifier modifier;
   /**
    * The swipe state object is held by reference, so its state is shared with the caller rather
    * than copied at construction.
    */
   public final SwipeableState swipeableState;
   public final float thresholdFraction;
   public final boolean enabled;
   public final long color;
   public final Function3 content;
   public final int $changed;
   public final int $default;

}
