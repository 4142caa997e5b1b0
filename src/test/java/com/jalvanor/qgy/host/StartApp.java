/*
 * Launches the app against the test backend and prints the screen. It then runs any steps from the
 * steps property, printing the screen again after each one, and saves a screenshot. It runs as a
 * Robolectric test in native graphics mode, so the screenshot holds real drawn pixels.
 */
package com.jalvanor.qgy.host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app (README: the start command). Not a test: surefire runs it only when named with -Dtest=StartApp.
 * -Dsteps="tap:id/tv_time_down;wait:500" walks a job; after each step the screen is printed again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void backend() {
        // Prints where the backend listens before the app starts.
        System.out.println("Backend stand-in at " + AppHost.backend().baseUrl());
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        System.out.println(host.describe());
        String steps = System.getProperty("steps", "");
        // Steps are separated by semicolons and trimmed. Blank ones are skipped, including the
        // single empty step when the property is unset.
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("> " + step.trim());
                host.step(step.trim());
                System.out.println(host.describe());
            }
        }
        // The path is relative to the directory the run starts in.
        File png = new File("target/screen.png");
        host.screenshot(png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
