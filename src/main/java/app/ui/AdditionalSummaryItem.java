/*
 * Pairs a title with a value, equal and hashed by both strings; toString reports style POSITIVE
 * because no style is stored.
 */
package app.ui;

import booking.compose.BundleUtils;

final public class AdditionalSummaryItem {
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof app.ui.AdditionalSummaryItem) {
            var that = (app.ui.AdditionalSummaryItem)other;
            return this.title.equals(that.title) && this.value.equals(that.value);
         }

         return false;
      }

      return true;
   }

   
   /**
    * Title "a" (hash 97) and value "b" (hash 98) give (98 + 97 * 31) * 31 + 1530431993 =
    * 1530528248; bigger hashes wrap on int overflow.
    */
   public int hashCode() {
      return (this.value.hashCode() + this.title.hashCode() * 31) * 31 + 1530431993;
   }

   public String toString() {
      return BundleUtils.concat("AdditionalSummaryItem(title=", this.title, ", value=", this.value, ", style=POSITIVE)");
   }

   public AdditionalSummaryItem(String title, String value) {
      this.title = title;
      this.value = value;
   }

   public final String title;
   public final String value;
}
