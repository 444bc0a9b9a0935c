/*
 * Kotlin-style multi-line string helpers built on a line sequence of the input. indent wraps the
 * lines in a TransformingSequence with a LineLimitFormatter and passes it, with "\n", to
 * SequencesKt.f. trimIndent and trimMargin drop a blank first or last line, strip a common indent
 * or a '|' margin from the other lines, and join the result with "\n".
 */
package app.text;

import br.com.dormerix.zonaazul.utils.LineLimitFormatter;

import collections.CollectionsUtil;
import collections.IndexChecks;
import collections.ListJoiner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;
import kotlin.text.StringsKt__StringsKt$lineSequence$$inlined$Sequence$1;

public class TextBlocks extends StringAppendUtil {

    public TextBlocks() {
        super(0);
    }

    public static String indent(String s) {
        return SequencesKt.f(new TransformingSequence<>(new StringsKt__StringsKt$lineSequence$$inlined$Sequence$1(s), new LineLimitFormatter("    ", 24)), "\n");
    }

    public static String trimIndent(String str) {
        // lines keeps blank lines; only the non-blank ones are measured for indent.
        List lines = SequencesKt.h(new StringsKt__StringsKt$lineSequence$$inlined$Sequence$1(str));
        Iterable allLines = lines;
        Collection nonBlankLines = new ArrayList();
        for (Object element : allLines) {
            String it = (String)element;
            if (!StringUtils.isBlank(it)) {
                nonBlankLines.add(element);
            }
        }
        Iterable linesToMeasure = (List)nonBlankLines;
        Collection indents = new ArrayList(CollectionsUtil.sizeOrDefault(linesToMeasure, 10));
        for (Object item : linesToMeasure) {
            String it = (String)item;
            int length = it.length();
            // i stops at the first character the kotlin.text.a_2.b test rejects; if every
            // character passes, i becomes -1 and is then replaced by the full length.
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (!kotlin.text.a_2.b(it.charAt(i))) {
                    break;
                } else {
                    i += 1;
                }
            }
            if (i == -1) {
                i = it.length();
            }
            indents.add(i);
        }
        Iterable indentValues = (List)indents;
        Iterator iterator = indentValues.iterator();
        // With no non-blank lines the minimum stays null, so minCommonIndent falls back to 0.
        Comparable minElem = null;
        if (!iterator.hasNext()) {
            minElem = null;
        } else {
            minElem = (Comparable)iterator.next();
            while (iterator.hasNext()) {
                Comparable e = (Comparable)iterator.next();
                if (minElem.compareTo(e) > 0) {
                    minElem = e;
                }
            }
        }
        Integer minIndent = (Integer)minElem;
        int minCommonIndent = minIndent != null ? minIndent : 0;

        int resultSizeEstimate = str.length();
        // For single-line input i2 is 0, so that one line counts as both first and last.
        int i2 = lines.size() - 1;
        Collection result = new ArrayList();
        int nextIndex = 0;
        for (Object item : (Iterable)lines) {
            int index = nextIndex++;
            // index turns negative only when the counter overflows past Integer.MAX_VALUE, which
            // throws instead of continuing.
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            String value = (String)item;
            // Only a blank first or last line is dropped; inner blank lines stay. Indents 4 and 6
            // give 4, so the second line keeps 2 leading characters.
            String trimmed = (index == 0 || index == i2) && StringUtils.isBlank(value) ? null : StringSlicing.drop(minCommonIndent, value);
            if (trimmed != null) {
                result.add(trimmed);
            }
        }
        StringBuilder sb = new StringBuilder(resultSizeEstimate);
        ListJoiner.joinTo(result, sb, "\n", null, 124);
        return sb.toString();
    }

    public static String trimMargin(String str) {
        if (!StringUtils.isBlank("|")) {
            List lines = SequencesKt.h(new StringsKt__StringsKt$lineSequence$$inlined$Sequence$1(str));
            int resultSizeEstimate = str.length();
            int i = lines.size() - 1;
            Collection result = new ArrayList();
            int nextIndex = 0;
            for (Object item : (Iterable)lines) {
                int index = nextIndex++;
                if (index < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                String value = (String)item;
                String trimmed = null;
                // Skips only a blank first or last line; every other line is examined.
                if (index != 0 && index != i || !StringUtils.isBlank(value)) {
                    int length = value.length();
                    int firstNonBlank = 0;
                    while (true) {
                        if (firstNonBlank >= length) {
                            firstNonBlank = -1;
                            break;
                        }
                        if (!kotlin.text.a_2.b(value.charAt(firstNonBlank))) {
                            break;
                        }
                        firstNonBlank++;
                    }
                    // If the first three characters pass the test and the fourth is '|',
                    // firstNonBlank is 3 and substring(4) keeps what follows.
                    if (firstNonBlank != -1 && StringMatching.startsWith(value, firstNonBlank, "|", false)) {
                        trimmed = value.substring("|".length() + firstNonBlank);
                    }
                    // A line without the margin after its leading run is kept whole, not dropped.
                    if (trimmed == null) {
                        trimmed = value;
                    }
                }
                if (trimmed != null) {
                    result.add(trimmed);
                }
            }
            StringBuilder sb = new StringBuilder(resultSizeEstimate);
            ListJoiner.joinTo(result, sb, "\n", null, 124);
            return sb.toString();
        }
        io.realm.d_2.s("marginPrefix must be non-blank string.");
        return null;
    }

    /**
     * The int argument is ignored.
     */
    public TextBlocks(int i) {
        super(0);
    }
}
