package app.events;

import br.com.dormerix.zonaazul.model.RequiredDocuments;

/**
 * The documents asked for a RequiredDocumentsRequestEvent; failed is true when the request failed
 * (documents may still have come back with the error).
 */
public final class RequiredDocumentsEvent {
    public final RequiredDocumentsRequestEvent request;
    public final RequiredDocuments documents;
    public final boolean failed;

    public RequiredDocumentsEvent(RequiredDocumentsRequestEvent request, RequiredDocuments documents, boolean failed) {
        this.request = request;
        this.documents = documents;
        this.failed = failed;
    }
}
