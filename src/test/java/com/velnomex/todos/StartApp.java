/*
 * Resolves the launcher activity from the manifest, builds it with its launch intent, and prints
 * how many tasks its list shows and any screen it started.
 */
package com.velnomex.todos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host on these machines, as a launcher does: the manifest's
 * MAIN / LAUNCHER activity is resolved and started, then what it shows is printed. Not one of the
 * tests; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the resolved component, so the run follows whatever
        // activity the manifest marks as launcher.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName() + ", listing "
                + ((ListView) activity.findViewById(R.id.lv_tasks)).getCount() + " tasks");
        // In a fresh environment the first-launch flag is still set, so About is expected here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the launch started no other screen, and then nothing more is printed.
        if (next != null) {
            System.out.println("It opened " + next.getComponent().getClassName() + " on this first launch");
        }
    }
}
