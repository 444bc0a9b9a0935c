/*
 * Empty abstract class with no members; it can only be subclassed.
 */
package app.core4;

public abstract class Placeholder {
}
