// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package androidx.credentials.playservices

import kotlin.jvm.internal.Ref
import signin.CredentialCallback

fun CredentialProviderPlayServicesImpl.Companion.`$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg`(callback: CredentialCallback, error: Exception) {
    callback.onError(error)
}

fun CredentialProviderPlayServicesImpl.Companion.`$r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI`(callback: CredentialCallback, result: Ref.ObjectRef<*>) {
    callback.onResult(result.element)
}
