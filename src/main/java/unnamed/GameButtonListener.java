/*
 * Handles clicks on the game screen, and every branch except the hint logging plays click sound 0
 * first. Pause sets keyFlag and opens UIPause. Music switches the background music, the button
 * image and the stored flag. Any other view acts as the hint button.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIGame;
import com.alvaren.shisanmei.UIPause;

public class GameButtonListener implements OnClickListener {
	final UIGame game;

	public GameButtonListener(UIGame game) {
		this.game = game;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnPause:
			UIGame.getSoundPlayer(game).playSound(0);
			UIGame.keyFlag = 101;

			Intent intent2 = new Intent(game,
					UIPause.class);
			game.startActivity(intent2);
			break;
		case R.id.btnMusic:
			UIGame.getSoundPlayer(game).playSound(0);
			// Each click flips the music on or off.
			if (UIGame.getApp(game).isMusicOn()) {
				UIGame.getSoundPlayer(game).pauseBgm();

				UIGame.getMusicButton(game).setBackgroundResource(
						R.drawable.btn_music_off);
				UIGame.getApp(game).setMusicOn(false);
			} else {
				UIGame.getMusicButton(game).setBackgroundResource(
						R.drawable.btn_music_on);
				UIGame.getApp(game).setMusicOn(true);
				UIGame.getSoundPlayer(game).playBgm();
			}
			break;
		default:
			int i = UIGame.getApp(game).getHelpTimes();
			// A hint is given only when hints remain and the left image holds fewer than 5 items.
			// With 3 hints and 2 items, a hint shows and the counter drops to 2.
			if (i > 0 && UIGame.getLeftImage(game).items.size() < 5) {

				UIGame.getLeftImage(game).showHint();
				UIGame.getHelpTimesText(game).setVisibility(View.VISIBLE);
				UIGame.getApp(game).setHelpTimes(i - 1);
				// The pre-decrement makes the text show the same count that was just stored, i -
				// 1.
				UIGame.getHelpTimesText(game).setText(String.valueOf(--i));
			} else {
				// With no hints left or 5 or more items, nothing changes and only a log line is
				// written.
				Log.i("fd", "btnHelp.i = " + i + ",MainActivity.this.bPayShow="
						+ UIGame.levelLoading);

			}

			break;
		}
	}
}
