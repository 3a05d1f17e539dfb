/*
 * Animates a strip of equally wide frames laid side by side in one image, drawing the current
 * frame at xPos,yPos. Each call to next() moves counter one step in the current direction, and
 * each full pass decrements period until the animation ends. Each paint() first tells the listener
 * when the animation has ended, then draws, then reports disappear when the position lies outside
 * the clip.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *
 * AnimatedFragment verfuegt ueber Fragmentbilder, die animiert werden koennen.
 * Dazu muss das komplette Bild die Schrittbreite der Animation als VielFaches besitzen
 */

public class AnimatedFragment extends FragmentImage {
    
    public static final int UP=1;
    public static final int DOWN=2;
    public static final int UPDOWN=3;
    /**
     * A period of FOREVER is never decremented, so the animation loops endlessly.
     */
    public static final int FOREVER=-1;
    
    private boolean endani=false;
    
    public char elementId;
    
    AnimatedFragmentListener listener;
    // height ist gleich Bildhoehe
    int width,height;
    public int counter=0;
    int dir;
    public int actualDir;
    
    int startPeriod;
    public int period;
    public int maxCounter;
    public int xPos,yPos;
    
    /** 
     * Erzeugt ein neues AnimatedFragment
     * 
     * @param i Das Bild, welches die verschiedenen Bildausschnitte enthaelt
     * @param w die Breite eines Bildausschnittes
     * @param d die Animationsrichtung. UP von 0 aufwaerts bis maxCounter, dann weiter bei 0
     *          DOWN von maxCounter abwaerts bis 0, dann weiter bei maxCounter
     */
    public AnimatedFragment(Image i,int w,int d, int p,int x, int y) {
        super(i);
        width=w;
        height=i.getHeight();
        // For example, an image 120 pixels wide with w=30 gives maxCounter=3, so the frames are 0
        // to 3.
        maxCounter=(i.getWidth()/w) -1;
        if ((d==UP) || (d==UPDOWN)) counter=0;
        else  
            counter=maxCounter; // d== DOWN
        dir=d;
        actualDir=d;
        period=p;
        startPeriod=p;
        xPos=x;
        yPos=y;
    }
    
    public void setPeriod(int p) {
        period=p;
        startPeriod=p;
    }
    
    public void setDir(int d) {
        dir=d;
        actualDir=d;            
    }
    
    /**
     * Reset der Animation zur Startposition
     */
    
    public void reset() {
        actualDir=dir;
        if (dir==DOWN) counter=maxCounter;
        else  counter=0;
        // Restores period from startPeriod because next() counts it down to 0.
        period=startPeriod;
        endani=false;
    }
    
    public void paint(Graphics g) {
        if (endani) {
            if (listener!=null) {
                listener.animationFinished(this);
            }
        }
        // endani is only cleared by reset(), so animationFinished fires on every paint until
        // reset() is called.
        super.paint(g,xPos,yPos,counter,0,width,largeImage.getHeight());
        testFinished( g);
    }
    
    public void paint(Graphics g, int yIndex,int height) {
        if (endani) {
            if (listener!=null) {
                listener.animationFinished(this);
            }
        }
        super.paint(g,xPos,yPos,counter,yIndex,width,height);
        testFinished( g);
    }
    
    public void paint(Graphics g, int yIndex,int height, int co) {
        if (endani) {
            if (listener!=null) {
                listener.animationFinished(this);
            }
        }
        // co replaces counter here, so the caller picks the frame without changing the animation
        // state.
        super.paint(g,xPos,yPos,co,yIndex,width,height);
        testFinished( g);
    }
  
    
    private void testFinished(Graphics g) {
        // Testen, ob das Element noch sichtbar ist
        if (listener!=null) {
            // Tested after drawing against the clip size, so leaving the area by more than one
            // frame width or height to the left or top also counts.
            if ((xPos < -width) || (xPos > g.getClipWidth()) || (yPos < -height) || (yPos > g.getClipHeight())) listener.disappear(this);
        }
    }
    
    public void setListener(AnimatedFragmentListener l) {
        listener=l;
    }
    
    
    public void next() {
        counter=next(counter);
    }
    
    public int next(int ac,char id) {
    	elementId=id;
    	return next(ac);
    }
    
    /**
     * Returns the next value without storing it; next() stores it in counter, while actualDir,
     * period and endani are updated directly.
     */
    public int next(int ac) {
        switch (actualDir)  {
            case UP:
                ac++;
                if (ac>maxCounter) {
                    // With maxCounter=3 and period=2, the frames run 0..3, wrap to 0 with period
                    // 1, run 0..3 again, then period reaches 0 and the frame stays at 3.
                    if (period!=FOREVER) {
                        period--;
                        if (period<=0) {
                            endani=true;
                            ac=maxCounter;
                            period=0;
                            
                        }
                        else ac=0;
                    }
                    else ac=0; // periode ist -1 also unendlich
                }
                break;
            case DOWN:
                if (--ac<0) {
                    // A bouncing animation resumes at 1, since frame 0 was just shown, and climbs
                    // again. Its period is counted only at this bottom turn.
                    if (dir==UPDOWN) {
                        ac=1;
                        actualDir=UPDOWN;
                    }
                    else ac=maxCounter;
                    if (period!=FOREVER) {
                        period--;
                        if (period<=0) { 
                            endani=true;
                            ac=0;
                            period=0;
                        }
                    }
                } 
                break;
            case UPDOWN:
                ac++;
                if (ac>maxCounter) {
                    // The top frame was already shown, so it is shown twice before descending.
                    ac=maxCounter;
                    actualDir=DOWN;
                } 
                break;
        }
        return ac;
    }
}
