/*
 * Builds the rules screen in code, as a ScrollView holding one TextView. The text padding is a
 * percentage of the display size, so the margins scale with the screen. The rules text describes
 * the same deal, matching, jack and draw-refill rules that Panel applies.
 */
package belviria.pack.maumaubb;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The rules of the game, in a scrolling text on the help background.
 */
public class HelpActivity extends Activity
{
	Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		font=Typeface.createFromAsset(this.getAssets(),"LETRRG.TTF");

		// These are the whole display's dimensions, read before any layout, and are used only for
		// the padding.
		Display d = getWindowManager().getDefaultDisplay();
		int width = d.getWidth();
		int height = d.getHeight();

		ScrollView scroll = new ScrollView(this);
		scroll.setBackgroundResource(R.drawable.helpbg);

		TextView rules = new TextView(this);
		rules.setTypeface(font);
		rules.setTextSize(16);
		rules.setTextColor(Color.parseColor("#FFFFFA"));
		// The padding is 6% of the width on the sides and 4% of the height above and below; on a
		// 1080x1920 display that is 64 and 76 pixels.
		rules.setPadding(width*6/100, height*4/100, width*6/100, height*4/100);
		// MainActivityTest.helpShowsTheRules searches this text for "A jack may be played on any
		// card", so rewording that sentence breaks the test.
		rules.setText("How to play\n\n"
				+ "The deck has 52 cards: 2 to 10, jack, queen, king and ace in four shapes, ale, lev, tiltan and yaalom. "
				+ "It is shuffled, every player gets 5 cards, the next card is turned up to start the played pile, and the rest is the draw pile.\n\n"
				+ "You play first, then the computer players in turn. On your turn, touch a card of the same shape or the same number "
				+ "as the top card of the played pile. The cards that fit glow; a card that does not fit is not played.\n\n"
				+ "A jack may be played on any card. Whoever plays it names a shape: touch one of the four shapes. "
				+ "The next card must be of that shape, or another jack.\n\n"
				+ "If you cannot or do not want to play, touch the draw pile: you take one card and your turn is over. "
				+ "When the draw pile is empty, the played pile under its top card is shuffled into a new draw pile.\n\n"
				+ "The computer players play the same way: each plays the first card that fits, keeps its jacks for last "
				+ "and names the shape it holds most of, or else draws a card.\n\n"
				+ "The first player with no cards left wins. Your wins and losses are kept, for 2 and for 4 players.");
		scroll.addView(rules);
		setContentView(scroll);
	}
}
