/*
 * Markup token for an opening tag, compared and hashed by its tag string alone so that equals and
 * hashCode agree. hashCode throws when the tag is null.
 */
package app.ui;

import booking.compose.BundleUtils;

final public class OpenTag extends app.ui.MarkupToken {

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof app.ui.OpenTag) {
            var that = (app.ui.OpenTag)other;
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
      return BundleUtils.concat("Open(tag=", this.tag, ")");
   }

   public OpenTag(String tag) {
      this.tag = tag;
   }

   public final String tag;
}
