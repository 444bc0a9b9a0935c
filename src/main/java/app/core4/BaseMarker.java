/*
 * Empty abstract base with no members; subclasses inherit only what Object provides.
 */
package app.core4;

public abstract class BaseMarker {
}
