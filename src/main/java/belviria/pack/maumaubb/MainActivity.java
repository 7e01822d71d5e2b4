/*
 * Builds the game's start menu in code and loads saved player data before anything can change it.
 * On create it initializes the ad SDK, reads the 2- and 4-player win and loss counts and the user
 * name from their own preference files into the shared Singletone, and records the display size
 * there. It then stacks spacer views, two button rows, a rate button and a banner container, each
 * sized as a percentage of the display. The buttons open the player-count, help and name screens,
 * an offer wall, or a rating dialog that leads to the store listing.
 */
package belviria.pack.maumaubb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;

public class MainActivity extends Activity {

	/**
	 * Every activity gets this same instance from getClientInstance, so values stored on it here
	 * stay visible to the other screens.
	 */
	Singletone s = Singletone.getClientInstance();
	Typeface font;
	/**
	 * Stays null if any call in the initialization block throws, because the empty catch leaves it
	 * untouched.
	 */
	AdService adsb = null;
    private FrameLayout container;
	
	
	/*Pressing back and showing interstitial by AppBrain*/
	@Override
	public void onBackPressed() {
	   // The default back handling starts closing this screen, then an interstitial is shown with
	   // this activity as context, and finish() closes the screen whatever the ad call did.
	   super.onBackPressed();
	   AppBrain.getAds().showInterstitial(this);
	   finish();
	   
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//Initializing AppBrain
		try
		{
		// Any exception from these four calls is swallowed so the menu still builds. adsb is
		// assigned last, so it is set only when every earlier call succeeded.
		AppBrain.init(this);
		AppBrain.getAds().setPopupBorder(Color.parseColor("#145214"),AdService.BorderSize.MEDIUM);
		AppBrain.getSettings();
		adsb = AppBrain.getAds();
		}
		catch (Exception e)
		{};
		
		// The application context outlives this activity. Singletone's update methods write
		// preferences through it, so it must be set before any of them is called.
		s.myContext = this.getApplicationContext();
		
		// Restoring Game-Data:
		SharedPreferences settings = this.getApplicationContext().getSharedPreferences("wins2Players", Context.MODE_PRIVATE);
		// Each counter has its own preferences file and key, matching the ones that Singletone's
		// update methods write. A missing value, as on a first run, reads as 0.
		s.Wins2Players = settings.getInt("scoreWins2Players", 0);
		
		settings = this.getApplicationContext().getSharedPreferences("losses2Players", Context.MODE_PRIVATE);
		s.Losses2Players = settings.getInt("scoreLosses2Players", 0);
		
		settings = this.getApplicationContext().getSharedPreferences("wins4Players", Context.MODE_PRIVATE);
		s.Wins4Players = settings.getInt("scoreWins4Players", 0);
		
		settings = this.getApplicationContext().getSharedPreferences("losses4Players", Context.MODE_PRIVATE);
		s.Losses4Players = settings.getInt("scoreLosses4Players", 0);
		
		settings = this.getApplicationContext().getSharedPreferences("Name1", Context.MODE_PRIVATE);
		// The name falls back to "Guest" until one is saved through updateUserName.
		s.UserName = settings.getString("UserName", "Guest");
		
		// The asset font is applied to all four menu buttons below.
		font=Typeface.createFromAsset(this.getAssets(),"LETRRG.TTF");

        //Getting screen width & height
        Display d = getWindowManager().getDefaultDisplay();
        // Pixel size of the whole default display, also stored statically in Singletone.
        int width = d.getWidth();
        int height = d.getHeight();
        // Static fields, so other code can read the size through the class without the instance.
        Singletone.setScreenSize(width, height);

        s.packageName =  getPackageName();
	        
		//Main vertical LinearLayout
		final LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.bgmain);
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
		
		
		 // Adding upper space of the page
		  ln_ver.addView(new TextView(this), width,  height*46/100);
		 
		
		  
		  // The layout is attached before its rows are added. Children added to the same object
		  // afterwards still appear.
		  setContentView(ln_ver);
		
		  //Defining Buttons 
		Button btnStart = new Button(this); 
		Button btnHelp = new Button(this);	 
		Button btnMoreApps = new Button(this);
		Button btnUpdateName = new Button(this);

		btnStart.setBackgroundResource(R.drawable.custom16);
		btnHelp.setBackgroundResource(R.drawable.custom16);
		btnMoreApps.setBackgroundResource(R.drawable.custom16);
		btnUpdateName.setBackgroundResource(R.drawable.custom16);
		
		
		btnStart.setText("Play"); btnStart.setTextColor(Color.parseColor("#FFFFFA"));
		btnHelp.setText("Help"); btnHelp.setTextColor(Color.parseColor("#FFFFFA"));
		btnMoreApps.setText("More Apps"); btnMoreApps.setTextColor(Color.parseColor("#FFFFFA"));
	    btnUpdateName.setText("Update Name"); btnUpdateName.setTextColor(Color.parseColor("#FFFFFA"));
		
		   btnStart.setTextSize(16);
	       btnHelp.setTextSize(16);
		   btnMoreApps.setTextSize(16);
	       btnUpdateName.setTextSize(16);
	    		   
	       btnStart.setTypeface(font);
		   btnMoreApps.setTypeface(font);
		   btnHelp.setTypeface(font);
		   btnUpdateName.setTypeface(font);
		 
		  
		 // Adding buttons Play & Help
		  LinearLayout ln_btnsFirstRow = new LinearLayout(this); 
		  ln_btnsFirstRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		  ln_btnsFirstRow.setOrientation(LinearLayout.HORIZONTAL);
		  ln_btnsFirstRow.setGravity(Gravity.CENTER_HORIZONTAL);
		  // Example on a 1080 x 1920 display: each button is 1080*40/100 = 432 px wide and
		  // 1920*12/100 = 230 px tall (230.4 truncated). The 3% gap is 32 px, so the row is 896 px
		  // wide and gravity centers it.
		  ln_btnsFirstRow.addView(btnStart,width*40/100, height*12/100);
		  ln_btnsFirstRow.addView(new TextView(this), width*3/100, height*12/100);	
		  ln_btnsFirstRow.addView(btnHelp,width*40/100, height*12/100);
		  
		  FrameLayout frame_FirstRow = new FrameLayout(this);
		  frame_FirstRow.addView(ln_btnsFirstRow);
		  // Added without a size, so the LinearLayout's default layout params apply. The second
		  // row below gets an explicit 12% height instead.
		  ln_ver.addView(frame_FirstRow);
		  
		  //Adding Vertical Margin between Play/Help and the The More Apps/Update Name Row
		  ln_ver.addView(new TextView(this), width, height*2/100);
		  
		  // Add "More Apps" and "Update Name" buttons
		  LinearLayout ln_btns = new LinearLayout(this);   
		  ln_btns.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		  ln_btns.setOrientation(LinearLayout.HORIZONTAL);
		  ln_btns.setGravity(Gravity.CENTER_HORIZONTAL);
		  ln_btns.addView(btnMoreApps,width*40/100, height*12/100);
		  ln_btns.addView(new TextView(this),  width*3/100, height*12/100);	
		  ln_btns.addView(btnUpdateName,width*40/100, height*12/100);
		  
		  FrameLayout frame_btns = new FrameLayout(this);
		  frame_btns.addView(ln_btns);
		  
		  ln_ver.addView(frame_btns, width, height*12/100);
		  
		  
		  ln_ver.addView(new TextView(this), width, height*2/100);
		  
		  //Adding the Review button row
		  LinearLayout ln_emailAndReview = new LinearLayout(this); 
		  ln_emailAndReview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		  ln_emailAndReview.setOrientation(LinearLayout.HORIZONTAL);
		  

		  Button btnEmail = new Button(this);  
		  Button btnReview = new Button(this);
		  
		  // The rate button has only a drawable and no text, and is 13% of the width by 12% of the
		  // height.
		  btnReview.setBackgroundResource (R.drawable.rate);
		  
		  ln_emailAndReview.addView(btnReview, width*13/100, height*12/100);
		  
		
		  ln_emailAndReview.setGravity(Gravity.CENTER);
		  FrameLayout frame_emailAndReview = new FrameLayout(this);
		  frame_emailAndReview.addView(ln_emailAndReview);
		  ln_ver.addView(frame_emailAndReview);
		  

		  ln_ver.addView(new TextView(this), width, height*3/100);
		  
	     // The container must exist before loadAd runs, since loadAd clears it and adds the banner
	     // to it. It takes 13% of the display height.
	     container = new FrameLayout(this);
	     ln_ver.addView(container, width, height*13/100);
       
	     loadAd();
	    
		  btnStart.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {		    	   
		        	// Play leads to the screen that chooses 2 or 4 players.
		        	startActivity(new Intent(MainActivity.this, NumberOfPlayersActivity.class));
		        }
		    });
		  
		  
		  btnUpdateName.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	startActivity(new Intent(MainActivity.this, EnterNameDialogActivity.class));
		        
		        }
		    });
		  
		 
		  btnMoreApps.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// Uses the ad service captured during initialization.
		        	adsb.showOfferWall(MainActivity.this);
		        }
		    });
		  
		  btnHelp.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	startActivity(new Intent(MainActivity.this, HelpActivity.class));
		        }
		    });
		  
		  btnEmail.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	
		        	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		        	    public void onClick(DialogInterface dialog, int which) {
		        	        // Choosing Cancel does nothing here; the AlertDialog closes itself
		        	        // after either button.
		        	        switch (which){
		        	        case DialogInterface.BUTTON_POSITIVE:
		        	           	startActivity(new Intent(MainActivity.this, Email.class));
		        	            break;

		        	        case DialogInterface.BUTTON_NEGATIVE:
		        	        	break;

		        	        }
		        	    }
		        	};
		        	
	        	    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	        	    builder.setMessage("We would be very happy if you will help us improving this application!").setPositiveButton("Send E-mail", dialogClickListener)
	        	        .setNegativeButton("Cancel", dialogClickListener).show();
		        	
		        }
		    });
		  
		  btnReview.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		        	    public void onClick(DialogInterface dialog, int which) {
		        	        switch (which){
		        	        case DialogInterface.BUTTON_POSITIVE:
		        	        	// The market URI is built from this app's own package name, so it
		        	        	// opens this app's store page through ACTION_VIEW.
		        	        	String myUrl = "market://details?id=" + getPackageName();
		        	            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
		        	            startActivity(i);
		        	            break;

		        	        case DialogInterface.BUTTON_NEGATIVE:
		        	        	break;

		        	        }
		        	    }
		        	};
		        	
	        	    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	        	    builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!").setPositiveButton("Rate", dialogClickListener)
	        	        .setNegativeButton("Cancel", dialogClickListener).show();
		        	
		        }
		    });
		  
		  
		  
	
	}
	  
	  
	    /**
	     * Replaces the container's contents with one new banner. The listener callbacks are empty,
	     * so ad results and clicks trigger nothing here. The design, color and text indices are
	     * passed as they stand.
	     */
	    private void loadAd() {
	        // This method is only called once.
	        container.removeAllViews();

	        AppBrainBanner banner = new AppBrainBanner(this);
	        banner.setBannerListener(new BannerListener() {
	            @Override
	            public void onAdRequestDone(boolean adWasReceived) {
	                
	            }

	            @Override
	            public void onClick() {
	            	
	            }
	        });
	        banner.setTitleIndex(0);
	        banner.setButtonTextIndex(2);
	        banner.setDesign(3);
	        banner.setColors(1);
	        container.addView(banner);
	        // The banner is added to the container before the ad is requested.
	        banner.requestAd();
	    }
	
	
}
