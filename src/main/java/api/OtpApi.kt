package api

/**
 * The one-time-code calls (base_url) of the new code-request screen. Its view model, the only
 * caller, is not in the sources, so no call is declared yet.
 */
interface OtpApi
