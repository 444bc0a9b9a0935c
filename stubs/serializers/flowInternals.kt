// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package serializers

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** The chat SDK's generated serializer of a push message's data. */
class MessageDataHolder

/** Adds the message data's elements to its class descriptor; the SDK is not here, so it adds none. */
class MessageSerializerBlock(val holder: MessageDataHolder, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {}
}
