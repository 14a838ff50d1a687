// Stand-in for io.flutter.plugin.common.MessageCodec (Flutter embedding).
// The stand-in messenger passes Java objects, so a codec only names the encoding.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
