/*
 * Supplies a value from a CredentialsLoaded on demand. Kind 0 returns its total page count, or 1
 * when there are no credentials, and every other kind delegates to
 * CredentialsLoaded.lazyInitializer.
 */
package app.parking.monthly;

import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;

import kotlin.jvm.functions.Function0;

public final class TotalPagesLambda implements Function0 {
    public final int kind;
    public final CredentialsLoaded credentials;

    public TotalPagesLambda(CredentialsLoaded credentialsLoaded, int kind) {
        this.kind = kind;
        this.credentials = credentialsLoaded;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return CredentialsLoaded.lazyInitializer(this.credentials);
            case 0:
                CredentialsLoaded credentialsLoaded = this.credentials;
                // Returns 1, not 0, when credentials is null, and the count is boxed to Integer as
                // the Object result.
                return credentialsLoaded != null ? credentialsLoaded.getTotalPageCount() : 1;
        }
    }
}
