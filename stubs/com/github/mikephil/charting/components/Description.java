/*
 * Stand-in for the MPAndroidChart charting library (not served by the registries this build uses):
 * only the members the app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's description text. */
public class Description extends ComponentBase {
}
