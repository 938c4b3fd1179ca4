/*
 * Applies game events, posted as message codes, to the shared UIGame activity's score, timers,
 * progress bar and screen changes. Code 10000 records a find: arg2 is added to the score,
 * per-scene bests are raised and the next find icon lights. Code 10001 swaps the countdown for a
 * WholeFindTask that turns leftover time into score through 10005, then posts 1019, 104 and
 * sometimes 105. Code 10004 is the countdown tick. Codes 10002 and 10003 end the level. Codes 104
 * and 105 open UISence with states 106 and 107.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alvaren.shisanmei.AiQingApp;
import com.alvaren.shisanmei.R;
import com.alvaren.shisanmei.UIGame;
import com.alvaren.shisanmei.UISence;

import java.util.Timer;

public class GameHandler extends Handler {
	final UIGame game;

	public GameHandler(UIGame game) {
		super();
		this.game = game;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// For code 1001, arg1 picks the scene to unlock: 3 and 4 unlock those scenes, 1111 grants
		// hints, and any other value unlocks scene 2.
		if (msg.what == 1001) {
			switch (msg.arg1) {
			case 3:
				UIGame.getApp(game).setSceneUnlocked(3, true);
				break;
			case 4:
				UIGame.getApp(game).setSceneUnlocked(4, true);
				break;
			case 1111:
				// grant five more hints
				UIGame.getApp(game).setHelpTimes(
						UIGame.getApp(game).getHelpTimes()
								+ 5);
				UIGame.getHelpTimesText(game).setText(String.valueOf(UIGame.getApp(game).getHelpTimes()));
				break;
			default:
				UIGame.getApp(game).setSceneUnlocked(2, true);
				break;
			}
		}
		// Code 1111 as what grants the same five hints as arg1 1111 under code 1001.
		if (msg.what == 1111) {
			UIGame.getApp(game).setHelpTimes(
					UIGame.getApp(game).getHelpTimes()
							+ 5);
			UIGame.getHelpTimesText(game).setText(String.valueOf(UIGame.getApp(game).getHelpTimes()));
		}
		// The 1001 and 1111 checks above are separate ifs, so they do not affect this else-if
		// chain, in which at most one branch runs.
		if(msg.what == 100007){
			UIGame.layoutPictures(game);
		}
		else if (msg.what == 10000) {

			Log.i("fd", "i am MSG_REFRESH_UI 10000");
			UIGame.getSoundPlayer(game).playSound(4);

			// Both images receive arg1 as their index, and arg2 is the points added for this find.
			UIGame.getLeftImage(game).setIndex(msg.arg1);
			UIGame.getRightImage(game).setIndex(msg.arg1);
			UIGame.setScore(game, UIGame.getScore(game) + msg.arg2);
			Log.i("fd", "MainActivity.this.iScore=" + UIGame.getScore(game));
			UIGame.getScoreText(game).setText(String.valueOf(UIGame.getScore(game)));

			// Each of the four checks changes only its own scene's best and only on a strict
			// increase, then recomputes the total and sets submit. A score of 300 against a meinv
			// best of 250 stores 300, while 250 against 250 stores nothing.
			if (UIGame.getScore(game) > UIGame.getApp(game).getScore1() && UIGame.getSceneName(game).equals("meinv")) {

				UIGame.getApp(game).setScore1(UIGame.getScore(game));
				UIGame.getApp(game).setScore(UIGame.getApp(game).getSceneScoreSum());
				UIGame.getApp(game).setSubmit(true);
			}
			if (UIGame.getScore(game) > UIGame.getApp(game).getScore2() && UIGame.getSceneName(game).equals("tiyu")) {
				UIGame.getApp(game).setScore2(UIGame.getScore(game));
				UIGame.getApp(game).setScore(UIGame.getApp(game).getSceneScoreSum());
				UIGame.getApp(game).setSubmit(true);
			}
			if (UIGame.getScore(game) > UIGame.getApp(game).getScore3() && UIGame.getSceneName(game).equals("jianzhu")) {
				UIGame.getApp(game).setScore3(UIGame.getScore(game));
				UIGame.getApp(game).setScore(UIGame.getApp(game).getSceneScoreSum());
				UIGame.getApp(game).setSubmit(true);
			}
			if (UIGame.getScore(game) > UIGame.getApp(game).getScore4() && UIGame.getSceneName(game).equals("qiche")) {
				UIGame.getApp(game).setScore4(UIGame.getScore(game));
				UIGame.getApp(game).setScore(UIGame.getApp(game).getSceneScoreSum());
				UIGame.getApp(game).setSubmit(true);
			}
			// Progress counts finds in this level, and values above 5 light no icon.
			UIGame.setProgress(game, UIGame.getProgress(game) + 1);

			// mark the next found difference
			switch (UIGame.getProgress(game)) {
			case 1:
				UIGame.getFindIcon1(game).setImageResource(R.drawable.iv_find1);
				break;
			case 2:
				UIGame.getFindIcon2(game).setImageResource(R.drawable.iv_find1);
				break;
			case 3:
				UIGame.getFindIcon3(game).setImageResource(R.drawable.iv_find1);
				break;
			case 4:
				UIGame.getFindIcon4(game).setImageResource(R.drawable.iv_find1);
				break;
			case 5:
				UIGame.getFindIcon5(game).setImageResource(R.drawable.iv_find1);
				break;

			default:
				break;
			}

		} else if (msg.what == 10001) {
			// Pause and help stop taking clicks, the countdown timer is cancelled, and a new hint
			// timer runs WholeFindTask at once and then every 20 ms.
			UIGame.getPauseButton(game).setClickable(false);
			UIGame.getHelpButton(game).setClickable(false);
			Log.i("fd", "i am in MainActivity MSG_WHOLE_FIND");
			UIGame.getUpdateTimer(game).cancel();
			UIGame.setHintTimer(game, new Timer());
			UIGame.getHintTimer(game).scheduleAtFixedRate(
					new WholeFindTask(this),
					0L,
					20L);

			UIGame.keyFlag = 100;
		} else if (msg.what == 10004) {
			// one countdown tick
			// Each tick removes density × 0.1 time units. At density 2.0 that is 0.2 per tick, and
			// the bar shows the value truncated to int.
			float fLeftTime = UIGame.getLeftImage(game).getLeftTime()
					- AiQingApp.fDensity * 0.1f;
			UIGame.getProgressBar(game).setProgress((int) fLeftTime);
			UIGame.getLeftImage(game).setLeftTime(fLeftTime);
		} else if (msg.what == 10002) {
			// Ends the level: the bar goes to zero, the left image resets, levelOver is set and
			// pause is disabled. Setting levelOver also stops CountdownTask from posting 10003
			// when time runs out.
			UIGame.keyFlag = 103;
			UIGame.getProgressBar(game).setProgress(0);
			UIGame.getLeftImage(game).reset();
			UIGame.setLevelOver(game, true);
			UIGame.getPauseButton(game).setClickable(false);
		} else if (msg.what == 10003) {
			UIGame.keyFlag = 102;
			// The scene screen opens only while the game activity is resumed. Otherwise only
			// keyFlag changes.
			Intent intent = new Intent(game, UISence.class);
			intent.putExtra("istate",
					10003);
			if(UIGame.isResumed(game))
			game.startActivity(intent);
		} else if (msg.what == 10005) {
			// bonus tick while the remaining time is converted to score
			UIGame.setScore(game, UIGame.getScore(game) + 51);
			UIGame.getScoreText(game).setText(String.valueOf(UIGame.getScore(game)));
			// The bar shows the time that WholeFindTask has already reduced, and each tick adds a
			// flat 51 points whatever the decrement.
			UIGame.getProgressBar(game).setProgress(
					(int) UIGame.getLeftImage(game).getLeftTime());
		} else if (msg.what == 1019) {
			// WholeFindTask posts this once time is used up.
			UIGame.getProgressBar(game).setProgress(0);
		} else if (msg.what == 104) {

			// WholeFindTask posts this after the bonus count. UISence gets state 106 with the
			// current level and scene name, but only if the game is resumed.
			UIGame.setResultCode(game, 106);
			Intent intent = new Intent(game, UISence.class);
			intent.putExtra("istate",
					106);
			intent.putExtra("icurlevel",
					UIGame.getCurrentLevel(game));
			intent.putExtra("scene",
					UIGame.getSceneName(game));
			if(UIGame.isResumed(game))
			game.startActivity(intent);

		}

		else if (msg.what == 105) {
			// Stays empty unless the current score, bonus included, is the scene's best. It is
			// then stored as the best and shown.
			String highscore = "";

			UIGame.setResultCode(game, 107);

			// The scene comes from the starting intent, not from UIGame's scene name, so that
			// intent must carry a scene extra because equals is called on it.
			AiQingApp app = (AiQingApp) game.getApplicationContext();
			Intent intent = game.getIntent();

			if (intent.getStringExtra("scene").equals("meinv")) {
				// Unlike code 10000 this uses <=, so a score equal to the best still rewrites it
				// and fills highscore. For example, 300 against a best of 300 qualifies.
				if (app.getScore1() <= UIGame.getScore(game)) {
					app.setScore1(UIGame.getScore(game));
					app.setScore(app.getSceneScoreSum());
					app.setSubmit(true);
					highscore = game.getString(R.string.highest)
							+ app.getScore1();
				}
				// Finishing meinv unlocks scene 2, tiyu unlocks 3 and jianzhu unlocks 4. Finishing
				// qiche unlocks nothing.
				if (app.isSceneUnlocked(2) == false)
					app.setSceneUnlocked(2, true);
			}
			if (intent.getStringExtra("scene").equals("tiyu")) {
				if (app.getScore2() <= UIGame.getScore(game)) {
					app.setScore2(UIGame.getScore(game));
					app.setScore(app.getSceneScoreSum());
					app.setSubmit(true);
					highscore = game.getString(R.string.highest)
							+ app.getScore2();
				}
				if (app.isSceneUnlocked(3) == false)
					app.setSceneUnlocked(3, true);
			}
			if (intent.getStringExtra("scene").equals("jianzhu")) {
				if (app.getScore3() <= UIGame.getScore(game)) {
					app.setScore3(UIGame.getScore(game));
					app.setScore(app.getSceneScoreSum());
					app.setSubmit(true);
					highscore = game.getString(R.string.highest)
							+ app.getScore3();
				}
				if (app.isSceneUnlocked(4) == false)
					app.setSceneUnlocked(4, true);
			}
			if (intent.getStringExtra("scene").equals("qiche")) {
				if (app.getScore4() <= UIGame.getScore(game)) {
					app.setScore4(UIGame.getScore(game));
					app.setScore(app.getSceneScoreSum());
					app.setSubmit(true);
					highscore = game.getString(R.string.highest)
							+ app.getScore4();
				}
			}

			// State 107 goes with the highscore text, which is empty when no best was reached.
			Intent intent2 = new Intent(game, UISence.class);
			intent2.putExtra("istate", 107);
			intent2.putExtra("score", highscore);
			if(UIGame.isResumed(game))
			game.startActivity(intent2);
		}
	}
}
