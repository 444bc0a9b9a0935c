/*
 * Exposes one of two readings of a LazyListState as a no-argument function, chosen by the kind
 * fixed at construction: an item index taken from the visible items through uu.n_2.Z, or a float
 * factor computed from the first item's scroll position.
 */
package app.tag;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class LazyListProbe implements Function0 {
   public final int kind;
   public final LazyListState state;

   public LazyListProbe(LazyListState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      LazyListState state = this.state;
      // Any kind other than 1 takes the index path. For kind 1 with first index 0 and a 200px
      // offset, the factor is 1 - 0.5 * 0.24 = 0.88, and any offset of 400px or more clamps to
      // 0.76.
      if (kind != 0) {
         if (kind != 1) {
            LazyListItemInfo info = (LazyListItemInfo) uu.n_2.Z(state.getLayoutInfo().getVisibleItemsInfo());
            // Returns null rather than an index when uu.n_2.Z yields no item.
            return info != null ? Integer.valueOf(info.getIndex()) : null;
         } else {
            // Shrinks from 1.0 to 0.76 over the first 400px of scrolling
            return state.getFirstVisibleItemIndex() == 0
                  ? 1.0F - RangesKt.coerceIn(state.getFirstVisibleItemScrollOffset() / 400.0F, 0.0F, 1.0F) * 0.24F
                  : 0.76F;
         }
      } else {
         LazyListItemInfo info = (LazyListItemInfo) uu.n_2.Z(state.getLayoutInfo().getVisibleItemsInfo());
         return info != null ? Integer.valueOf(info.getIndex()) : null;
      }
   }
}
