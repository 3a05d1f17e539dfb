package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;

/**
 * One entry of a Menu; color and bgColor mark it while it is selected. The Menu draws it in the
 * current font, so fontSize is not kept.
 */
public class MenuItem {
	public String text;
	int color;
	int bgColor;

	public MenuItem(String text, int color, int bgColor, int fontSize) {
		this.text = text;
		this.color = color;
		this.bgColor = bgColor;
	}

	/**
	 * Draws s with a dark shadow one pixel down and right, then in color, at the anchor.
	 */
	public static void Text3D(Graphics g, String s, int x, int y, int color, int anchor) {
		// The shadow is drawn first so the coloured text covers it. The colour is left set on g.
		g.setColor(0x000000);
		g.drawString(s, x + 1, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}
}
