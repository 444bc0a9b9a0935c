package viewsupport;

/**
 * Has no members. The map search field keeps the screen that listens to it under this type; its
 * handlers cast it to that screen (SearchMapActivity) to call it.
 */
public interface BookingAvailabilityItems {
}
