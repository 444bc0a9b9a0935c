/*
 * Empty marker event; PaymentEventHandler answers it by requesting the chargeback list.
 */
package app.events;

public final class RefreshRequest {
}
