/*
 * Replays one of eight preview composables of the upload dispute activity, chosen by kind. Six
 * kinds call instance preview methods with the stored mask ORed with 1 and passed through
 * updateChangedFlags. Kind 2 and the default instead call static restart helpers with the raw
 * stored mask. Every branch ends by returning Unit.
 */
package app.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagDisputeWithUploadPreviewComposable implements Function2 {
   public final TagDisputeWithUploadActivity activity;
   public final int changed;
   public final int kind;

   public TagDisputeWithUploadPreviewComposable(TagDisputeWithUploadActivity activity, int changed, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      TagDisputeWithUploadActivity activity;

      Composer composer2 = (Composer) composer;
      // The flag value is only unboxed here, which throws on null; every branch takes its mask
      // from the stored field.
      int i = (Integer) flags;

      activity = this.activity;

      // Kinds 0, 1, 3, 4, 5 and 6 go to instance methods, while 2 and everything outside 0 to 6 go
      // to static helpers.
      switch (this.kind) {

         case 0:
            int i2 = TagDisputeWithUploadActivity.$stable;

            // With a stored mask of 2, the preview receives updateChangedFlags(3).
            activity.TagDisputeInitialStatePreview(composer2,
                    RecomposeScopeImplKt
                            .updateChangedFlags(this.changed | 1));
            break;

         case 1:
            int i3 = TagDisputeWithUploadActivity.$stable;

            activity.TagDisputeCompletePreview(composer2,
                    RecomposeScopeImplKt
                            .updateChangedFlags(this.changed | 1));
            break;

         case 2:
            // Receives this.changed as stored, with no bit set here, unlike the instance preview
            // calls.
            TagDisputeWithUploadActivity.restartUploadPreview(activity,
                    composer2,
                    this.changed);
            break;

         case 3:
            int i4 = TagDisputeWithUploadActivity.$stable;

            activity.TagDisputeFileAttachedPreview(composer2,
                    RecomposeScopeImplKt
                            .updateChangedFlags(this.changed | 1));
            break;

         case 4:
            int i5 = TagDisputeWithUploadActivity.$stable;

            activity.TagDisputeErrorStateLargeFilePreview(composer2,
                    RecomposeScopeImplKt
                            .updateChangedFlags(this.changed | 1));
            break;

         case 5:
            int i6 = TagDisputeWithUploadActivity.$stable;

            activity.TagDisputeLoadingStatePreview(composer2,
                    RecomposeScopeImplKt
                            .updateChangedFlags(this.changed | 1));
            break;

         case 6:
            int i7 = TagDisputeWithUploadActivity.$stable;

            activity.TagDisputeErrorStatePreview(composer2,
                    RecomposeScopeImplKt
                            .updateChangedFlags(this.changed | 1));
            break;

         // Catches 7 and every value not listed above, negatives included.
         default:
            TagDisputeWithUploadActivity.restartScreenPreview(activity,
                    composer2,
                    this.changed);
            break;
      }

      return Unit.INSTANCE;
   }
}
