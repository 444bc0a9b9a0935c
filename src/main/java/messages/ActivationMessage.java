package messages;

/** The texts of a screen that a city can set (see ActivationFeatures.getMessage). */
public enum ActivationMessage {
    AboutTitle,
    ActivationSuccessMessage,
    CancelConfirmationMessage,
    Title
}
