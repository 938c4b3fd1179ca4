/*
 * Checks nothing: the test passes whenever the launcher activity can be built and drawn, and the
 * PNG it leaves behind is for a person to look at.
 */
package com.alvaren.shisanmei;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would, with Robolectric as the host: the app, then the launcher
 * activity through its lifecycle. It writes a picture of the main menu and prints its path.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        UIMain main = Robolectric.buildActivity(UIMain.class).setup().get();
        View window = main.getWindow().getDecorView();
        // setup has attached and laid out the decor view, so its size is the window's and drawing
        // it captures the whole menu.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Resolved against the working directory, which under Maven is the project root.
        File file = new File("target/uimain.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("UIMain's window: " + file);
    }
}
