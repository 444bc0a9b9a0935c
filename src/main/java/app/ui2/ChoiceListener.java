/*
 * Reports a selection: input text, item index, display text and hidden flag.
 */
package app.ui2;

public interface ChoiceListener {
    void onSelected(String inputText, int itemIndex, String displayText, boolean isHidden);
}
