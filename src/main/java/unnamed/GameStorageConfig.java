package unnamed;

import android.os.Environment;

import java.io.File;

public class GameStorageConfig
{
  /** The screen's shorter and longer edge in pixels, set in AiQingApp.onCreate. */
  public static int shortEdge = 0;
  public static int longEdge = 0;
  /**
   * Captured once when the class loads, so a later storage change is not picked up.
   */
  public static File externalDir = Environment.getExternalStorageDirectory();
}
