package app.core5

/** What the fueling checkout is doing; the screen shows its loading while it is a loading state. */
interface FuelState
