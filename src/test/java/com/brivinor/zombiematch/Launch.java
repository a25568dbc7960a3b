/*
 * Walks the app as a launcher would. It resolves the launcher activity from the manifest, builds
 * it, lets five seconds of clock run, and then builds whatever activity that one started. Each
 * class name is printed, and the walk stops after five activities or when one starts nothing.
 */
package com.brivinor.zombiematch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

// The host's part: starts the manifest's launcher activity under Robolectric and follows the activities it starts.
// Run it with: mvn -q test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		// Every media source reports a 600000 ms length and no preparation delay, so Robolectric's
		// media player can open whatever the screens play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		for (int started = 0; intent != null && started < 5; started++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			System.out.println(type.getSimpleName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Five seconds covers timed hand-offs such as the splash's three-second start of the
			// menu.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// Null when nothing was started, which ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
