package unnamed;

import android.os.Environment;

import java.io.File;

public class GameStorageConfig
{
  public static int mode = 0;
  public static int state = 0;
  /**
   * Captured once when the class loads, so a later storage change is not picked up.
   */
  public static File externalDir = Environment.getExternalStorageDirectory();
}
