// Stand-in for the VPN protocol engine and the tun device, which this machine lacks. It keeps one
// TCP connection to the server on port 443, sends a small keep-alive about once a second, and
// counts the bytes sent and received on that connection.
package tunnel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public class TunnelEngine {
    public static final int PORT = 443;
    private static final int KEEP_ALIVE_MILLIS = 1000;
    private static final byte[] KEEP_ALIVE = {'p', 'i', 'n', 'g'};

    private final Socket mSocket = new Socket();
    private final AtomicLong mBytesSent = new AtomicLong();
    private final AtomicLong mBytesReceived = new AtomicLong();
    private volatile boolean mClosed = false;

    /** Connects to host:443; throws when refused, timed out, or closed meanwhile. */
    public void connect(String host, int timeoutMillis) throws IOException {
        mSocket.connect(new InetSocketAddress(host, PORT), timeoutMillis);
        mSocket.setSoTimeout(KEEP_ALIVE_MILLIS);
        Thread thread = new Thread(this::pump, "tunnel-engine");
        thread.setDaemon(true);
        thread.start();
    }

    /** Sends the keep-alive about once a second and counts whatever the peer sends, until closed. */
    private void pump() {
        byte[] buffer = new byte[4096];
        long lastKeepAlive = 0;
        try {
            InputStream in = mSocket.getInputStream();
            OutputStream out = mSocket.getOutputStream();
            while (!mClosed) {
                long now = System.currentTimeMillis();
                if (now - lastKeepAlive >= KEEP_ALIVE_MILLIS) {
                    out.write(KEEP_ALIVE);
                    out.flush();
                    mBytesSent.addAndGet(KEEP_ALIVE.length);
                    lastKeepAlive = now;
                }
                try {
                    int read = in.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    mBytesReceived.addAndGet(read);
                } catch (SocketTimeoutException e) {
                    // Nothing arrived within a second: time for the next keep-alive.
                }
            }
        } catch (IOException e) {
            // The connection dropped or was closed.
        } finally {
            close();
        }
    }

    public long getBytesSent() {
        return mBytesSent.get();
    }

    public long getBytesReceived() {
        return mBytesReceived.get();
    }

    /** Ends the connection; also aborts a connect that is still in progress. */
    public void close() {
        mClosed = true;
        try {
            mSocket.close();
        } catch (IOException e) {
            // Already closed.
        }
    }
}
