/*
 * Tests FileUploadTask.put against a local HttpServer that records the method, Content-Type and
 * body of the request it gets, and answers with whatever status the test has set. One test sends a
 * 20000-byte file with a given type and expects it byte for byte, with progress ending at 100. The
 * other sets 403, passes no type, and expects an IOException naming the code, with image/jpeg sent
 * for the .jpg file.
 */
package upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The screens' file upload: the file is PUT whole to the upload URL, and a refusal is an error. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTaskTest {

    private HttpServer server;
    /**
     * This is the status the handler answers with. It is 200 unless a test changes it before
     * calling put.
     */
    private int status = 200;
    /**
     * The server's handler thread fills these in from the request. The tests read them after put
     * returns.
     */
    private String method;
    private String contentType;
    private byte[] received;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 leaves
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            method = exchange.getRequestMethod();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            received = readAll(exchange.getRequestBody());
            // A length of -1 sends the headers with no response body, so the client gets only the
            // status.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping with a delay of 0 closes the server at once, so each test starts with its own
        // fresh server and port.
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, so a body of any length is kept
     * whole.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) >= 0) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    @Test
    public void sendsTheWholeFileWithItsTypeAndReachesOneHundredPercent() throws Exception {
        File file = File.createTempFile("receipt", ".pdf");
        byte[] content = new byte[20000];
        // The cast wraps at 256, so the bytes repeat 0 to 255. A lost, repeated or reordered chunk
        // then fails the array comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        Files.write(file.toPath(), content);
        List<Integer> percents = new ArrayList<>();

        // A Kotlin function returning Unit must return Unit.INSTANCE when written as a Java
        // lambda.
        FileUploadTask.put(url(), "application/pdf", file, p -> { percents.add(p); return Unit.INSTANCE; });

        assertEquals("PUT", method);
        assertEquals("application/pdf", contentType);
        assertArrayEquals(content, received);
        // Only the last reported percent is checked, so how many steps came before it can vary.
        assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
    }

    @Test
    public void aRefusedUploadThrows() throws Exception {
        status = 403;
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        try {
            FileUploadTask.put(url(), null, file, p -> Unit.INSTANCE);
            fail("a 403 answer must fail the upload");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("403"));
        }
        assertEquals("image/jpeg", contentType);
    }
}
