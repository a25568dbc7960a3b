/*
 * Main menu: plays looping music, makes sure level 1 is recorded as unlocked, and adds an animated
 * play button that opens FindCouples_Levels. Pausing releases the music and finishes the activity,
 * so coming back runs onCreate again.
 */
package com.brivinor.zombiematch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class FindCouples_menu extends Activity{
	
	MediaPlayer bgmusic;
	private SoundPool sounds;
	private int sndclick;
	
	Animation ani; 
	float ratio;
	
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.findcouples_menu);
		
		 bgmusic = MediaPlayer.create(this,R.raw.zombie);
         bgmusic.setLooping(true);
         bgmusic.start();
  
         
         DisplayMetrics dm = new DisplayMetrics();
 		 getWindowManager().getDefaultDisplay().getMetrics(dm);

 		 Double height = new Double(dm.heightPixels);
 		 Double width = new Double(dm.widthPixels);
 	
 	
		 float ratiox = (float) (width/1080);
 		 float ratioy = (float) (height/1920);
 		 ratio = ratiox > ratioy ? ratioy : ratiox;
         RelativeLayout rl=findViewById(R.id.Relative1);
               
         SharedPreferences settings = getSharedPreferences("levels_findcouples", MODE_PRIVATE);
 		 SharedPreferences.Editor settingsEditor = settings.edit();

         // On first run the unlock key is absent and reads 0; writing 1 here is what lets the
         // levels screen show level 1 as playable.
         if(settings.getInt("levels_findcoupless", 0)==0){
        	Log.w("prueba","entro");
 			settingsEditor.putInt("levels_findcoupless",1);
 			// commit writes synchronously, so the value is stored before the levels screen reads
 			// it.
 			settingsEditor.commit();
 		 }

         ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);
         ImageButton play = new ImageButton(this);
         // Play button is 12% of the screen height tall with a 1.46 width ratio, centered
         // horizontally with its top at 41% of the height; a 1920px-tall screen gives about
         // 230x336px.
         LayoutParams layoutParams= new LayoutParams((int)(height*0.12*1.46), (int)(height*0.12));
         layoutParams.leftMargin =(int) ((width-(height*0.12*1.46))/2);
         layoutParams.topMargin = (int) (height*0.41);
         play.setBackgroundResource(R.drawable.button_flat_c);
         rl.addView(play,layoutParams);
         // Runs the animation resource R.anim.anim on the play button.
         play.startAnimation(ani);
         
         sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
         sndclick = sounds.load(this, R.raw.blop, 1);
    	
        
         
         
         play.setOnClickListener(new OnClickListener() {			
		
			@Override
			public void onClick(View v) {
				
				  Intent myIntent = new Intent(FindCouples_menu.this, FindCouples_Levels.class);
				  myIntent.putExtra("cards", 9);
				  sounds.play(sndclick, 1, 1, 0, 0, 1.5f);
	        	  startActivity(myIntent); 
	        	  // Finishing removes the menu from the back stack; the levels screen navigates
	        	  // back here itself.
	        	  finish();
			}
		});
         
         
 
	}
	
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Releasing here pairs with the create in onCreate, since each visit builds a new player.
		bgmusic.release();
		finish();
	}
	
}
