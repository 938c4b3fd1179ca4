/*
 * Dialog button handler that dismisses the dialog and then finishes the activity passed in; the
 * exit dialog uses it as its confirm button.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  ExitDialogListener(Activity paramActivity)
  {
    activity = paramActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    activity.finish();
  }
  
  private final Activity activity;
}
