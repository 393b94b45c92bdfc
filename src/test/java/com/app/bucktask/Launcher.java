package com.app.bucktask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (mvn -q test-compile exec:exec@start): the stand-in server on loopback, the app
 * pointed at it (AppTest), then the manifest's launcher activity started as Android does, each
 * screen it starts followed, for start.seconds (default 6) of app time. Prints the texts on the
 * screen and saves target/start.png. -Dstart.user=E-MAIL starts with that user signed in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher extends AppTest {

    public static void main(String[] args) {
        // Set before JUnit starts Robolectric, which reads it when loading the Android jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Launcher.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        // Exit code 0 only when the test passed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String user = System.getProperty("start.user");
        // An empty property counts as no user.
        if (user != null && !user.isEmpty()) signIn(user);
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        List<Activity> stack = new ArrayList<>();
        stack.add(Screens.start(launch));
        // Ten steps per second of app time: the default 6 gives 60 steps of 100 ms.
        int steps = Integer.getInteger("start.seconds", 6) * 10;
        for (int i = 0; i < steps; i++) {
            // Real time for the server threads; app time moves only through idleFor.
            Thread.sleep(30); // lets the server's replies arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drains every start request queued during this step.
            for (Intent next; (next = Screens.nextStarted()) != null; ) {
                // Implicit intents are resolved as the system would; ones nothing handles are
                // skipped.
                if (next.getComponent() == null) next.setComponent(next.resolveActivity(context().getPackageManager()));
                if (next.getComponent() != null) stack.add(Screens.start(next));
            }
            // Finished screens leave the stack, so the last entry is the one on top.
            stack.removeIf(Activity::isFinishing);
        }
        Activity top = stack.get(stack.size() - 1);
        System.out.println("screen: " + top.getClass().getSimpleName());
        for (String text : Screens.texts(top)) System.out.println("  " + text);
        File png = new File("target/start.png");
        Screens.screenshot(top, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
