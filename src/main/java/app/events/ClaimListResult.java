/*
 * Result whose items list is mutable and stays null until assigned after construction.
 */
package app.events;

import java.util.List;

public final class ClaimListResult extends ResultBase {

    public List items;

    public ClaimListResult(Object host, int code) {
        super(host, code);
    }
}
