package br.com.dormerix.zonaazul.model;

/**
 * Identifies a vehicle's debits for the ticket and required-documents requests. category is the
 * debit category (e.g. "IPVA") or the ticket provider; orderId the tax order the tickets belong to.
 */
public class TicketsRequestBody {
    public String registrationPlate;
    public String renavam;
    public String ownersDocument;
    public String state;
    public String category;
    public Long orderId;
    public String documentType;

    public TicketsRequestBody(String registrationPlate, String renavam, String ownersDocument, String state, String category, Long orderId) {
        this(registrationPlate, renavam, ownersDocument, state, category, orderId, null);
    }

    public TicketsRequestBody(String registrationPlate, String renavam, String ownersDocument, String state, String category, Long orderId,
                              String documentType) {
        this.registrationPlate = registrationPlate;
        this.renavam = renavam;
        this.ownersDocument = ownersDocument;
        this.state = state;
        this.category = category;
        this.orderId = orderId;
        this.documentType = documentType;
    }
}
