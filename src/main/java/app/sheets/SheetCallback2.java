/*
 * Callback receiving a text value and a boolean correctness flag.
 */
package app.sheets;

public interface SheetCallback2 {

   void onText(String text);
   void onToggle(boolean isCorrect);

}
