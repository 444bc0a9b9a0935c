/*
 * Two panel states; ENTRIES lists them in declaration order, Opened first.
 */
package app.ui;

import enums.EnumEntriesImpl;

import kotlin.enums.EnumEntries;

public enum PanelState {
    Opened,
    Closed;

    private static final EnumEntries<PanelState> ENTRIES = new EnumEntriesImpl(values());
}
