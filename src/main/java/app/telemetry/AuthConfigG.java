/*
 * Protobuf lite builder typed by AuthConfigOrBuilderF; its constructor only hands the default
 * message to the base builder.
 */
package app.telemetry;

public  final class AuthConfigG extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    AuthConfigOrBuilderF {
  public AuthConfigG(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
