package tabs

/**
 * The steps of the vehicle edit form (VehicleEditRegisterActivity), in their order: moving to a
 * later one slides the content forwards.
 */
enum class FileTabsState {
    /** Type, brand and model, year, version and fuels. */
    VEHICLE,

    /** The registration: RENAVAM and the state (UF) the vehicle is licensed in. */
    REGISTRATION
}
