// Stand-in for Google Pay's client (play-services-wallet is not served here): the checkout keeps
// one and asks it nothing, so it has no members and pays nothing.
package com.google.android.gms.wallet

class PaymentsClient
