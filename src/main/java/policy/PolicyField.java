/*
 * Lists the four entries of an insurance-policy form, each with a key, a title shown to the user,
 * a button label and a position; getters expose the key, title and position.
 */
package policy;

public enum PolicyField {

    /**
     * Insurer has no button label; index runs from 0 to 3 in declaration order, matching
     * ordinal().
     */
    Insurer("Insurer", "Seguradora", null, 0),
    DueDate("DueDate", "Vencimento", "Continuar", 1),
    Bonus("Bonus", "Classe bônus", "Continuar", 2),
    Policy("Policy", "Salvar apólice", "Salvar apólice", 3);

    private final int index;
    private final String title;
    private final String value;
    private final String buttonTitle;

    /**
     * The arguments come in as key, title, button label, index, in the order the constants list
     * them.
     */
    PolicyField(final String value, final String title, final String buttonTitle, final int index) {
        this.value = value;
        this.title = title;
        this.buttonTitle = buttonTitle;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }
}
