/*
 * Holds the whole game state: the players, with the user at index 0; a shuffled 52-card draw pile;
 * the played pile, whose last element is the top card; and any shape named with a jack. A user
 * touch or the computerTurn runnable leads to playCard or drawCard. Both end in nextTurn, which
 * advances the turn, lays out the table again and, while a computer is to move, posts computerTurn
 * one second later. There are two exceptions: an emptied hand finishes the game, and a user jack
 * waits for a shape touch. update writes positions into each Graphic and Player and onDraw only
 * reads them, so update must run after any change to the user's hand or the top card.
 */
package belviria.pack.maumaubb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's view. Deals, applies the rules, takes the user's touches, plays the computer players'
 * turns about a second apart on the UI thread, and draws the table, every size a percentage of the
 * Panel's own size. The user is player 0 and plays first.
 */
public class Panel extends View
{
	/**
	 * A rank index plus 2 gives the card number, and the letters build drawable names; rank index
	 * 9 ("j") with shape 1 ("l") gives "zzjl", numbered 11, which is JACK.
	 */
	static final String[] RANKS = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k", "a"};
	static final String[] SHAPES = {"a", "l", "t", "y"};
	static final int[] SHAPE_PICTURES = {R.drawable.zzshapeale, R.drawable.zzshapelev, R.drawable.zzshapetiltan, R.drawable.zzshapeyaalom};
	/**
	 * onDraw looks up the drawable "player" plus the lowercased name, so every name here needs a
	 * matching picture.
	 */
	static final String[] NAMES = {"July", "Kika", "Mike", "Petra", "Shery", "Silvy", "Suzan", "Zina"};

	Singletone s = Singletone.getClientInstance();
	onGameFinishedListener listener;
	ArrayList<Player> players = new ArrayList<Player>();
	ArrayList<Graphic> drawPile = new ArrayList<Graphic>();
	ArrayList<Graphic> playedPile = new ArrayList<Graphic>();
	/**
	 * This Graphic only marks where the draw pile lies, for drawing and hit tests; shape -1 keeps
	 * it apart from the four card shapes.
	 */
	Graphic drawPileSpot = new Graphic(R.drawable.zzbackblue, 0, -1);
	Graphic[] shapeChoices = new Graphic[4];
	int turn = 0;
	int namedShape = -1;	// the shape named with the last jack, -1 when none
	boolean choosingShape = false;	// the user has played a jack and names a shape next
	boolean finished = false;
	Random random = new Random();
	Paint paint = new Paint();

	/**
	 * While gamePaused is set, the runnable posts itself again each second and does nothing, so a
	 * computer waits out the pause; otherwise the player at turn plays its choice or draws.
	 */
	Runnable computerTurn = new Runnable() {
		@Override
		public void run() {
			if (s.gamePaused)
			{
				postDelayed(this, 1000);
				return;
			}
			Graphic card = computerChoice(players.get(turn));
			if (card == null) drawCard(); else playCard(card);
		}
	};

	public Panel(Context context)
	{
		// The paint's font, alignment and colour are set once here; onDraw only changes its text
		// size.
		super(context);
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "LETRRG.TTF"));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.parseColor("#FFFFFA"));
		paint.setAntiAlias(true);

		// The user is added first, which is what makes index 0 the user everywhere else.
		Player user = new Player();
		user.Name = s.UserName;
		players.add(user);
		// A shuffled copy of NAMES is read from index 1, so computer names never repeat; with 4
		// players they get shuffled positions 1, 2 and 3.
		ArrayList<String> names = new ArrayList<String>(Arrays.asList(NAMES));
		Collections.shuffle(names, random);
		for (int i = 1; i < s.numberOfPlayers; i++)
		{
			Player computer = new Player();
			computer.Name = names.get(i);
			players.add(computer);
		}
		for (int i = 0; i < 4; i++) shapeChoices[i] = new Graphic(SHAPE_PICTURES[i], 0, i);

		// Four shapes times 13 ranks makes 52 cards, each with its drawable resolved by name.
		for (int shape = 0; shape < 4; shape++)
			for (int rank = 0; rank < 13; rank++)
				drawPile.add(new Graphic(picture("zz" + RANKS[rank] + SHAPES[shape]), rank + 2, shape));
		Collections.shuffle(drawPile, random);
		// Cards are dealt from the end of the shuffled pile, 5 per player; with 2 players 10 are
		// dealt and 1 is turned up, leaving 41, and with 4 players 31 are left.
		for (Player p : players)
			for (int i = 0; i < 5; i++) p.CardList.add(drawPile.remove(drawPile.size() - 1));
		playedPile.add(drawPile.remove(drawPile.size() - 1));
	}

	int picture(String name)
	{
		// getIdentifier returns 0 when no drawable has that name.
		return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
	}

	Graphic top()
	{
		return playedPile.get(playedPile.size() - 1);
	}

	boolean fits(Graphic card)
	{
		// The jack test comes first so a jack fits even while a shape is named.
		if (card.number == Graphic.JACK) return true;
		// A named shape replaces the top card's rule entirely: after a jack naming shape 2, a 7 of
		// shape 1 no longer fits on a 7.
		if (namedShape >= 0) return card.shape == namedShape;
		return card.shape == top().shape || card.number == top().number;
	}

	/** The first card that fits, jacks kept until nothing else fits; null when it must draw. */
	Graphic computerChoice(Player p)
	{
		// For a hand of jack(0), 3(1), 7(2) on a top 7 of shape 0, the 3 fails and the 7 fits by
		// number, so it is returned before the jack is ever used.
		Graphic jack = null;
		for (Graphic card : p.CardList)
		{
			if (card.number != Graphic.JACK && fits(card)) return card;
			if (card.number == Graphic.JACK && jack == null) jack = card;
		}
		return jack;
	}

	/** The shape that a computer player holds most of. */
	int mostShape(Player p)
	{
		int[] count = new int[4];
		// This runs after playCard has removed the jack, so the jack itself is not counted.
		for (Graphic card : p.CardList) count[card.shape]++;
		int most = 0;
		// Only a strictly larger count replaces the leader, so ties go to the lowest shape index;
		// counts [0,1,0,2] give 3.
		for (int i = 1; i < 4; i++) if (count[i] > count[most]) most = i;
		return most;
	}

	void playCard(Graphic card)
	{
		Player p = players.get(turn);
		p.CardList.remove(card);
		playedPile.add(card);
		// Any card played clears the named shape; only a computer jack sets it again below.
		namedShape = -1;
		// The empty-hand check comes before the jack handling, so a jack played as the last card
		// wins without naming a shape, and nextTurn is never called.
		if (p.CardList.isEmpty())
		{
			finished = true;
			update();
			listener.onGameFinished(this);
			return;
		}
		if (card.number == Graphic.JACK)
		{
			// For the user, the turn stays at 0 and nextTurn waits until onTouchEvent receives a
			// shape touch.
			if (turn == 0)
			{
				choosingShape = true;
				update();
				return;
			}
			namedShape = mostShape(p);
		}
		nextTurn();
	}

	/** One card from the draw pile, refilled from the played pile under its top card; then the turn passes. */
	void drawCard()
	{
		if (drawPile.isEmpty())
		{
			// Everything under the top card becomes the new draw pile, and the top card stays
			// where it is.
			drawPile.addAll(playedPile.subList(0, playedPile.size() - 1));
			playedPile.subList(0, playedPile.size() - 1).clear();
			Collections.shuffle(drawPile, random);
		}
		// If the played pile held only its top card, nothing is drawn, but the turn still passes.
		if (!drawPile.isEmpty()) players.get(turn).CardList.add(drawPile.remove(drawPile.size() - 1));
		nextTurn();
	}

	void nextTurn()
	{
		// The turn wraps around, so with 4 players turn 3 goes to 0.
		turn = (turn + 1) % players.size();
		update();
		// Computer turns chain here: computerTurn leads to playCard or drawCard, which lead back
		// to nextTurn, until the turn reaches the user, who moves only by touch.
		if (turn != 0) postDelayed(computerTurn, 1000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only a first finger down acts; it is ignored after the game ends or during a computer
		// turn, and returning true keeps the gesture with this view.
		if (event.getAction() != MotionEvent.ACTION_DOWN || finished || turn != 0) return true;
		float x = event.getX(), y = event.getY();
		// While a shape is being named, only the four shape squares respond; touches on the hand
		// and the draw pile are swallowed.
		if (choosingShape)
		{
			for (Graphic choice : shapeChoices)
			{
				if (choice.contains(x, y))
				{
					namedShape = choice.shape;
					choosingShape = false;
					nextTurn();
					return true;
				}
			}
			return true;
		}
		ArrayList<Graphic> hand = players.get(0).CardList;
		// The search runs from last to first because later cards are drawn over earlier ones when
		// the fan overlaps, so the visible card under the finger wins.
		for (int i = hand.size() - 1; i >= 0; i--)
		{
			if (hand.get(i).contains(x, y))
			{
				// A touched card that does not fit uses up the touch without playing or drawing.
				if (fits(hand.get(i))) playCard(hand.get(i));
				return true;
			}
		}
		if (drawPileSpot.contains(x, y)) drawCard();
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The size is published for GameActivity's result layer; update lays out the table here
		// because before this call getWidth is 0.
		Singletone.setScreenSizePanel(w, h);
		update();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// This drops a pending computerTurn so it cannot run after the view has left the window.
		removeCallbacks(computerTurn);
		super.onDetachedFromWindow();
	}

	/** Gives every card, pile and player its place, then redraws. */
	void update()
	{
		int w = getWidth(), h = getHeight();
		// A card is 15% of the width wide and 13% of the height tall.
		int cw = w * 15 / 100, ch = h * 13 / 100;
		ArrayList<Graphic> hand = players.get(0).CardList;
		// The step is the distance between card left edges: at most one card width, shrunk so the
		// fan spans at most 96% of the width; at w=1000 (cw=150), 10 cards give min(150, 810/9) =
		// 90.
		int step = hand.size() > 1 ? Math.min(cw, (w * 96 / 100 - cw) / (hand.size() - 1)) : 0;
		// This centres the fan, whose width is cw + step*(n-1); 3 cards at w=1000 with step 150
		// start at x = (1000-150-300)/2 = 275.
		int x = (w - cw - step * (hand.size() - 1)) / 2;
		for (Graphic card : hand)
		{
			card.place(x, h * 84 / 100, cw, ch);
			x += step;
		}
		drawPileSpot.place(w * 28 / 100, h * 42 / 100, cw, ch);
		// Only the top card of the played pile gets a place, and it is the only one drawn.
		top().place(w * 57 / 100, h * 42 / 100, cw, ch);
		for (int i = 0; i < 4; i++) shapeChoices[i].place(w * (14 + 19 * i) / 100, h * 43 / 100, w * 15 / 100, w * 15 / 100);
		// Seats are given in percent: the user sits bottom centre; in a 2-player game the computer
		// sits top centre, and any other count uses left, top and right, so xPlace rises from
		// player 1 to 3.
		int[][] places = players.size() == 2 ? new int[][] {{50, 77}, {50, 12}} : new int[][] {{50, 77}, {14, 27}, {50, 12}, {86, 27}};
		for (int i = 0; i < players.size(); i++)
		{
			players.get(i).xPlace = w * places[i][0] / 100;
			players.get(i).yPlace = h * places[i][1] / 100;
		}
		invalidate();
	}

	void paint(Canvas canvas, int picture, int x, int y, int width, int height)
	{
		// The drawable is fetched again on every call, and its bounds are set before each draw.
		Drawable d = getContext().getDrawable(picture);
		d.setBounds(x, y, x + width, y + height);
		d.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int w = getWidth(), h = getHeight();
		// pw and ph are the size of a computer's portrait; lw and lh are the size of a name label.
		int pw = w * 18 / 100, ph = h * 10 / 100, lw = w * 24 / 100, lh = h * 4 / 100;
		paint(canvas, R.drawable.wood, 0, 0, w, h);
		// The text is 2.5% of the height, for both hand counts and names.
		paint.setTextSize(h * 25 / 1000);
		for (int i = 0; i < players.size(); i++)
		{
			Player p = players.get(i);
			int x = p.xPlace, y = p.yPlace;
			// A computer gets a portrait, a glow on its turn, a small card back with its hand
			// size, and a label moved below the portrait; the user gets only a glow behind the
			// label.
			if (i > 0)
			{
				if (i == turn && !finished) paint(canvas, R.drawable.playerglow, x - pw * 6 / 10, y - ph * 6 / 10, pw * 12 / 10, ph * 12 / 10);
				paint(canvas, picture("player" + p.Name.toLowerCase()), x - pw / 2, y - ph / 2, pw, ph);
				paint(canvas, R.drawable.zzbackbluesmall, x + pw / 2, y - ph / 2, pw / 3, ph);
				canvas.drawText("" + p.CardList.size(), x + pw * 2 / 3, y, paint);
				y += ph / 2 + lh / 2;
			}
			else if (turn == 0 && !finished) paint(canvas, R.drawable.playerglow, x - lw * 6 / 10, y - lh, lw * 12 / 10, lh * 2);
			paint(canvas, i == 0 ? R.drawable.label_blue : R.drawable.label, x - lw / 2, y - lh / 2, lw, lh);
			canvas.drawText(p.Name, x, y + lh / 4, paint);
		}
		for (Graphic card : players.get(0).CardList)
		{
			// The glow marks playable cards only while the user may actually play one.
			if (turn == 0 && !choosingShape && !finished && fits(card)) paint(canvas, R.drawable.zzcardglow, card.x - 3, card.y - 3, card.width + 6, card.height + 6);
			paint(canvas, card.picture, card.x, card.y, card.width, card.height);
		}
		Graphic spot = drawPileSpot;
		// An empty draw pile shows a shadow in the same place, and touching it still calls
		// drawCard.
		paint(canvas, drawPile.isEmpty() ? R.drawable.zzshadow : spot.picture, spot.x, spot.y, spot.width, spot.height);
		Graphic top = top();
		paint(canvas, top.picture, top.x, top.y, top.width, top.height);
		// The named shape is drawn to the right of the top card, in the row at the top card's y.
		if (namedShape >= 0) paint(canvas, SHAPE_PICTURES[namedShape], w * 76 / 100, top.y, w * 12 / 100, w * 12 / 100);
		if (choosingShape)
		{
			paint(canvas, R.drawable.chooseshape, w * 10 / 100, h * 40 / 100, w * 80 / 100, h * 20 / 100);
			for (Graphic choice : shapeChoices) paint(canvas, choice.picture, choice.x, choice.y, choice.width, choice.height);
		}
	}
}
