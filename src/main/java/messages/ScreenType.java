package messages;

/** The screens whose texts a city can set (see ActivationFeatures.getMessage). */
public enum ScreenType {
    ActivationDetail,
    HelpSubmenu,
    OrderProduct
}
