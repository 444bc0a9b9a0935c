package br.com.dormerix.zonaazul.activity.tag

/** Pages of the toll tag on the app's server (after its base address). */
object WebAddress {
    const val FAQ_URL = "tag/faq"
}

/** The extras the tag screens hand to the tag activation form. */
object Frag_Taxes {
    /** The recharge chosen before the activation (a Bundle of amount and billingConfigurationId). */
    const val TAG_INSTALLATION_ARG = "TAG_INSTALLATION_ARG"
}
