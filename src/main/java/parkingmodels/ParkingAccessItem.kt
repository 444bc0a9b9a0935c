package parkingmodels

/** The parking access dashboard's access entry: what its button says and the line under it. */
class ParkingAccessItem(
    var title: String? = null,
    var description: String? = null,
)
