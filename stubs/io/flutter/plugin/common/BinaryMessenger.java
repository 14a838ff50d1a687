// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger.
// There is no Dart VM here: messages travel between channels as Java objects (MethodCall,
// StandardMethodCodec.Envelope, event values) instead of encoded byte buffers.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sends a message towards the Dart side of the channel; callback may be null. */
    void send(String channel, Object message, BinaryReply callback);

    /** Installs the platform-side handler of a channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
