/*
 * Binds a CredentialDetails value to one of three static callbacks in CredentialDetailsComponents,
 * so it can be passed wherever a (Composer, Int) function is expected. invoke unboxes the second
 * argument through Number, so any boxed numeric type works, then forwards details, composer and
 * flags.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;

import kotlin.jvm.functions.Function2;

public final class CredentialDetailsLambda implements Function2 {
    /**
     * 0 runs the item callback, 1 the header callback, and any other value the footer callback.
     */
    public final int variant;
    public final CredentialDetails details;

    public CredentialDetailsLambda(CredentialDetails details, int variant) {
        this.variant = variant;
        this.details = details;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;

        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                return CredentialDetailsComponents.CredentialDetailsItem$lambda$1(details, composer, intValue);
            case 1:
                return CredentialDetailsComponents.CredentialDetailsHeader$lambda$4(details, composer, intValue);
            default:
                return CredentialDetailsComponents.CredentialDetailsFooter$lambda$9(details, composer, intValue);
        }
    }
}
