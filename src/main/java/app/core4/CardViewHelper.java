/*
 * Keeps a card's rounded-rectangle background and its padding in step with the CardView settings.
 * The ResponseDispatcher pair carries the drawable in first and the CardView in second. setRadius
 * copies the radius and both CardView flags onto the drawable, then always recomputes padding
 * through updatePadding, which derives the insets from the drawable's radius and shadow size.
 */
package app.core4;

import androidx.cardview.widget.CardView;
import app.events.ResponseDispatcher;
import f1.RoundRectConstants;
import f1.RoundRectDrawable;

public abstract class CardViewHelper {
    public static void setRadius(ResponseDispatcher responseDispatcher, float f) {
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) responseDispatcher.first;
        CardView cardView = (CardView) responseDispatcher.second;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // When the radius and both flags are unchanged, the bounds update and redraw are skipped,
        // but padding is still recomputed below.
        if (f != roundRectDrawable.radius || roundRectDrawable.useCompatPadding != useCompatPadding || roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundRectDrawable.radius = f;
            roundRectDrawable.useCompatPadding = useCompatPadding;
            roundRectDrawable.preventCornerOverlap = preventCornerOverlap;
            roundRectDrawable.updateBounds(null);
            roundRectDrawable.invalidateSelf();
        }
        updatePadding(responseDispatcher);
    }

    // Applies the compat padding around the card, or clears it when compat padding is off.
    public static void updatePadding(ResponseDispatcher responseDispatcher) {
        CardView cardView = (CardView) responseDispatcher.second;
        if (!cardView.getUseCompatPadding()) {
            responseDispatcher.setPadding(0, 0, 0, 0);
            return;
        }
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) responseDispatcher.first;
        float f2 = roundRectDrawable.radius;
        float shadowSize = roundRectDrawable.shadowSize;
        float horizontal;
        if (cardView.getPreventCornerOverlap()) {
            horizontal = (float) ((1.0d - RoundRectConstants.COS_45) * shadowSize + f2);
        } else {
            int inset = RoundRectConstants.INSET;
            horizontal = f2;
        }
        int ceil = (int) Math.ceil(horizontal);
        // This padding uses 1.5 times the radius where the other uses the radius. With overlap
        // prevention off, radius 10 gives 10 for the first and third padding arguments and 15 for
        // the second and fourth.
        int ceil2 = (int) Math.ceil(cardView.getPreventCornerOverlap() ? (float) ((1.0d - RoundRectConstants.COS_45) * shadowSize + f2 * 1.5f) : f2 * 1.5f);
        responseDispatcher.setPadding(ceil, ceil2, ceil, ceil2);
    }
}
