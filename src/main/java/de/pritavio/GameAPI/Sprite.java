package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A movable image with a box for collisions.
 */
public class Sprite {
	public int x;
	public int y;
	public int width;
	public int height;
	Image image;

	public void setImage(Image i) {
		image = i;
		width = i.getWidth();
		height = i.getHeight();
	}

	/**
	 * Draws the image at x, y inside the clip the caller set.
	 */
	public void paint(Graphics g) {
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * True when the boxes of both sprites overlap.
	 */
	public boolean collision(Sprite s) {
		// Edges that only touch do not count: a sprite at x 0 of width 10 misses one at x 10.
		return x < s.x + s.width && s.x < x + width && y < s.y + s.height && s.y < y + height;
	}
}
