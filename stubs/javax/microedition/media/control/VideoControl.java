package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Stand-in for MMAPI's VideoControl, which MicroEmulator 2.0.4 lacks: only the members PhotoScreen
 * uses. Served by the stand-in camera in the Manager of stubs/.
 */
public interface VideoControl extends Control {
    int USE_DIRECT_VIDEO = 1;

    Object initDisplayMode(int mode, Object container);

    void setVisible(boolean visible);

    byte[] getSnapshot(String imageType) throws MediaException;
}
