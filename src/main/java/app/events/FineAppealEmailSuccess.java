package app.events;

/**
 * The fine appeal was e-mailed, answering a KeyedValues request (appeal id and e-mail).
 */
public final class FineAppealEmailSuccess extends ResultBase {

    public FineAppealEmailSuccess(KeyedValues request) {
        super(request, 2);
    }
}
