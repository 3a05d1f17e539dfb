/*
 * Keeps the playfield picture: a per-level tile image repeated to fill the area below the top
 * strip, with the walls drawn over it and centred horizontally. next loads the following level's
 * tile and resets the walls. Every wall change is followed by buildImage, so paint only copies the
 * finished image. Screen coordinates are shifted into wall coordinates before each lookup.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BackgroundManager 

{
	WallManager wallManager = new WallManager( 5, 6 );
	Image bgImage;
	Image image;
	int index;
	int width;
	int height;
	
	public BackgroundManager()
	{
		
	}
	
	public void reset()
	{
		index = 0;
		next();	
	}
	
	public void next()
	{
		index++;
		try {
			bgImage = null;
			Config.gc();
			// Tile files are numbered from 1. When the next one cannot be loaded, index returns to
			// 0 and the recursive call starts again at tile 1.
			Image tImage = Image.createImage("/t"+index+".png");
			bgImage = Image.createImage( Config.SCREENWIDTH, Config.SCREENHEIGHT-Config.PIC_Y);
			width= bgImage.getWidth();
			height= bgImage.getHeight();
			
			Graphics g = bgImage.getGraphics();
			for (int i=0;i<=width;i+=tImage.getWidth())
				for (int j=0;j<=height;j+=tImage.getHeight())
					g.drawImage(tImage, i,j, Graphics.TOP|Graphics.LEFT);
			
			tImage=null;
			Config.gc();
			
			image = Image.createImage( width, height );
			
		} catch ( IOException e )
		{
			index = 0;
			next();
		}
		
		wallManager.reset();
		buildImage();
	}
	
	
	public void paint (Graphics g)
	{
		g.drawImage(image,Config.PIC_X,Config.PIC_Y, Graphics.TOP|Graphics.LEFT);
	}
	
	
	private void buildImage()
	{
		Graphics g = image.getGraphics();
		g.drawImage( bgImage, 0,0, Graphics.TOP|Graphics.LEFT );
		wallManager.paint( g, (width-wallManager.width)/2,0 );
	}
	
	public boolean isEmpty()
	{
		return wallManager.isEmpty();
	}
	
	public void init (byte [] [] b)
	{
		wallManager.init( b );
		buildImage();
	}
		
	public void init ()
	{
		wallManager.init( );
		buildImage();
	}
		
	
	public void setElement( int x, int y, int t, boolean i )
	{
		x -= (width-wallManager.width)/2 + 0; // Alignment ;-)
		y -= Config.PIC_Y; // Alignment ;-)
		if ( x >= 0 && y >= 0 )
		{
			wallManager.setElement( x,y, t, i);
			buildImage();
		}
	}
	
	public boolean testCollision ( int x, int y)
	{
		x -= (width-wallManager.width)/2 + 0; // Alignment ;-)
		y -= Config.PIC_Y; // Alignment ;-)
		int type = wallManager.getElement(x,y);
		// -1 marks an empty cell
		if ( type != -1)
		{
			// On a hit the cell is rewritten with its own type and the flag false, and the picture
			// is rebuilt.
			wallManager.setElement( x, y, type, false );
			buildImage();
			return true;
		}
		return false;
	}
	
	
}
