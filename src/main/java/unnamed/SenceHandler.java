/*
 * Handler bound to a UISence that finishes it on every message. Code 100003 first sets
 * UIGame.keyFlag to 100; any other code first marks the game paid through UISence.getApp.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvaren.shisanmei.UIGame;
import com.alvaren.shisanmei.UISence;

public class SenceHandler
  extends Handler
{
  public SenceHandler(UISence paramUISence)
  {
    sence = paramUISence;
  }
  
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    default: 
      UISence.getApp(sence).setGamePaid(true);
      sence.finish();
      return;
    case 100003: 
    	UIGame.keyFlag = 100;
      sence.finish();
    }
  }
  
  final UISence sence;
}
