package app.events;

/** The body of a TicketEventHandler call that no screen reads under a type of its own; request is what was posted. */
public final class DebitAnswerEvent extends ResultBase {
    public final Object body;

    public DebitAnswerEvent(Object request, Object body) {
        super(request, 2);
        this.body = body;
    }
}
