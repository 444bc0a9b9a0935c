/*
 * Formats raw input against a mask string in which '#' marks an input slot and any other character
 * is copied in as a literal. The constructor records the literal positions once. filter
 * interleaves those literals with the typed characters and pairs the result with a
 * MaskOffsetMapping bound to this instance.
 */
package app.ui;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

public final class MaskTransformation implements VisualTransformation {
    public final String maskText;
    // Positions of the mask's literal (non-'#') characters
    public final ArrayList literalIndices;

    public MaskTransformation(String maskText) {
        Intrinsics.checkNotNullParameter(maskText, "maskText");
        this.maskText = maskText;
        // An empty mask gives the range 0..-1, so no literal positions are recorded.
        IntProgression indices = new IntRange(0, maskText.length() - 1);
        ArrayList list = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            Object next = ((IntIterator) iterator).next();
            if (this.maskText.charAt(((Number) next).intValue()) != '#') {
                list.add(next);
            }
        }
        this.literalIndices = list;
    }

    @Override
    public final TransformedText filter(AnnotatedString text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String str = "";
        int userIndex = 0;
        // maskIndex walks the input while userIndex tracks the mask position. With mask "##/##"
        // and text "1234", userIndex is 2 after "12", which is a literal, so "/" goes in before
        // "3" and the result is "12/34". Text "12" stays "12", because a literal is only added
        // ahead of a typed character.
        for (int maskIndex = 0; maskIndex < text.length(); maskIndex++) {
            char charAt = text.charAt(maskIndex);
            // Insert any mask literals that precede the next input slot
            while (this.literalIndices.contains(Integer.valueOf(userIndex))) {
                char charAt2 = this.maskText.charAt(userIndex);
                str = "" + str + charAt2;
                userIndex++;
            }
            str = "" + str + charAt;
            userIndex++;
        }
        return new TransformedText(new AnnotatedString(str, CollectionsKt.emptyList(), CollectionsKt.emptyList()), new MaskOffsetMapping(this));
    }
}
