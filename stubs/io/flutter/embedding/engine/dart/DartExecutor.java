// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding).
// There is no Dart VM: the executor is the engine's messenger. It keeps each channel's
// platform handler, lets a host play the Dart side (handleMessageFromDart /
// invokeMethodFromDart) and records what the platform sends towards Dart.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> messageHandlers = new HashMap<>();
    private final Map<String, List<Object>> sentToDart = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void send(String channel, Object message, BinaryReply callback) {
        List<Object> messages = sentToDart.get(channel);
        if (messages == null) {
            messages = new ArrayList<>();
            sentToDart.put(channel, messages);
        }
        messages.add(message);
        // No Dart isolate listens, which the engine answers with an empty reply.
        if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            messageHandlers.remove(channel);
        } else {
            messageHandlers.put(channel, handler);
        }
    }

    public synchronized boolean hasMessageHandler(String channel) {
        return messageHandlers.containsKey(channel);
    }

    /** Messages sent towards Dart on a channel, oldest first. */
    public synchronized List<Object> getMessagesSentToDart(String channel) {
        List<Object> messages = sentToDart.get(channel);
        return messages == null ? Collections.emptyList() : new ArrayList<>(messages);
    }

    /** Delivers a message as if Dart had sent it; without a handler the reply is null. */
    public void handleMessageFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = messageHandlers.get(channel);
        }
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    /** Calls a method on a channel's handler as Dart would and collects the reply. */
    public PendingReply invokeMethodFromDart(String channel, String method, Object arguments) {
        PendingReply reply = new PendingReply();
        handleMessageFromDart(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    /** The reply of one call; handlers may answer later, from any thread. */
    public static final class PendingReply implements BinaryReply {
        private final CountDownLatch latch = new CountDownLatch(1);
        private volatile boolean replied;
        private volatile Object reply;

        @Override
        public void reply(Object reply) {
            if (replied) {
                throw new IllegalStateException("Reply already submitted");
            }
            this.reply = reply;
            this.replied = true;
            latch.countDown();
        }

        public boolean isReplied() {
            return replied;
        }

        public boolean await(long timeoutMillis) throws InterruptedException {
            return latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        }

        /** notImplemented (or no handler) replies null. */
        public boolean isNotImplemented() {
            return replied && reply == null;
        }

        public boolean isSuccess() {
            return reply instanceof StandardMethodCodec.Envelope && ((StandardMethodCodec.Envelope) reply).success;
        }

        public boolean isError() {
            return reply instanceof StandardMethodCodec.Envelope && !((StandardMethodCodec.Envelope) reply).success;
        }

        public Object getResult() {
            return isSuccess() ? ((StandardMethodCodec.Envelope) reply).result : null;
        }

        public String getErrorCode() {
            return isError() ? ((StandardMethodCodec.Envelope) reply).errorCode : null;
        }

        public String getErrorMessage() {
            return isError() ? ((StandardMethodCodec.Envelope) reply).errorMessage : null;
        }

        @Override
        public String toString() {
            return !replied ? "pending" : reply == null ? "notImplemented" : String.valueOf(reply);
        }
    }
}
