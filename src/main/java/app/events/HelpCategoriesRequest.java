package app.events;

/**
 * Asks for the help center's categories; answered with HelpCategoriesLoaded.
 */
public final class HelpCategoriesRequest {
}
