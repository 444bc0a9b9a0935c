/*
 * One class serves as lazy-list item content for five FAQ screens. The kind picks either a
 * screen's title item builder or its highlight item builder. Each builder receives the captured
 * FaqConfig plus the LazyItemScope, Composer and changed-flags int that the list passes in.
 */
package app.faq;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.FaqConfig;

import kotlin.jvm.functions.Function3;

import app.address.AddressItemsKt;
import app.carequity.CarEquityScreens;
import app.screens.ConversationScreensKt;
import checkprice.faq.CheckPriceFaqKt;

public final class FaqItemLambda implements Function3 {

    public final int kind;
    public final FaqConfig config;

    public FaqItemLambda(FaqConfig faqConfig, int i) {
        this.kind = i;
        this.config = faqConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        // The third argument arrives boxed, so a null there throws NullPointerException on
        // unboxing before any builder runs.
        int intValue = ((Integer) obj3).intValue();
        // Even kinds 0 to 8 call addTitleItem and odd kinds 1 to 7 call addHighlightItem, in pairs
        // per screen. The default branch covers 9 and any out-of-range value, so a kind of 10
        // would quietly render the CheckPriceFaqKt highlight.
        switch (i) {
            case 0:
                return VehicleItemsKt.addTitleItem(this.config, lazyItemScope, composer, intValue);
            case 1:
                return VehicleItemsKt.addHighlightItem(this.config, lazyItemScope, composer, intValue);
            case 2:
                return CarEquityScreens.addTitleItem(this.config, lazyItemScope, composer, intValue);
            case 3:
                return CarEquityScreens.addHighlightItem(this.config, lazyItemScope, composer, intValue);
            case 4:
                return ConversationScreensKt.addTitleItem(this.config, lazyItemScope, composer, intValue);
            case 5:
                return ConversationScreensKt.addHighlightItem(this.config, lazyItemScope, composer, intValue);
            case 6:
                return AddressItemsKt.addTitleItem(this.config, lazyItemScope, composer, intValue);
            case 7:
                return AddressItemsKt.addHighlightItem(this.config, lazyItemScope, composer, intValue);
            case 8:
                return CheckPriceFaqKt.addTitleItem(this.config, lazyItemScope, composer, intValue);
            default:
                return CheckPriceFaqKt.addHighlightItem(this.config, lazyItemScope, composer, intValue);
        }
    }
}
