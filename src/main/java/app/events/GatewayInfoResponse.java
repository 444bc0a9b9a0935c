/*
 * A plain pair of the request and the gateway answer; unlike the ResultBase events, it carries no
 * kind number.
 */
package app.events;

import br.com.dormerix.zonaazul.model.GatewayInfo;

public final class GatewayInfoResponse {
    public final GatewayInfoRequest request;
    public final GatewayInfo result;

    public GatewayInfoResponse(GatewayInfoRequest request, GatewayInfo result) {
        this.request = request;
        this.result = result;
    }
}
