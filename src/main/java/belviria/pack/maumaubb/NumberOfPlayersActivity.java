/*
 * Shows a menu for choosing two or four players, with a banner ad at the bottom. Pressing a button
 * stores the count in the shared Singletone and opens GameActivity. The spacers, buttons and ad
 * container are stacked vertically at heights of 25, 10, 12, 5, 12, 23 and 13 percent, which add
 * up to 100 percent of the display height.
 */
package belviria.pack.maumaubb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class NumberOfPlayersActivity extends Activity
{
	
	/**
	 * This is the same instance that MainActivity filled, and the chosen player count is written
	 * to it.
	 */
	Singletone s = Singletone.getClientInstance();

	Typeface font; 
	AdService adsb = null;
    private FrameLayout container;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		
		//Initializing AppBrain
		try
		{
		// Exceptions are swallowed, so the screen builds even without ads. adsb stays null if any
		// call throws.
		AppBrain.init(this);
		AppBrain.getSettings();
		adsb = AppBrain.getAds();
		}
		catch (Exception e)
		{};

		font=Typeface.createFromAsset(this.getAssets(),"LETRRG.TTF");

		
        Display d = getWindowManager().getDefaultDisplay();
       // Spacers, buttons and the ad container are sized from this screen's own measurement.
       int width = d.getWidth();
       int height = d.getHeight();
       
		//Main vertical LinearLayout
		final LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.bgmain);
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
	
		
		setContentView(ln_ver);

		// Adding Space at Top of the screen 
		  ln_ver.addView(new TextView(this), width,  height*25/100);
		  //Defining the buttons
			Button btn2Players = new Button(this); 
			Button btn4Players = new Button(this);	
	
			//Setting texts & colors to buttons 
			btn2Players.setText("2 Players"); btn2Players.setTextSize(19); btn2Players.setTypeface(font);
			btn2Players.setTextColor(Color.parseColor("#FFFFFA"));
			btn2Players.setBackgroundResource(R.drawable.custom16);
			
			ln_ver.addView(new TextView(this), width,  height*10/100);
			
			// Each button is a third of the width (width*33/100, 356 px when the width is 1080)
			// and is centered by the layout's gravity.
			ln_ver.addView(btn2Players,width*33/100, height*12/100);
			
			btn4Players.setText("4 Players"); btn4Players.setTextSize(19); btn4Players.setTypeface(font);
			btn4Players.setTextColor(Color.parseColor("#FFFFFA"));
			btn4Players.setBackgroundResource(R.drawable.custom16);
			
			ln_ver.addView(new TextView(this), width,  height*5/100); 
			ln_ver.addView(btn4Players,width*33/100, height*12/100);
			ln_ver.addView(new TextView(this), width,  height*23/100); 
			
		     container = new FrameLayout(this);
		     // This is created before loadAd, which adds the banner into it.
		     ln_ver.addView(container, width, height*13/100);  

	       	loadAd();

	       	
	       		  
	       	btn2Players.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The count is stored before GameActivity starts, so it is already set
					// whenever that activity reads it.
					s.numberOfPlayers = 2;
					startActivity(new Intent(NumberOfPlayersActivity.this, GameActivity.class));
				}
			});
	       	
	       	btn4Players.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					s.numberOfPlayers = 4;
					startActivity(new Intent(NumberOfPlayersActivity.this, GameActivity.class));
				}
			});
	   
			
			
	}
	
	   /**
	    * Clears the container, attaches one banner with empty callbacks and the fixed display
	    * indices, and only then requests an ad.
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
	        banner.requestAd();
	    }



	
	}
