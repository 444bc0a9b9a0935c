package responses

/** One insurance, as the detail call answers it. No caller reads a field of it yet. */
class InsuranceDetail
