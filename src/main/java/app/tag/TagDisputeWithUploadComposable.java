/*
 * Dispatches to one of nine static content builders on the upload dispute activity, chosen by
 * kind, and returns whatever that builder returns. Unlike the adapters that keep a mask, this one
 * stores only the activity and kind, and it forwards the caller's flag value as the builder's int
 * argument.
 */
package app.tag;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;

import kotlin.jvm.functions.Function2;

public final class TagDisputeWithUploadComposable implements Function2 {
   public final TagDisputeWithUploadActivity activity;
   public final int kind;
   public TagDisputeWithUploadComposable(TagDisputeWithUploadActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
   @Override
   public final Object invoke(Object composer, Object flags) {
      // Kinds 0 through 7 map in order to title, description, attachment, top bar, bottom bar,
      // submit button, error and loading content.
      switch (this.kind) {
         case 0:
            TagDisputeWithUploadActivity activity1 = this.activity;
            Composer composer2 = (Composer) composer;
            // Unboxing throws if flags is null or not an Integer; the same holds in every case
            // below.
            int i1 = (Integer) flags;
            // The builder's result is handed back to the runtime unchanged.
            return TagDisputeWithUploadActivity.titleContent(activity1, composer2, i1);
         case 1:
            TagDisputeWithUploadActivity activity2 = this.activity;
            Composer composer3 = (Composer) composer;
            int i2 = (Integer) flags;
            return TagDisputeWithUploadActivity.descriptionContent(activity2, composer3, i2);
         case 2:
            TagDisputeWithUploadActivity activity3 = this.activity;
            Composer composer4 = (Composer) composer;
            int i3 = (Integer) flags;
            return TagDisputeWithUploadActivity.attachmentContent(activity3, composer4, i3);
         case 3:
            TagDisputeWithUploadActivity activity4 = this.activity;
            Composer composer5 = (Composer) composer;
            int i4 = (Integer) flags;
            return TagDisputeWithUploadActivity.topBarContent(activity4, composer5, i4);
         case 4:
            TagDisputeWithUploadActivity activity5 = this.activity;
            Composer composer6 = (Composer) composer;
            int i5 = (Integer) flags;
            return TagDisputeWithUploadActivity.bottomBarContent(activity5, composer6, i5);
         case 5:
            TagDisputeWithUploadActivity activity6 = this.activity;
            Composer composer7 = (Composer) composer;
            int i6 = (Integer) flags;
            return TagDisputeWithUploadActivity.submitButtonContent(activity6, composer7, i6);
         case 6:
            TagDisputeWithUploadActivity activity7 = this.activity;
            Composer composer8 = (Composer) composer;
            int i7 = (Integer) flags;
            return TagDisputeWithUploadActivity.errorContent(activity7, composer8, i7);
         case 7:
            TagDisputeWithUploadActivity activity8 = this.activity;
            Composer composer9 = (Composer) composer;
            int i8 = (Integer) flags;
            return TagDisputeWithUploadActivity.loadingContent(activity8, composer9, i8);
         // Any other kind, such as 8 or a negative value, draws the success content, so a mistyped
         // kind shows that state rather than failing.
         default:
            TagDisputeWithUploadActivity activity9 = this.activity;
            Composer composer10 = (Composer) composer;
            int i9 = (Integer) flags;
            return TagDisputeWithUploadActivity.successContent(activity9, composer10, i9);
      }
   }
}
