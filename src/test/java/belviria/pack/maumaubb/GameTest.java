/*
 * Robolectric tests that drive a Panel inside a real GameActivity. Every test first clears the
 * Singletone instance, so counts and flags from earlier tests don't carry over. The helpers tap
 * the centre of a Graphic's placed rectangle, advance the main looper one second to let one posted
 * computerTurn run, and plant a user hand on top of a chosen top card. The first test plays a
 * 2-player game to its end; the rest check fitting, touches, draw-pile refills, computer choices
 * and turn order with pausing.
 */
package belviria.pack.maumaubb;

import static belviria.pack.maumaubb.MainActivityTest.click;
import static belviria.pack.maumaubb.MainActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A whole game from the player-count screen, then the rules that the game rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	Singletone s;

	@Before
	public void newSingletone()
	{
		// Clearing the instance makes getClientInstance build a fresh Singletone for this test.
		Singletone.instance = null;
		s = Singletone.getClientInstance();
	}

	GameActivity game;

	Panel start(String mode)
	{
		// The count screen is built directly, skipping the home screen.
		NumberOfPlayersActivity players = Robolectric.buildActivity(NumberOfPlayersActivity.class).setup().get();
		click(players, mode);
		game = next(players, GameActivity.class);
		// The Panel is the frame's first child; GameActivity adds the result layer after it.
		return (Panel) game.frame.getChildAt(0);
	}

	static void touch(Panel panel, Graphic place)
	{
		// The Panel reacts only to ACTION_DOWN. With few cards the fan step is a full card width,
		// so centres never overlap; in a large hand a centre can lie under the next card, which
		// Panel then picks.
		panel.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, place.x + place.width / 2, place.y + place.height / 2, 0));
	}

	static void waitASecond()
	{
		// This runs everything due within one second, which is exactly one computerTurn posted
		// with a 1000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static Graphic card(int number, int shape)
	{
		// The picture does not matter to the rules; only number and shape are tested.
		return new Graphic(R.drawable.zz2a, number, shape);
	}

	/** Gives the user this hand and this top card, the draw pile kept. */
	static void deal(Panel panel, Graphic top, Graphic... hand)
	{
		panel.players.get(0).CardList.clear();
		panel.players.get(0).CardList.addAll(Arrays.asList(hand));
		// The top card is pushed onto the played pile rather than replacing it, so earlier cards
		// remain under it for refills.
		panel.playedPile.add(top);
		// update gives the new hand its places, which touch needs to aim at.
		panel.update();
	}

	@Test
	public void aGamePlayedToItsEndCountsOneResultInItsMode() throws Exception
	{
		MainActivity home = MainActivityTest.start();
		click(home, "Play");
		NumberOfPlayersActivity players = next(home, NumberOfPlayersActivity.class);
		click(players, "2 Players");
		game = next(players, GameActivity.class);
		Panel panel = (Panel) game.frame.getChildAt(0);
		// The 3000-pass bound keeps the loop finite; each pass makes one move: name a shape, let a
		// computer play, or play or draw for the user.
		for (int i = 0; i < 3000 && !panel.finished; i++)
		{
			// The named shape cycles through the four squares with i % 4.
			if (panel.choosingShape) touch(panel, panel.shapeChoices[i % 4]);
			else if (panel.turn != 0) waitASecond();
			else
			{
				// The default is to draw; the loop leaves chosen as the last card in the hand that
				// fits.
				Graphic chosen = panel.drawPileSpot;
				for (Graphic card : panel.players.get(0).CardList) if (panel.fits(card)) chosen = card;
				touch(panel, chosen);
			}
		}
		assertTrue(panel.finished);
		// The outcome is judged from the user's hand, the same test GameActivity uses.
		int wins = panel.players.get(0).CardList.isEmpty() ? 1 : 0;
		assertEquals(wins, s.Wins2Players);
		assertEquals(1 - wins, s.Losses2Players);
		// This checks that the loss count was also written to its preference file, not only kept
		// in memory.
		assertEquals(1 - wins, home.getSharedPreferences("losses2Players", Context.MODE_PRIVATE).getInt("scoreLosses2Players", 0));
		assertEquals(0, s.Wins4Players + s.Losses4Players);
		// The Continue button has no text, so the empty string finds it in the result layer.
		click(game, "");
		assertTrue(game.isFinishing());
	}

	@Test
	public void whatFits()
	{
		Panel panel = start("2 Players");
		// The top card is a 7 of shape 0 and the user's hand is empty.
		deal(panel, card(7, 0));
		assertTrue(panel.fits(card(9, 0)));
		assertTrue(panel.fits(card(7, 1)));
		assertFalse(panel.fits(card(9, 1)));
		assertTrue(panel.fits(card(Graphic.JACK, 2)));
		// After naming shape 2, only shape 2 or a jack fits, whatever the top card shows.
		panel.namedShape = 2;
		assertTrue(panel.fits(card(9, 2)));
		assertFalse(panel.fits(card(7, 1)));
		assertTrue(panel.fits(card(Graphic.JACK, 3)));
	}

	@Test
	public void theUsersTouches()
	{
		Panel panel = start("2 Players");
		Graphic wrong = card(9, 1), jack = card(Graphic.JACK, 2);
		deal(panel, card(7, 0), wrong, jack, card(4, 3));
		// A card that doesn't fit stays in the hand and the turn does not pass.
		touch(panel, wrong);
		assertEquals(3, panel.players.get(0).CardList.size());
		assertEquals(0, panel.turn);
		// The jack goes on the pile, but the turn stays with the user until a shape is named.
		touch(panel, jack);
		assertSame(jack, panel.top());
		assertTrue(panel.choosingShape);
		assertEquals(0, panel.turn);
		touch(panel, panel.shapeChoices[3]);
		assertEquals(3, panel.namedShape);
		assertEquals(1, panel.turn);
		// This touch comes during the computer's turn and is ignored, so the hand stays at 2.
		touch(panel, panel.drawPileSpot);
		assertEquals(2, panel.players.get(0).CardList.size());
	}

	@Test
	public void drawingPassesTheTurnAndRefillsFromThePlayedPile()
	{
		Panel panel = start("2 Players");
		Graphic top = card(7, 0);
		// With the draw pile empty, the played pile ends with 5/1 and then the top card, above the
		// card turned up when dealing.
		panel.drawPile.clear();
		panel.playedPile.add(card(5, 1));
		deal(panel, top, card(9, 1));
		// The refill moves the 2 cards under the top; one is drawn, leaving 1 in the draw pile.
		touch(panel, panel.drawPileSpot);
		assertEquals(2, panel.players.get(0).CardList.size());
		assertEquals(1, panel.turn);
		assertEquals(Arrays.asList(top), panel.playedPile);
		assertEquals(1, panel.drawPile.size());
		// With both piles exhausted apart from the top card, the computer's draw gives nothing,
		// yet the turn still comes back to 0.
		panel.drawPile.clear();
		panel.players.get(1).CardList.clear();
		panel.players.get(1).CardList.add(card(9, 1));
		waitASecond();
		assertEquals(1, panel.players.get(1).CardList.size());
		assertEquals(0, panel.turn);
	}

	@Test
	public void aComputerPlayersChoice()
	{
		Panel panel = start("2 Players");
		deal(panel, card(7, 0));
		Player computer = panel.players.get(1);
		Graphic jack = card(Graphic.JACK, 0), seven = card(7, 2);
		computer.CardList.clear();
		computer.CardList.addAll(Arrays.asList(jack, card(3, 1), seven));
		assertSame(seven, panel.computerChoice(computer));
		computer.CardList.remove(seven);
		assertSame(jack, panel.computerChoice(computer));
		computer.CardList.addAll(Arrays.asList(card(5, 3), card(9, 3)));
		// Running the runnable directly with turn 1 makes the computer play its jack, since
		// nothing else fits a 7 of shape 0. Its remaining cards are 3/1, 5/3 and 9/3, so the
		// counts name shape 3.
		panel.turn = 1;
		panel.computerTurn.run();
		assertSame(jack, panel.top());
		assertEquals(3, panel.namedShape);
		computer.CardList.remove(jack);
		computer.CardList.removeIf(c -> c.shape == 3);
		// Only 3/1 remains, and it fails the named shape 3, so the computer must draw.
		assertNull(panel.computerChoice(computer));
	}

	@Test
	public void fourPlayersTakeTurnsAfterTheUserAndWaitWhilePaused()
	{
		Panel panel = start("4 Players");
		// The test expects the user and the three computers to have four different names.
		assertEquals(4, new HashSet<>(Arrays.asList(panel.players.get(1).Name, panel.players.get(2).Name, panel.players.get(3).Name, s.UserName)).size());
		// The seats run left, top, right for players 1, 2 and 3.
		assertTrue(panel.players.get(1).xPlace < panel.players.get(2).xPlace && panel.players.get(2).xPlace < panel.players.get(3).xPlace);
		touch(panel, panel.drawPileSpot);
		assertEquals(1, panel.turn);
		// For two paused seconds computerTurn only reposts itself, so the turn stays at 1.
		s.gamePaused = true;
		waitASecond();
		waitASecond();
		assertEquals(1, panel.turn);
		s.gamePaused = false;
		// Once unpaused, each second passes the turn on: 1 to 2, 3, then back to 0.
		for (int turn = 2; turn <= 4; turn++)
		{
			waitASecond();
			assertEquals(turn % 4, panel.turn);
		}
	}
}
