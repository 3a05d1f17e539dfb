/*
 * These tests start a game from its menu through the Harness and check the rules of play: bricks
 * scoring, a lost ball costing a life, the effect of each brick type and each caught falling item,
 * how the paddle steers the ball, and hold mode. Every test begins in the GAME state set up before
 * it. The score lives in a static field, so the tests check how much it changes rather than its
 * value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class PlayTest
{
	Displayable d;

	@Before
	public void startGame() throws Exception
	{
		d = Harness.menu();
		// FIRE on the menu starts play; every test relies on being in GAME state afterwards.
		Harness.action(d, Canvas.FIRE);
		assertEquals(Displayable.GAME, d.state);
	}

	Ball ball()
	{
		return (Ball) d.bVector.firstElement();
	}

	@Test
	public void ballBreaksBricksThenALostBallCostsALife() throws Exception
	{
		// Runs at most 3000 frames and stops at the first point scored.
		for (int i = 0; i < 3000 && Displayable.scoreNumber.value == 0; i++)
			Harness.frames(d, 1);
		assertTrue(Displayable.scoreNumber.value > 0);
		// the paddle runs away from the ball until it is lost; no item may cost the life instead
		for (int i = 0; i < 5000 && d.state == Displayable.GAME; i++)
		{
			// The sign sends the paddle to the side of 88 that the ball is not on.
			d.paddle.dx = ball().x < 88 ? 4 : -4;
			d.fVector.removeAllElements();
			Harness.frames(d, 1);
		}
		assertEquals(Displayable.DISPLAY_WINDOW, d.state);
		assertTrue(ball().y + ball().height > Config.SCREENHEIGHT);
		assertEquals("Lost a", d.msg1);
		// One lost ball leaves 2 lives, so play starts with 3.
		assertEquals(2, d.lives);
	}

	@Test
	public void eachBrickTypeHasItsEffect() throws Exception
	{
		// score added, type and visibility after the hit, item dropped (-1: none)
		int[][] rules = {
			{ Wall.HIT0, 1, Wall.HIT0, 0, -1 },
			{ Wall.HIT1, 2, Wall.HIT0, 1, -1 },
			{ Wall.HIT2, 3, Wall.HIT1, 1, -1 },
			{ Wall.HIT3, 4, Wall.HIT2, 1, -1 },
			{ Wall.BONUS10, 0, Wall.HIT0, 0, FallingImage.SCORE10 },
			{ Wall.BONUS20, 0, Wall.HIT0, 0, FallingImage.SCORE20 },
			{ Wall.BONUS30, 0, Wall.HIT0, 0, FallingImage.SCORE30 },
			{ Wall.EXTRA_LIVE, 0, Wall.HIT0, 0, FallingImage.EXTRA_LIVE },
			{ Wall.GRAVITY, 10, Wall.HIT0, 0, -1 },
			{ Wall.SKULL, 0, Wall.HIT0, 0, FallingImage.SKULL },
			{ Wall.HOLD, 2, Wall.HIT0, 0, FallingImage.HOLD },
			{ Wall.EXTRA_BALL, 0, Wall.HIT0, 0, FallingImage.EXTRA_BALL } };
		WallManager wm = d.bgm.wallManager;
		// Every row of the table reuses this one brick, resetting its type and visibility before
		// each hit.
		Wall w = wm.Walls[1][1];
		for (int i = 0; i < rules.length; i++)
		{
			w.setType(rules[i][0]);
			w.visible = true;
			d.fVector.removeAllElements();
			// The score is static and carries over from earlier rows, so only the difference is
			// checked.
			int score = Displayable.scoreNumber.value;
			// A point one past the brick size lies inside the brick at [1][1], so the test drives
			// the real hit path and need not call the brick directly.
			wm.setElement(Wall.width + 1, Wall.height + 1, w.type, false);
			assertEquals("score of type " + i, rules[i][1], Displayable.scoreNumber.value - score);
			assertEquals("type after " + i, rules[i][2], w.type);
			assertEquals("visible after " + i, rules[i][3] == 1, w.visible);
			if (rules[i][4] == -1)
				assertEquals(0, d.fVector.size());
			else
				assertEquals(rules[i][4], ((FallingImage) d.fVector.elementAt(0)).type);
		}
		// Only the GRAVITY row sets the gravity counter, and it also gives the ball a downward
		// acceleration.
		assertEquals(500, d.gCounter);
		assertTrue(ball().dynamikY.a > 0);
		assertEquals(Displayable.GAME, d.state);
	}

	FallingImage catchItem(int type)
	{
		// The item is created 5 pixels above the paddle and its hit test runs at once, so it is
		// caught without any frames passing.
		d.addFallingElement(d.paddle.x, d.paddle.y - 5, type);
		FallingImage fi = (FallingImage) d.fVector.lastElement();
		fi.testHit(d.paddle);
		return fi;
	}

	@Test
	public void eachCaughtItemHasItsEffect() throws Exception
	{
		int[] scores = { 10, 20, 30 };
		// Raw item types 0 to 2 are worth 10, 20 and 30 points.
		for (int t = 0; t < 3; t++)
		{
			int score = Displayable.scoreNumber.value;
			catchItem(t);
			assertEquals(scores[t], Displayable.scoreNumber.value - score);
		}
		catchItem(FallingImage.EXTRA_LIVE);
		// Three starting lives plus one.
		assertEquals(4, d.lives);
		catchItem(FallingImage.EXTRA_BALL);
		assertEquals(2, d.bVector.size());
		catchItem(FallingImage.HOLD);
		assertEquals(500, d.hCounter);
		// Each caught item has left the falling list.
		assertEquals(0, d.fVector.size());
		// the skull explodes the paddle and, once its animation ends, costs a life
		FallingImage skull = catchItem(FallingImage.SKULL);
		assertTrue(d.paddle.explode);
		// Each paint advances the skull's animation, with at most 20 tries before it must be gone.
		for (int i = 0; i < 20 && d.fVector.contains(skull); i++)
			skull.paint(Harness.g);
		assertFalse(d.fVector.contains(skull));
		assertEquals(3, d.lives);
		assertEquals(Displayable.DISPLAY_WINDOW, d.state);
	}

	void dropOnPaddle(Ball b, int offset, int vx)
	{
		// Centres the ball on the paddle's centre plus offset, overlapping the paddle top by one
		// pixel and moving down at 3000.
		b.x = d.paddle.x + d.paddle.width / 2 + offset - b.width / 2;
		b.y = d.paddle.y - b.height + 1;
		b.dynamikX.v = vx;
		b.dynamikY.v = 3000;
	}

	@Test
	public void paddleBouncesAndSteersTheBall() throws Exception
	{
		Ball b = ball();
		// Offset width/2 hits the right edge: vy 3000 flips to -3000 and vx -2000 becomes -1000.
		dropOnPaddle(b, d.paddle.width / 2, -2000);
		b.testHit(d.paddle, 0);
		assertEquals(-3000, b.dynamikY.v);
		assertEquals(-1000, b.dynamikX.v);
		// A hit at the centre with vx 200 leaves vx at VX_MAX / 2.
		dropOnPaddle(b, 0, 200);
		b.testHit(d.paddle, 0);
		assertEquals(Config.VX_MAX / 2, b.dynamikX.v);
	}

	@Test
	public void holdModeKeepsTheBallUntilFire() throws Exception
	{
		d.setHoldMode(true);
		Ball b = ball();
		dropOnPaddle(b, 0, 1000);
		// the first frame catches the ball, the next 20 keep it on the paddle
		Harness.frames(d, 21);
		assertEquals(d.paddle.y - b.height, b.y);
		Harness.action(d, Canvas.FIRE);
		// FIRE ends hold mode at once.
		assertEquals(0, d.hCounter);
		Harness.frames(d, 20);
		// Once released, the ball climbs more than 20 pixels within 20 frames.
		assertTrue(b.y < d.paddle.y - b.height - 20);
	}
}
