/*
 * Robolectric tests of the home screen, started from the manifest's launcher entry, and of the
 * screens its buttons open. The static helpers find a button by its text anywhere in the view
 * tree, click it and drain the main looper, and start the activity just requested after checking
 * its class; GameTest reuses them. The tests cover restoring saved scores and name, the path into
 * a game, the count screen's layout, the rate dialog, the offer wall, Back, help, the name dialog
 * and the mail chooser.
 */
package belviria.pack.maumaubb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The home screen as the launcher starts it, and each of its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	Singletone s;

	@Before
	public void newSingletone()
	{
		// This is the same reset as in GameTest, so each test reads preferences into a fresh
		// Singletone.
		Singletone.instance = null;
		s = Singletone.getClientInstance();
	}

	/** Starts the activity that the manifest's launcher entry names. */
	static MainActivity start() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is taken from the launch intent, so the test follows the manifest; the cast
		// below fails if the launcher entry is not MainActivity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** The first button below root whose text is text. */
	static Button find(View root, String text)
	{
		// The search is depth-first: the root is checked before its children, and children in
		// index order. It returns null when nothing matches, and click then throws a
		// NullPointerException.
		if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return (Button) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			Button found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	static void click(Activity activity, String text)
	{
		find(activity.getWindow().getDecorView(), text).performClick();
		// Idling runs the work the click posted, so its effects are complete before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that from has just asked for, after checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> expected)
	{
		// getNextStartedActivity removes the recorded intent; if nothing was started it returns
		// null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The received intent is passed on, so any extras it carries reach the new activity.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void startRestoresSavedScoresAndName() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// Each score and the name live in their own preference file; Losses2Players is left
		// unsaved to check that it reads as 0.
		app.getSharedPreferences("wins2Players", Context.MODE_PRIVATE).edit().putInt("scoreWins2Players", 3).commit();
		app.getSharedPreferences("losses4Players", Context.MODE_PRIVATE).edit().putInt("scoreLosses4Players", 2).commit();
		app.getSharedPreferences("Name1", Context.MODE_PRIVATE).edit().putString("UserName", "Dana").commit();
		start();
		assertEquals(3, s.Wins2Players);
		assertEquals(0, s.Losses2Players);
		assertEquals(2, s.Losses4Players);
		assertEquals("Dana", s.UserName);
	}

	@Test
	public void playThenFourPlayersOpensTheGame() throws Exception
	{
		MainActivity home = start();
		click(home, "Play");
		NumberOfPlayersActivity players = next(home, NumberOfPlayersActivity.class);
		click(players, "4 Players");
		assertEquals(4, s.numberOfPlayers);
		GameActivity game = next(players, GameActivity.class);
		assertEquals(4, ((Panel) game.frame.getChildAt(0)).players.size());
	}

	@Test
	public void playerCountScreenRestoredWithoutTheHomeScreenKeepsItsSpacing()
	{
		// Setting both sizes to -1 mimics the count screen coming up before the home screen has
		// measured the display; its first child must still get a positive height.
		Singletone.screenWidth = Singletone.screenHeight = -1;
		NumberOfPlayersActivity players = Robolectric.buildActivity(NumberOfPlayersActivity.class).setup().get();
		ViewGroup screen = (ViewGroup) ((ViewGroup) players.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(screen.getChildAt(0).getLayoutParams().height > 0);
	}

	@Test
	public void rateOpensTheAppsMarketPage() throws Exception
	{
		MainActivity home = start();
		// The empty string matches the first button without text, which this test treats as the
		// rate button; its dialog's positive button must then open the market page.
		click(home, "");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The market URI carries this package's id.
		assertEquals("market://details?id=belviria.pack.maumaubb", market.getDataString());
	}

	@Test
	public void moreAppsShowsTheOfferWall() throws Exception
	{
		MainActivity home = start();
		// Clearing the log makes entry 0 the first AppBrain line written by this click;
		// AdService.showOfferWall logs under that tag.
		ShadowLog.clear();
		click(home, "More Apps");
		assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.startsWith("showOfferWall"));
	}

	@Test
	public void backFinishesTheHomeScreen() throws Exception
	{
		MainActivity home = start();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void helpShowsTheRules() throws Exception
	{
		MainActivity home = start();
		click(home, "Help");
		HelpActivity help = next(home, HelpActivity.class);
		// The content view's first child is the ScrollView, and its first child is the rules
		// TextView, as HelpActivity builds them.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		TextView rules = (TextView) scroll.getChildAt(0);
		assertTrue(rules.getText().toString().contains("A jack may be played on any card"));
	}

	@Test
	public void updateNameSavesTheTypedName() throws Exception
	{
		MainActivity home = start();
		click(home, "Update Name");
		EnterNameDialogActivity enter = next(home, EnterNameDialogActivity.class);
		// EnterNameDialogActivity's onCreate shows the dialog, so it is the latest dialog shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name_box)).setText("Noa");
		// The test expects the button01 press both to save the name and, through the dismiss
		// listener, to finish the activity.
		dialog.findViewById(R.id.button01).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Noa", s.UserName);
		assertEquals("Noa", home.getSharedPreferences("Name1", Context.MODE_PRIVATE).getString("UserName", null));
		assertTrue(enter.isFinishing());
	}

	@Test
	public void emailSendStartsAChooserWithTheBoxes()
	{
		// Built directly, without the home screen, since only its own boxes and button are used.
		Email email = Robolectric.buildActivity(Email.class).setup().get();
		((EditText) email.findViewById(R.id.editTextTo)).setText("a@b.c");
		((EditText) email.findViewById(R.id.editTextSubject)).setText("Hi");
		((EditText) email.findViewById(R.id.editTextMessage)).setText("Nice game");
		email.findViewById(R.id.buttonSend).performClick();
		Intent chooser = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the original send intent in EXTRA_INTENT, where the typed values are
		// checked.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("a@b.c", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Nice game", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
