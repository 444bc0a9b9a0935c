/*
 * Mutable request whose token and body start null and are set after construction.
 */
package app.events;

import br.com.dormerix.zonaazul.model.SocialLoginBody;

public final class SocialLoginRequest {

    public String token;

    public SocialLoginBody body;

    public SocialLoginRequest() {

    }
}
