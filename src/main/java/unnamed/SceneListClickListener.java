/*
 * Click handler for the scene list screen that logs the clicked view's id. Only btn_back acts, by
 * finishing the list activity.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIScenceList;

public class SceneListClickListener
  implements View.OnClickListener
{
  public SceneListClickListener(UIScenceList paramUISceneList)
  {
    super();
    scene = paramUISceneList;
  }
  
  public void onClick(View paramView)
  {
    // Logs the clicked id next to three fixed resource ids so they can be compared.
    Log.i("fd", ">>scene.onclick..paramView=" + paramView.getId() + ", R.id.button4=" + R.id.button4 + ", R.id.progressBar3=" + R.id.progressBar3 + ", R.id.textView3=" + R.id.textView3);
    if (paramView.getId() == R.id.btn_back) {
    	scene.finish();
    }
  }
  
  final UIScenceList scene;
}
