package testsupport;

import backend.ReaderBackend;

/** One backend stand-in for the whole run, on a free loopback port, named by the base-URL setting. */
public final class TestBackend {
    private static ReaderBackend backend;

    private TestBackend() {}

    public static synchronized ReaderBackend get() {
        if (backend == null) {
            try {
                backend = new ReaderBackend();
                System.setProperty("reader.base.url", backend.start(0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }
}
