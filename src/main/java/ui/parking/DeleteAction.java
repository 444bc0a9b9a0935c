/*
 * Names two delete steps, DELETE then CONFIRMATION, each holding a string equal to its name. Their
 * ordinals index DeleteActionSwitchMap.
 */
package ui.parking;

import kotlin.enums.EnumEntries;
import enums.EnumEntriesImpl;

public enum DeleteAction {
    DELETE("DELETE"),
    CONFIRMATION("CONFIRMATION");

    private static final EnumEntries $ENTRIES = new EnumEntriesImpl(values());
    private final String value;

    private DeleteAction(String str) {
        this.value = str;
    }
}
