/*
 * Dialog button handler that dismisses the dialog and then opens the app wall for the activity
 * given at construction, ignoring any failure.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.wandoujia.ads.sdk.Ads;

class AppWallClickListener
  implements DialogInterface.OnClickListener
{
  AppWallClickListener(Activity paramActivity)
  {
    activity = paramActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    try
    {
      Ads.showAppWall(activity, "YOUR_APPWALL_AD_ID");
      return;
    }
    catch (Exception localException) {}
  }
  
  private final Activity activity;
}
