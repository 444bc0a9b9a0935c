/*
 * Wraps three TagReplaceActivity actions as no-argument functions, chosen by kind. Kind 0 creates
 * an ActivityViewModelFactory for the activity, kind 1 sends a back press through the dispatcher,
 * and any other value records the how-it-works screen name and opens "TAG_TOLL" help with the
 * "TAG" argument.
 */
package app.tag;

import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity;

import app.dispatch.AnalyticsTracker;
import app.nav.ActivityViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagReplaceLambda implements Function0 {
   public final int kind;
   public final TagReplaceActivity activity;

   public TagReplaceLambda(TagReplaceActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      TagReplaceActivity activity = this.activity;
      Object result;
      int flags;
      // Only kind 0 returns a new object; kinds 1 and above return Unit.
      if (kind != 0) {
         if (kind != 1) {
            flags = TagReplaceActivity.DEFAULT_FLAGS;
            AnalyticsTracker.buildScreenName(null, br.com.jalravo.ssa.R.string.screen_toll_tag_how_it_works, activity);
            activity.openHelp("TAG_TOLL", "TAG");
            result = unit;
         } else {
            flags = TagReplaceActivity.DEFAULT_FLAGS;
            activity.getOnBackPressedDispatcher().onBackPressed();
            result = unit;
         }
      } else {
         flags = TagReplaceActivity.DEFAULT_FLAGS;
         result = new ActivityViewModelFactory(activity, 16);
      }

      return result;
   }
}
