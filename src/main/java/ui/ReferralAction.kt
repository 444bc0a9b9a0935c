package ui

/** The actions of the referral screen's menu; [value] is the key handed to the menu callback. */
enum class ReferralAction(@get:JvmName("getKey") val value: String) {
    TERMS_LINK("TERMS_LINK"),
    SHARE("SHARE"),
}
