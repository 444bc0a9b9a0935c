/*
 * Adapts five body builders of the upload dispute activity to a three-argument Function3 taking
 * inner padding, a Composer and a flag value. Kind picks the builder. Each argument is cast to its
 * type and forwarded together with the activity, and the builder's result is returned unchanged.
 */
package app.tag;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity;

import kotlin.jvm.functions.Function3;

public final class TagDisputeWithUploadScaffoldComposable implements Function3 {
   public final TagDisputeWithUploadActivity activity;
   public final int kind;
   public TagDisputeWithUploadScaffoldComposable(TagDisputeWithUploadActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
   @Override
   public final Object invoke(Object paddingValues, Object composer, Object flags) {
      // 0 gives the form body, 1 complete, 2 upload and 3 error; any other kind, such as 4 or -1,
      // gives the loading body.
      switch (this.kind) {
        case 0:
    TagDisputeWithUploadActivity activity0 = this.activity;
    // The cast throws ClassCastException if padding is not PaddingValues, and unboxing flags
    // throws if it is null; the same holds in each case.
    PaddingValues paddingValues0 = (PaddingValues) paddingValues;
    Composer composer0 = (Composer) composer;
    int i0 = (Integer) flags;
    return TagDisputeWithUploadActivity.formBody(activity0, paddingValues0, composer0, i0);
        case 1:
    TagDisputeWithUploadActivity activity1 = this.activity;
    PaddingValues paddingValues1 = (PaddingValues) paddingValues;
    Composer composer1 = (Composer) composer;
    int i1 = (Integer) flags;
    return TagDisputeWithUploadActivity.completeBody(activity1, paddingValues1, composer1, i1);
        case 2:
    TagDisputeWithUploadActivity activity2 = this.activity;
    PaddingValues paddingValues2 = (PaddingValues) paddingValues;
    Composer composer2 = (Composer) composer;
    int i2 = (Integer) flags;
    return TagDisputeWithUploadActivity.uploadBody(activity2, paddingValues2, composer2, i2);
        case 3:
    TagDisputeWithUploadActivity activity3 = this.activity;
    PaddingValues paddingValues3 = (PaddingValues) paddingValues;
    Composer composer3 = (Composer) composer;
    int i3 = (Integer) flags;
    return TagDisputeWithUploadActivity.errorBody(activity3, paddingValues3, composer3, i3);
        default:
    TagDisputeWithUploadActivity activity4 = this.activity;
    PaddingValues paddingValues4 = (PaddingValues) paddingValues;
    Composer composer4 = (Composer) composer;
    int i4 = (Integer) flags;
    return TagDisputeWithUploadActivity.loadingBody(activity4, paddingValues4, composer4, i4);
      }
   }
}
