/*
 * Click handler for the buttons on the UISence screen. Each view id leads to a handler message, to
 * the scene list, or to finishing the screen with UIGame.keyFlag set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIGame;
import com.alvaren.shisanmei.UIScenceList;
import com.alvaren.shisanmei.UISence;

public class SenceButtonListener
  implements View.OnClickListener
{
  public SenceButtonListener(UISence paramUISence)
  {
    super();
    sence = paramUISence;
  }
  
  /**
   * Unknown ids run the btnScene branch, because default sits directly above it with no break.
   */
  public void onClick(View paramView)
  {
	  Intent intent ;
    switch (paramView.getId())
    {
    case R.id.button1:
    	// 100003 is the code that SenceHandler answers by setting keyFlag to 100 and finishing.
    	sence.handler.sendEmptyMessage(100003);
    	break;
    default: 
    case R.id.btnScene:
    	intent = new Intent(sence, UIScenceList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        sence.startActivity(intent);
    	break;
    case R.id.btnLastLevel:
    	// Last level and play again both set keyFlag to 102 before finishing. Next scene finishes
    	// without touching keyFlag, so keyFlag keeps whatever value it had.
    	UIGame.keyFlag = 102;
      sence.finish();
      break;
    case R.id.btnPlayAgain:
    	UIGame.keyFlag = 102;
    	sence.finish();
      break;
    case R.id.btnNextScene:
    	sence.finish();
    }
  }
  
  final UISence sence;
}
