/*
 * Turns EventBus events into api calls. Each subscriber method reads its event's fields, calls the
 * matching ActionApi method and enqueues the returned call with a callback that gets this handler,
 * the original event and an integer tag. Two callback types are used, and their argument orders
 * differ: ActionCallback takes (handler, event, tag) and ActionDispatchCallback takes (tag,
 * handler, event). No thread mode is given, so under EventBus's POSTING default each method runs
 * on the thread that posted the event. Both fields are public and mutable, so api must be set
 * before any event is posted, or the calls below throw a NullPointerException.
 */
package app.events;

import api.ActionApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ActionEventHandler {

    /**
     * Every handler that does not throw dereferences this field, so it must be non-null while the
     * handler can receive events.
     */
    public ActionApi api;
    public EventBus eventBus;

    /**
     * Tag 27 sits outside the ascending run further down; across this class the ActionCallback
     * tags 1 to 29 each appear exactly once.
     */
    @Subscribe
    public final void onEvent(final TripleParamEvent event) {
        api.requestTriple(event.first, event.second, event.third).enqueue(new ActionCallback(this, event, 27));
    }

    // Always fails with a NullPointerException
    @Subscribe
    public final void onEvent(final AppEvent event) {
        throw null;
    }

    // Always fails with a NullPointerException
    @Subscribe
    public final void onEvent(final ExtraEvent1 event) {
        throw null;
    }

    // Always fails with a NullPointerException
    @Subscribe
    public final void onEvent(final ExtraEvent2 event) {
        throw null;
    }

    /**
     * Takes ActionCallback tag 10, the number skipped between RangeEvent (9) and FetchEvent (11)
     * below.
     */
    @Subscribe
    public final void onEvent(final ReplaceReasonsEvent event) {
        api.replaceReasons(event.value).enqueue(new ActionCallback(this, event, 10));
    }

    /**
     * Tag 21 likewise fills the gap between HoldEvent (20) and StringValueEvent (22).
     */
    @Subscribe
    public final void onEvent(final StringHolderC event) {
        api.requestStringC(event.value).enqueue(new ActionCallback(this, event, 21));
    }

    /**
     * ActionDispatchCallback starts here, with the tag before the handler and event. Its tags 0 to
     * 11 each appear once, but the same numbers also appear as ActionCallback tags, for example 6
     * here and for SendEvent. A tag is therefore unique only within one callback type.
     */
    @Subscribe
    public final void onEvent(final EmptyEvent event) {
        api.requestEmpty().enqueue(new ActionDispatchCallback(6, this, event));
    }

    @Subscribe
    public final void onEvent(final TagLookupEvent event) {
        api.lookupTag(event.value).enqueue(new ActionDispatchCallback(7, this, event));
    }

    @Subscribe
    public final void onEvent(final ReasonsLookupEvent event) {
        api.lookupReasons(event.value).enqueue(new ActionDispatchCallback(8, this, event));
    }

    @Subscribe
    public final void onEvent(final PaymentLookupEvent event) {
        api.lookupPayment(event.value).enqueue(new ActionDispatchCallback(9, this, event));
    }

    @Subscribe
    public final void onEvent(final ValueHolder2 event) {
        api.requestValue(event.value).enqueue(new ActionDispatchCallback(10, this, event));
    }

    /**
     * The event's first and second fields are passed in that order, as in the other two-field
     * handlers.
     */
    @Subscribe
    public final void onEvent(final PairLookupEvent event) {
        api.lookupPair(event.first, event.second).enqueue(new ActionDispatchCallback(11, this, event));
    }

    /**
     * Start of the ascending ActionCallback run: tags 1 through 29 in declaration order, except
     * 10, 21 and 27, which are used above.
     */
    @Subscribe
    public final void onEvent(final TextEvent event) {
        api.sendText(event.text).enqueue(new ActionCallback(this, event, 1));
    }

    @Subscribe
    public final void onEvent(final QueryEvent event) {
        api.query(event.first, event.second).enqueue(new ActionCallback(this, event, 2));
    }

    @Subscribe
    public final void onEvent(final GatewayEvent event) {
        api.callGateway(event.first, event.second).enqueue(new ActionCallback(this, event, 3));
    }

    @Subscribe
    public final void onEvent(final StatementEvent event) {
        api.getStatement(event.value).enqueue(new ActionCallback(this, event, 4));
    }

    @Subscribe
    public final void onEvent(final IntervalEvent event) {
        api.getInterval(event.first, event.second).enqueue(new ActionCallback(this, event, 5));
    }

    @Subscribe
    public final void onEvent(final SendEvent event) {
        api.send(event.value).enqueue(new ActionCallback(this, event, 6));
    }

    @Subscribe
    public final void onEvent(final BatchEvent event) {
        api.sendBatch(event.first, event.second).enqueue(new ActionCallback(this, event, 7));
    }

    @Subscribe
    public final void onEvent(final InsurerQuoteSelectEvent event) {
        api.selectInsurerQuote(event.body).enqueue(new ActionCallback(this, event, 8));
    }

    @Subscribe
    public final void onEvent(final RangeEvent event) {
        api.getRange(event.first, event.second).enqueue(new ActionCallback(this, event, 9));
    }

    @Subscribe
    public final void onEvent(final FetchEvent event) {
        api.fetch(event.first, event.second).enqueue(new ActionCallback(this, event, 11));
    }

    @Subscribe
    public final void onEvent(final LoadEvent event) {
        api.load(event.value).enqueue(new ActionCallback(this, event, 12));
    }

    @Subscribe
    public final void onEvent(final UpdateEvent event) {
        api.update(event.value).enqueue(new ActionCallback(this, event, 13));
    }

    @Subscribe
    public final void onEvent(final TransferEvent event) {
        api.transfer(event.value).enqueue(new ActionCallback(this, event, 14));
    }

    @Subscribe
    public final void onEvent(final IssueEvent event) {
        api.issue(event.value).enqueue(new ActionCallback(this, event, 15));
    }

    @Subscribe
    public final void onEvent(final CreateEvent event) {
        api.create(event.first, event.second).enqueue(new ActionCallback(this, event, 16));
    }

    /**
     * InsurerFormAnswersEvent2 reads answers and calls postInsurerFormAnswers.
     * InsurerFormAnswersEvent below reads body and calls sendInsurerFormAnswers; the two are
     * separate types with tags 17 and 26.
     */
    @Subscribe
    public final void onEvent(final InsurerFormAnswersEvent2 event) {
        api.postInsurerFormAnswers(event.answers).enqueue(new ActionCallback(this, event, 17));
    }

    @Subscribe
    public final void onEvent(final HistoryEvent event) {
        api.getHistory(event.value).enqueue(new ActionCallback(this, event, 18));
    }

    @Subscribe
    public final void onEvent(final KeyEvent event) {
        api.getKey(event.value).enqueue(new ActionCallback(this, event, 19));
    }

    @Subscribe
    public final void onEvent(final HoldEvent event) {
        api.hold(event.first, event.second).enqueue(new ActionCallback(this, event, 20));
    }

    @Subscribe
    public final void onEvent(final StringValueEvent event) {
        api.sendStringValue(event.value).enqueue(new ActionCallback(this, event, 22));
    }

    @Subscribe
    public final void onEvent(final QueueEvent event) {
        api.queue(event.first, event.second).enqueue(new ActionCallback(this, event, 23));
    }

    @Subscribe
    public final void onEvent(final QuoteRequestEvent event) {
        api.requestQuote(event.value).enqueue(new ActionCallback(this, event, 24));
    }

    @Subscribe
    public final void onEvent(final KeyValueEvent event) {
        api.sendKeyValue(event.first, event.second).enqueue(new ActionCallback(this, event, 25));
    }

    @Subscribe
    public final void onEvent(final InsurerFormAnswersEvent event) {
        api.sendInsurerFormAnswers(event.body).enqueue(new ActionCallback(this, event, 26));
    }

    // Always fails with a NullPointerException
    @Subscribe
    public final void onEvent(final ExtraEvent3 event) {
        throw null;
    }

    @Subscribe
    public final void onEvent(final EmailField event) {
        api.sendEmail(event.first, event.second).enqueue(new ActionCallback(this, event, 28));
    }

    @Subscribe
    public final void onEvent(final InsurerFormAnswersRequest event) {
        api.requestInsurerFormAnswers(event.answers, event.formId).enqueue(new ActionCallback(this, event, 29));
    }

    /**
     * Dispatch tags 0 to 5 start here; with 6 to 11 above, they cover 0 to 11 once each.
     */
    @Subscribe
    public final void onEvent(final FindEvent event) {
        api.find(event.value).enqueue(new ActionDispatchCallback(0, this, event));
    }

    @Subscribe
    public final void onEvent(final RemoveEvent event) {
        api.remove(event.value).enqueue(new ActionDispatchCallback(1, this, event));
    }

    @Subscribe
    public final void onEvent(final ModifyEvent event) {
        api.modify(event.value).enqueue(new ActionDispatchCallback(2, this, event));
    }

    /**
     * EventBus matches subscribers by event type, and NameValuePair is a general data class, so
     * any posted NameValuePair triggers sendNameValue.
     */
    @Subscribe
    public final void onEvent(final NameValuePair event) {
        api.sendNameValue(event.name, event.value).enqueue(new ActionDispatchCallback(3, this, event));
    }

    /**
     * The same applies to StringHolder: every posted instance reaches sendString.
     */
    @Subscribe
    public final void onEvent(final StringHolder event) {
        api.sendString(event.value).enqueue(new ActionDispatchCallback(4, this, event));
    }

    /**
     * requestMessage takes no arguments. The event only triggers the call and is handed on to the
     * callback.
     */
    @Subscribe
    public final void onEvent(final EmptyMessage event) {
        api.requestMessage().enqueue(new ActionDispatchCallback(5, this, event));
    }

}
