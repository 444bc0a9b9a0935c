/*
 * Holds the fields of a vehicle update, filled by the constructor that matches the part being
 * changed: registration documents, model data, or both with type and plate. Fields a constructor
 * does not take stay null, and fuelTypes and the plate can also be set afterwards.
 */
package br.com.dormerix.zonaazul.model;

import java.util.List;

/**
 * Fields of a vehicle update. The request sends only the fields that are set: it reads this
 * class's declared fields by reflection and leaves out null and empty values, so the class holds
 * nothing but the request fields.
 */
public class VehicleBody {
    private String renavam;
    private String state;
    private String ownersDocument;
    private Integer year;
    private String brand;
    private String brandId;
    private String model;
    private String modelId;
    private String version;
    private String versionId;
    private String type;
    private String registrationPlate;
    private List<String> fuelTypes;

    /**
     * The no-argument form leaves every field null until the setters fill the plate or fuel types.
     */
    public VehicleBody() {
    }

    /**
     * Registration-document update: only renavam, state and ownersDocument are set.
     */
    public VehicleBody(String renavam, String state, String ownersDocument) {
        this.renavam = renavam;
        this.state = state;
        this.ownersDocument = ownersDocument;
    }

    /**
     * Model update from the picked year, brand, model and version, each name paired with its id.
     */
    public VehicleBody(Integer year, String brand, String brandId, String model, String modelId, String version, String versionId) {
        this.year = year;
        this.brand = brand;
        this.brandId = brandId;
        this.model = model;
        this.modelId = modelId;
        this.version = version;
        this.versionId = versionId;
    }

    public VehicleBody(String renavam, String state, String ownersDocument, Integer year, String brand, String brandId, String model,
                       String modelId, String version, String versionId, String type, String registrationPlate) {
        // The model fields come from the model constructor first; this one then adds the
        // documents, type and plate.
        this(year, brand, brandId, model, modelId, version, versionId);
        this.renavam = renavam;
        this.state = state;
        this.ownersDocument = ownersDocument;
        this.type = type;
        this.registrationPlate = registrationPlate;
    }

    public String getRenavam() {
        return renavam;
    }

    public String getState() {
        return state;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }

    public void setRegistrationPlate(String registrationPlate) {
        this.registrationPlate = registrationPlate;
    }

    public List<String> getFuelTypes() {
        return fuelTypes;
    }

    public void setFuelTypes(List<String> fuelTypes) {
        this.fuelTypes = fuelTypes;
    }
}
