/*
 * Runs on a Timer thread and posts to the game handler instead of touching views. While time
 * remains it posts tick 10004 and plays sound 7 once at 60 or less. At zero it cancels the timer
 * and posts 10003 unless the level is over.
 */
package unnamed;

import com.alvaren.shisanmei.UIGame;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	/**
	 * Set after the low-time sound plays, so the sound plays only once.
	 */
	private boolean lowTimeWarned;
	final UIGame game;

	public CountdownTask(UIGame game) {
		super();
		this.game = game;
	}

	@Override
	public void run() {
		if (UIGame.getLeftImage(game).getLeftTime() > 0) {
			game.handler.sendEmptyMessage(10004);
			if (UIGame.getLeftImage(game).getLeftTime() <= 60.0f
					&& lowTimeWarned == false) {
				UIGame.getSoundPlayer(game).playSound(7);
				lowTimeWarned = true;
			}
		} else {
			UIGame.getLeftImage(game).setLeftTime(0f);
			UIGame.getUpdateTimer(game).cancel();
			if (UIGame.isLevelOver(game) == false) {
				game.handler.sendEmptyMessage(10003);
			}

		}
	}
}
