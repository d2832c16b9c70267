import javax.microedition.lcdui.Canvas;

/**
 * The key codes of the left and right soft keys, which differ between phone makers. They are
 * found once by asking the canvas for the names of the usual codes; -6 and -7 when none matches.
 */
final class SoftKeys {
    private static final int[] CODES = {-6, -7, -21, -22, 21, 22, -202, -203, 57345, 57346};
    private static int left;
    private static int right;

    static int leftKeyCode(Canvas c) {
        if (left == 0) {
            left = find(c, '1', "LEFT", -6);
        }
        return left;
    }

    static int rightKeyCode(Canvas c) {
        if (right == 0) {
            right = find(c, '2', "RIGHT", -7);
        }
        return right;
    }

    /** The first code whose name says soft key and either the number or the side, e.g. "SOFT1". */
    private static int find(Canvas c, char number, String side, int fallback) {
        for (int i = 0; i < CODES.length; i++) {
            try {
                String name = c.getKeyName(CODES[i]).toUpperCase();
                if (name.indexOf("SOFT") >= 0 && (name.indexOf(number) >= 0 || name.indexOf(side) >= 0)) {
                    return CODES[i];
                }
            } catch (RuntimeException e) {
                // not a key of this device
            }
        }
        return fallback;
    }
}
