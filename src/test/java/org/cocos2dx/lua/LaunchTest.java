/*
 * Checks the launch screen: it shows its drawable, starts AppActivity after one second of main
 * looper time and finishes itself. The AppActivity it starts then becomes both MyPlatform's
 * activity and the engine context.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.almevia.p16.uc.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsItsArtThenOpensAppActivityAfterOneSecond() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ImageView image = launch.findViewById(R.id.imageView1);
        assertEquals(R.drawable.launch, shadowOf(image.getDrawable()).getCreatedFromResId());

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Half the delay has passed, so nothing has started yet.
        assertNull(shadowOf(launch).getNextStartedActivity());
        // After the second half the full second has passed and the start is due.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // Launches from the captured intent, as the system would.
        AppActivity app = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        assertSame(app, MyPlatform.mAppActivity);
        // Both static references point at the newest AppActivity.
        assertSame(app, AppActivity.getContext());
    }
}
