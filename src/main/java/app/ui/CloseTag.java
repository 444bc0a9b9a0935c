/*
 * Markup token for a closing tag, equal to another only when the tag strings match. hashCode uses
 * the tag alone so it agrees with equals, and a null tag makes hashCode throw.
 */
package app.ui;

import booking.compose.BundleUtils;

final public class CloseTag extends app.ui.MarkupToken {
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof app.ui.CloseTag) {
            var that = (app.ui.CloseTag)other;
            return this.tag.equals(that.tag);
         }

         return false;
      }

      return true;
   }

   public int hashCode() {
      return this.tag.hashCode();
   }

   
   public String toString() {
      return BundleUtils.concat("Close(tag=", this.tag, ")");
   }

   public CloseTag(String tag) {
      this.tag = tag;
   }

   public final String tag;
}
