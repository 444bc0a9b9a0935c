/*
 * Holds the twelve month names as a read-only list with January at index 0, so a Calendar.MONTH
 * value indexes it directly.
 */
package calendar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The names of the months, January first. */
public final class MonthNames {

    private MonthNames() {}

    public static final List<String> names = Collections.unmodifiableList(Arrays.asList(
            "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
            "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"));
}
