package events;

/**
 * Asks to validate the user's phone with the code they typed; its answers (PhoneValidatedEvent,
 * RequestErrorB) carry it as their request, so a screen knows them for its own.
 */
public final class PhoneValidationRequest {
}
