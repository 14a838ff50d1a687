// Stand-in for io.flutter.plugin.common.EventChannel (Flutter embedding).
// Dart subscribes with the method calls "listen"/"cancel"; events are sent towards Dart as
// StandardMethodCodec envelopes, end of stream as null.
package io.flutter.plugin.common;

import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
        private final StreamHandler handler;
        private final AtomicReference<EventSink> activeSink = new AtomicReference<>(null);

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                EventSink sink = new EventSinkImplementation();
                EventSink old = activeSink.getAndSet(sink);
                if (old != null) {
                    try {
                        handler.onCancel(null);
                    } catch (RuntimeException ignored) {
                    }
                }
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    activeSink.set(null);
                    reply.reply(StandardMethodCodec.INSTANCE.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if ("cancel".equals(call.method)) {
                EventSink old = activeSink.getAndSet(null);
                if (old != null) {
                    try {
                        handler.onCancel(call.arguments);
                        reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(null));
                    } catch (RuntimeException e) {
                        reply.reply(StandardMethodCodec.INSTANCE.encodeErrorEnvelope("error", e.getMessage(), null));
                    }
                } else {
                    reply.reply(StandardMethodCodec.INSTANCE.encodeErrorEnvelope("error", "No active stream to cancel", null));
                }
            } else {
                reply.reply(null);
            }
        }

        private final class EventSinkImplementation implements EventSink {
            private boolean hasEnded = false;

            @Override
            public void success(Object event) {
                if (hasEnded || activeSink.get() != this) {
                    return;
                }
                messenger.send(name, StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(event), null);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (hasEnded || activeSink.get() != this) {
                    return;
                }
                messenger.send(name, StandardMethodCodec.INSTANCE.encodeErrorEnvelope(errorCode, errorMessage, errorDetails), null);
            }

            @Override
            public void endOfStream() {
                if (hasEnded || activeSink.get() != this) {
                    return;
                }
                hasEnded = true;
                messenger.send(name, null, null);
            }
        }
    }
}
