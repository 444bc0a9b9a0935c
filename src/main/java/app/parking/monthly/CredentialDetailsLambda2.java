/*
 * Adapts one of three credential-detail content functions to Kotlin's three-argument function
 * type, so that Compose can call it as a slot that takes padding, a Composer and a changed-flags
 * int. The index fixed at construction picks the target, and the captured details object goes to
 * whichever one runs.
 */
package app.parking.monthly;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;

import kotlin.jvm.functions.Function3;

public final class CredentialDetailsLambda2 implements Function3 {
    public final CredentialDetails details;
    public final int index;

    public CredentialDetailsLambda2(CredentialDetails details, int index) {
        this.index = index;
        this.details = details;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int index = this.index;
        PaddingValues paddingValues = (PaddingValues) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Integer) p3).intValue();
        // Index 0 renders the header and 1 the body; any other value, negative or above 1, falls
        // through to the footer.
        switch (index) {
            case 0:
                return CredentialDetailsComponents.detailsHeaderContent(this.details, paddingValues, composer, intValue);
            case 1:
                return CredentialDetailsComponents.detailsBodyContent(this.details, paddingValues, composer, intValue);
            default:
                return CredentialDetailsComponents.detailsFooterContent(this.details, paddingValues, composer, intValue);
        }
    }
}
