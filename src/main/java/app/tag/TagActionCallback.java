/*
 * Handles a single string argument for one of two screens, chosen by the constructor that built
 * it. Kind 0 routes a menu option from TagDeliveryStatusActivity to a help web page, to the
 * release screen or out of the screen, and logs an analytics event for each. Kind 1 takes an email
 * for a portability request, stores it on the body and hands the order id and body to the view
 * model's scope through qv.k0_2.q. Both kinds return Unit.
 */
package app.tag;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity;
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity;
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;
import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.TagPortabilityBody;

import app.checkout.TagOrderViewModel;
import app.dispatch.AnalyticsTracker;
import app.flow.MultiSuspendLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TagActionCallback implements Function1 {
   /**
    * Selects the branch in invoke. The delivery-status constructor sets 0 and the portability one
    * sets 1, and the switch's default handles any value other than 0.
    */
   public final int kind;
   /**
    * Holds the activity for kind 0 and the TagPortabilityBody for kind 1, so the casts in invoke
    * depend on kind. Secondary swaps roles the same way.
    */
   public final Object primary;
   public final long id;
   public final Object secondary;

   public TagActionCallback(TagDeliveryStatusActivity activity, long id, TagOrder order) {
      this.kind = 0;
      this.primary = activity;
      this.id = id;
      this.secondary = order;
   }

   public TagActionCallback(TagPortabilityBody body, TagPortabilityActivity activity, long id) {
      this.kind = 1;
      this.primary = body;
      this.secondary = activity;
      this.id = id;
   }

   @Override
   public final Object invoke(Object option) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      long id = this.id;
      Object secondary = this.secondary;
      Object primary = this.primary;
      switch (kind) {
         case 0: {
            TagDeliveryStatusActivity activity = (TagDeliveryStatusActivity) primary;
            TagOrder order = (TagOrder) secondary;
            // A null option would make the string switch throw a NullPointerException.
            String selected = (String) option;
            int stable = TagDeliveryStatusActivity.$stable;
            switch (selected) {
               case "manual": {
                  AnalyticsTracker.getInstance(activity).logEvent("check_tag_tutorial");
                  Intent intent = new Intent(activity, WebViewActivity.class);
                  intent.putExtra("url", "https://help.example/manual");
                  activity.startActivity(intent);
                  activity.applyForwardTransition();
                  return unit;
               }
               // Both "dashboard" and "start" fall out of the switch to the shared exit path
               // below, which logs, finishes the activity and plays the close transition.
               case "dashboard":
                  break;
               case "start":
                  break;
               case "release": {
                  AnalyticsTracker.getInstance(activity).logEvent("release_vehicle");
                  Intent intent = new Intent(activity, TagReleaseActivity.class);
                  // The release screen receives both the id and the whole order object as extras.
                  intent.putExtra("tagOrderId", id);
                  intent.putExtra("tagOrder", order);
                  activity.startActivity(intent);
                  activity.applyForwardTransition();
                  return unit;
               }
               // Unrecognised options do nothing and return Unit.
               default:
                  return unit;
            }
            AnalyticsTracker.getInstance(activity).logEvent("go_back_to_home");
            activity.finish();
            activity.applyCloseTransition();
            return unit;
         }
         default: {
            TagPortabilityBody body = (TagPortabilityBody) primary;
            TagPortabilityActivity activity = (TagPortabilityActivity) secondary;
            String email = (String) option;
            int stable = TagPortabilityActivity.$stable;
            // A null body skips the email update but still reaches the log and the view-model
            // call, which then receives null.
            if (body != null) {
               body.setEmail(email);
            }

            Log.i("UPLOAD>",
                  "email: " + (body != null ? body.getEmail() : null) + "\nregistrationPlates: "
                  + String.valueOf(body != null ? body.getRegistrationPlates() : null));
            TagOrderViewModel viewModel = (TagOrderViewModel) activity.viewModel.getValue();
            // The primitive id is boxed to a Long before it is captured with the view model and
            // body.
            Long orderId = id;
            qv.k0_2.q(ViewModelKt.getViewModelScope(viewModel), null, null, new MultiSuspendLambda2(viewModel, orderId, body, null, 19), 3);
            return unit;
         }
      }
   }
}
