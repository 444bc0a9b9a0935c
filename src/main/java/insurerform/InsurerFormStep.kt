package insurerform

/** The steps of the insurance form, in order, with the route of each page and its progress label. */
enum class InsurerFormStep(val route: String, val label: String) {
    Insurer("insurer_form_insurer", "Seguradora atual"),
    DueDate("insurer_form_due_date", "Vencimento da apólice"),
    Bonus("insurer_form_bonus", "Classe de bônus"),
    Policy("insurer_form_policy", "Sua apólice");

    /** The step's position, from 0. */
    val index: Int get() = ordinal
}
