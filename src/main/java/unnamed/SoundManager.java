/*
 * Single shared holder for the app's sound effects and two looping music players. init must run
 * first: it gets the AiQingApp, loads ten effects into a SoundPool and creates both players. Until
 * then playSound returns 0 and playBgm does nothing. Both methods also check AiQingApp.isMusicOn
 * on every call, so a changed setting takes effect on the next sound.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.alvaren.shisanmei.AiQingApp;
import com.alvaren.shisanmei.R;

public class SoundManager
{
  private static SoundManager instance = null;
  private AiQingApp app;
  private MediaPlayer bgPlayer;
  private MediaPlayer scenePlayer;
  private int[] soundIds;
  private SoundPool soundPool;
  
  public static SoundManager getInstance()
  {
    // Created lazily on the first call and kept for the life of the process; nothing here resets
    // it.
    if (instance == null) {
      instance = new SoundManager();
    }
    return instance;
  }
  
  /**
   * paramInt indexes the table built in init, 0 to 9 in that order. Returns 0 without playing
   * before init or while isMusicOn is false.
   */
  public int playSound(int paramInt)
  {
    if ((app != null) && (app.isMusicOn()) && (soundPool != null)) {
      // An index outside 0 to 9 throws ArrayIndexOutOfBoundsException. The value returned is the
      // stream id from SoundPool.play.
      return soundPool.play(soundIds[paramInt], 1.0F, 1.0F, 0, 0, 1.0F);
    }
    return 0;
  }
  
  public void init(Context paramContext)
  {
    app = (AiQingApp)paramContext.getApplicationContext();
    // Allows up to 19 simultaneous streams on the music stream.
    soundPool = new SoundPool(19, AudioManager.STREAM_MUSIC, 0);
    int[] arrayOfInt = new int[10];
    arrayOfInt[0] = R.raw.snd_btn;
    arrayOfInt[1] = R.raw.snd_gamefinish;
    arrayOfInt[2] = R.raw.snd_gameover;
    arrayOfInt[3] = R.raw.snd_praisement;
    arrayOfInt[4] = R.raw.snd_right;
    arrayOfInt[5] = R.raw.snd_stage;
    arrayOfInt[6] = R.raw.snd_timebarload;
    arrayOfInt[7] = R.raw.snd_timesup;
    arrayOfInt[8] = R.raw.snd_win;
    arrayOfInt[9] = R.raw.snd_wrong;
    soundIds = new int[arrayOfInt.length];
    for (int i = 0; i < arrayOfInt.length; i++) {
      // Each load gets priority 1. soundIds holds the SoundPool id at the same index as its
      // resource in the table above.
      soundIds[i] = soundPool.load(paramContext, arrayOfInt[i], 1);
    }
    // MediaPlayer.create can return null, which is why every use of a player is null-checked.
    bgPlayer = MediaPlayer.create(paramContext, R.raw.bg_sound);
    if (bgPlayer != null) {
      bgPlayer.setLooping(true);
    }
    scenePlayer = MediaPlayer.create(paramContext, R.raw.bg_scene);
    if (scenePlayer != null) {
      scenePlayer.setLooping(true);
    }
  }
  
  public void pauseBgm()
  {
    if (bgPlayer != null) {
      bgPlayer.pause();
    }
  }
  
  public void pauseScene()
  {
    // Unlike pauseBgm, this pauses only while the scene player is actually playing.
    if ((scenePlayer != null) && (scenePlayer.isPlaying())) {
      scenePlayer.pause();
    }
  }
  
  public void playBgm()
  {
    if ((app != null) && (app.isMusicOn()) && (bgPlayer != null)) {
      bgPlayer.start();
    }
  }
}
