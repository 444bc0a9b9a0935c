/*
 * Adapts four composable sections of TagDisputeSuccessActivity to the two-argument Composer
 * function shape and forwards the composer and the changed bitmask unchanged. Kind 0 renders
 * mainContent, 1 headerContent, 2 bodyContent, and any other value footerContent.
 */
package app.tag;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class TagDisputeSuccessContent implements Function2 {
   public final int kind;
   public final TagDisputeSuccessActivity activity;

   public TagDisputeSuccessContent(TagDisputeSuccessActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      // The second argument must be an Integer, which Compose passes as the changed-parameter
      // bitmask.
      int changed = (Integer) changedArg;
      Object result;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               result = TagDisputeSuccessActivity.footerContent(this.activity, composer, changed);
            } else {
               result = TagDisputeSuccessActivity.bodyContent(this.activity, composer, changed);
            }
         } else {
            result = TagDisputeSuccessActivity.headerContent(this.activity, composer, changed);
         }
      } else {
         result = TagDisputeSuccessActivity.mainContent(this.activity, composer, changed);
      }

      return result;
   }
}
