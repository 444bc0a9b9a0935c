/*
 * Picks between two static builders of the tag request activity: kind 0 builds the scaffold and
 * any other kind the toolbar, with the caller's flag value forwarded as is.
 */
package app.tag;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;

import kotlin.jvm.functions.Function2;

public final class TagRequestComposable implements Function2 {
   public final TagRequestActivity activity;

   public final int kind;

   public TagRequestComposable(TagRequestActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      Composer composer2 = (Composer) composer;
      int i = (Integer) flags;

      int i2 = this.kind;

      // Nonzero includes negatives, so only exactly 0 reaches the scaffold below.
      if (i2 != 0) {
         return TagRequestActivity.composeToolbar(
                 this.activity, composer2, i);
      }

      return TagRequestActivity.composeScaffold(
              this.activity, composer2, i);
   }
}
