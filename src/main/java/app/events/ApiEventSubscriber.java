/*
 * Receives request events from an EventBus and turns each one into a single MonthlyParkingApi
 * call, queued with Retrofit's enqueue so the handler returns before any reply arrives.
 * EventCallback handles the thirteen subscription, account, cancel, plan, contract, billing-day,
 * vehicle, payment, credential, lot and invoice calls, numbered 0 to 12. ResultCallback handles
 * the ten migration, plan-list, billing-data, order, checkout, renewal and code calls, numbered 24
 * to 33. Each callback gets its number, this subscriber and the original event.
 */
package app.events;

import api.MonthlyParkingApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ApiEventSubscriber {
    /**
     * Every handler dereferences this field, so it must be set before the subscriber is registered
     * on a bus that posts these events.
     */
    public MonthlyParkingApi api;
    public EventBus bus;

    @Subscribe
    public final void onEvent(LongValueHolderB event) {
        // getClass() throws NullPointerException for a null event before any call is built; every
        // handler here starts with this guard.
        event.getClass();
        // value is a primitive long, so passing it cannot fail on unboxing.
        this.api.getSubscription(event.value).enqueue(new EventCallback(5, this, event));
    }

    @Subscribe
    public final void onEvent(MigrateHost event) {
        event.getClass();
        // The summary and confirm steps of migration take ResultCallback numbers 32 and 33, the
        // highest in this class.
        this.api.migrateSummary(event.request).enqueue(new ResultCallback(32, this, event));
    }

    @Subscribe
    public final void onEvent(MigrateConfirmEvent event) {
        event.getClass();
        this.api.migrateConfirm(event.request).enqueue(new ResultCallback(33, this, event));
    }

    @Subscribe
    public final void onEvent(AccountIdEvent event) {
        event.getClass();
        this.api.getAccount(event.accountId).enqueue(new EventCallback(3, this, event));
    }

    @Subscribe
    public final void onEvent(CancellationRequestId event) {
        event.getClass();
        // The three event fields go to cancel in the order first, second, complement.
        this.api.cancel(event.first, event.second, event.complement).enqueue(new EventCallback(6, this, event));
    }

    @Subscribe
    public final void onEvent(PlanChangeEvent event) {
        event.getClass();
        this.api.changePlan(event.first, event.second).enqueue(new EventCallback(7, this, event));
    }

    @Subscribe
    public final void onEvent(ContractEventListener event) {
        event.getClass();
        // No event field is read, but the event is still handed to the callback.
        this.api.getContracts().enqueue(new EventCallback(8, this, event));
    }

    @Subscribe
    public final void onEvent(BillingDayEvent event) {
        event.getClass();
        // billingId and billingDay are passed through as they are; nothing here checks the day's
        // range.
        this.api.updateBillingDay(event.billingId, event.billingDay).enqueue(new EventCallback(9, this, event));
    }

    @Subscribe
    public final void onEvent(VehicleChangeEvent event) {
        event.getClass();
        this.api.changeVehicle(event.first, event.second).enqueue(new EventCallback(10, this, event));
    }

    @Subscribe
    public final void onEvent(PaymentChangeEvent event) {
        event.getClass();
        this.api.changePayment(event.first, event.second).enqueue(new EventCallback(11, this, event));
    }

    @Subscribe
    public final void onEvent(ParkingLotsEvent event) {
        event.getClass();
        this.api.getParkingLots(event.value).enqueue(new EventCallback(12, this, event));
    }

    @Subscribe
    public final void onEvent(CredentialsRequest event) {
        event.getClass();
        // CredentialsLoaded2 is the result type whose constructor takes a CredentialsRequest as
        // its sender.
        this.api.getCredentials().enqueue(new EventCallback(4, this, event));
    }

    @Subscribe
    public final void onEvent(PlansEvent event) {
        event.getClass();
        this.api.getPlans(event.value).enqueue(new ResultCallback(24, this, event));
    }

    @Subscribe
    public final void onEvent(BillingFirstData event) {
        event.getClass();
        this.api.submitBillingData(event.request).enqueue(new ResultCallback(25, this, event));
    }

    @Subscribe
    public final void onEvent(MonthlyOrderCreateRequestEvent event) {
        event.getClass();
        this.api.createSubscription(event.request).enqueue(new ResultCallback(27, this, event));
    }

    @Subscribe
    public final void onEvent(MonthlyPreCheckoutRequestEvent event) {
        event.getClass();
        this.api.preCheckout(event.request).enqueue(new ResultCallback(30, this, event));
    }

    @Subscribe
    public final void onEvent(MonthlyOrderStatusRequestEvent event) {
        event.getClass();
        this.api.getOrder(event.id).enqueue(new ResultCallback(31, this, event));
    }

    @Subscribe
    public final void onEvent(InvoicesEvent event) {
        event.getClass();
        this.api.getInvoices(event.value).enqueue(new EventCallback(1, this, event));
    }

    @Subscribe
    public final void onEvent(RenewalEvent event) {
        event.getClass();
        this.api.renew(event.value).enqueue(new ResultCallback(28, this, event));
    }

    @Subscribe
    public final void onEvent(MigrationTrackingId event) {
        event.getClass();
        this.api.trackMigration(event.value).enqueue(new ResultCallback(26, this, event));
    }

    @Subscribe
    public final void onEvent(ParkingLotEvent event) {
        event.getClass();
        this.api.getParkingLot(event.value).enqueue(new EventCallback(2, this, event));
    }

    @Subscribe
    public final void onEvent(CodeHolder event) {
        event.getClass();
        this.api.validateCode(event.code).enqueue(new ResultCallback(29, this, event));
    }

    @Subscribe
    public final void onEvent(SubscriptionsEvent event) {
        event.getClass();
        // Within EventCallback, no two handlers here share a number, and this one takes 0.
        this.api.getSubscriptions(event.value).enqueue(new EventCallback(0, this, event));
    }
}
