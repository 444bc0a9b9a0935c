/*
 * Runs one of two navigation actions for the dispute success activity when invoked: kind 0
 * performs the activity's back handling, and any other kind opens the receipt activity and closes
 * this one.
 */
package app.tag;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.tag.TagDisputeSuccessActivity;
import br.com.dormerix.zonaazul.activity.tag.TollTagStatementReceiptActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagDisputeSuccessAction implements Function0 {
   public final TagDisputeSuccessActivity activity;
   public final int kind;

   public TagDisputeSuccessAction(TagDisputeSuccessActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      TagDisputeSuccessActivity activity = this.activity;

      if (this.kind != 0) {
         int i = TagDisputeSuccessActivity.$stable;

         // Any nonzero kind, such as 1 or -1, lands here. If a receipt activity already runs in
         // the task, the activities above it are closed instead of stacking a second copy, and
         // finish then drops the success activity.
         Intent intent = new Intent(activity, TollTagStatementReceiptActivity.class);
         // FLAG_ACTIVITY_CLEAR_TOP
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(intent);
         activity.finish();
      } else {
         int i2 = TagDisputeSuccessActivity.$stable;
         activity.onBackPressed();
      }
      return Unit.INSTANCE;
   }
}
