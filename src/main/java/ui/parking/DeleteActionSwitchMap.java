/*
 * Maps each DeleteAction ordinal to 1 for DELETE and 2 for CONFIRMATION.
 */
package ui.parking;

public abstract class DeleteActionSwitchMap {
    public static final int[] $SwitchMap$app$ui$parking$DeleteAction;

    static {
        int[] iArr = new int[DeleteAction.values().length];
        // A constant unresolved at run time raises NoSuchFieldError, which is ignored, leaving its
        // slot at 0.
        try {
            iArr[DeleteAction.DELETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DeleteAction.CONFIRMATION.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$app$ui$parking$DeleteAction = iArr;
    }
}
