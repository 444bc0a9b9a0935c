package tracking

/** One receiver of the analytics facade's records (app.dispatch.AnalyticsTracker.providers). */
interface AnalyticsProvider {
    /** A payment method of [paymentType] ("credit", "debit") was added, or adding it failed. */
    fun onPaymentMethodAdded(paymentType: String?, success: Boolean)

    /** The dashboard the user's records belong to from now on (null: none). */
    fun setDashboardId(dashboardId: String?)
}
