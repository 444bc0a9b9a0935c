package app.events;

/**
 * Asks for one help center category; answered with HelpCategoryLoaded.
 */
public final class HelpCategoryRequest {
}
