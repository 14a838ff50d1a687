// Stand-in for io.flutter.plugin.common.StandardMethodCodec (Flutter embedding).
// Reply envelopes are kept as objects: a success value or an error triple.
package io.flutter.plugin.common;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    public Envelope encodeSuccessEnvelope(Object result) {
        return new Envelope(true, result, null, null, null);
    }

    public Envelope encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return new Envelope(false, null, errorCode, errorMessage, errorDetails);
    }

    public static final class Envelope {
        public final boolean success;
        public final Object result;
        public final String errorCode;
        public final String errorMessage;
        public final Object errorDetails;

        Envelope(boolean success, Object result, String errorCode, String errorMessage, Object errorDetails) {
            this.success = success;
            this.result = result;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public String toString() {
            return success ? "success(" + result + ")" : "error(" + errorCode + ", " + errorMessage + ")";
        }
    }
}
