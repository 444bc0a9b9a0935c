/*
 * Replays the fueling help item for one carousel entry at a fixed size, with the stored changed
 * mask forced by setting its low bit. There is no kind switch and no default mask.
 */
package app.ui.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.Carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FuelingHelpItemContent implements Function2 {
    public final Carousel carousel;
    public final float itemSize;
    public final int changedFlags;

    public FuelingHelpItemContent(Carousel carousel, float itemSize, int changedFlags) {
        this.carousel = carousel;
        this.itemSize = itemSize;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Calling getClass only forces the cast, so a null or non-Integer second argument throws
        // here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored mask of 0 becomes 1 before updateChangedFlags.
        FuelingScreens.FuelingHelpItem(this.carousel, this.itemSize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
