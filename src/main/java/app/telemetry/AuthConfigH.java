/*
 * Protobuf lite builder typed by AuthConfigOrBuilderG; its constructor only hands the default
 * message to the base builder.
 */
package app.telemetry;

public  final class AuthConfigH extends
    com.google.protobuf.GeneratedMessageLite.Builder implements
    AuthConfigOrBuilderG {
  public AuthConfigH(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
