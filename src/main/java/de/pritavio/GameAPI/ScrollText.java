package de.pritavio.GameAPI;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Lines of text that scroll up through an area, entering at its bottom; the top of the area is
 * the top of the clip.
 */
public class ScrollText {
	public String[] text;
	private int width;
	private int height;
	private int speed;
	private Font font;
	// how far the text has moved up from the bottom of the area
	private int offset;
	private boolean finished;
	private ScrollTextListener listener;

	public ScrollText(String[] lines, int width, int height, int speed, Font font) {
		this.text = lines;
		this.width = width;
		this.height = height;
		this.speed = speed;
		this.font = font;
		reset();
	}

	public void setText(String[] lines) {
		text = lines;
	}

	/**
	 * Back to the start: the first line at the bottom of the area.
	 */
	public void reset() {
		offset = 0;
		finished = false;
	}

	public void setListener(ScrollTextListener l) {
		listener = l;
	}

	/**
	 * Draws the lines and moves them speed pixels up; the listener hears once that the last
	 * line has left the top.
	 */
	public void paint(Graphics g) {
		g.setFont(font);
		int lineHeight = font.getHeight();
		int top = g.getClipY();
		// At offset 0 the first line starts at the bottom edge of the area.
		int y = top + height - offset;
		for (int i = 0; i < text.length; i++)
			g.drawString(text[i], width / 2, y + i * lineHeight, Graphics.HCENTER | Graphics.TOP);
		// The text moves after drawing, so the first frame shows the start position.
		offset += speed;
		// This frame's y is tested. For example, 3 lines of 10 pixels finish once offset reaches
		// height + 30. The flag keeps it to one call until reset().
		if (!finished && y + text.length * lineHeight <= top) {
			finished = true;
			if (listener != null)
				listener.scrollFinished(this);
		}
	}
}
