package io.realm;

/** Stand-in for Realm's copy options (see {@link Realm}); callers pass none, and the store has none. */
public enum ImportFlag {
}
