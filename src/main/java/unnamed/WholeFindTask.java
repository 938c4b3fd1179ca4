/*
 * Timer task that GameHandler runs every 20 ms after code 10001. While more than 2 time units
 * remain, it subtracts density × 2 and posts 10005 for bonus score. After that it posts 1019,
 * raises the scene's best, stops both images, cancels its own timer and posts 104, posting 105
 * first when all levels are used.
 */
package unnamed;

import android.util.Log;

import com.alvaren.shisanmei.AiQingApp;
import com.alvaren.shisanmei.UIGame;

import java.util.TimerTask;

class WholeFindTask extends TimerTask {
	final GameHandler handler;

	WholeFindTask(GameHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		if (UIGame.getLeftImage(handler.game).getLeftTime() > 2f) {

			float fLeftTime = UIGame.getLeftImage(handler.game).getLeftTime()
					- AiQingApp.fDensity * 2.0f;
			Log.i("fd", "i am messag wholefind " + fLeftTime);
			UIGame.getLeftImage(handler.game).setLeftTime(fLeftTime);
			handler.game.handler.sendEmptyMessage(10005);

		} else {
			// Time is used up. The bar is emptied, the scene's best is stored and the images
			// stop.
			handler.game.handler.sendEmptyMessage(1019);
			// As with code 10000, the stored best is raised only by a strictly higher score.
			if (UIGame.getScore(handler.game) > UIGame.getApp(handler.game).getScore1()
					&& UIGame.getSceneName(handler.game).equals("meinv")) {

				UIGame.getApp(handler.game).setScore1(UIGame.getScore(handler.game));
				UIGame.getApp(handler.game).setScore(UIGame.getApp(handler.game).getSceneScoreSum());
				UIGame.getApp(handler.game).setSubmit(true);
			}
			if (UIGame.getScore(handler.game) > UIGame.getApp(handler.game).getScore2()
					&& UIGame.getSceneName(handler.game).equals("tiyu")) {
				UIGame.getApp(handler.game).setScore2(UIGame.getScore(handler.game));
				UIGame.getApp(handler.game).setScore(UIGame.getApp(handler.game).getSceneScoreSum());
				UIGame.getApp(handler.game).setSubmit(true);
			}
			if (UIGame.getScore(handler.game) > UIGame.getApp(handler.game).getScore3()
					&& UIGame.getSceneName(handler.game).equals("jianzhu")) {
				UIGame.getApp(handler.game).setScore3(UIGame.getScore(handler.game));
				UIGame.getApp(handler.game).setScore(UIGame.getApp(handler.game).getSceneScoreSum());
				UIGame.getApp(handler.game).setSubmit(true);
			}
			if (UIGame.getScore(handler.game) > UIGame.getApp(handler.game).getScore4()
					&& UIGame.getSceneName(handler.game).equals("qiche")) {
				UIGame.getApp(handler.game).setScore4(UIGame.getScore(handler.game));
				UIGame.getApp(handler.game).setScore(UIGame.getApp(handler.game).getSceneScoreSum());
				UIGame.getApp(handler.game).setSubmit(true);
			}
			UIGame.getLeftImage(handler.game).stop();
			UIGame.getRightImage(handler.game).stop();
			// Cancelling the hint timer means no further runs of this task after this one.
			UIGame.getHintTimer(handler.game).cancel();

			// When the used-level count equals the level total, 105 is posted before 104.
			if (UIGame.getUsedLevels(handler.game).size() == UIGame.getLevelTotal(handler.game)) {
				handler.game.handler.sendEmptyMessage(105);
				UIGame.keyFlag = 0;
			}
			handler.game.handler.sendEmptyMessage(104);
		}
	}
}
