/*
 * Shows the splash layout for three seconds, then a CountDownTimer opens FindCouples_menu and
 * finishes this activity. onTick does nothing, so the 500 ms interval has no visible effect.
 */
package com.brivinor.zombiematch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

public class FindCouples_Splash extends Activity {

	CountDownTimer countdown = null;
	
		protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.findcouples_splash);
		countdown = new CountDownTimer(3000, 500) {
	
			public void onTick(long millisUntilFinished) {}
	
			public void onFinish() {
				Intent intent = new Intent(FindCouples_Splash.this,
						FindCouples_menu.class);
				FindCouples_Splash.this.startActivity(intent);
				countdown.cancel();
				FindCouples_Splash.this.finish();
			}
		};
		countdown.start();
		
	}

	
	/**
	 * Left empty so Back cannot interrupt the splash before the timer hands off to the menu.
	 */
	@Override
	public void onBackPressed() {
		
	}

}
