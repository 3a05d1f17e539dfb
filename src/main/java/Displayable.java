/*
 * Runs a ball-and-paddle game on a MIDP canvas as a state machine. The int field state decides
 * what paint draws and how keyPressed reacts, and callbacks from the menus, the window, the scroll
 * text, the global score manager and the buyer move state between screens. While the repaint
 * thread from run is active it calls repaint about 30 times a second, and in GAME each paint call
 * also moves balls, paddle and falling images and counts down the gravity and hold modes. Screen
 * changes that swap the background image go through exchange, and window close animations carry
 * their target through nextState, which windowClosed applies.
 */
import de.pritavio.GameAPI.Buyer;
import de.pritavio.GameAPI.BuyerListener;
import de.pritavio.GameAPI.BuyerWMA;
import de.pritavio.GameAPI.FragmentImage;
import de.pritavio.GameAPI.Menu;
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.MenuListener;
import de.pritavio.GameAPI.Score.GlobalListListener;
import de.pritavio.GameAPI.Score.GlobalScoreListManager;
import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;
import de.pritavio.GameAPI.ScrollText;
import de.pritavio.GameAPI.ScrollTextListener;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class represents a displayable. It implements the MenuListener and
 * FallingImageListener to listen when a user selects an Item or the falling
 * image reached the bottom of the screen.
 */
public class Displayable  extends MyCanvas implements MenuListener, FallingImageListener,WindowListener,ScrollTextListener,GlobalListListener,BuyerListener {
    //contants
    public static final int MENU=1;
    /**
     * Screen states held in state and nextState; they only need to be distinct, because they are
     * used only in switch labels and equality tests.
     */
    public static final int GAME=2;
    public static final int HELP1=3;
    public static final int DISPLAY_WINDOW=4;
    public static final int ABOUT=5;
    public static final int LOADING=6;
    public static final int HELP2=7;
    public static final int LOAD_GLOBAL=8;
    public static final int DISPLAY_GLOBAL=9;
    public static final int LOAD_ERROR=10;
    public static final int DISPLAY_LOCAL=11;
    public static final int SUBMIT_START=12;
    public static final int SUBMIT_FINISHED=13;
    public static final int SUBMIT_ERROR=14;
    public static final int NEW_SCORE=15;
    public static final int SHAREWARE=16;
    public static final int DISPLAY_SHAREWARE=17;
 
    
    // states of the App
    public int state;
    /**
     * Target applied by windowClosed once the window has closed. exchange also sets it, and the
     * LOADING branch of paint reads it to choose its layout.
     */
    public int nextState;

    //vector containing all falling images
    Vector fVector;
    
    //vector containing all balls in the game
    Vector bVector;

    /**
     * The main menu
     */
    Menu m = new Menu(Config.MAIN_MENU_Y);

    //Defining the Menu Items 
    MenuItem startItem = new MenuItem("Start",0xffff00,0,Config.MENU_SIZE);
    MenuItem helpItem = new MenuItem("Help",0xffff00,0,Config.MENU_SIZE);
    /**
     * select swaps this label between "Sound ON " and "Sound OFF", both nine characters long,
     * together with soundOption.
     */
    MenuItem soundItem = new MenuItem("Sound ON ",0xffff00,0,Config.MENU_SIZE);
    MenuItem scoresItem = new MenuItem("Scores",0xffff00,0,Config.MENU_SIZE);
    MenuItem aboutItem = new MenuItem("About",0xffff00,0,Config.MENU_SIZE);
    MenuItem buyItem = new MenuItem("Buy",0xffff00,0,Config.MENU_SIZE);
    MenuItem exitItem = new MenuItem("EXIT",0xffff00,0,Config.MENU_SIZE);
    /**
     * The menu shown to change between the global and
     * the local scores
     */
    Menu mScores = new Menu(15);
    /**
     * Items of the scores menu, shown in MENU state while the main menu m is hidden.
     */
    MenuItem localItem = new MenuItem("Local",0xffff00,0,Config.MENU_SIZE);
    MenuItem globalItem = new MenuItem("Global",0xffff00,0,Config.MENU_SIZE);
    MenuItem lastItem = new MenuItem("Last",0xffff00,0,Config.MENU_SIZE);
    MenuItem todaysItem = new MenuItem("Todays",0xffff00,0,Config.MENU_SIZE);
    MenuItem submitItem = new MenuItem("Submit",0xffff00,0,Config.MENU_SIZE);
    MenuItem scoresbackItem = new MenuItem("Back",0xffff00,0,Config.MENU_SIZE);
    
    /**
     * Game Menu shown to continue or quit the game.
     */
    Menu mGame = new Menu(Config.MENU_HEIGHT,Config.GAME_MENU_Y);
    MenuItem contItem = new MenuItem("Continue",0xffff00,0x444444,Config.MENU_SIZE);
    MenuItem backItem = new MenuItem("Quit",0xffff00,0x444444,Config.MENU_SIZE);
    
    /**
     * The background Image hown when a window shows up
     * during game, buy and load process, or when the menu is
     * shown.
     */
    static Image bgImage;
    /**
     * The live image showing how much lives are left
     * in the game.
     */
    Image liveImage;

    /**
     * The background manager in the game screen
     * showing the blocks of the current level.
     */
    BackgroundManager bgm;
    
    /**
     * A temporary ball helping to
     * set things up. This ball is later
     * added to the balls vector
     */
    Ball tmpBall;

    /**
     * The paddle of the game
     */
    Paddle paddle;

    /**
     * A tempory falling image helping to
     * set things up. This image is later
     * added to the falling image vector
     */
    FallingImage tmpFElement;
    
    /**
     * The score number in the game screen
     */
    static Number scoreNumber;
    
    /**
     * A counter showing how long gravity must be
     * aktive
     */
    int gCounter;
    
    /**
     * A counter showing how long hold mode must be aktive
     */
    int hCounter;
    
    /**
     * The image showing the active modes in the game screen
     */
    FragmentImage modesImage;
    
    /**
     * The level of the current game
     */
    int level;
    
    /**
     * The number of lives left in the game
     */
    int lives;
    
    /**
     * This window is shown, when a level is finished
     * or when the game ends.
     */
    Window window;
    
    /**
     * Used to display some informations in a Windows
     */
    String msg1,msg2;
    
    /**
     * A boolean telling, if the upper screen area
     * with lives, mode and score should be repainted or not
     */
    boolean repaintHead;
    
    /**
     * A static boolean telling, if sound options is
     * set to ON or OFF
     */
    static boolean soundOption;

    

    /**
     * This holds the text to be displayed for help and
     * about information
     */
    ScrollText st;
    
    
    /**
     * The global typ for a acion peformend regarding global
     * scores.
     */
    static int globalType;
    
    
    /**
     * Holding a Text to be displaye
     */
    String msgString="";

    /**
     * Show percent value for loading
     */
    int percent;
    
    /**
     * The rank for the local score list
     */
    int rank;
    
    /**
     * The Name Dialog
     */
    AlphaBoard ab;
    
    /**
     * The buyer
     */
    Buyer buyer;

    
    /**
     * Any exception from jbInit, such as a missing image resource, is only printed and
     * construction continues, leaving the fields it had not reached yet unset.
     */
    public Displayable() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Placeholder only; addFallingElement and the falling image loop in paint replace it.
        tmpFElement = new FallingImage(0,0,0);
        repaintHead = true;
        // Starts true to match the initial "Sound ON " label; select always flips both together.
        soundOption=true;
    }

    /**
     * The order of the add calls sets the order in which left and right step through each menu.
     */
    private void jbInit() throws Exception {
      m.add(startItem);
      m.add(scoresItem);
      m.add(helpItem);
      m.add(soundItem);
      m.add(aboutItem);
      m.add(buyItem);
      m.add(exitItem);
      m.setListener(this);
      
      mGame.add(contItem);
      mGame.add(backItem);
      mGame.setListener(this);

      mScores.add(localItem);
      mScores.add(globalItem);
      mScores.add(lastItem);
      mScores.add(todaysItem);
      mScores.add(submitItem);
      mScores.add(scoresbackItem);
      mScores.setListener(this);
      
      // Starts on the main menu; mScores stays hidden until scoresItem is chosen.
      state = MENU;
      m.setVisible(true);
      
      bgImage = Image.createImage("/titel.png");
      bgm = new BackgroundManager();
      paddle = new Paddle();
      // First ball, placed two paddle heights above the bottom. It stays as the first element of
      // bVector, which newRound keeps and resets.
      tmpBall = new Ball(88,Config.SCREENHEIGHT-2*paddle.height);
      scoreNumber = new Number(Image.createImage("/segment.png"),4,0);
      liveImage = Image.createImage("/lives.png");
      modesImage = new FragmentImage(Image.createImage("/modes.png"));
      // Created CLOSED. With this object as listener, the open and close animations end in
      // windowOpened and windowClosed.
      window = new Window(88,104,88,69,0xff0000,0x000000,Window.CLOSED);
      window.setListener(this);
      bVector = new Vector();
      bVector.addElement(tmpBall);
      // Starts with the help text; select replaces it for help and about, and windowClosed
      // replaces it for the shareware text.
      st = new ScrollText(Language.HELP_TXT,Config.SCREENWIDTH, Config.SCREENHEIGHT-Config.HELP_START,1,Config.HELP_FONT);
      st.setListener(this);
      // Name entry board used in NEW_SCORE; endeGame fills and resets it.
      ab = new AlphaBoard(28,147,8,4,Config.ALPHA_WIDTH,15);
    }
    
    /**
     * The thread repainting the canvas
     * while it is running.
     */
    public void run() {
        // The loop keeps running only while MyCanvas's runner field still refers to this thread,
        // so replacing or clearing that field ends it without an interrupt.
        Thread thisThread = Thread.currentThread();
        // we check here, if the thread is the same as the thread assigned
        while (super.runner==thisThread) {
            repaint();
            try {
                // 1000/30 is 33 ms in integer arithmetic, so there are about 30 repaints a second,
                // and in GAME each repaint is one game step.
                Thread.sleep(1000/30);
            }
            catch(InterruptedException ix) {
                ix.printStackTrace();
            }
        }
    }
    
    /**
     * Only GAME reacts: releasing any key stops the paddle, so it moves only while a key is held.
     */
    public void keyReleased(int keyCode) {
        switch (state) {
            case GAME:
                paddle.stop();
                break;
        }
    }
    public void keyPressed(int keyCode) {

        // getGameAction can throw for key codes that have no game action, such as soft keys;
        // action then stays 0, which matches no Canvas action case below.
        int action = 0;
        try {
            action = getGameAction(keyCode);
        } catch (Exception e) {
        }


        switch (state) {
            // On these result screens any key returns to the menu and restarts the title music.
            case SUBMIT_ERROR:
            case SUBMIT_FINISHED:
            case LOAD_ERROR:
                state=MENU;
                ConfigSound.startSoundTitel();
                break;
            case NEW_SCORE:
                // Soft key 2 confirms only a non-empty name. It stores the score under that name
                // and remembers the name as the user, and its break leaves the outer switch so the
                // cursor keys below are skipped.
                if(keyCode==Config.SOFTKEY2 && ab.getText().length()>0) {
                    Game.sl.add(new Score(scoreNumber.value,ab.getText()));
                    Game.setUser(ab.getText());
                    m.setVisible(true);
                    state=MENU;
                    ConfigSound.startSoundTitel();
                    break;
                }
                switch(action) {
                    case Canvas.LEFT:
                        ab.left();
                        break;
                    case Canvas.RIGHT:
                        ab.right();
                        break;
                    case Canvas.DOWN:
                        ab.down();
                        break;
                    case Canvas.UP:
                        ab.up();
                        break;
                    case Canvas.FIRE:
                        ab.select();
                        break;
                }
                break;
            case SHAREWARE:
                // The buyer receives both the raw key code and the game action.
                buyer.keyPressed(keyCode,action);
                break;
            case DISPLAY_SHAREWARE:
                // Any key ends the shareware screen at once, the same as the scroll reaching its
                // end.
                endeGame();
                break;
            case DISPLAY_LOCAL:
                // UP and DOWN scroll the local list; any other key, including soft keys with
                // action 0, returns to the menu.
                switch(action) {
                    case Canvas.DOWN:
                        Game.slm.down();
                        break;
                    case Canvas.UP:
                        Game.slm.up();
                        break;
                    default:
                        state=MENU;
                        ConfigSound.startSoundTitel();
                        break;
                }
                break;
            case DISPLAY_GLOBAL:
                switch(action) {
                    case Canvas.DOWN:
                        Game.gslm.down();
                        break;
                    case Canvas.UP:
                        Game.gslm.up();
                        break;
                    default:
                        state=MENU;
                        ConfigSound.startSoundTitel();
                        break;
                }
                break;
            case LOAD_GLOBAL:
                // Cancel loading the global scores
                Game.gslm.stop();
                break;
            case HELP2:
                // exchange reloads the title image while the LOADING screen uses its HELP2 layout;
                // the state exchange sets is then replaced by MENU.
                exchange("/titel.png",HELP2);
                state = MENU;
                m.setVisible(true);
                break;
            case LOADING:
                
                // Keys are ignored while loading, but the shared repaint at the end still runs.
                break;
            case ABOUT:
                state = MENU;
                m.setVisible(true);
                // The menu needs no animation, so the repaint thread is stopped and one direct
                // repaint draws the menu.
                stopThread();
                repaint();
                break;
            case HELP1:
                // Any key skips the help scroll, taking the same path as the scroll reaching its
                // end.
                scrollFinished(null);
                break;
            case DISPLAY_WINDOW:
                // Keys are ignored until window.p reaches 100, the same point at which paint
                // starts drawing the menu or messages inside the window.
                if(window.p<100) break;
                if(mGame.isVisible()) {
                    switch(action) {
                        case Canvas.FIRE:
                            mGame.select();
                            break;
                        case Canvas.UP:
                            // The pause menu steps with UP and DOWN, mapped to left and right,
                            // while the main menu uses LEFT and RIGHT.
                            mGame.left();
                            break;
                        case Canvas.DOWN:
                            mGame.right();
                            break;
                    }
                } else {
                    // FIRE closes a message window. With lives left the round continues; otherwise
                    // nextState MENU makes windowClosed call endeGame. For example, with lives at
                    // 0 after "GAME OVER", FIRE leads to the score check.
                    if(action==Canvas.FIRE) {
                       if(lives>0) {
                           nextState = GAME;
                       } else {
                           nextState = MENU;
                       }
                       window.move2State(Window.CLOSED);
                    }
                }
                break;
            case GAME:
                // Either soft key pauses: the window opens with the game menu inside and the pause
                // button is removed. return skips the repaint at the end, because the running
                // thread repaints.
                if(keyCode==Config.SOFTKEY1 || keyCode==Config.SOFTKEY2) {
                    state = DISPLAY_WINDOW;
                    window.move2State(Window.OPENED);
                    mGame.setVisible(true);
                    super.removePauseButton();
                    return;
                }
                switch (action) {
                    case Canvas.FIRE:
                        // FIRE frees the held balls only while hold mode is active and ends it at
                        // once by zeroing hCounter, so the countdown in paint does nothing more.
                        if(hCounter>0) {
                            for(int i=0;i<bVector.size();i++) {
                                tmpBall = (Ball)bVector.elementAt(i);
                                tmpBall.setFixed(false);
                            }
                            hCounter=0;
                        }
                        break;
                    case Canvas.LEFT:
                        paddle.moveLeft(Config.PADDLE_MOVE);
                        break;
                    case Canvas.RIGHT:
                        paddle.moveRight(Config.PADDLE_MOVE);
                        break;
                }
                // GAME relies on the repaint thread instead of the repaint below.
                return;
            case MENU:
                // Keys go to the main menu when it is visible and to the scores menu otherwise;
                // both step with LEFT and RIGHT.
                if (m.isVisible()) {
                    switch (action) {
                        case Canvas.FIRE:
                            m.select();
                            break;
                        case Canvas.LEFT:
                            m.left();
                            break;
                        case Canvas.RIGHT:
                            m.right();
                            break;
                    }
                } else {
                    switch (action) {
                        case Canvas.FIRE:
                            mScores.select();
                            break;
                        case Canvas.LEFT:
                            mScores.left();
                            break;
                        case Canvas.RIGHT:
                            mScores.right();
                            break;
                    }
                }
                break;
        }
        
        // Forces a repaint so the effect of the key shows even when the repaint thread has been
        // stopped, as after ABOUT or a finished scroll.
        repaint();
        
        
    }


    /**
     * Decrement the number of lives left
     */
    public void decLives() {
        // A life is taken first, so going from 1 to 0 shows "GAME OVER"; either message opens the
        // window and switches to DISPLAY_WINDOW.
        lives--;
        if(lives>0) {
            msg1 = "Lost a";
            msg2 = "Live";
        } else {
            msg1 = "GAME";
            msg2 = "OVER";
        }
        window.move2State(Window.OPENED);
        state=DISPLAY_WINDOW;
        repaintHead = true;
    }
    
    public void incLives() {
        // Sets repaintHead so the lives row is redrawn; paintHead draws at most four icons, so
        // counts above four look the same.
        lives++;
        repaintHead=true;
    }
    
    public void incScore(int v) {
        // Adds to the static score, which endeGame and the NEW_SCORE screen read later.
        scoreNumber.value+=v;
        repaintHead=true;
    }

    
    /**
     * Paint the screen canvas on the given Graphics object
     * @param g The object on which the canvas should be painted
     */
    public void paint(Graphics g) {
        // All drawing uses the Graphics returned by startPaint, and that same object is passed to
        // stopPaint at the end.
        g = MyCanvas.startPaint(g);
        g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
        switch(state) {
            case DISPLAY_SHAREWARE:
            case ABOUT:
            case HELP1:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                // The rectangle starts at HELP_START and is SCREENHEIGHT tall, so it reaches the
                // bottom; the clip set above trims the overflow.
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                // The three states share this layout and differ only in the title;
                // DISPLAY_SHAREWARE falls through to "Unregistered".
                if(state==HELP1)
                    MenuItem.Text3D(g, "How to play", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                else if(state==ABOUT)
                    MenuItem.Text3D(g, "About", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                else
                    MenuItem.Text3D(g, "Unregistered", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                
                g.setFont(Config.HELP_FONT);
                // Clipped to the area below HELP_START so the scrolling text cannot draw over the
                // title.
                g.setClip(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT-Config.HELP_START);
                st.paint(g);
                break;
            case SUBMIT_FINISHED:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                MenuItem.Text3D(g, "Submit", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                // rank is the place reported by submitFinished.
                g.drawString("You take place " +rank,88, 104, Graphics.HCENTER|Graphics.BOTTOM);
                break;
            case SUBMIT_ERROR:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                MenuItem.Text3D(g, "ERROR", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                g.drawString(msgString,88, 104, Graphics.HCENTER|Graphics.BOTTOM);
                break;
            case LOADING:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                // The layout depends on the target. Toward MENU, after a game, the level image and
                // head stay under the label; HELP2 gets the black panel; GAME and LOADING get only
                // the label. Any other target shows just the background.
                if(nextState==MENU) {
                    g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                    g.drawImage(bgm.bgImage,Config.PIC_X,Config.PIC_Y,Graphics.LEFT|Graphics.TOP);
                    paintHead(g);
                    g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                    MenuItem.Text3D(g, "LOADING", 88, 91, 0xffff00, Graphics.HCENTER | Graphics.TOP);
                } else if (nextState==HELP2) {
                    g.setColor(0x000000);
                    g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                    MenuItem.Text3D(g, "LOADING", 88, 15, 0xffff00, Graphics.HCENTER | Graphics.TOP);
                } else if(nextState==GAME || nextState==LOADING) {
                    MenuItem.Text3D(g, "LOADING", 88, 15, 0xffff00, Graphics.HCENTER | Graphics.TOP);
                }
                break;
            case HELP2:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                MenuItem.Text3D(g, "How to play", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                break;
            case LOAD_GLOBAL:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                MenuItem.Text3D(g, "LOADING", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                g.drawString(msgString, 88, 104, Graphics.HCENTER | Graphics.BOTTOM);
                // The percentage is shown only strictly between 0 and 100. It is anchored by its
                // top at y 104, directly under the message line, which is anchored by its bottom
                // there.
                if(percent>0 && percent<100) {
                    g.drawString(Integer.toString(percent)+"%", 88, 104, Graphics.HCENTER | Graphics.TOP);                    
                }
                break;
            case LOAD_ERROR:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                MenuItem.Text3D(g, "ERROR", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                g.drawString(msgString, 88, 104, Graphics.HCENTER | Graphics.BOTTOM);
                break;
            case DISPLAY_GLOBAL:
            case DISPLAY_LOCAL:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                // Both lists share this frame, and each list manager paints its own entries.
                if(state==DISPLAY_GLOBAL)
                    Game.gslm.paint(g);
                else
                    Game.slm.paint(g);
                break;
            case SHAREWARE:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                MenuItem.Text3D(g, "Buy", 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                g.setFont(Config.HELP_FONT);
                g.setColor(0xffffff);
                buyer.paint(g);
                break;
            case NEW_SCORE:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                g.setColor(0x000000);
                g.fillRect(0,Config.HELP_START,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setColor(0xffff00);
                g.setFont(Config.MENU_FONT);
                MenuItem.Text3D(g, "Your Place "+rank, 88, 15, 0xffe509, Graphics.HCENTER | Graphics.TOP);
                // The "OK" text is drawn only when MyCanvas has no pause button; endeGame adds one
                // labelled "Ok" when entering this state.
                if(!super.hasPauseButton())
                    g.drawString("OK", 175,207, Graphics.RIGHT | Graphics.BOTTOM);
                g.setColor(0xffffff);
                // The trailing underscore marks the entry position after the typed name.
                g.drawString(ab.getText()+"_",88, 104, Graphics.HCENTER | Graphics.BOTTOM);

                g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                ab.paint(g);
                break;
            case MENU:
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                // If neither menu is visible, only the background is drawn.
                if (m.isVisible()) {
                    g.setFont(Config.MENU_FONT);
                    m.paint(g);
                } else {
                    if(mScores.isVisible()) {
                        g.setColor(0xffffff);
                        g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL));
                        g.drawString("Scores", 88, 15, Graphics.HCENTER | Graphics.BOTTOM);
                        g.setFont(Config.MENU_FONT);
                        mScores.paint(g);
                    }
                }
                break;
            case DISPLAY_WINDOW:
                // The game scene is drawn without any move or hit calls, so play stays frozen
                // behind the window.
                g.drawImage(bgImage,0,0,Graphics.LEFT|Graphics.TOP);
                bgm.paint(g);
                paintHead(g);
                g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                window.paint(g);
                paddle.paint(g);
                // Until window.p reaches 100 only the window animation is shown; the menu or
                // messages follow afterwards.
                if(window.p<100) {
                    break;
                }
                g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                g.setFont(Config.MENU_FONT);
                if(mGame.isVisible()) {
                    mGame.paint(g);
                } else {
                    // msg1 is anchored by its bottom just above the window centre and msg2 by its
                    // top just below it, giving two centred lines.
                    MenuItem.Text3D(g, msg1, window.xPos, window.yPos-1, 0xffff00, Graphics.HCENTER | Graphics.BOTTOM);
                    MenuItem.Text3D(g, msg2, window.xPos, window.yPos+1, 0xffff00, Graphics.HCENTER | Graphics.TOP);
                }
                break;
            case GAME:
                // The head is redrawn only when repaintHead is set and the flag is then cleared;
                // the clip that follows starts at PIC_Y, so game drawing stays out of the head
                // area.
                if(repaintHead) {
                    paintHead(g);
                    repaintHead = false;
                }
                g.setClip(0,Config.PIC_Y,Config.SCREENWIDTH,Config.SCREENHEIGHT);
                bgm.paint(g);
                // While the paddle is exploding, the balls are neither drawn nor moved.
                if(!paddle.explode) {
                    for(int i=0;i<bVector.size();i++) {
                        tmpBall = (Ball)bVector.elementAt(i);
                        tmpBall.paint(g);
                        // Each ball is painted before it moves, then tested against the blocks and
                        // the paddle, and hCounter is passed to the paddle test.
                        tmpBall.move();
                        tmpBall.testHit(bgm);
                        tmpBall.testHit(paddle,hCounter);
                    }
                }
                paddle.paint(g);
                paddle.move();
                // Each falling image is painted, moved and tested against the paddle, in the same
                // order as the balls.
                for(int i=0;i<fVector.size();i++) {
                    tmpFElement = (FallingImage)fVector.elementAt(i);
                    tmpFElement.paint(g);
                    tmpFElement.move();
                    tmpFElement.testHit(paddle);
                }                       
                // One tick per frame: the 500 set by setGravityMode lasts 500 frames, roughly 16.5
                // s at a 33 ms sleep. On reaching 0, gravity is cleared on every ball and the head
                // is redrawn so the mode icon disappears.
                if(gCounter!=0) {
                    gCounter--;
                    if(gCounter<=0) {
                        gCounter=0;
                        repaintHead = true;
                        for(int i=0;i<bVector.size();i++) {
                            tmpBall = (Ball)bVector.elementAt(i);
                            tmpBall.setGravity(false);
                        }
                    }
                }
                // Same countdown for hold mode; at 0 every ball is released from the paddle.
                if(hCounter!=0) {
                    hCounter--;
                    if(hCounter<=0) {
                        repaintHead = true;
                        hCounter=0;
                        for(int i=0;i<bVector.size();i++) {
                            tmpBall = (Ball)bVector.elementAt(i);
                            tmpBall.setFixed(false);
                        }
                    }
                }
                break;
        }
        MyCanvas.stopPaint(g);

    }
    

    /**
     * Redraws the top band above PIC_Y with the background and then draws the lives, the score and
     * the active mode icons. Life icons are right-anchored from LIVES_X and step left by their
     * width plus 1, capped at four; for example, six lives show four icons.
     */
    private void paintHead(Graphics g) {
        g.setClip(0,0,Config.SCREENWIDTH,Config.PIC_Y);
        g.drawImage(bgImage,0,0,Graphics.LEFT | Graphics.TOP);
        int x = Config.LIVES_X;
        int to = lives;
        if(lives>4) to=4;
        for(int i=0; i<to;i++) {
            g.drawImage(liveImage,x,Config.LIVES_Y,Graphics.RIGHT|Graphics.TOP);
            x-=(liveImage.getWidth()+1);
        }
        scoreNumber.paint(g,Config.SCORE_X,Config.SCORE_Y);
        if(gCounter!=0) {
            // Mode icons use a square as wide as the strip image is high. The hold icon passes 1
            // where the gravity icon passes 0 and sits that height plus 2 pixels further right.
            modesImage.paint(g,Config.MODE_X,Config.MODE_Y,0,0,modesImage.largeImage.getHeight(),modesImage.largeImage.getHeight());
        }
        if(hCounter!=0) {
            modesImage.paint(g,Config.MODE_X+modesImage.largeImage.getHeight()+2,Config.MODE_Y,1,0,modesImage.largeImage.getHeight(),modesImage.largeImage.getHeight());
        }
    }
    

    /**
     * Adds a falling image on the given position with the
     * given type
     * @param x The x coordinate of the falling image
     * @param y The y coordinate of the falling image
     * @param r The type of the falling image
     */
    public void addFallingElement(int x, int y, int r) {
        // This object is registered as the listener so disappear can remove the image later.
        // fVector must already exist; newRound creates it.
        tmpFElement = new FallingImage(x,y,r);
        tmpFElement.setListener(this);
        fVector.addElement(tmpFElement);
    }
    
    /**
     * Start a new game
     */
    public void startNewGame() {
        // Hide the menu
        mGame.setVisible(false);
        // The score, the game menu selection and the paddle are reset before the first round.
        scoreNumber.value=0;
        mGame.setSelectedItem(0);
        paddle.reset();
        super.addPauseButton("PAUSE");
        // Create the first level
        level = 0;
        lives=3;
        // newRound runs before the level is built, so modes, falling images and extra balls from
        // an earlier game are gone.
        newRound();
        // Create and initialize the background manager.
        bgm.reset();
        // level is the index into ConfigGeneric.LEVELS; 0 selects the first entry.
        bgm.init(ConfigGeneric.LEVELS[level]);
        // Start the game thread
        super.startThread();
        // state becomes GAME only after the repaint thread is started.
        state = GAME;
    }
    
    /**
     * Creates a new round in the game
     */
    public void newRound() {
        // The counters are zeroed first; with false, the two calls below change nothing, so the
        // zeroing is what ends both modes.
        gCounter=0;
        hCounter=0;
        setGravityMode(false);
        setHoldMode(false);
        fVector= new Vector();
        // Only the first ball survives and is reset; any extra balls are dropped. bVector must not
        // be empty, because firstElement throws NoSuchElementException on an empty Vector.
        tmpBall = (Ball)bVector.firstElement();
        tmpBall.reset();
        bVector = new Vector();
        bVector.addElement(tmpBall);
        repaintHead=true;
    }

    /**
     * Set the gravity mode. If the gravity mode will be set
     * all existing balls will get the gravity set.
     * @param b true, if the gravity mode should be set
     */
    public void setGravityMode(boolean b) {
        // Only true has an effect. It gives 500 frames of gravity to the balls present now; balls
        // added later get it through addBall while gCounter is above 0.
        if(b) {
            gCounter=500;
            for(int i=0;i<bVector.size();i++) {
                tmpBall = (Ball)bVector.elementAt(i);
                tmpBall.setGravity(true);
            }
            repaintHead=true;
        }
    }
    
    /**
     * Set the hold mode. While the hold mode is active
     * the balls are held by the paddle.
     * @param b true, if the hold mode should be set
     */
    public void setHoldMode(boolean b) {
        // Only the counter is set; the balls are not touched here, and hCounter reaches them
        // through the paddle test in paint.
        if(b) {
            hCounter=500;
            repaintHead=true;
        }
    }

    /**
     * Add a ball to the play at the given coordinates
     * @param x The x coordinate of the new ball
     * @param y The y coordinate of the new ball
     */
    public void addBall(int x, int y) {
        // A new ball gets gravity if that mode is running, but is not affected by hold mode here.
        tmpBall = new Ball(x,y);
        if(gCounter>0)
            tmpBall.setGravity(true);
        bVector.addElement(tmpBall);
    }
    
    /**
     * Set the state to the end of a level
     */
    public void nextLevel() {
        // The window shows "NEXT LEVEL"; FIRE then closes it toward GAME because lives are left,
        // and windowClosed sees the empty background manager.
        state = DISPLAY_WINDOW;
        msg1 = "NEXT";
        msg2 = "LEVEL";
        window.move2State(Window.OPENED);
    }
    
    public void endeGame() {
        // inList returns -1 when the score does not earn a place; any other value is the rank
        // shown on the NEW_SCORE screen.
        rank = Game.sl.inList(scoreNumber.value);
        if(rank!=-1) {
            ab.setText(Game.user);
            ab.reset();
            // Passing LOADING stops exchange from painting an intermediate screen; NEW_SCORE is
            // set straight afterwards.
            exchange("/titel.png",LOADING);
            state = NEW_SCORE;
            ConfigSound.soundJingle();
            super.addPauseButton("Ok");
        } else {
            // A score without a place goes straight back to the main menu with the title image
            // reloaded.
            exchange("/titel.png",MENU);
            mGame.setVisible(false);
            m.setVisible(true);
            ConfigSound.startSoundTitel();
        }
    }
    

    /**
     * Handles the items of all three menus, told apart by object identity.
     */
    public void select(MenuItem mi) {
        if(mi == startItem) {
            m.setVisible(false); //hide the menu
            ConfigSound.stopSoundTitel();
            exchange("/bg.png",LOADING);
            // The game background is loaded behind the LOADING screen first, then startNewGame
            // switches to GAME.
            startNewGame();
        } else if(mi == buyItem) {
            // buyItem and exitItem build the same buyer, choosing the WMA variant when
            // isWMAPresent is true, so EXIT also passes through the SHAREWARE screen; buyFinished
            // quits the app for results 3 and 4.
            if(Buyer.isWMAPresent())
                buyer = new BuyerWMA("WorldWall","sw 9170144",-6,-7,Config.SHAREWARE_Y,this);
            else
                buyer = new Buyer("WorldWall","sw 9170144",-6,-7,Config.SHAREWARE_Y,this);
            buyer.setListener(this);
            state=SHAREWARE;
        } else if(mi == scoresItem) {
            m.setVisible(false);
            mScores.setVisible(true);
            mScores.setSelectedItem(0);
        } else if(mi == localItem) {
            state=DISPLAY_LOCAL;
        } else if(mi == globalItem) {
            // Each of the three global queries sets globalType on the manager and asks for 10
            // entries. The answer comes back through globalList, with progress through setPercent
            // and globalMessage.
            state=LOAD_GLOBAL;
            ConfigSound.stopSoundTitel();
            Game.gslm.globalType = GlobalScoreListManager.GET;
            Game.gslm.get("WorldWall",10);
        } else if(mi == todaysItem) {
            state=LOAD_GLOBAL;
            ConfigSound.stopSoundTitel();
            Game.gslm.globalType = GlobalScoreListManager.GET_TODAY;
            Game.gslm.getToday("WorldWall",10);
        } else if(mi == lastItem) {
            state=LOAD_GLOBAL;
            ConfigSound.stopSoundTitel();
            Game.gslm.globalType = GlobalScoreListManager.GET_LAST;
            Game.gslm.getLast("WorldWall",10);
        } else if(mi == submitItem) {
            // SUBMIT_START stays until submitFinished switches to SUBMIT_FINISHED or SUBMIT_ERROR.
            state=SUBMIT_START;
            Game.gslm.globalType = GlobalScoreListManager.SUBMIT;
            ConfigSound.stopSoundTitel();
            Game.gslm.submit("WorldWall");
        } else if(mi == scoresbackItem) {
            m.setVisible(true);
            mScores.setVisible(false);
        } else if(mi == helpItem) {
            // Help and About reset the scroll text and start the repaint thread so it scrolls;
            // scrollFinished stops it again.
            state=HELP1;
            m.setVisible(false);
            st.text = Language.HELP_TXT;
            st.reset();
            super.startThread();
        } else if(mi == aboutItem) {
            state=ABOUT;
            m.setVisible(false);
            st.text = Language.ABOUT_UNREG_TXT;
            st.reset();
            super.startThread();
        } else if(mi == exitItem) {
            if(Buyer.isWMAPresent())
                buyer = new BuyerWMA("WorldWall","sw 9170144",-6,-7,Config.SHAREWARE_Y,this);
            else
                buyer = new Buyer("WorldWall","sw 9170144",-6,-7,Config.SHAREWARE_Y,this);
            buyer.setListener(this);
            state=SHAREWARE;
        } else if(mi == soundItem) {
            soundOption = !soundOption;
            if(soundOption) {
                ConfigSound.startSoundTitel();
                soundItem.text="Sound ON ";
            } else {
                ConfigSound.stopAllSounds();
                soundItem.text="Sound OFF";
            }
        } else if(mi == contItem) {
            // Closing with nextState GAME while mGame is visible makes windowClosed only hide the
            // menu, so the paused round resumes unchanged.
            nextState=GAME;
            window.move2State(Window.CLOSED);
            super.addPauseButton("PAUSE");
        } else if(mi == backItem) {
            // Closing toward MENU makes windowClosed call endeGame, so a quit game still gets the
            // score check.
            nextState=MENU;
            window.move2State(Window.CLOSED);
        }
    }

    
    public void disappear(FallingImage fi) { // A Fallingimage must be removed
        // Removing the image from fVector is enough to stop it from being painted and moved.
        fVector.removeElement(fi);
    }
    
    /**
     * Applies the target chosen before the window closed. For GAME there are three cases: after a
     * pause the menu is hidden and play resumes; with the level cleared the shareware text is
     * shown; after a lost life the paddle and round are reset.
     */
    public void windowClosed() {
        state = nextState;
        switch(state) {
            case MENU:
                endeGame();
                break;
            case GAME:
                if(mGame.isVisible()) {
                    mGame.setVisible(false);
                } else {
                    if(bgm.isEmpty()) {
                        // exchange leaves state at MENU, which is immediately replaced by
                        // DISPLAY_SHAREWARE so the text scrolls over the title image.
                        exchange("/titel.png",MENU);
                        st.setText(Language.SHAREWARE_TXT);
                        st.reset();
                        state = DISPLAY_SHAREWARE;
                        paddle.reset();
                        newRound();
                    } else {
                        paddle.reset();
                        newRound();
                    }
                }
                break;
        }
    }
    
    /**
     * The window opening picks its sound from the level state: the next-level sound when the
     * blocks are gone, the jingle otherwise.
     */
    public void windowOpened() {
        state = DISPLAY_WINDOW;
        if(bgm.isEmpty()) {
            ConfigSound.soundnextlevel();
        } else {
            ConfigSound.soundJingle();
        }
    }
    
    /**
     * React on a finished scroll. The help continues with its
     * second page, the shareware text ends the game.
     * @param s The ScrollText which finished scrolling
     */
    public void scrollFinished(ScrollText s) {
        // s is not used, which lets keyPressed call this with null. From help it loads the static
        // second page; from the shareware text it ends the game.
        if(state==HELP1) {
            exchange("/help.png",HELP2);
        } else if(state==DISPLAY_SHAREWARE) {
            endeGame();
        }
        // Runs after exchange has restarted the thread, so the static screen that follows has no
        // repaint thread running.
        stopThread();
        repaint();

    }
    
    
    private void exchange(String name, int nstate) {
        // The repaint thread is stopped first, so no paint runs while the images are null.
        stopThread();
        state=LOADING;
        nextState = nstate;
        // The LOADING screen is painted synchronously with the old images before they are
        // released.
        repaint(); // Make sure the loading will be visible
        serviceRepaints();
        // All large images are dropped and Config.gc is called before the new one is loaded. If
        // loading throws IOException, bgImage stays null.
        bgImage = null;
        bgm.bgImage = null;
        bgm.image = null;
        Config.gc();
        try {
            bgImage = Image.createImage(name);
        } catch (IOException iox) {
        }
        // The target state is painted at once unless it is LOADING, and the repaint thread is
        // restarted either way.
        state=nstate;
        if(state!=LOADING) {
            repaint();
            serviceRepaints();
        }
        startThread();
    }


    public void globalMessage(String m) {
        // The status text is shown by the LOAD_GLOBAL, LOAD_ERROR and SUBMIT_ERROR screens.
        msgString=m;
        repaint();
    }

    public void submitFinished(int r) {
        // A rank of -1 means the submission failed. The message is then taken from the first local
        // score: "Score used" if it is not synced, "List Empty" if there is none, otherwise
        // msgString keeps its earlier text.
        if(r!=-1) {
            state=SUBMIT_FINISHED;
            rank = r;
            ConfigSound.soundJingle();
            repaint();
            serviceRepaints();
        } else {
            try {
                Score s = (Score)Game.sl.scoreVector.firstElement();
                if(!s.sync)
                    msgString = "Score used";
            } catch (NoSuchElementException nus) {
                msgString = "List Empty";
            }
            ConfigSound.soundJingle();
            state=SUBMIT_ERROR;
            repaint();
            serviceRepaints();
        }

    }
    
    /**
     * A null list means the download failed; otherwise the list goes to the manager and the query
     * type is kept in globalType.
     */
    public void globalList(ScoreList sl, int type) {
        ConfigSound.soundJingle();
        if(sl!=null) {
            Game.gslm.setScoreListe(sl);
            state = DISPLAY_GLOBAL;
            globalType=type;
        } else {
            state=LOAD_ERROR;
        }
        repaint();
        serviceRepaints();
    }

	/**
	 * Progress of the global download; paint shows it only while LOAD_GLOBAL is active.
	 */
	public void setPercent(int p) {
        percent=p;
        repaint();
	}

    /**
     * Title music is always stopped. Results 3 and 4 quit the app, 1 and 2 play the jingle, and
     * any other value only repaints; state is not changed here.
     */
    public void buyFinished(int result) {
        ConfigSound.stopSoundTitel();
        if(result == 1) {
            ConfigSound.soundJingle();
        } else if(result == 3) {
            Game.instance.quitApp();
        } else if(result == 2) {
            ConfigSound.soundJingle();
        } else if(result == 4) {
            Game.instance.quitApp();
        }
        repaint();
    }
}
