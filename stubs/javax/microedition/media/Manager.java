package javax.microedition.media;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.microedition.media.control.VideoControl;
import org.microemu.midp.media.BasicPlayer;

/**
 * Stand-in camera. It shadows MicroEmulator's Manager (project classes come first on the
 * classpath), whose createPlayer(String) returns null; neither the app nor MicroEmulator uses its
 * other members. Every locator gives a capture player whose VideoControl's snapshot is the bytes
 * of the file named by the system property camera.snapshot (a PNG), so a run decides what the
 * camera sees.
 */
public final class Manager {
    public static Player createPlayer(String locator) throws IOException, MediaException {
        return new Camera();
    }

    private static final class Camera extends BasicPlayer implements VideoControl {
        public Control getControl(String type) {
            return this;
        }

        public Control[] getControls() {
            return new Control[] {this};
        }

        public String getContentType() {
            return "video";
        }

        public void close() {
        }

        public Object initDisplayMode(int mode, Object container) {
            return null;
        }

        public void setVisible(boolean visible) {
        }

        public byte[] getSnapshot(String imageType) throws MediaException {
            try {
                return Files.readAllBytes(Paths.get(System.getProperty("camera.snapshot")));
            } catch (Exception e) {
                throw new MediaException("camera.snapshot: " + e);
            }
        }
    }
}
