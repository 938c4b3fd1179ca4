package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class FragmentHandler
  extends Handler
{
  public FragmentHandler(FragmentActivity paramFragmentActivity)
  {
    activity = paramFragmentActivity;
  }
  
  /**
   * what 1 runs doReallyStop only while the activity is still stopped. what 2 runs
   * onResumeFragments and then execPendingActions on mFragments. Other codes go to Handler.
   */
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      if (activity.mStopped)
      {
    	activity.doReallyStop(false);
      }
      break;
    case 2:
      activity.onResumeFragments();
      activity.mFragments.execPendingActions();
      break;
    default: 
      super.handleMessage(paramMessage);
      break;
    }
  }
  
  final FragmentActivity activity;
}
