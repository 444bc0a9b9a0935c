package br.com.dormerix.zonaazul.model;

/**
 * Identifies a vehicle for the debit lookups; image carries a photo of the vehicle document when
 * one is sent along.
 */
public class VehicleDebitRequest {
    public String registrationPlate;
    public String renavam;
    public String ownersDocument;
    public String state;
    public String image;

    public VehicleDebitRequest(String registrationPlate, String renavam, String ownersDocument, String state) {
        this.registrationPlate = registrationPlate;
        this.renavam = renavam;
        this.ownersDocument = ownersDocument;
        this.state = state;
    }
}
