/*
 * Runs off the main thread, reads the picture's running flag and found list directly, and hands
 * each reveal to the picture's handler.
 */
package unnamed;

import android.os.Message;

import com.alvaren.shisanmei.item.CustomImage;

public class AnswerRevealThread
  extends Thread
{
  public AnswerRevealThread(CustomImage paramCustomImage)
  {
    image = paramCustomImage;
  }
  
  /**
   * Pauses 1200 ms for each index not in foundIds, then has the handler mark it found for no
   * points (message 10000). It stops early once running is false. An interrupt retries the same
   * index, because i advances only after the sleep.
   */
  public void run()
  {
    int i = 0;
    // Indices already found are skipped without any wait.
    while ((i < CustomImage.getStartX(image).length) && (image.running))
    {
      try
      {
        if (!image.foundIds.contains(Integer.valueOf(i)))
        {
          Thread.sleep(1200L);
          Message localMessage = CustomImage.getHandler(image).obtainMessage();
          localMessage.what = 10000;
          localMessage.arg1 = i;
          localMessage.arg2 = 0;
          CustomImage.getHandler(image).sendMessage(localMessage);
        }
        i += 1;
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    // After stop() the loop ends early and this check sends nothing.
    if (image.running) {
    	CustomImage.getHandler(image).sendEmptyMessage(10003);
    }
  }
  
  /**
   * Set once in the constructor and never replaced.
   */
  final CustomImage image;
}
