package app.filter;

/** The fields of the vehicle form whose picker a tap opens; handed to the form's callback. */
public enum UiEvent {
    TYPE,
    UF,
    YEAR,
    MODEL,
    VERSION,
    FUEL,
    INFORMATION
}
