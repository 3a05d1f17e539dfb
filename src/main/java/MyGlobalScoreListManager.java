/*
 * Draws a global score table: a heading picked by Displayable.globalType, then rows drawn by the
 * local list's painter starting at startIndex, plus arrows when scrolling is possible. The painter
 * returns the last index drawn, which is stored. That value decides allowDown and whether down
 * keeps its step, and it changes only when paint or setLastIndex runs, so down judges by the last
 * drawn view.
 */
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.Score.GlobalScoreListManager;
import de.pritavio.GameAPI.Score.ScoreList;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyGlobalScoreListManager extends GlobalScoreListManager
{
	private boolean toggle=false;
	
	public int color1 = MyScoreListManager.color1;
	public int color2 = MyScoreListManager.color2;
	
	Image upImage;
	Image downImage;
	
	public MyGlobalScoreListManager(ScoreList scores,String url,String extension)
	{
		super(scores,url,extension);
		try
		{
			upImage=Image.createImage("/up.png");
			downImage=Image.createImage("/down.png");
		} catch (IOException ie)
		{
			
		}
	}
	
	public void paint (Graphics g)
	{	
		g.setFont(Config.MENU_FONT);
		g.setColor(0xffe509);
		if ( Displayable.globalType==GlobalScoreListManager.GET )
			MenuItem.Text3D(g,Language.GLOBAL_SCORES,88,15,0xffe509, Graphics.HCENTER | Graphics.TOP );
		else if ( Displayable.globalType==GlobalScoreListManager.GET_LAST )
				MenuItem.Text3D(g,Language.LAST_SCORES,88,15,0xffe509, Graphics.HCENTER | Graphics.TOP );
		else if ( Displayable.globalType==GlobalScoreListManager.GET_TODAY )
				MenuItem.Text3D(g,Language.TODAY_SCORES,88,15,0xffe509, Graphics.HCENTER | Graphics.TOP );
				

		g.setFont(Config.HELP_FONT);
		int last=MyScoreListManager.paintScoreList(g,Config.HELP_START,scores,startIndex);
		setLastIndex(last);
		if ( scores.scoreVector.size() > 0  && this.allowDown())
				g.drawImage(downImage,Config.SCREENWIDTH,109,Graphics.RIGHT|Graphics.TOP);
		if ( scores.scoreVector.size() > 0  && this.allowUp())
			g.drawImage(upImage,Config.SCREENWIDTH,99,Graphics.RIGHT|Graphics.BOTTOM);
		
	}
	
	public boolean allowDown()
	{
		if ( lastIndex < 10 )
			return true;
		else return false;
	}
	
	public void up()
	{
		startIndex--;
		if (startIndex<0)
			startIndex=0;
	}
	

	public void down()
	{
		// Steps forward, then takes the step back when the last drawn index is already 10 or more,
		// so startIndex does not move past that view.
		startIndex++;
		if (lastIndex >=10 )	
			startIndex--;
	}

	
	public void setLastIndex(int i)
	{
		lastIndex=i;
	}

}
