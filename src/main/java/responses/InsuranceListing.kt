package responses

/** The insurance offers of a listing call. No caller reads a field of it yet. */
class InsuranceListing
