/*
 * MaskTransformation is applied to typed digits, checking both the masked text and the cursor
 * mapping. Each # in the pattern takes one digit and the other characters are placed around them.
 * The text stops after the last typed digit, so 119 shows as "(11) 9".
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;

import java.util.Collections;

import org.junit.Test;

public class MaskTransformationTest {

    private static String shown(MaskTransformation mask, String typed) {
        return mask.filter(new AnnotatedString(typed, Collections.emptyList(), Collections.emptyList())).getText().getText();
    }

    @Test
    public void showsThePhoneNumberTypedInTheMaskAndKeepsTheCursorOnTheSameDigit() {
        MaskTransformation mask = new MaskTransformation("(##) #####-####");

        assertEquals("(11) 98765-4321", shown(mask, "11987654321"));
        assertEquals("(11) 9", shown(mask, "119"));

        TransformedText text = mask.filter(new AnnotatedString("119", Collections.emptyList(), Collections.emptyList()));
        OffsetMapping cursor = text.getOffsetMapping();
        // After three digits the cursor sits at 6, just after the 9 in "(11) 9", and maps back to
        // 3.
        assertEquals(6, cursor.originalToTransformed(3));
        assertEquals(3, cursor.transformedToOriginal(6));
        assertEquals(0, cursor.originalToTransformed(0));
    }
}
