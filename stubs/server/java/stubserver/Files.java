/*
 * STAND-IN file store of the insurer's web service: uploads that the app sent, served back, and a plain
 * placeholder image for any file name that its data files name (under .../Uploaded/... or /uploaded/...).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Files {

    /** Uploaded files by their lower-cased path after "uploaded/", e.g. "user/42.jpg". */
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    private Files() {
    }

    /** Keeps an upload; it is served at .../Uploaded/FOLDER/NAME. */
    public static void put(String folder, String name, byte[] data) {
        UPLOADS.put((folder + "/" + name).toLowerCase(), data);
    }

    static StubServer.Reply serve(StubServer.Request request) throws Exception {
        String p = request.path.replaceAll("/+", "/");
        int i = p.toLowerCase().indexOf("/uploaded/");
        if (!"GET".equals(request.method) || i < 0) {
            return StubServer.Reply.notFound();
        }
        String rest = p.substring(i + "/uploaded/".length());
        byte[] data = UPLOADS.get(rest.toLowerCase());
        if (data != null) {
            return new StubServer.Reply(200, type(rest), data);
        }
        String name = rest.substring(rest.lastIndexOf('/') + 1);
        if (!name.isEmpty() && named(name)) {
            if (name.toLowerCase().endsWith(".pdf")) {
                return new StubServer.Reply(200, "application/pdf", ("%PDF-1.4\n% " + name + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Reply(200, "image/png", placeholder(name));
        }
        return StubServer.Reply.notFound();
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
    }

    /** Whether a data file names this file. */
    private static boolean named(String name) throws Exception {
        File[] files = Store.dataDir().listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            if (new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains("\"" + name + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** A plain 64x64 PNG of one solid colour, taken from the name so that images tell apart. */
    static byte[] placeholder(String name) throws Exception {
        int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
        int w = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[65536];
        int n = d.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
