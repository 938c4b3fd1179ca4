package com.alvaren.shisanmei;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import unnamed.AppClickListener;
import unnamed.GameStorageConfig;

/**
 * Application-wide state. Every persisted value lives in the one private preferences file
 * "finddifferences", so each key used below must stay unique across the app.
 */
public class AiQingApp extends Application {
	/**
	 * Static so views can scale sizes without an app reference. It is valid only after onCreate
	 * has run. At density 1.5, 254 dp becomes 381 px.
	 */
	public static float fDensity;// 图片文件对应的像素密度
	private DisplayMetrics displayMetrics;
	private EditText editText;
	private int iCurLevel;
	private Context mContext;
	private Dialog dialog;
	private int sceneScreen;

	/**
	 * Activities add themselves here, as UIGame does in onCreate. The list is created in onCreate,
	 * so it is null before then.
	 */
	public ArrayList<Activity> activities;
	private View.OnClickListener onButtonClick = new AppClickListener(
			this);// 全局dialog按钮点击事件
	private boolean musicOn = true;

	/**
	 * @Description 获取名字输入控件
	 * @param paramApplication
	 * @return
	 */
	public static EditText getEditText(AiQingApp paramApplication) {
		return paramApplication.editText;
	}

	/**
	 * @Description 获取当前游戏关卡进度
	 * @param paramApplication
	 * @return
	 */
	public static int getLevelIndex(AiQingApp paramApplication) {
		return paramApplication.iCurLevel;
	}

	/**
	 * @Description 获取Context对象
	 * @param paramApplication
	 * @return
	 */
	public static Context getContext(AiQingApp paramApplication) {
		return paramApplication.mContext;
	}

	/**
	 * @Description 获取当前页面
	 * @param paramApplication
	 * @return
	 */
	public static int getScreen(AiQingApp paramApplication) {
		return paramApplication.sceneScreen;
	}

	/**
	 * @Description 全局dialog控件
	 * @param paramApplication
	 * @return
	 */
	public static Dialog getDialog(AiQingApp paramApplication) {
		return paramApplication.dialog;
	}

	/**
	 * @Description 获取玩家姓名
	 * @return
	 */
	public String getPlayerName() {
		// Returns "Player" until setPlayerName or the first-run setup in onCreate has stored a
		// name.
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.getString("name", "Player");
	}

	/**
	 * Marks scene paramInt as unlocked or not. commit() writes synchronously, so the value is on
	 * disk when this returns.
	 */
	public void setSceneUnlocked(int paramInt, boolean paramBoolean) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		// The "currentlevle" spelling must match isSceneUnlocked. Renaming it would orphan progress
		// that is already saved.
		localEditor.putBoolean("currentlevle" + paramInt, paramBoolean);
		localEditor.commit();
	}

	/**
	 * @Description 设置玩家姓名
	 * @param playerName
	 */
	public void setPlayerName(String playerName) {
		SharedPreferences.Editor localEditor = getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.edit();
		localEditor.putString("name", playerName);
		localEditor.commit();
	}

	public void setLastDay(Date paramDate) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putLong("lastday", paramDate.getTime());
		localEditor.commit();
	}

	public void setGamePaid(boolean paramBoolean) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putBoolean("gameispaid", paramBoolean);
		localEditor.commit();
	}

	/**
	 * @Description 判断场景是否已解锁
	 * @param paramInt
	 *            场景编号
	 * @return
	 */
	public boolean isSceneUnlocked(int paramInt) {
		// A scene that was never saved reads as locked.
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.getBoolean("currentlevle" + paramInt, false);
	}

	/**
	 * @Description 获取当前屏幕编号
	 * @return
	 */
	public int getCurSceneScreen() {
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.getInt("curscenescreen", 0);
	}

	public void setCurSceneScreen(int sceneScreen) {
		SharedPreferences.Editor localEditor = getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.edit();
		localEditor.putInt("curscenescreen", sceneScreen);
		localEditor.commit();
	}

	public void setSubmit(boolean paramBoolean) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putBoolean("submit", paramBoolean);
		localEditor.commit();
	}

	/**
	 * @Description 获取现存提示次数
	 * @return
	 */
	public int getHelpTimes() {
		// A fresh install starts with 5 hints.
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.getInt("helptimes", 5);
	}

	/**
	 * 
	 * @Description 设置帮助提示次数
	 * @param helpTimes
	 */
	public void setHelpTimes(int helpTimes) {
		SharedPreferences.Editor localEditor = getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.edit();
		localEditor.putInt("helptimes", helpTimes);
		localEditor.commit();
	}

	public void setMusicOn(boolean musicOn) {
		this.musicOn = musicOn;
	}

	/**
	 * @Description 获取总分
	 * @return
	 */
	public int getScore() {
		// -1 means no score has been saved yet, which keeps it distinct from a real score of 0.
		// score1 to score4 use the same default.
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).getInt("score", -1);
	}

	/**
	 * @Description 设置总分
	 * @param paramInt
	 */
	public void setScore(int paramInt) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putInt("score", paramInt);
		localEditor.commit();
	}

	/**
	 * The sum of the four scene bests. A scene never played (-1) adds 0.
	 */
	public int getSceneScoreSum() {
		return Math.max(0, getScore1()) + Math.max(0, getScore2()) + Math.max(0, getScore3())
				+ Math.max(0, getScore4());
	}

	/**
	 * @Description 获取第一屏分数
	 * @return
	 */
	public int getScore1() {
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).getInt("score1", -1);
	}

	/**
	 * @Description 设置第一屏分数
	 * @param score1
	 */
	public void setScore1(int score1) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putInt("score1", score1);
		localEditor.commit();
	}

	/**
	 * @Description 获取第二屏分数
	 * @return
	 */
	public int getScore2() {
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).getInt("score2", -1);
	}

	/**
	 * @Description 设置第二屏分数
	 * @param score2
	 */
	public void setScore2(int score2) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putInt("score2", score2);
		localEditor.commit();
	}

	/**
	 * @Description 获取第三屏分数
	 * @return
	 */
	public int getScore3() {
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).getInt("score3", -1);
	}

	/**
	 * @Description 设置第三屏分数
	 * @param score3
	 */
	public void setScore3(int score3) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putInt("score3", score3);
		localEditor.commit();
	}

	/**
	 * @Description 获取第四屏分数
	 * @return
	 */
	public int getScore4() {
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).getInt("score4", -1);
	}

	/**
	 * @Description 设置第四屏分数
	 * @param score4
	 */
	public void setScore4(int score4) {
		SharedPreferences.Editor localEditor = this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit();
		localEditor.putInt("score4", score4);
		localEditor.commit();
	}

	/**
	 * @Description 获取上次更新日期
	 * @return
	 */
	public Date getLastDay() {
		// With no stored value this is the epoch (0 ms), so any real date compares as later.
		return new Date(this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.getLong("lastday", 0L));
	}

	/**
	 * @Description 判断音乐是否开启
	 * @return
	 */
	public boolean isMusicOn() {
		return musicOn;
	}

	/**
	 * @Description 获取设备ID
	 * @return
	 */
	public String getPhoneId() {
		// Empty until the first-run setup in onCreate stores an id. onCreate itself tests against
		// a different default, "phoneid".
		return this.getApplicationContext()
				.getSharedPreferences("finddifferences", Context.MODE_PRIVATE)
				.getString("phoneid", "");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		displayMetrics = this.getApplicationContext().getResources()
				.getDisplayMetrics();
		activities = new ArrayList<Activity>();
		fDensity = displayMetrics.density;
		// Whichever way the device is held, 720x1280 gives longEdge 1280 and shortEdge 720.
		if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
			GameStorageConfig.longEdge = displayMetrics.widthPixels;
			GameStorageConfig.shortEdge = displayMetrics.heightPixels;
		} else {
			GameStorageConfig.longEdge = displayMetrics.heightPixels;
			GameStorageConfig.shortEdge = displayMetrics.widthPixels;
		}
		// The first-run setup runs whichever way the device is held.
		SharedPreferences sharedPreferences = this
				.getApplicationContext().getSharedPreferences(
						"finddifferences", MODE_PRIVATE);
		// The "phoneid" default serves as a not-yet-set marker, so this block runs only until
		// an id has been committed.
		if (sharedPreferences.getString("phoneid", "phoneid").equals(
				"phoneid")) {
			TelephonyManager telephonyManager = (TelephonyManager) getBaseContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String IMEI = telephonyManager.getDeviceId();
			String IMSI = telephonyManager.getSimSerialNumber();
			final String android_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// The id is built from ANDROID_ID and the two telephony values, so it stays the
			// same across launches on the same device and SIM.
			// A device with no SIM or no telephony returns null, which hashes to 0.
			UUID deviceUuid = new UUID(Objects.hashCode(android_id), ((long) Objects.hashCode(IMEI) << 32)
					| (Objects.hashCode(IMSI) & 0xffffffffL));
			String uniqueId = deviceUuid.toString();
			String defaultName = getString(R.string.gamename);
			// The default player name is the game name followed by the raw IMEI text, if any.
			String user = defaultName + (IMEI == null ? "" : IMEI);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("phoneid", uniqueId);
			editor.putString("name", user);
			editor.commit();
		}
		musicOn = true;
	}
}
