/*
 * On-screen letter picker for typing a short name. A cursor index moves over a table of 29 symbols
 * (a backspace mark, then a to z, a space and a full stop) laid out row by row. select edits the
 * text with the symbol under the cursor, and paint draws the cells in the same row-major order, so
 * the index and the drawn cell always match.
 */
import javax.microedition.lcdui.Graphics;

public class AlphaBoard
{
	private int xPos;
	private int yPos;
	private int width;
	private int height;
	private int pointer;
	private int columns;
	private int rows;
	private int elementWidth;
	private int elementHeight;
	
	private String text="empty";
	private String [] letters={"<","a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"," ","."};
	
	public AlphaBoard(int x,int y, int columns,int rows,int elementWidth,int elementHeight)
	{
		this.xPos = x;
		this.yPos=y;
		this.columns=columns;
		this.rows=rows;
		this.elementWidth=elementWidth;
		this.elementHeight=elementHeight;
		this.width=columns * elementWidth;
		this.height= rows * elementHeight;
		this.pointer=0;
	}
	
	public void reset()
	{
		pointer=0;
	}
	
	public void setText(String s)
	{
		this.text=s;
	}
	
	public String getText()
	{
		return this.text;
	}

	
	public void up()
	{
 		if ( pointer >=  columns)
			pointer-=columns;
	}
	
	public void down()
	{
 		// With 5 columns and 6 rows, index 27 becomes 32 and wraps to 2. Index 25 becomes 30,
 		// which has no symbol, so the catch sets it to 30 % 5 = 0.
 		pointer+=columns;
 		if (pointer > columns * rows)
			pointer-=(columns * rows); 
 		try
 		{
 			String en = letters[pointer];
 		} catch (ArrayIndexOutOfBoundsException aie )
 		{
 			pointer%=columns;
 		}
	}
	
	
	public void left()
	{
 		pointer--;
 		if (pointer < 0)
 			pointer= this.letters.length-1;
	}

	public void right()
	{
 		pointer++;
 		if (pointer >= this.letters.length)
			pointer=0;
	}
	
	public void select()
	{
		if (letters[pointer]=="<")
		{
			if (text.length() > 0)
				text=text.substring(0,text.length()-1);
		} else
		{
			// Appends only while the text has at most 8 characters, so it stops growing at 9.
			if (text.length() <= 8)
				text= new StringBuffer().append(text).append(this.letters[pointer]).toString();
		}
	}
	
	public void paint(Graphics g)
	{
		int p=0;
		try{ 
		for (int y=this.yPos;y<this.yPos+this.height;y+=this.elementHeight)
			for (int x=this.xPos;x<this.xPos + this.width;x+=this.elementWidth)
			{
				g.drawString(letters[p], x+(elementWidth/2), y, Graphics.TOP | Graphics.HCENTER);
				if (p==this.pointer)
				{
					int oc=g.getColor();
					g.setColor(0xff0000);
					g.drawRect(x-1,y-1, this.elementWidth, this.elementHeight);
					g.setColor(oc);
				}
				p++;
			}
		} catch (ArrayIndexOutOfBoundsException a)
		{
			
			return;
		}
	}
}
