/*
 * Touch handler for the four scene buttons on the scene list. A press shows the pressed button's
 * overlay and records it as the selected view in UIScenceList. A cancel or outside event hides the
 * overlay and clears the selection. A release also hides and clears it and, if the finger is still
 * inside the button, starts UIGame with that button's scene key in the "scene" extra. The selected
 * view is state shared with UIScenceList through its static accessors.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIGame;
import com.alvaren.shisanmei.UIScenceList;

public class SceneListTouchListener
  implements View.OnTouchListener
{
  public SceneListTouchListener(UIScenceList paramUISceneList)
  {
    super();
    scene = paramUISceneList;
  }
  
  /**
   * Returns false on every path, so each event still reaches the view's own onTouchEvent.
   */
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    Log.i("fd", ">>Seince.ontouch>>" + paramMotionEvent.getAction());
    // On ACTION_DOWN the pressed button's overlay is shown and recorded as the selected view.
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
      Log.i("fd", ">>Seince.ontouch>>ACTION_DOWN");
      if (paramView == UIScenceList.getBlackButton1(scene))
      {
        ImageView localImageView1 = UIScenceList.getSceneBlack1(scene);
        Log.i("fd", "  touch 1>>");
        if (localImageView1 != null)
        {
        	UIScenceList.setSelectedView(scene, localImageView1);
          localImageView1.setVisibility(View.VISIBLE);
        }
      }
      if (paramView == UIScenceList.getBlackButton2(scene))
      {
    	  UIScenceList.setSelectedView(scene, UIScenceList.getSceneBlack2(scene));
    	  UIScenceList.getSelectedView(scene).setVisibility(View.VISIBLE);
        Log.i("fd", "touch 2>>");
      }
      if (paramView == UIScenceList.getBlackButton3(scene))
      {
    	  UIScenceList.setSelectedView(scene, UIScenceList.getSceneBlack3(scene));
    	  UIScenceList.getSelectedView(scene).setVisibility(View.VISIBLE);
        Log.i("fd", "touch 3>>");
      }
      if (paramView == UIScenceList.getBlackButton4(scene))
      {
    	  UIScenceList.setSelectedView(scene, UIScenceList.getSceneBlack4(scene));
    	  UIScenceList.getSelectedView(scene).setVisibility(View.VISIBLE);
        Log.i("fd", "touch 4>>");
      }
    }
    // On ACTION_CANCEL or ACTION_OUTSIDE the highlight is hidden and the selection cleared so it
    // cannot stay lit.
    if ((MotionEvent.ACTION_CANCEL == paramMotionEvent.getAction()) || (MotionEvent.ACTION_OUTSIDE == paramMotionEvent.getAction()))
    {
      Log.i("fd", ">>Seince.ontouch>>ACTION_CANCEL");
      // The null check covers a cancel that arrives while nothing is selected.
      if (UIScenceList.getSelectedView(scene) != null)
      {
    	  UIScenceList.getSelectedView(scene).setVisibility(View.GONE);
    	  UIScenceList.setSelectedView(scene,null);
      }
    }
    // On ACTION_UP the game opens only if the finger is still on the button.
    if (MotionEvent.ACTION_UP == paramMotionEvent.getAction())
    {
      Log.i("fd", ">>Seince.ontouch>>ACTION_UP.parmview=" + paramView + ",button4=" + R.id.button4);
      if (UIScenceList.getSelectedView(scene) != null)
      {
    	  UIScenceList.getSelectedView(scene).setVisibility(View.GONE);
    	  UIScenceList.setSelectedView(scene,null);
      }
      // Coordinates are relative to the view. With a width of 200, an x of 199.5 goes on to
      // launch, while an x of 200 or -1 returns without launching; the overlay is already hidden
      // in either case.
      if (paramMotionEvent.getX() < 0 || paramMotionEvent.getY() < 0
          || paramMotionEvent.getX() >= paramView.getWidth() || paramMotionEvent.getY() >= paramView.getHeight()) {
        return false;
      }
      Intent localIntent;
      // Buttons 1 to 4 launch with the scene keys meinv, tiyu, jianzhu and qiche in that order,
      // and each starts a new UIGame activity on top of the scene list.
      if (paramView == UIScenceList.getBlackButton1(scene))
      {
          localIntent = new Intent(scene, UIGame.class);
          localIntent.putExtra("scene", "meinv");
          scene.startActivity(localIntent);
      }
      if (paramView == UIScenceList.getBlackButton2(scene))
      {
    	  localIntent = new Intent(scene, UIGame.class);
          localIntent.putExtra("scene", "tiyu");
          scene.startActivity(localIntent);
      }
      if (paramView == UIScenceList.getBlackButton3(scene))
      {
    	  localIntent = new Intent(scene, UIGame.class);
          localIntent.putExtra("scene", "jianzhu");
          scene.startActivity(localIntent);
      }
      if (paramView == UIScenceList.getBlackButton4(scene))
      {
    	  localIntent = new Intent(scene, UIGame.class);
          localIntent.putExtra("scene", "qiche");
          scene.startActivity(localIntent);
      }
    }
    return false;
  }
  
  final UIScenceList scene;
}
