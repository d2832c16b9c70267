import java.util.Hashtable;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad service's VservManager, which is not rebuilt here: it shows no ad,
 * and showAtEnd() ends the MIDlet the way a MIDlet ends itself.
 */
public class VservManager {
    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
