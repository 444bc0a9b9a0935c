package app.viewmodel

/** What the Clube dashboard's buttons ask of its view model; the screen acts on it. */
sealed class ClubeDashboardAction {
    /** The toolbar's help button. */
    object OnHelp : ClubeDashboardAction()

    /** Back to the home screen (a user who is not a member). */
    object OnGoHome : ClubeDashboardAction()

    /** A visitor asks to join ("Quero assinar"): the lead is sent. */
    object OnSubscribe : ClubeDashboardAction()

    /** The member opens the ticket. */
    object OnGoTicket : ClubeDashboardAction()
}
