import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws one line of text from its top left corner in the small system font: style 1 is the bold
 * face, any other value the plain one. The caller sets the colour.
 */
final class TextRenderer {
    private static final Font PLAIN = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static final Font BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /** The plain face, whose height callers use to centre text. */
    final Font font = PLAIN;

    private static Font face(int style) {
        return style == 1 ? BOLD : PLAIN;
    }

    static int textWidth(String s, int style) {
        return face(style).stringWidth(s);
    }

    void drawText(Graphics g, String s, int x, int y, int style) {
        g.setFont(face(style));
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Like drawText, but cut off at x = right. The callers place their lines 20 pixels apart, so a
     * long line is clipped, not wrapped onto the next one.
     */
    void drawTextInWidth(Graphics g, String s, int x, int y, int right, int style) {
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(x, y, right - x, face(style).getHeight());
        drawText(g, s, x, y, style);
        g.setClip(cx, cy, cw, ch);
    }
}
