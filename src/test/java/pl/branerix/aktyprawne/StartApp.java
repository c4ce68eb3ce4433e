/*
 * Runs the app's real launch path in one Robolectric test against a local stub API server and
 * saves a screenshot of where it ends up. It resolves the launcher intent from the manifest,
 * builds that activity, then loops: idle the main looper, take any activity the current one
 * started and build it visible. It stops once a started activity is on screen and not finishing,
 * or after twenty seconds. The server is stopped in the finally block, so a failed start still
 * frees its port.
 */
package pl.branerix.aktyprawne;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubApiServer;

/**
 * The README's start command (mvn -Pstart test): with the stub API server up, Robolectric plays
 * Android's part: it creates App from the manifest, launches the launcher activity and follows
 * the activities it starts; the screen it lands on is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so the first requests find it listening.
        StubApiServer server = StubApiServer.start(StubApiServer.DEFAULT_PORT);
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class name is read from the intent at run time, so this follows whatever
            // activity the manifest marks as launcher.
            Activity launched = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            Activity activity = launched;
            // Wall-clock budget of twenty seconds; the 50 ms sleep each pass gives background
            // threads time to post their results to the looper.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().visible().get();
                } else if (activity != launched && !activity.isFinishing()) {
                    break;
                }
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // The view size follows the w360dp-h640dp-xhdpi qualifiers; the drawing is written as
            // PNG at quality 100.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Landed on " + activity.getClass().getSimpleName() + ", saved target/start.png");
        } finally {
            server.stop();
        }
    }
}
