/*
 * Stores the bank list and hands the request to ResultBase with the fixed code 2, as BalanceLoaded
 * does.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PreferredBank;
import java.util.List;

/**
 * The banks answering a BankSearchRequest.
 */
public final class BankListEvent extends ResultBase {

    public final List<PreferredBank> banks;

    public BankListEvent(BankSearchRequest request, List<PreferredBank> banks) {
        super(request, 2);
        this.banks = banks;
    }
}
