/*
 * Animated box that grows from, or shrinks to, its center point xPos, yPos. move2State restarts
 * the animation at 0 or 100 percent. Each paint draws at p percent of the size and steps p by 10,
 * and the listener hears once when the target is reached and differs from state.
 */
import javax.microedition.lcdui.Graphics;

public class Window
	{
	public final static int OPENED = 1;
	public final static int CLOSED = 2;

	int state;
	int toState;
	
	boolean isOpen;
	WindowListener listener;
	
	int xPos;
	int yPos;
	int width;
	int height;
	int frameColor;
	int bgColor;
	int p;
	
	public Window(int x, int y, int w, int h, int fc, int bc, int s)
		{
		xPos = x;
		yPos = y;
		width = w;
		height = h;
		frameColor = fc;
		bgColor = bc;
		state = s;
		p = 0; // percent factor..
		}
	
	public void move2State(int s)
		{
		toState = s;
		if ( s == OPENED)
			p = 0;
		else if (s == CLOSED)
			p = 100;
		}
	
	public void setListener(WindowListener l)
		{
		listener = l;
		}
	
	public void paint(Graphics g)
		{
		g.setColor(bgColor);
		int w = (width * p) / 100;
		int h = (height * p) / 100;
		g.fillRoundRect(xPos - (w / 2), yPos - (h / 2), w, h, 2, 2);
		
		g.setColor(frameColor);
		g.drawRoundRect(xPos - (w / 2), yPos - (h /2 ), w, h, 2, 2);
		
		switch (toState)
		{
		case OPENED:
			{
			// Opening from 0 takes ten paints to reach 100; the eleventh paint fires windowOpened.
			if (p >= 100)
				{
				if (state != toState)
					listener.windowOpened();
				state = toState;
				}
			else 
				p = p + 10;
			break;
			}
		case CLOSED:
			{
			if (p <= 0)
				{
				if (state != toState)
					listener.windowClosed();
				state = toState;
				}
			else
				p = p - 10;
			break;
			}
		}
		}
	}
