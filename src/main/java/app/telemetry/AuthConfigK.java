/*
 * Protobuf lite builder typed by AuthConfigOrBuilderH; its constructor only hands the default
 * message to the base builder.
 */
package app.telemetry;

public  final class AuthConfigK extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    AuthConfigOrBuilderH {
  public AuthConfigK(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
