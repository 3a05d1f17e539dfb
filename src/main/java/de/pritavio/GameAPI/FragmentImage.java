package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A large image made of equal cells, drawn one cell at a time.
 */
public class FragmentImage {
	public Image largeImage;

	public FragmentImage(Image i) {
		largeImage = i;
	}

	/**
	 * Draws the w x h cell at (column, row) with its top left corner at x, y.
	 */
	public void paint(Graphics g, int x, int y, int column, int row, int w, int h) {
		paint(g, x, y, column, row, w, h, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the w x h cell at (column, row) at x, y, placed by the anchor; the clip is not touched.
	 */
	public void paint(Graphics g, int x, int y, int column, int row, int w, int h, int anchor) {
		// Cells lie on a w x h grid from the image's top left. For example, column 2, row 1 of 16
		// x 16 cells starts at 32, 16.
		g.drawRegion(largeImage, column * w, row * h, w, h, javax.microedition.lcdui.game.Sprite.TRANS_NONE, x, y, anchor);
	}
}
