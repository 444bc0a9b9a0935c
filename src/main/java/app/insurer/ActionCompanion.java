/*
 * Empty final class whose instances serve as the Companion field of InsurerAction and
 * InsurerOption.
 */
package app.insurer;

public final class ActionCompanion {
}
