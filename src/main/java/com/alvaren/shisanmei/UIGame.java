/*
 * Runs one round of a spot-the-difference game in landscape, where each level shows a pair of
 * images whose five difference boxes are read from an XML asset, scaled to the on-screen picture
 * size and handed, as the same arrays, to both image views along with one shared Handler.
 * startLevel advances a level counter out of 10 and draws a random level id not yet in usedLevels,
 * from a block of ten ids chosen by the scene name in the launching Intent. Lifecycle drives the
 * flow: onCreate binds views and starts the first level, each onResume runs onSetup, which (unless
 * isShowDialog is set) calls replayLevel to act on the static keyFlag and restart the 100 ms
 * countdown timer, and onPause cancels the timers and pauses the music. Static accessors expose
 * the private fields to code outside the class, such as the handler and button listener built with
 * this activity.
 */
package com.alvaren.shisanmei;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaren.shisanmei.item.CustomImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import unnamed.AssetXmlLoader;
import unnamed.CountdownTask;
import unnamed.GameButtonListener;
import unnamed.GameHandler;
import unnamed.GameStorageConfig;
import unnamed.SoundManager;

public class UIGame extends UIParent {
	/**
	 * Level ids already played in this round, checked by startLevel to avoid repeats; only a
	 * restart (keyFlag 102) clears it.
	 */
	private List<Integer> usedLevels = new ArrayList<Integer>();
	private TextView scoreText;
	private Button helpButton;
	private Button musicButton;
	private Button pauseButton;
	/**
	 * Built with this activity; startLevel and onSetup post message 100007 to it, and startLevel
	 * passes it to both image views.
	 */
	public Handler handler = new GameHandler(this);
	private TextView helpTimesText;
	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	private ProgressBar progressBar;
	private View.OnClickListener clickListener = new GameButtonListener(
			this);
	private CustomImage leftImage;
	private ImageView foundImage1;
	private ImageView foundImage2;
	private ImageView foundImage3;
	private ImageView foundImage4;
	private ImageView foundImage5;
	private CustomImage rightImage;
	private int currentLevel;
	private int levelTotal;
	private int score;
	private Timer updateTimer;
	private Timer hintTimer;
	private int resultCode;
	private SoundManager soundPlayer;
	private boolean isShowDialog;
	/**
	 * Static, so it outlives any one instance; replayLevel reads it on each resume and sets it
	 * back to 0, while onKeyDown stores raw key codes in it.
	 */
	public static int keyFlag;
	private int progress;
	private boolean isResumed;
	private TextView levelText;
	/**
	 * Difference boxes of the current level in screen pixels, filled by setXYPos; the same array
	 * objects are given to both image views.
	 */
	private int[] startX;
	private int[] startY;
	private int[] endX;
	private int[] endY;
	private int[] sceneRange = new int[] { 11001, 11002 };
	public static boolean levelLoading;
	private int[] iLevelInfo = new int[] { 400, 200 };
	private int leveleId;
	private String scene;
	private AiQingApp app;
	private boolean isLevelOver;
	private boolean isBack;

	/**
	 * These static accessors return the fields as they are, so callers get the live objects and
	 * values of this activity.
	 */
	public static SoundManager getSoundPlayer(UIGame paramMainActivity) {
		return paramMainActivity.soundPlayer;
	}

	public static boolean isResumed(UIGame paramMainActivity) {
		return paramMainActivity.isResumed;
	}

	public static Timer getHintTimer(UIGame paramMainActivity) {
		return paramMainActivity.hintTimer;
	}

	public static Timer getUpdateTimer(UIGame paramMainActivity) {
		return paramMainActivity.updateTimer;
	}

	public static Button getPauseButton(UIGame paramMainActivity) {
		return paramMainActivity.pauseButton;
	}

	public static Button getHelpButton(UIGame paramMainActivity) {
		return paramMainActivity.helpButton;
	}

	public static Button getMusicButton(UIGame paramMainActivity) {
		return paramMainActivity.musicButton;
	}

	public static TextView getHelpTimesText(UIGame paramMainActivity) {
		return paramMainActivity.helpTimesText;
	}

	/**
	 * @Description 获取图片上方完成度
	 * @param paramMainActivity
	 * @return
	 */
	public static ImageView getFindIcon1(UIGame paramMainActivity) {
		return paramMainActivity.foundImage1;
	}

	public static ImageView getFindIcon2(UIGame paramMainActivity) {
		return paramMainActivity.foundImage2;
	}

	public static ImageView getFindIcon3(UIGame paramMainActivity) {
		return paramMainActivity.foundImage3;
	}

	public static ImageView getFindIcon4(UIGame paramMainActivity) {
		return paramMainActivity.foundImage4;
	}

	public static ImageView getFindIcon5(UIGame paramMainActivity) {
		return paramMainActivity.foundImage5;
	}

	/**
	 * @Description 获取左图ImageView对象
	 * @param paramMainActivity
	 * @return
	 */
	public static CustomImage getLeftImage(UIGame paramMainActivity) {
		return paramMainActivity.leftImage;
	}

	/**
	 * @Description 获取右图ImageView对象
	 * @param paramMainActivity
	 * @return
	 */
	public static CustomImage getRightImage(UIGame paramMainActivity) {
		return paramMainActivity.rightImage;
	}

	/**
	 * @Description 获取当前完成度
	 * @param paramMainActivity
	 * @return
	 */
	public static int getProgress(UIGame paramMainActivity) {
		return paramMainActivity.progress;
	}

	/**
	 * @Description 设置当前完成度
	 * @param paramMainActivity
	 * @param paramInt
	 */
	public static void setProgress(UIGame paramMainActivity, int paramInt) {
		paramMainActivity.progress = paramInt;
	}

	public static boolean isLevelOver(UIGame uiGame) {
		return uiGame.isLevelOver;
	}

	/**
	 * @Description 获取应用框架对象
	 * @param paramMainActivity
	 * @return
	 */
	public static AiQingApp getApp(UIGame paramMainActivity) {
		return paramMainActivity.app;
	}

	/**
	 * @Description 获取分数文本对象
	 * @param paramMainActivity
	 * @return
	 */
	public static TextView getScoreText(UIGame paramMainActivity) {
		return paramMainActivity.scoreText;
	}

	/**
	 * @Description 获取当前分数
	 * @param paramMainActivity
	 * @return
	 */
	public static int getScore(UIGame paramMainActivity) {
		return paramMainActivity.score;
	}

	/**
	 * @Description 设置总分
	 * @param paramMainActivity
	 * @param paramInt
	 */
	public static void setScore(UIGame uiGame, int paramInt) {
		uiGame.score = paramInt;
	}

	public static void setHintTimer(UIGame paramMainActivity,
			Timer paramTimer) {
		paramMainActivity.hintTimer = paramTimer;
	}

	/**
	 * @Description 设置关卡结束
	 * @param paramMainActivity
	 * @param levelOver
	 */
	public static void setLevelOver(UIGame paramMainActivity, boolean levelOver) {
		paramMainActivity.isLevelOver = levelOver;
	}

	public static String getSceneName(UIGame paramMainActivity) {
		return paramMainActivity.scene;
	}

	/**
	 * Returns the live list, so any change made through it alters which level ids startLevel
	 * skips.
	 */
	public static List getUsedLevels(UIGame paramMainActivity) {
		return paramMainActivity.usedLevels;
	}

	public static int getLevelTotal(UIGame paramMainActivity) {
		return paramMainActivity.levelTotal;
	}

	public static ProgressBar getProgressBar(UIGame paramMainActivity) {
		return paramMainActivity.progressBar;
	}

	public static int getCurrentLevel(UIGame paramMainActivity) {
		return paramMainActivity.currentLevel;
	}

	/**
	 * @Description开始关卡
	 */
	private void startLevel(String scene) {
		// Both flags are cleared first, so the new level starts neither loading nor finished.
		levelLoading = false;
		isLevelOver = false;
		levelTotal = 10;
		// The pre-increment shows the new number: with currentLevel 0 the text becomes "1/10".
		levelText.setText(++currentLevel + "/" + levelTotal);

		Log.i("fd", "iCurlevle = " + currentLevel);
		soundPlayer.playSound(5);// 加载开始声音

		Random random = new Random();
		// With isBack set, only the counter above changes; no id is drawn and nothing is loaded.
		if (isBack == false) {
			if (scene.equals("meinv")) {
				// Ids come in blocks of ten because nextInt(10) gives 0 to 9: meinv draws 1 to 10,
				// tiyu 11 to 20, jianzhu 21 to 30 and qiche 31 to 40, and each loop redraws until
				// the id is not in usedLevels.
				leveleId = random.nextInt(levelTotal) + 1;
				while (usedLevels.contains(leveleId)) {
					Log.i("fd", "iCurlevle = " + currentLevel);
					leveleId = random.nextInt(levelTotal) + 1;
				}
			}

			if (scene.equals("tiyu")) {
				Log.v("fd", "second_scene is here");
				leveleId = random.nextInt(levelTotal) + 11;
				Log.v("fd", leveleId + "-----------------iLevle");
				while (usedLevels.contains(leveleId)) {
					leveleId = random.nextInt(levelTotal) + 11;
				}
			}

			if (scene.equals("jianzhu")) {
				leveleId = random.nextInt(levelTotal) + 21;
				Log.v("fd", "third_scene is here");
				Log.v("fd", leveleId + "-----------------iLevle");
				while (usedLevels.contains(leveleId)) {
					leveleId = random.nextInt(levelTotal) + 21;
				}
			}

			if (scene.equals("qiche")) {
				leveleId = random.nextInt(levelTotal) + 31;
				Log.v("fd", leveleId + "-----------------iLevle");
				Log.v("fd", "fourth_scene is here");
				while (usedLevels.contains(leveleId)) {
					leveleId = random.nextInt(levelTotal) + 31;
				}
				isBack = false;
			}
			// Recording the id here keeps it from being drawn again until a restart clears the
			// list.
			usedLevels.add(leveleId);
			Log.v("fd", " this.ivLeftImage.setHandler.iArrStartXPos="
					+ startX);
			// The boxes must be loaded before setHandler, because both views receive the array
			// references held at that moment; a later setXYPos builds new arrays they would not
			// see.
			setXYPos("meinv", leveleId);
			leftImage.setHandler(handler, startX, startY, endX, endY);
			rightImage.setHandler(handler, startX, startY, endX, endY);
			// getIdentifier returns 0 when no drawable has that name.
			int leftResId = getResources().getIdentifier("meinv_a_" + leveleId,
					"drawable", getPackageName());
			leftImage.setBackgroundResource(leftResId);
			int rightResId = getResources()
					.getIdentifier("meinv_b_" + leveleId, "drawable",
							getPackageName());
			rightImage.setBackgroundResource(rightResId);
			handler.sendEmptyMessage(100007);
			leveleId = random.nextInt(levelTotal) + 1;
		}
	}

	/**
	 * @Description 读取关卡不同点坐标并按图片尺寸缩放
	 */
	private void setXYPos(String paramString, int paramInt) {
		Log.v("fd", "setXYPos.paramString=" + paramString + ",paramInt="
				+ paramInt);
		// iType stays 0, so the logs below print entries 0 to 3.
		int iType = 0;
		// A level with no type node keeps the default "0" and is scaled as type 0.
		String type = "0";
		Document localDocument = AssetXmlLoader.loadAssetXml(this,
				paramString + ".xml");
		try {
			NodeList nodeList = localDocument
					.getElementsByTagName("resources");

			for (int i = 0; i < nodeList.getLength(); i++) {
				NodeList numList = nodeList.item(i).getChildNodes();
				for (int j = 0; j < numList.getLength(); j++) {
					Node item = numList.item(j);
					// Matches the child whose tag is the prefix plus the id, for example "meinv7"
					// for id 7; only the first match is used, since the method returns after it.
					if (item.getNodeName().equals(paramString + paramInt)) {
						NodeList localNodeList3 = item.getChildNodes();
						for (int k = 0; k < localNodeList3.getLength(); k++) {
							Node localNode4 = localNodeList3.item(k);
							if (localNode4.getNodeName().equals("startX")) {
								// Each value is the text of the node's first child, a
								// comma-separated list turned into ints by parseIntArray.
								this.startX = parseIntArray(((Text) localNode4
										.getChildNodes().item(0)).getData());
							}
							if (localNode4.getNodeName().equals("startY")) {
								this.startY = parseIntArray(((Text) localNode4
										.getChildNodes().item(0)).getData());
							}
							if (localNode4.getNodeName().equals("endX")) {
								this.endX = parseIntArray(((Text) localNode4
										.getChildNodes().item(0)).getData());
							}
							if (localNode4.getNodeName().equals("endY")) {
								this.endY = parseIntArray(((Text) localNode4
										.getChildNodes().item(0)).getData());
							}
							if (localNode4.getNodeName().equals("type")) {
								type = ((Text) localNode4.getChildNodes()
										.item(0)).getData();
							}
						}
						// The picture size in pixels, the same 254 by 242 dp that setPictureLayout
						// gives each picture, cut to a whole number before the float math.
						float width = (int) (254.0F * AiQingApp.fDensity);
						float height = (int) (242.0F * AiQingApp.fDensity);
						// 类型0: 坐标按360x340原图缩放
						if ("0".equals(type)) {
							// Assumes at least five entries per array. At density 2 width is 508
							// and height 484, so startX 180 becomes 180*508/360 = 254 and startY
							// 170 becomes 170*484/340 = 242.
							for (int k = 0; k < 5; k++) {
								this.startX[k] = (int) (this.startX[k] * width / 360.0F);
								this.endX[k] = (int) (this.endX[k] * width / 360.0F);
								this.startY[k] = (int) (this.startY[k] * height / 340.0F);
								this.endY[k] = (int) (this.endY[k] * height / 340.0F);
							}
						}
						// 类型1: end为宽高, 先换算为终点坐标再缩放
						if ("1".equals(type)) {
							// Example at density 2: startX 100 with endX 50 gives endX 150; startX
							// becomes (int)(100*508/360) = 141, then (int)(141*1.4) = 197, and
							// endX becomes 211, then 295.
							for (int k = 0; k < 5; k++) {
								this.endX[k] = this.endX[k] + this.startX[k];
								this.endY[k] = this.endY[k] + this.startY[k];
								this.startX[k] = (int) (this.startX[k] * width / 360.0F);
								this.endX[k] = (int) (this.endX[k] * width / 360.0F);
								this.startY[k] = (int) (this.startY[k] * height / 340.0F);
								this.endY[k] = (int) (this.endY[k] * height / 340.0F);
								this.startX[k] = (int) (this.startX[k] * 1.4F);
								this.endX[k] = (int) (this.endX[k] * 1.4F);
								this.startY[k] = (int) (this.startY[k] * 1.4F);
								this.endY[k] = (int) (1.4F * this.endY[k]);
							}
						}
						Log.v("fd", " iArrStartXPos>>" + this.startX[iType]
								+ "," + this.startX[iType + 1] + ","
								+ this.startX[(iType + 2)] + ","
								+ this.startX[(iType + 3)]
								+ ",");
						Log.v("fd", " iArrStartYPos>>" + this.startY[iType]
								+ "," + this.startY[iType + 1] + ","
								+ this.startY[(iType + 2)] + ","
								+ this.startY[(iType + 3)]
								+ ",");
						Log.v("fd", " iArrStopXPos>>" + this.endX[iType] + ","
								+ this.endX[iType + 1] + ","
								+ this.endX[(iType + 2)] + ","
								+ this.endX[(iType + 3)]
								+ ",");
						Log.v("fd", " iArrStopYPos>>" + this.endY[iType] + ","
								+ this.endY[iType + 1] + ","
								+ this.endY[(iType + 2)] + ","
								+ this.endY[(iType + 3)]
								+ ",");
						return;
					}
				}
			}
		} catch (Exception localException) {
			Log.e("fd", " endy =" + localException.getMessage());
			localException.printStackTrace();
		}
	}

	/**
	 * Splits on commas with no trimming: "10,20,30" gives {10, 20, 30}, while spaces or an empty
	 * string make Integer.parseInt throw, which setXYPos catches.
	 */
	private int[] parseIntArray(String text) {
		String[] numbers = text.split(",");
		int result[] = new int[numbers.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = Integer.parseInt(numbers[i]);
		}
		return result;
	}

	/**
	 * @Description 绑定视图组件
	 */
	private void bindViews() {
		leftImage = (CustomImage) findViewById(R.id.leftView);
		rightImage = (CustomImage) findViewById(R.id.rightView);
		leftLayout = ((RelativeLayout) findViewById(R.id.rl_left));
		rightLayout = ((RelativeLayout) findViewById(R.id.rl_right));
		progressBar = ((ProgressBar) findViewById(R.id.game_progressbar));
		// Progress is kept on a 0 to 100 scale.
		progressBar.setMax(100);
		scoreText = ((TextView) findViewById(R.id.tvScore));
		helpButton = ((Button) findViewById(R.id.btnHelp));
		musicButton = ((Button) findViewById(R.id.btnMusic));
		pauseButton = ((Button) findViewById(R.id.btnPause));
		helpTimesText = ((TextView) findViewById(R.id.tvHelpTimes));
		levelText = ((TextView) findViewById(R.id.tvCurLevle));
		foundImage1 = ((ImageView) findViewById(R.id.finded1));
		foundImage2 = ((ImageView) findViewById(R.id.finded2));
		foundImage3 = ((ImageView) findViewById(R.id.finded3));
		foundImage4 = ((ImageView) findViewById(R.id.finded4));
		foundImage5 = ((ImageView) findViewById(R.id.finded5));
		helpButton.setOnClickListener(clickListener);
		musicButton.setOnClickListener(clickListener);
		pauseButton.setOnClickListener(clickListener);
		// The music flag chooses the music icon. When the music is off, the hint count is shown as
		// well.
		if (app.isMusicOn())
			musicButton.setBackgroundResource(R.drawable.btn_music_on);
		else {
			helpTimesText.setVisibility(View.VISIBLE);
			helpTimesText.setText(app.getHelpTimes() + "");
			musicButton.setBackgroundResource(R.drawable.btn_music_off);
		}
	}

	/**
	 * @Description 设置下图片距离左右边及底部距离等
	 * @param paramMainActivity
	 */
	public static void layoutPictures(UIGame paramMainActivity) {
		paramMainActivity.setPictureLayout();
	}

	/**
	 * @Description 设置图片位置等
	 */
	private void setPictureLayout() {
		// The explicit sizes below overwrite WRAP_CONTENT at once.
		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Fixed dp sizes turned into pixels with the density saved by the application class.
		localLayoutParams1.width = ((int) (254.0F * AiQingApp.fDensity));
		localLayoutParams1.height = ((int) (242.0F * AiQingApp.fDensity));
		Log.v("fd", "setPicWidthAndHeight.localLayoutParams1.width ="
				+ localLayoutParams1.width + ",localLayoutParams1.height ="
				+ localLayoutParams1.height + ",FindDifferencesApp.fDensity="
				+ AiQingApp.fDensity);
		localLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Two pictures of 254 dp take 508 dp, and the rest of the long edge is split into three
		// equal gaps: longEdge 1280 at density 2 leaves 1280 - 1016 = 264, so each margin is 88
		// px.
		localLayoutParams1.leftMargin = (int) ((GameStorageConfig.longEdge - 508.0F
				* AiQingApp.fDensity) / 3.0F);
		// Half of the short edge left after 295 dp: shortEdge 720 at density 2 gives (720 - 590) /
		// 2 = 65 px above the bottom.
		localLayoutParams1.bottomMargin = (int) ((GameStorageConfig.shortEdge - 295.0F
				* AiQingApp.fDensity) / 2.0F);

		this.leftLayout.setLayoutParams(localLayoutParams1);
		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams2.width = ((int) (254.0F * AiQingApp.fDensity));
		localLayoutParams2.height = ((int) (242.0F * AiQingApp.fDensity));
		localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// Mirrors the left picture on the right edge, so the middle gap is the third equal share.
		localLayoutParams2.rightMargin = (int) ((GameStorageConfig.longEdge - 508.0F
				* AiQingApp.fDensity) / 3.0F);
		localLayoutParams2.bottomMargin = (int) ((GameStorageConfig.shortEdge - 295.0F
				* AiQingApp.fDensity) / 2.0F);

		this.rightLayout.setLayoutParams(localLayoutParams2);
	}

	/**
	 * @Description 设置返回结果码
	 * @param paramMainActivity
	 * @param paramInt
	 */
	public static void setResultCode(UIGame paramMainActivity, int paramInt) {
		paramMainActivity.resultCode = paramInt;
	}

	/**
	 * Each call makes a new Timer with its own background thread that runs CountdownTask at once
	 * and then every 100 ms, off the UI thread; onPause cancels it and the next resume starts a
	 * fresh one.
	 */
	private void startUpdateTimer() {
		updateTimer = new Timer("TimerUpdate");
		updateTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 100);
	}

	@Override
	public void onSetup() {
		// Landscape is requested again on every resume as well as in onCreate.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Log.i("fd", "onResume......dialogIsShow=" + isShowDialog);
		levelLoading = false;
		// onCreate sets isShowDialog to false, and replayLevel runs only while it stays false.
		if (!isShowDialog) {
			replayLevel();
		}

		// Result codes 106 and 107 step the counter back by one and set isBack, so the next
		// startLevel brings the counter back to the same number without drawing a new level.
		if (resultCode == 106 || resultCode == 107) {
			this.currentLevel = this.currentLevel - 1;
			isBack = true;
		}

		// Read through the static accessor and cleared again in onPause.
		isResumed = true;
		this.handler.sendEmptyMessage(100007);
	}

	/**
	 * @Description 重玩关卡
	 */
	public void replayLevel() {

		Log.i("fd", "replay......keyFlag=" + keyFlag);
		soundPlayer.playBgm();
		// Flag 100 moves to the next level: score and usedLevels are kept, while the views,
		// progress and the five found icons are reset before startLevel draws a new id.
		if (keyFlag == 100) {
			Log.i("fd", "KEYFLAG_NEXTLEVLE......");
			this.pauseButton.setClickable(true);
			this.helpButton.setClickable(true);
			leftImage.setLeftTime(100.0F);
			leftImage.reset();
			rightImage.reset();
			leftImage.invalidate();
			rightImage.invalidate();
			this.progress = 0;

			foundImage1.setImageResource(R.drawable.iv_find);
			foundImage2.setImageResource(R.drawable.iv_find);
			foundImage3.setImageResource(R.drawable.iv_find);
			foundImage4.setImageResource(R.drawable.iv_find);
			foundImage5.setImageResource(R.drawable.iv_find);
			startLevel(scene);
		}
		// Flag 102 restarts the round: score, counter, progress and usedLevels go back to zero or
		// empty, so startLevel shows "1/10" again; help is re-enabled only when the shown hint
		// count is not "0".
		if (keyFlag == 102) {
			Log.i("fd", "KEYFLAG_RESART_GAME......");
			if (!this.helpTimesText.getText().equals("0"))
				this.helpButton.setClickable(true);
			this.pauseButton.setClickable(true);
			this.leftImage.reset();
			this.rightImage.reset();
			leftImage.invalidate();
			rightImage.invalidate();
			this.score = 0;
			this.currentLevel = 0;
			this.progress = 0;
			foundImage1.setImageResource(R.drawable.iv_find);
			foundImage2.setImageResource(R.drawable.iv_find);
			foundImage3.setImageResource(R.drawable.iv_find);
			foundImage4.setImageResource(R.drawable.iv_find);
			foundImage5.setImageResource(R.drawable.iv_find);
			this.scoreText.setText(this.score + "");
			this.usedLevels.clear();
			this.leftImage.setLeftTime(100.0F);
			startLevel(scene);
		}

		// Flag 101 only makes both pictures visible again and leaves the level as it was.
		if (keyFlag == 101) {
			Log.i("fd", "KEYFLAG_PAUSE......");
			leftImage.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
		}
		// Runs for every flag, including 0 and the key codes from onKeyDown, so the countdown
		// restarts on each resume; both flags are then cleared so a later resume does no extra
		// work.
		startUpdateTimer();
		keyFlag = 0;
		resultCode = 0;
	}

	/**
	 * @Description 初始化方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.finddiff);
		// The volume keys adjust the game sound.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The cast needs the application class to be AiQingApp, whose activities list this screen
		// then joins.
		app = (AiQingApp) this.getApplicationContext();
		app.activities.add(this);
		soundPlayer = SoundManager.getInstance();
		scene = this.getIntent().getStringExtra("scene");
		Log.i("fd", "scene=" + scene + "-------------MainActivity");
		// Views must be bound before startLevel, which writes to levelText and both image views.
		bindViews();
		startLevel(scene);
		// The first level gets the same 100 time value that replayLevel sets for later levels.
		leftImage.setLeftTime(100.0F);
		isShowDialog = false;
		isBack = false;
		levelLoading = false;
		// Shows the saved hint count, or 5 when none is saved.
		helpTimesText.setText(app.getHelpTimes() + "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// Power and home are only recorded in keyFlag. Back returns to the scene list.
		if (keyCode == KeyEvent.KEYCODE_POWER) {
			// KEYCODE_POWER is 26 and KEYCODE_HOME is 3, and replayLevel has no case for either,
			// so a resume after them only restarts the music and the timer.
			keyFlag = KeyEvent.KEYCODE_POWER;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			keyFlag = KeyEvent.KEYCODE_HOME;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("fd", "i am dead mainActivity");
			Intent intent = new Intent(this, UIScenceList.class);
			// After the scene list is started, finish() closes this screen, and its onPause then
			// cancels both timers.
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			startActivity(intent);
			finish();
		}
		// Every key but volume up and down is reported as consumed. Those go on to the platform,
		// which adjusts the music volume.
		return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Either timer may still be null, since the hint timer is only set from outside and
			// the update timer only once onSetup has run.
			if (this.hintTimer != null)
				this.hintTimer.cancel();
			if (this.updateTimer != null)
				this.updateTimer.cancel();
			isResumed = false;
			soundPlayer.pauseBgm();
		} catch (Exception localException) {
			Log.i("fd", " 这出错了！ " + localException.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate; keyFlag is then
		// normally 0, so that pass only starts the music and the timer.
		onSetup();
	}
}
