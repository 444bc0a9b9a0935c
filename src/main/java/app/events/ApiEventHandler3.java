/*
 * Forwards toll-tag events from an EventBus to TollTagApi calls. Each returned call is enqueued
 * with a callback that receives a tag number, this handler and the source event. The instance
 * subscribes itself when constructed, so creating it is enough to start handling events. Handlers
 * pass the event's fields (value, key with id, or key with body) straight through. Only the
 * statement request adds a computed time-zone string.
 */
package app.events;

import api.TollTagApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ApiEventHandler3 {

    public final TollTagApi api;
    public final EventBus eventBus;

    /**
     * Both final fields are assigned before register(this), so the instance is complete by the
     * time it becomes reachable from the bus. Registering the same instance a second time makes
     * EventBus throw.
     */
    public ApiEventHandler3(final TollTagApi api, final EventBus eventBus) {
        this.api = api;
        this.eventBus = eventBus;
        this.eventBus.register(this);
    }

    @Subscribe
    public void onEvent(final GetStatementEvent event) {
        // Formats the current instant with pattern ZZZZ in the default locale, giving the device's
        // present UTC offset as text; format accepts the boxed long as epoch milliseconds. A new
        // formatter is made per call because SimpleDateFormat is not thread-safe and events may
        // arrive on different posting threads.
        String timezone = new SimpleDateFormat("ZZZZ", Locale.getDefault()).format(System.currentTimeMillis());
        api.getStatement(event.value, timezone).enqueue(new TollTagCallback(4, this, event));
    }

    @Subscribe
    public void onEvent(final GetBillingConfigurationEvent event) {
        api.getBillingConfiguration(event.value).enqueue(new TollTagCallback(1, this, event));
    }

    @Subscribe
    public void onEvent(final UpdateBillingConfigurationEvent event) {
        api.updateBillingConfiguration(event.value).enqueue(new TollTagCallback(2, this, event));
    }

    @Subscribe
    public void onEvent(final CancelCheckoutEvent event) {
        api.cancelCheckout(event.key, event.id).enqueue(new TollTagCallback(3, this, event));
    }

    @Subscribe
    public void onEvent(final GetTollTagDashboardEvent event) {
        // TollTagCallback tags run from 0 to 8, each used once. The dashboard takes 0 even though
        // it is declared fifth.
        api.getTollTagDashboard(event.value).enqueue(new TollTagCallback(0, this, event));
    }

    @Subscribe
    public void onEvent(final GetStatementItemEvent event) {
        api.getStatementItem(event.value).enqueue(new TollTagCallback(5, this, event));
    }

    @Subscribe
    public void onEvent(final SendStatementEmailEvent event) {
        api.sendStatementEmail(event.value).enqueue(new TollTagCallback(6, this, event));
    }

    @Subscribe
    public void onEvent(final CancelTagEvent event) {
        api.cancelTag(event.value).enqueue(new TollTagCallback(7, this, event));
    }

    @Subscribe
    public void onEvent(final GetDisputeReasonsEvent event) {
        api.getDisputeReasons(event.value).enqueue(new TollTagCallback(8, this, event));
    }

    /**
     * DispatchCallback is used from here with tags 23 to 29, one per handler in declaration order.
     * This range does not overlap the TollTagCallback tags.
     */
    @Subscribe
    public void onEvent(final AddTransactionDisputeEvent event) {
        api.addTransactionDispute(event.value).enqueue(new DispatchCallback(23, this, event));
    }

    @Subscribe
    public void onEvent(final GetDisputeUploadUrlEvent event) {
        api.getDisputeUploadUrl(event.value).enqueue(new DispatchCallback(24, this, event));
    }

    @Subscribe
    public void onEvent(final FinishCheckoutEvent event) {
        api.finishCheckoutCall(event.value).enqueue(new DispatchCallback(25, this, event));
    }

    @Subscribe
    public void onEvent(final GetOrderStatusEvent event) {
        api.getOrderStatus(event.key, event.id).enqueue(new DispatchCallback(26, this, event));
    }

    @Subscribe
    public void onEvent(final ResendInvoiceEvent event) {
        api.resendInvoice(event.key, event.id).enqueue(new DispatchCallback(27, this, event));
    }

    @Subscribe
    public void onEvent(final ValidateTollTagEvent event) {
        api.validateTollTag(event.value).enqueue(new DispatchCallback(28, this, event));
    }

    @Subscribe
    public void onEvent(final ActivateTollTagEvent event) {
        api.activateTollTag(event.key, event.body).enqueue(new DispatchCallback(29, this, event));
    }

}
