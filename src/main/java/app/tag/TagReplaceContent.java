/*
 * Forwards the composer and changed flags to one of two composable sections of TagReplaceActivity:
 * mainContent for kind 0 and secondaryContent for any other kind.
 */
package app.tag;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity;

import kotlin.jvm.functions.Function2;

public final class TagReplaceContent implements Function2 {
   public final int kind;
   public final TagReplaceActivity activity;

   public TagReplaceContent(TagReplaceActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      // Compose passes the changed flags boxed as an Integer, so they are unboxed here before
      // being forwarded.
      int changed = (Integer) changedArg;
      Object result;
      if (kind != 0) {
         result = TagReplaceActivity.secondaryContent(this.activity, composer, changed);
      } else {
         result = TagReplaceActivity.mainContent(this.activity, composer, changed);
      }

      return result;
   }
}
