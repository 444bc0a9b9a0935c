/*
 * Markup token carrying a run of text, equal to another TextItem only when the strings match and
 * hashed by that string alone, so equals and hashCode agree.
 */
package app.ui;

import booking.compose.BundleUtils;

final public class TextItem extends app.ui.MarkupToken {
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof app.ui.TextItem) {
            var that = (app.ui.TextItem)other;
            return this.value.equals(that.value);
         }

         return false;
      }

      return true;
   }

   public int hashCode() {
      return this.value.hashCode();
   }

   
   public String toString() {
      return BundleUtils.concat("Text(value=", this.value, ")");
   }

   public TextItem(String value) {
      this.value = value;
   }

   public final String value;
}
