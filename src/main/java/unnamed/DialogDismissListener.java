/*
 * Dialog button handler that only dismisses the dialog; the exit dialog uses it as its cancel
 * button.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
