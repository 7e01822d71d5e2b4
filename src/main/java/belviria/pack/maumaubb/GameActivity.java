/*
 * Hosts one Panel in a FrameLayout and acts as its onGameFinishedListener. onPause and onResume
 * set the shared gamePaused flag, which the Panel's computer turns check before acting. When the
 * game ends, the result counts as a win if the user's hand is empty and is added to the counter
 * for the current player count. A translucent result layer is then laid over the Panel, sized from
 * the Panel size recorded in Singletone, and its Continue button closes the activity.
 */
package belviria.pack.maumaubb;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The game screen: a Panel filling the display. When the Panel's game ends, the user's win or
 * loss is counted for the mode in Singletone.numberOfPlayers and shown with a Continue button.
 */
public class GameActivity extends Activity implements onGameFinishedListener
{
	Singletone s = Singletone.getClientInstance();
	FrameLayout frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		s.contextForAppBrain = this;

		Panel panel = new Panel(this);
		// Must be set before any hand can empty, because Panel.playCard calls the listener without
		// checking it.
		panel.listener = this;
		frame = new FrameLayout(this);
		frame.addView(panel);
		setContentView(frame);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		s.gamePaused = true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		s.gamePaused = false;
	}

	@Override
	public void onGameFinished(Panel panel)
	{
		// The user is always player 0, so an empty hand means the user played the last card; any
		// other finish means a computer did.
		boolean won = panel.players.get(0).CardList.isEmpty();
		int wins, losses;
		// Any player count other than 4 is counted as a 2-player game.
		if (s.numberOfPlayers == 4)
		{
			if (won) s.updateWins4Players(s.Wins4Players + 1); else s.updateLosses4Players(s.Losses4Players + 1);
			// Read after the update call, so the totals shown include this game.
			wins = s.Wins4Players;
			losses = s.Losses4Players;
		}
		else
		{
			if (won) s.updateWins2Players(s.Wins2Players + 1); else s.updateLosses2Players(s.Losses2Players + 1);
			wins = s.Wins2Players;
			losses = s.Losses2Players;
		}

		// These are the sizes from the Panel's last onSizeChanged; for example 1000x1600 gives a
		// 700x192 result image, a 1000x160 score row and a 400x160 button.
		int width = Singletone.screenWidthPanel;
		int height = Singletone.screenHeightPanel;
		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setGravity(Gravity.CENTER);
		ln_ver.setBackgroundResource(R.color.translucent_black);

		ImageView result = new ImageView(this);
		result.setImageResource(won ? R.drawable.txt_win : R.drawable.txt_lose);
		ln_ver.addView(result, width * 70 / 100, height * 12 / 100);

		TextView score = new TextView(this);
		score.setText("Wins: " + wins + "    Losses: " + losses);
		score.setTypeface(Typeface.createFromAsset(this.getAssets(), "LETRRG.TTF"));
		score.setTextSize(19);
		score.setTextColor(Color.parseColor("#FFFFFA"));
		score.setGravity(Gravity.CENTER);
		ln_ver.addView(score, width, height * 10 / 100);

		Button btnContinue = new Button(this);
		btnContinue.setBackgroundResource(R.drawable.btn_continue);
		ln_ver.addView(btnContinue, width * 40 / 100, height * 10 / 100);
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Added after the Panel, so the FrameLayout draws it on top of the finished table.
		frame.addView(ln_ver, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		s.showAppBrainInterstitial();
	}
}
