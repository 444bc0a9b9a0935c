package requests

/** Saves the edited account of the signed-in user (AccountUserEditActivity). */
class AccountEditEvent
