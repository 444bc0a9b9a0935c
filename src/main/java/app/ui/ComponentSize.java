package app.ui;

/** Size of a component: the regular one or the compact (Small) one. */
public enum ComponentSize {
    Default,
    Small
}
