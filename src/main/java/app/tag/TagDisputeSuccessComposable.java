/*
 * Restarts one section of the dispute success activity chosen by kind, passing the Composer and
 * the stored changed mask to a static restart helper on the activity.
 */
package app.tag;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagDisputeSuccessComposable implements Function2 {
   public final TagDisputeSuccessActivity activity;
   public final int changed;
   public final int kind;

   public TagDisputeSuccessComposable(TagDisputeSuccessActivity activity, int changed, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      Composer composer2 = (Composer) composer;
      int i = (Integer) flags;

      TagDisputeSuccessActivity activity = this.activity;
      int i2 = this.kind;

      // Branch order matters: kind 0 is the status text, 1 the action button, 2 the title via the
      // final else, and any other value, such as 3 or -1, the whole content. The flag value is
      // unboxed above, but each helper takes the stored mask.
      if (i2 == 0) {
         TagDisputeSuccessActivity.restartStatusText(activity, composer2, this.changed);

      } else if (i2 == 1) {
         TagDisputeSuccessActivity.restartActionButton(activity, composer2, this.changed);

      } else if (i2 != 2) {
         TagDisputeSuccessActivity.restartContent(activity, composer2, this.changed);

      } else {
         TagDisputeSuccessActivity.restartTitle(activity, composer2, changed);
      }
      return Unit.INSTANCE;
   }
}
