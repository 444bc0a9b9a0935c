/*
 * Two-constant enum whose entries list is built once from values().
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Side {
   Start,
   End;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

   Side() {}

}
