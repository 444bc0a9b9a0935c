package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The sign-up password screen's view model. The screen (RegisterUserPasswordActivity) keeps a
 * reference to it and checks the password itself, so it holds no state of its own.
 */
class RegisterUserPasswordViewModel : ViewModel()
