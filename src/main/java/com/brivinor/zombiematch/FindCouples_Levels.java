/*
 * Builds the level-select screen at runtime as a grid of twelve buttons, six rows by two columns,
 * on the layout found as Relative10, while looping background music and loading a click sound.
 * Unlock state comes from the "levels_findcouples" preferences. Key "levels_findcoupless" holds
 * the highest unlocked level, and a nonzero value stored under a level's number is shown beside a
 * clock image on that button. A click starts FindCouples with the button's id as the "Level"
 * extra. Back returns to FindCouples_menu, and pausing releases the music and finishes this
 * activity.
 */
package com.brivinor.zombiematch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class FindCouples_Levels extends Activity {
	MediaPlayer bgmusic;
	private SoundPool sounds;
	private int sndclick;
	
	/**
	 * Scale against a 1080x1920 reference, taking the smaller axis so sizes fit both ways; a
	 * 720x1280 screen gives 0.667, so level text is about 63px.
	 */
	float ratio;
	String uri = "";
	 
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.findcouples_levels);
		bgmusic = MediaPlayer.create(FindCouples_Levels.this, R.raw.backgroundmusic);
		bgmusic.setLooping(true);
		bgmusic.start();
		
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		sndclick = sounds.load(this, R.raw.blop, 1);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Double height = new Double(dm.heightPixels);
		Double width = new Double(dm.widthPixels);
		
		float ratiox = (float) (width/1080);
		float ratioy = (float) (height/1920);
		ratio = ratiox > ratioy ? ratioy : ratiox;
		RelativeLayout rl = findViewById(R.id.Relative10);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
		Typeface font_clock = Typeface.createFromAsset(getAssets(), "fonts/digital.TTF");
		
		SharedPreferences settings = getSharedPreferences("levels_findcouples", MODE_PRIVATE);
		
		
		// Counts 1 to 12 across the two loops and doubles as each button's view id.
		Integer level = 1;
	
		
		// Each button is one sixth of the screen height tall and 1.71 times that wide; the width
		// left after two buttons is split into three equal gaps, e.g. 1200x1920 gives 547px
		// buttons and 35px gaps.
		int left_margin = (int) ((width-(height/6*1.71*2))/3);
		for(int i=0; i<6; i++){
			for(int j=0; j<2;j++){
				final Button button = new Button(this);
				
				// The id is read back in onClick to tell FindCouples which level to open, so it
				// must stay equal to the level number.
				button.setId(level);
				RelativeLayout.LayoutParams layoutParams= new LayoutParams((int)(height/6*1.71), (int)(height/6));
				layoutParams.leftMargin = (int) (left_margin+((height/6*1.71)+left_margin)*j);
				layoutParams.topMargin = (int) (height/6*i);
			
				button.setOnClickListener(new OnClickListener() {		
					
					@Override
					public void onClick(View v) {
						sounds.play(sndclick, 1, 1, 0, 0, 1.5f);
						
						Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples.class);
						myIntent.putExtra("Level", button.getId());
						startActivity(myIntent); 
			    	    finish();
					}
				});
				
				
				// Levels up to the stored highest unlocked level get a tier image (1 to 4, 5 to 8,
				// 9 to 12); later levels get the locked image.
				if( settings.getInt("levels_findcoupless", 0)>=level){
				
					if(level < 5 ) {
						
						uri = "drawable/nivel_1_1";
						
					}
					else	if(level < 9) {
						
						uri = "drawable/nivel_2_2";

					} else {
						
						uri = "drawable/nivel_3_3";
					}
				} else {
					uri = "drawable/nivel_bloq_sombra";
					// setOnClickListener already made the button clickable, so this must come
					// after it to block locked levels.
					button.setClickable(false);
					
					}
			
				
				
				button.setText("Level "+(level.toString()));
				
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 95*ratio);
				button.setTypeface(font);
				button.setGravity(Gravity.CENTER);
				button.setTextColor(Color.WHITE); 
				// Resolves the chosen drawable name to a resource id at runtime.
				int imageResource = getResources().getIdentifier(uri, "drawable", getPackageName());
			
		
				
				button.setBackgroundResource(imageResource);
			
				
				rl.addView(button,layoutParams);
				
				//Colocar el tiempo
				
				if(settings.getInt(String.valueOf(level), 0)!=0){
				
				TextView time = new TextView(this);
				time.setTypeface(font_clock);
				time.setTextColor(Color.WHITE);
				time.setText(""+settings.getInt(String.valueOf(level), 0));
			
				time.setTextSize(TypedValue.COMPLEX_UNIT_PX, 72*ratio);
				time.setGravity(Gravity.CENTER);
				
				ImageView reloj = new ImageView(this);
				reloj.setBackgroundDrawable(getResources().getDrawable(R.drawable.reloj));
				LayoutParams layoutParamsrelog= new LayoutParams((int)(height/6*0.36*0.922), (int)(height/6*0.36));
				
				
				// The clock sits 72% of the way across the button and 10% down from the row top,
				// sized to 0.36 of a row's height.
				layoutParamsrelog.leftMargin = (int) (left_margin+((height/6*1.71)+left_margin)*j+(height/6*1.71*0.72));
				layoutParamsrelog.topMargin = (int) (height/6*i+height/6*0.100);
				rl.addView(reloj,layoutParamsrelog);
				// The time text reuses the clock's layout params, so it is drawn over the clock
				// image.
				rl.addView(time,layoutParamsrelog);
				}
			// Incremented inside the inner loop, so row i, column j gets level 2i+j+1.
			level++;
			}
		
		}
		
		
	}
	
	
	@Override
	public void onBackPressed() {
		 Intent myIntent = new Intent(FindCouples_Levels.this, FindCouples_menu.class);
			
	   	  startActivity(myIntent); 
	   	  	// Music is released before finishing because this activity created it and nothing else
	   	  	// stops it.
	   	  	bgmusic.release();
	   	  	finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen for any reason ends it, so returning rebuilds the grid and restarts
		// the music from onCreate.
		bgmusic.release();
		finish();
	}
}
