package app.telemetry;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The read-only view of the message that AuthConfigK builds; like its siblings it declares no
 * members of its own.
 */
public interface AuthConfigOrBuilderH extends
    MessageLiteOrBuilder {
}
