/*
 * Drains an HttpURLConnection's response body into a byte array, 1024 bytes at a time, closing the
 * stream whether reading succeeds or fails; the component itself reports isEnabled as false.
 */
package app.measurement.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionReader extends RuntimeComponent {
    public ConnectionReader(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public static byte[] readConnectionBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        byte[] bytes;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // A read of 0 or -1 ends the loop, and read returns -1 at end of stream, so an
                // empty body yields an empty array.
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    bytes = byteArrayOutputStream.toByteArray();
                    break;
                }
            }
        } catch (Throwable error) {
            // The stream is closed only if getInputStream succeeded, then the original error is
            // rethrown unchanged.
            if (inputStream != null) {
                inputStream.close();
            }
            throw error;
        }
        // Reached only after the loop ends, so getInputStream succeeded and inputStream is
        // non-null here.
        inputStream.close();
        return bytes;
    }
}
