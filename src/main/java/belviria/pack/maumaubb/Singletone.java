package belviria.pack.maumaubb;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.AppBrain;

/**
 * One shared object holding state for all activities, plus static screen sizes. Everything is held
 * in memory only, except the scores and name that the update* methods save.
 */
public class Singletone 
{

	/**
	 * Created lazily on the first getClientInstance() call. Every later call returns this same
	 * object.
	 */
	protected  static Singletone instance = null;
	/**
	 * -1 means not measured yet. setScreenSize and setScreenSizePanel replace these values.
	 */
	public static int screenWidth = -1,screenHeight = -1;
	public static int screenWidthPanel = -1,screenHeightPanel= -1;
	Context contextForAppBrain;

	
	/*Updating userName in the whole game application*/
	public void updateUserName(String Name)
	{
		// Updates memory first, then saves. myContext must already be set, and the
		// "Name1"/"UserName" names must match the read in MainActivity.
		UserName =  Name;
		//Update in phone Data	//Name1
				SharedPreferences settings = myContext.getSharedPreferences("Name1", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
	  	        editor.putString("UserName", Name);

	  	      // Commit the edits!
	  	      editor.commit();
	}
	
	public void showAppBrainInterstitial()
	{
		AppBrain.getAds().showInterstitial(contextForAppBrain);
	}
	//General Variables Available-To-All Activities
	public Context myContext = null;
	/**
	 * These stay -1 until MainActivity copies in the saved values, which default to 0.
	 */
	public int Wins2Players = -1;
	public int Losses2Players = -1;
	public int Wins4Players = -1;
	public int Losses4Players = -1;
	public String UserName = "Guest";
	public String INTERSTITIAL_UNIT_ID = "";
	public int numberOfPlayers =0;
	public String packageName = "";
	public boolean gamePaused = false;
	public int	CardDeckNumber  = -1;
	
	/*Updating Wins in 2 players mode*/
	public void updateWins2Players(int winsArg)
	{
		// Replaces the stored total; it does not add to it. Callers pass the new count. commit()
		// writes synchronously and its result is ignored, like in the other update methods.
		Wins2Players =  winsArg;
		//Update in phone Data	
		SharedPreferences settings = myContext.getSharedPreferences("wins2Players", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
  	        editor.putInt("scoreWins2Players", Wins2Players);

  	      // Commit the edits!
  	      editor.commit();
	}
	
	/*Updating Losses in 2 players mode*/
	public void updateLosses2Players(int LossesArg)
	{
		Losses2Players =  LossesArg;
		//Update in phone Data
				SharedPreferences settings = myContext.getSharedPreferences("losses2Players", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
	  	        editor.putInt("scoreLosses2Players", Losses2Players);

	  	      // Commit the edits!
	  	      editor.commit();	
	}
	
	/*Updating Wins in 4 players mode*/
	public void updateWins4Players(int winsArg)
	{
		Wins4Players =  winsArg;
		//Update in phone Data
		SharedPreferences settings = myContext.getSharedPreferences("wins4Players", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
  	        editor.putInt("scoreWins4Players", Wins4Players);

  	      // Commit the edits!
  	      editor.commit();	
	}
	
	/*Updating Losses in 4 players mode*/
	public void updateLosses4Players(int LossesArg)
	{
		Losses4Players =  LossesArg;
		//Update in phone Data
		SharedPreferences settings = myContext.getSharedPreferences("losses4Players", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
  	        editor.putInt("scoreLosses4Players", Losses4Players);

  	      // Commit the edits!
  	      editor.commit();	
	}

	
	public static Singletone getClientInstance()
	{
		if(instance == null)
		{
			instance = new Singletone();
		}
		return instance;
	}

	public static void setScreenSize(int ScreenWidth, int ScreenHeight)
	{
		 screenWidth = ScreenWidth;
		 screenHeight = ScreenHeight;
	}
	
	public static void setScreenSizePanel(int ScreenWidth, int ScreenHeight)
	{
		screenWidthPanel = ScreenWidth;
		screenHeightPanel = ScreenHeight;
	}


}
