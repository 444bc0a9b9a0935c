// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.m5.conversation.states

/** An entry of the conversation header's menu. */
class HeaderMenuItem
