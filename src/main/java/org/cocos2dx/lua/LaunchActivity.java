/*
 * Splash screen: shows the launch layout, then after one second starts AppActivity and finishes
 * itself. A static field holds the instance so the delayed task can finish it.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.almevia.p16.uc.R;

public class LaunchActivity extends Activity {
    public static LaunchActivity sLaunchActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sLaunchActivity = this;

        setContentView(R.layout.activity_launch);

        // Handler() binds to the main looper because onCreate runs there, so the delayed runnable
        // runs on the UI thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                Intent intent = new Intent(LaunchActivity.this,AppActivity.class);
                LaunchActivity.this.startActivityForResult(intent, 0);
                LaunchActivity.sLaunchActivity.finish();

            }
        }, 1000);
    }
}
