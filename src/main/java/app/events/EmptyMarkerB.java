/*
 * Final class that declares no fields, constructors or methods of its own.
 */
package app.events;

public final class EmptyMarkerB {
}
