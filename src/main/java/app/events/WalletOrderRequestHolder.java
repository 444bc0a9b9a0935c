/*
 * Wraps a WalletOrderRequest in a final field set once by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.WalletOrderRequest;

public final class WalletOrderRequestHolder {
    public final WalletOrderRequest request;

    public WalletOrderRequestHolder(WalletOrderRequest request) {
        this.request = request;
    }
}
