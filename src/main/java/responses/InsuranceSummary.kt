package responses

/** The short form of one insurance. No caller reads a field of it yet. */
class InsuranceSummary
