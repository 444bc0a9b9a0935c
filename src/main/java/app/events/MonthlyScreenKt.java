/*
 * Final class with no members: it holds no state and defines no behavior.
 */
package app.events;

public final class MonthlyScreenKt {
}
