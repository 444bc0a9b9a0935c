package api

/**
 * The password-recovery calls (base_url) of the new forgot-password screen. Its view model, the
 * only caller, is not in the sources, so no call is declared yet.
 */
interface AuthApi
