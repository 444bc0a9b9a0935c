package events

/**
 * Asks for the payment history of the monthly credential [id] in [period] (posted by
 * ParkingMonthlyPaymentHistoryActivity's period picker, DispatchingLambda kind 19).
 */
data class PaymentHistoryEvent(val id: String, val period: Long)
