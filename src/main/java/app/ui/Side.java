package app.ui;

import kotlin.enums.EnumEntries;

public enum Side {
   Start,
   End;

   /**
    * Built once from values(), in declaration order: Start, then End.
    */
   private static final EnumEntries entries = new cv.a_2(values());

   Side() {}

}
