/*
 * Drives the scene list screen from message codes sent by its unzip threads and other code. Codes
 * 101, 102 and 111 show the progress bar and text of slots 1 to 3 in place of lock icons, and 100
 * then writes download progress into each slot whose text is visible. Codes 103, 104 and 110 start
 * threads that unpack the tiyu, jianzhu and qiche archives. Codes 105, 106 and 107 finish the
 * sport, building and car slots by enabling the button, closing the progress dialog and hiding the
 * bar. Code 1001 unlocks a scene, and 2001 redraws the page dots and title animation.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIScenceList;

public class SceneListHandler extends Handler {
	final UIScenceList sceneList;

	public SceneListHandler(UIScenceList sceneList) {
		super();
		this.sceneList = sceneList;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 3 unlocks the building scene and 4 the car scene. Any other value unlocks sport
		// (scene 2). Each enables its button and removes its lock icon.
		if (msg.what == 1001) {
			switch (msg.arg1) {
			case 3:
				UIScenceList.getApp(sceneList).setSceneUnlocked(3, true);
				UIScenceList.getBuildingButton(sceneList).setClickable(true);
				UIScenceList.getLockIcon3(sceneList).setVisibility(View.GONE);
				break;
			case 4:
				UIScenceList.getApp(sceneList).setSceneUnlocked(4, true);
				UIScenceList.getCarButton(sceneList).setClickable(true);
				UIScenceList.getLockIcon4(sceneList).setVisibility(View.GONE);
				break;
			default:
				UIScenceList.getApp(sceneList).setSceneUnlocked(2, true);
				UIScenceList.getSportButton(sceneList).setClickable(true);
				UIScenceList.getLockIcon2(sceneList).setVisibility(View.GONE);
				break;
			}
		}
		 // Shows the internet-error string as a short toast, using the screen as its context.
		 if (msg.what == 100006) {
		 Toast.makeText(sceneList, sceneList.getString(R.string.interneterror),
		 Toast.LENGTH_SHORT).show();
		 }
		// The next three codes only reveal a slot's progress views and change no button state.
		if (msg.what == 101) {

			// Slot 1 pairs with lock icon 2, slot 2 with icon 3 and slot 3 with icon 4. INVISIBLE
			// keeps the icon's layout space, unlike the GONE used when unlocking.
			UIScenceList.getLockIcon2(sceneList).setVisibility(ImageView.INVISIBLE);
			UIScenceList.getLoadProgress1(sceneList).setVisibility(ProgressBar.VISIBLE);
			UIScenceList.getProgressText1(sceneList).setVisibility(TextView.VISIBLE);
		}
		if (msg.what == 102) {
			UIScenceList.getLockIcon3(sceneList).setVisibility(ImageView.INVISIBLE);
			UIScenceList.getLoadProgress2(sceneList).setVisibility(ProgressBar.VISIBLE);
			UIScenceList.getProgressText2(sceneList).setVisibility(TextView.VISIBLE);
		}
		if (msg.what == 111) {
			UIScenceList.getLockIcon4(sceneList).setVisibility(ImageView.INVISIBLE);
			UIScenceList.getLoadProgress3(sceneList).setVisibility(ProgressBar.VISIBLE);
			UIScenceList.getProgressText3(sceneList).setVisibility(TextView.VISIBLE);
		}
		if (msg.what == 103) {
			// Each unzip thread posts 105, 106 or 107 to the scene list's handler when it
			// finishes.
			TiyuUnzipThread t = new TiyuUnzipThread(this);
			t.start();
		}
		// Every message starts a fresh thread, so a repeated code unpacks the archive again.
		if (msg.what == 104) {
			JianzhuUnzipThread t = new JianzhuUnzipThread(this);
			t.start();

		}
		if (msg.what == 110) {
			QicheUnzipThread t = new QicheUnzipThread(this);
			t.start();

		}
		// arg1 is the amount done and arg2 the total. The share is taken in floating point, so 512 of
		// 1024 gives 50%.
		if (msg.what == 100) {

			// Only visible bars are updated.
			if (UIScenceList.getProgressText1(sceneList).getVisibility() == View.VISIBLE) {
				// setMax runs before setProgress because ProgressBar clamps progress to its
				// current max. If arg2 is zero the share becomes infinite or NaN.
				UIScenceList.getLoadProgress1(sceneList).setMax(msg.arg2);
				UIScenceList.getLoadProgress1(sceneList).setProgress(msg.arg1);
				UIScenceList.getProgressText1(sceneList).setText(sceneList.getString(R.string.progress)
						+ UIScenceList.getPercentFormat(sceneList).format((double) msg.arg1 / msg.arg2));
			}
			// Slots 2 and 3 get the same update, so one message can update several slots when more
			// than one text is visible.
			if (UIScenceList.getProgressText2(sceneList).getVisibility() == View.VISIBLE) {
				UIScenceList.getLoadProgress2(sceneList).setMax(msg.arg2);
				UIScenceList.getLoadProgress2(sceneList).setProgress(msg.arg1);
				UIScenceList.getProgressText2(sceneList).setText(sceneList.getString(R.string.progress)
						+ UIScenceList.getPercentFormat(sceneList).format((double) msg.arg1 / msg.arg2));
			}
			if (UIScenceList.getProgressText3(sceneList).getVisibility() == View.VISIBLE) {
				UIScenceList.getLoadProgress3(sceneList).setMax(msg.arg2);
				UIScenceList.getLoadProgress3(sceneList).setProgress(msg.arg1);
				UIScenceList.getProgressText3(sceneList).setText(sceneList.getString(R.string.progress)
						+ UIScenceList.getPercentFormat(sceneList).format((double) msg.arg1 / msg.arg2));
			}
		}
		if (msg.what == 105) {
			UIScenceList.getSportButton(sceneList).setClickable(true);
			// The dialog is cancelled only when it exists and is showing, so a null dialog is
			// skipped.
			if (UIScenceList.getProgressDialog(sceneList) != null && UIScenceList.getProgressDialog(sceneList).isShowing())
				UIScenceList.getProgressDialog(sceneList).cancel();

			// Hiding the text also stops later code-100 messages from updating this slot, since
			// that code checks the text's visibility.
			UIScenceList.getLoadProgress1(sceneList).setVisibility(ProgressBar.INVISIBLE);
			UIScenceList.getProgressText1(sceneList).setVisibility(TextView.INVISIBLE);
		}
		if (msg.what == 106) {
			// Same finishing steps for the building slot, which is slot 2.
			UIScenceList.getBuildingButton(sceneList).setClickable(true);
			if (UIScenceList.getProgressDialog(sceneList) != null && UIScenceList.getProgressDialog(sceneList).isShowing())
				UIScenceList.getProgressDialog(sceneList).cancel();

			UIScenceList.getLoadProgress2(sceneList).setVisibility(ProgressBar.INVISIBLE);
			UIScenceList.getProgressText2(sceneList).setVisibility(TextView.INVISIBLE);
		}
		if (msg.what == 107) {
			// Same finishing steps for the car slot, which is slot 3.
			UIScenceList.getCarButton(sceneList).setClickable(true);
			if (UIScenceList.getProgressDialog(sceneList) != null && UIScenceList.getProgressDialog(sceneList).isShowing())
				UIScenceList.getProgressDialog(sceneList).cancel();

			UIScenceList.getLoadProgress3(sceneList).setVisibility(ProgressBar.INVISIBLE);
			UIScenceList.getProgressText3(sceneList).setVisibility(TextView.INVISIBLE);

		}
		if (msg.what == 2001) {
			// highlight the page indicator and animate the title of the current screen
			switch (UIScenceList.getApp(sceneList).getCurSceneScreen()) {
			// Screen 0 fills the first dot, empties the other three and animates only the first
			// title. Cases 1 to 3 move the full dot and the animation to their own screen.
			case 0:
				UIScenceList.getDotView1(sceneList).setBackgroundResource(R.drawable.point_full);
				UIScenceList.getDotView2(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView3(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView4(sceneList).setBackgroundResource(R.drawable.point_null);
				
				// clearAnimation on the other titles stops any animation left over from the
				// previous screen.
				UIScenceList.getTitleView1(sceneList).startAnimation(UIScenceList.getTitleAnimation(sceneList));
				
				UIScenceList.getTitleView2(sceneList).clearAnimation();
				
				UIScenceList.getTitleView3(sceneList).clearAnimation();
				
				UIScenceList.getTitleView4(sceneList).clearAnimation();
				
				break;
			case 1:
				UIScenceList.getDotView1(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView2(sceneList).setBackgroundResource(R.drawable.point_full);
				UIScenceList.getDotView3(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView4(sceneList).setBackgroundResource(R.drawable.point_null);
				
				UIScenceList.getTitleView2(sceneList).startAnimation(UIScenceList.getTitleAnimation(sceneList));
				
				UIScenceList.getTitleView1(sceneList).clearAnimation();
				
				UIScenceList.getTitleView3(sceneList).clearAnimation();
				
				UIScenceList.getTitleView4(sceneList).clearAnimation();
				
				break;
			case 2:
				UIScenceList.getDotView1(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView2(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView3(sceneList).setBackgroundResource(R.drawable.point_full);
				UIScenceList.getDotView4(sceneList).setBackgroundResource(R.drawable.point_null);
				
				UIScenceList.getTitleView3(sceneList).startAnimation(UIScenceList.getTitleAnimation(sceneList));
				
				UIScenceList.getTitleView2(sceneList).clearAnimation();
				
				UIScenceList.getTitleView1(sceneList).clearAnimation();
				
				UIScenceList.getTitleView4(sceneList).clearAnimation();
				
				break;
			case 3:
				UIScenceList.getDotView1(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView2(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView3(sceneList).setBackgroundResource(R.drawable.point_null);
				UIScenceList.getDotView4(sceneList).setBackgroundResource(R.drawable.point_full);
				
				UIScenceList.getTitleView4(sceneList).startAnimation(UIScenceList.getTitleAnimation(sceneList));
				
				UIScenceList.getTitleView2(sceneList).clearAnimation();
				
				UIScenceList.getTitleView3(sceneList).clearAnimation();
				
				UIScenceList.getTitleView1(sceneList).clearAnimation();
				
				break;
			// Any other screen number leaves the dots and titles unchanged.
			default:
				break;
			}
		}

	}
}
