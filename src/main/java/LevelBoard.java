import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.midlet.MIDlet;

/**
 * Photo effects of screen 46: recolours the canvas's picture, saves it as a PNG file and uploads
 * it. The picture as taken is canvas.originalPixels, the one shown is canvas.previewPixels (both
 * sourcePhoto's width * height ARGB pixels).
 */
final class LevelBoard implements Runnable {
    /** The last effect number; 0 is the picture as taken. */
    final int lastIndex = 11;
    private final FeedCanvas canvas;

    LevelBoard(MIDlet midlet, FeedCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Rebuilds previewPixels from originalPixels with effect canvas.effectIndex: 1 greyscale, 2 sepia,
     * 3 negative, 4 red only, 5 green only, 6 blue only, 7 brighter, 8 darker, 9 high contrast,
     * 10 posterize, 11 black and white. Alpha is kept.
     */
    void refreshPreview() {
        int[] src = canvas.originalPixels;
        int[] dst = canvas.previewPixels;
        int effect = canvas.effectIndex;
        for (int i = 0; i < src.length; i++) {
            int p = src[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            int y = (r * 77 + g * 150 + b * 29) >> 8;
            switch (effect) {
                case 1:
                    r = g = b = y;
                    break;
                case 2:
                    r = y + 40;
                    g = y + 20;
                    b = y - 20;
                    break;
                case 3:
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;
                    break;
                case 4:
                    g = b = 0;
                    break;
                case 5:
                    r = b = 0;
                    break;
                case 6:
                    r = g = 0;
                    break;
                case 7:
                    r += 60;
                    g += 60;
                    b += 60;
                    break;
                case 8:
                    r /= 2;
                    g /= 2;
                    b /= 2;
                    break;
                case 9:
                    r = 2 * r - 128;
                    g = 2 * g - 128;
                    b = 2 * b - 128;
                    break;
                case 10:
                    r = r / 64 * 85;
                    g = g / 64 * 85;
                    b = b / 64 * 85;
                    break;
                case 11:
                    r = g = b = y < 128 ? 0 : 255;
                    break;
                default:
                    break;
            }
            r = r < 0 ? 0 : r > 255 ? 255 : r;
            g = g < 0 ? 0 : g > 255 ? 255 : g;
            b = b < 0 ? 0 : b > 255 ? 255 : b;
            dst[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Writes the picture shown as the file name + ".png" into the folder URL dir (a
     * "file:///.../" URL). An existing file is overwritten.
     */
    void saveImage(String dir, String name) throws IOException {
        FileConnection file = (FileConnection) Connector.open(dir + name + ".png", Connector.READ_WRITE);
        try {
            if (file.exists()) {
                file.truncate(0);
            } else {
                file.create();
            }
            OutputStream out = file.openOutputStream();
            out.write(encodePng());
            out.close();
        } finally {
            file.close();
        }
    }

    /** Uploads the picture shown on a thread of its own; the caller has set canvas.loading. */
    void applyEffect() {
        new Thread(this).start();
    }

    /**
     * The upload: POSTs the PNG to the server (sc=40), then shows screen 51, or the error screen.
     * If loading was cleared meanwhile (the user left the wait screen), the answer is dropped.
     */
    public void run() {
        HttpConnection http = null;
        try {
            byte[] png = encodePng();
            http = (HttpConnection) Connector.open(FeedCanvas.serverAddress() + "sc=40&us_id=" + FeedCanvas.currentUserId);
            http.setRequestMethod(HttpConnection.POST);
            http.setRequestProperty("Content-Type", "image/png");
            OutputStream out = http.openOutputStream();
            out.write(png);
            out.close();
            if (http.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + http.getResponseCode());
            }
            if (canvas.loading) {
                canvas.loading = false;
                FeedCanvas.screenState = 51;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (canvas.loading) {
                canvas.showError("Upload failed");
            }
        } finally {
            try {
                if (http != null) {
                    http.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * The picture shown as a PNG: 8-bit RGB, filter 0 on every row, the zlib stream made of
     * stored (uncompressed) deflate blocks of at most 65535 bytes.
     */
    private byte[] encodePng() throws IOException {
        int w = canvas.sourcePhoto.getWidth();
        int h = canvas.sourcePhoto.getHeight();
        int[] pixels = canvas.previewPixels;
        byte[] raw = new byte[h * (1 + 3 * w)];
        int k = 0;
        for (int i = 0; i < w * h; i++) {
            if (i % w == 0) {
                k++; // filter type 0
            }
            int p = pixels[i];
            raw[k++] = (byte) (p >> 16);
            raw[k++] = (byte) (p >> 8);
            raw[k++] = (byte) p;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeInt(w);
        data.writeInt(h);
        data.write(new byte[] {8, 2, 0, 0, 0});
        byte[] header = bytes.toByteArray();

        bytes.reset();
        data.write(0x78);
        data.write(0x01);
        int a = 1;
        int b = 0;
        for (int off = 0; off < raw.length; off += 65535) {
            int n = Math.min(65535, raw.length - off);
            data.write(off + n == raw.length ? 1 : 0);
            data.write(n);
            data.write(n >> 8);
            data.write(~n);
            data.write(~n >> 8);
            data.write(raw, off, n);
            for (int i = off; i < off + n; i++) {
                a = (a + (raw[i] & 0xFF)) % 65521;
                b = (b + a) % 65521;
            }
        }
        data.writeInt((b << 16) | a);
        byte[] zlib = bytes.toByteArray();

        bytes.reset();
        data.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        writeChunk(data, "IHDR", header);
        writeChunk(data, "IDAT", zlib);
        writeChunk(data, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    /** Writes one PNG chunk: length, type, data and the CRC-32 of type and data. */
    private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes();
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        int crc = -1;
        for (int i = 0; i < 4 + data.length; i++) {
            crc ^= (i < 4 ? t[i] : data[i - 4]) & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
            }
        }
        out.writeInt(~crc);
    }
}
