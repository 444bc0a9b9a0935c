/*
 * Checks an input string against a second string and returns whether it passes.
 */
package app.ui2;

public interface StringValidator {
    boolean validate(String inputString, String optionalString);
}
