/*
 * Empty abstract type; ApiEventHandler2 subscribes to events of this type.
 */
package app.events;

public abstract class BaseNotice {
}
