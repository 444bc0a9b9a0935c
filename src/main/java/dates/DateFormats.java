package dates;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Date labels shown on screen: month abbreviations indexed like Calendar.MONTH (0 is January). */
public final class DateFormats {
    public static final List<String> months = Collections.unmodifiableList(Arrays.asList(
            "Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez"));

    private DateFormats() {
    }
}
