package de.pritavio.GameAPI;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list of MenuItems, one row each from y down, with one item selected.
 */
public class Menu {
	private Vector items = new Vector();
	// 0: the rows are as high as the current font
	private int itemHeight;
	private int y;
	/**
	 * select() needs this within 0 to size - 1, and setSelectedItem takes any value.
	 */
	private int selected = 0;
	private boolean visible = false;
	private MenuListener listener;

	public Menu(int y) {
		this(0, y);
	}

	public Menu(int itemHeight, int y) {
		this.itemHeight = itemHeight;
		this.y = y;
	}

	public void add(MenuItem mi) {
		items.addElement(mi);
	}

	public void setListener(MenuListener l) {
		listener = l;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setSelectedItem(int i) {
		selected = i;
	}

	/**
	 * Selects the previous item; the first one goes on to the last.
	 */
	public void left() {
		selected--;
		// On an empty menu this leaves -1, and right() leaves 0.
		if (selected < 0)
			selected = items.size() - 1;
	}

	/**
	 * Selects the next item; the last one goes on to the first.
	 */
	public void right() {
		selected++;
		if (selected >= items.size())
			selected = 0;
	}

	/**
	 * Tells the listener the selected item.
	 */
	public void select() {
		// A menu without a listener ignores the selection.
		if (listener != null)
			listener.select((MenuItem) items.elementAt(selected));
	}

	public void paint(Graphics g) {
		int h = itemHeight;
		// The 2 extra pixels leave 1 pixel above and below the text.
		if (h == 0)
			h = g.getFont().getHeight() + 2;
		// Items are centred on the clip, not on the canvas.
		int x = g.getClipX() + g.getClipWidth() / 2;
		for (int i = 0; i < items.size(); i++) {
			MenuItem mi = (MenuItem) items.elementAt(i);
			int top = y + i * h;
			// the text is centred in its row
			int ty = top + (h - g.getFont().getHeight()) / 2;
			if (i == selected) {
				// The highlight reaches 4 pixels past the text on each side.
				int w = g.getFont().stringWidth(mi.text) + 8;
				g.setColor(mi.bgColor);
				g.fillRect(x - w / 2, top, w, h);
				MenuItem.Text3D(g, mi.text, x, ty, mi.color, Graphics.HCENTER | Graphics.TOP);
			} else {
				MenuItem.Text3D(g, mi.text, x, ty, 0xffffff, Graphics.HCENTER | Graphics.TOP);
			}
		}
	}
}
