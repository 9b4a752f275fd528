package co.ixnovik.ixnovik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.RestServer;

/**
 * The start command (README "Start"), not part of the test suite: the app in its host. It starts
 * the stand-in REST server, stores the app's own debug server settings (debug_environment =
 * DEVELOPMENT, debug_local_api_url = the server), lets Robolectric create the app's Application
 * from the manifest, launches the launcher activity, follows the activities it starts, prints the
 * texts of the screen it reaches and writes that screen to target/start-screen.png.
 *
 * <pre>mvn -q test -Dtest=StartApp</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

  @Test
  public void start() throws Exception {
    RestServer server = new RestServer().start(0);
    try {
      storeSettings(server.baseUrl());
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Activity screen = null;
      while (intent != null) {
        System.out.println("start: " + intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
            .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        intent = shadowOf(screen).getNextStartedActivity();
      }
      View root = screen.getWindow().getDecorView();
      System.out.println("screen: " + screen.getClass().getName());
      printTexts(root);
      File png = new File("target/start-screen.png");
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screenshot: " + png.getAbsolutePath());
    } finally {
      server.stop();
    }
  }

  /**
   * The default SharedPreferences file, written before the Application is created, as the app's
   * debug settings leave it (the file sits in the data directory Robolectric gives the package).
   */
  static void storeSettings(String apiUrl) throws Exception {
    Path prefs = RuntimeEnvironment.getTempDirectory()
        .createIfNotExists("co.ixnovik.ixnovik-dataDir").resolve("shared_prefs");
    Files.createDirectories(prefs);
    String xml = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
        + "    <string name=\"debug_environment\">DEVELOPMENT</string>\n"
        + "    <string name=\"debug_local_api_url\">" + apiUrl + "</string>\n</map>\n";
    Files.write(prefs.resolve("co.ixnovik.ixnovik_preferences.xml"), xml.getBytes(StandardCharsets.UTF_8));
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
