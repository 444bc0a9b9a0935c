/*
 * Binds one HiredAssistanceServices value to one of two composable renderers. Kind 0 draws the
 * services detail body inside scaffold padding, and any other kind draws it as a lazy-list item.
 */
package app.lambdas;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.pager.scroll.ServicesKt;

import br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity;
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices;

import kotlin.jvm.functions.Function3;

public final class HiredServicesContent implements Function3 {
    public final int kind;
    public final HiredAssistanceServices services;

    public HiredServicesContent(HiredAssistanceServices hiredAssistanceServices, int i) {
        this.kind = i;
        this.services = hiredAssistanceServices;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The Integer is unboxed before the call, unlike in ComposeScreenContent, so a
                // null third argument throws NullPointerException here.
                return ServicesDetailActivity.servicesContent(this.services, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ServicesKt.servicesItem(this.services, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
