package de.pritavio.GameAPI.Score;

import javax.microedition.lcdui.Graphics;

/**
 * Scrolls a window over a ScoreList; lastIndex has to be kept current by the subclass paint()
 * through setLastIndex().
 */
public abstract class ScoreListManager  {
	public ScoreList scores;
	public int startIndex;
	public int lastIndex=0;
	public Score tmpScore;
		
    public ScoreListManager(ScoreList sl) {
    	setScoreListe(sl);
    	
    }
    
    public ScoreListManager() {
    }
    
    
    
    public void up() {
    	startIndex--;
    	if (startIndex <0) startIndex=0;
    	System.out.println("UP: StartIndex="+startIndex);
    }
    
    public void down() {
    	// If the last shown entry is already the end of the list, the increment is undone and the
    	// view stays where it is.
    	startIndex++;
    	if (lastIndex>=scores.scoreVector.size()) {
    		// Ende der Liste erreicht, nicht weiter scrollen
    		startIndex--;
    	}
    	System.out.println("Down: StartIndex="+startIndex);
    }
    
    /**
     * Uebergibt die ScoreList, welche angezeigt werden soll
     */
    
    public void setScoreListe(ScoreList sl) {
    	scores=sl;
    	startIndex=0;
    }
    
    
    /**
     * Zeichnet die Scoreliste auf g,
     * Es wird nicht gecleared
     * @param g
     */
    
    public abstract void paint(Graphics g);
   
    public int getIndex() {
    	return startIndex;
    }
    
    /**
     * Muss von paint() von abgeleiteten Klassen aufgerufen werden
     */
    
    public abstract void setLastIndex(int index);
        
    public boolean allowUp() {
    	if (startIndex >0) return true;
    	return false;
    }
    
    public boolean allowDown() {
    	// Further scrolling is only possible while the painted window ends before the list does.
    	if (lastIndex<scores.scoreVector.size())  return true;
    	return false;
    }
    
}
