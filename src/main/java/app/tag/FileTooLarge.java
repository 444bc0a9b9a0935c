/*
 * Error value holding a size limit in megabytes; equality, hashing and its text all depend only on
 * that one number.
 */
package app.tag;

import textops.MessageFormatter;

public final class FileTooLarge extends FormatError {
   public final int maxSizeMB;
   public FileTooLarge(int maxSizeMB) {
      this.maxSizeMB = maxSizeMB;
   }
   @Override
   public final int hashCode() {
      return Integer.hashCode(this.maxSizeMB);
   }
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof FileTooLarge)) {
         return false;
      }
      FileTooLarge fileTooLarge = (FileTooLarge) other;
      // Only the limit is compared, so two instances built with 10 are equal and hash alike.
      return this.maxSizeMB == fileTooLarge.maxSizeMB;
   }
   @Override
   public final String toString() {
      return MessageFormatter.format(this.maxSizeMB, "FileTooLarge(maxSizeMB=", ")");
   }
}
