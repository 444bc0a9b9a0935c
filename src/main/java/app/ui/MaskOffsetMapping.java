/*
 * Maps cursor offsets between raw input and masked text using only the owning transformation's
 * mask, in which each '#' is one input slot; a negative offset is handled as its absolute value.
 */
package app.ui;

import androidx.compose.ui.text.input.OffsetMapping;

import app.text.StringUtils;

public final class MaskOffsetMapping implements OffsetMapping {
    public final MaskTransformation transformation;

    public MaskOffsetMapping(MaskTransformation maskTransformation) {
        this.transformation = maskTransformation;
    }

    @Override
    public final int originalToTransformed(int originalOffset) {
        int numToMask = Math.abs(originalOffset);
        if (numToMask == 0) {
            return 0;
        }
        int numChars = 0;
        String mask = this.transformation.maskText;
        int maskIndex = mask.length();
        for (int j = 0; j < maskIndex; j++) {
            if (mask.charAt(j) == '#') {
                numChars++;
            }
            // Example with mask "##/##" and offset 3: the third '#' sits at index 3, so the mask
            // is cut to "##/" and 4 is returned, which puts the cursor after "12/3"; offset 1 cuts
            // at index 0 and returns 1.
            if (numChars >= numToMask) {
                mask = mask.substring(0, j);
                break;
            }
        }
        return mask.length() + 1;
    }

    @Override
    public final int transformedToOriginal(int transformedOffset) {
        // Counts the input slots ('#') in the mask prefix up to the offset
        String str = StringUtils.take(Math.abs(transformedOffset), this.transformation.maskText);
        int count = 0;
        for (int j = 0; j < str.length(); j++) {
            if (str.charAt(j) == '#') {
                count++;
            }
        }
        return count;
    }
}
