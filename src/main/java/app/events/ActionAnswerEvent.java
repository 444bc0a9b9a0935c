package app.events;

/** The body of an ActionEventHandler call that no screen reads under a type of its own; request is what was posted. */
public final class ActionAnswerEvent extends ResultBase {
    public final Object body;

    public ActionAnswerEvent(Object request, Object body) {
        super(request, 2);
        this.body = body;
    }
}
