package app.events;

/**
 * Asks for a list of receipts; answered with ReceiptListResult.
 */
public final class ReceiptHost {
}
