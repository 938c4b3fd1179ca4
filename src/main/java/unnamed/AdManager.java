/*
 * Shows ads from two SDKs and builds the app's exit dialog, all through static methods and static
 * state. isDateValid gates the interstitial, full-screen, app-wall and init paths; addBannerAd
 * does not check it. initAds sets up the Ads SDK and then calls initBaiduAds, which creates the
 * shared interstitialAd; showInterstitial depends on that having run. showFullScreenAd calls
 * initAds itself on its first call and shows nothing that time. lastShownTime and adsInitialized
 * are process-wide, so the throttle and the one-time init hold across every activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.alvaren.shisanmei.R;
import com.wandoujia.ads.sdk.Ads;
import com.wandoujia.ads.sdk.loader.Fetcher;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdManager
{
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * Time in milliseconds of the last full-screen ad shown by showFullScreenAd; 0 means none yet,
   * which skips the 120-second check.
   */
  public static long lastShownTime = 0L;
  
  /**
   * Assigned only by initBaiduAds and null until then; InterstitialListener reloads this same
   * field.
   */
  static InterstitialAd interstitialAd = null;
  /**
   * interstitialAd is dereferenced without a null check, so initAds (and through it initBaiduAds)
   * must already have run on a day that passes isDateValid.
   */
  public static void showInterstitial(Activity paramActivity)
  {
	  if(isDateValid()){
		  System.out.println("bc1....");
		  interstitialAd.showAd(paramActivity);
	  }
  }

  /**
   * true pins the banner to the top, false to the bottom, and it is centered horizontally. A
   * paramInt of zero or less keeps the wrap_content height.
   */
  public static void addBannerAd(Activity paramActivity, RelativeLayout paramRelativeLayout, boolean paramBoolean, int paramInt)
  {
	  
    try
    {
      // The AdView sits in its own wrapper layout, and the position rules go on the wrapper's
      // params, so paramInt sets the wrapper's height rather than the AdView's.
      RelativeLayout localRelativeLayout = new RelativeLayout(paramActivity);
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      if (paramBoolean) {
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      } else {
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      }
      if (paramInt > 0) {
        localLayoutParams.height = paramInt;
      }
      localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      AdView adView = new AdView(paramActivity);
      adView.setListener(new BannerAdListener());
      localRelativeLayout.addView(adView);
      paramRelativeLayout.addView(localRelativeLayout, localLayoutParams);
    }
    catch (Exception localException)
    {
      // Any failure while building the banner is only printed, and paramRelativeLayout is left
      // without a banner.
      localException.printStackTrace();
    }
  }

  // Shows at most one full-screen ad every 120 seconds; initializes the SDKs on first use.
  public static void showFullScreenAd(Context paramContext)
  {
	  if(isDateValid()){
		  try
		    {
		      long l = System.currentTimeMillis();
		      // A lastShownTime of 0 means nothing has been shown yet, so the first show skips the
		      // interval check.
		      if (lastShownTime >= 1L) {
		        try
		        {
		          // Whole seconds since the last show, by integer division: 119,999 ms gives 119
		          // and returns, while 120,000 ms gives 120 and goes on.
		          if ((l - lastShownTime) / 1000L < 120L) {
		            return;
		          }
		        }
		        catch (Exception localException3) {}
		      }
		      // The first call only initializes and returns, without showing and without stamping
		      // lastShownTime, so the next call can show at once.
		      if (!adsInitialized)
		      {
		        initAds(paramContext);
		        return;
		      }
		      // Stamped before the show call, so a show that throws still starts a new 120-second
		      // wait.
		      lastShownTime = l;
		      Ads.showAppWidget(paramContext, null, "YOUR_INTERSTITIAL_AD_ID", Ads.ShowMode.FULL_SCREEN);
		      return;
		    }
		    catch (Exception localException1)
		    {
		      localException1.printStackTrace();
		    }
	  }

  }

  public static void showExitDialog(Activity paramActivity)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramActivity);
    localBuilder.setIcon(R.drawable.icon);
    localBuilder.setTitle(paramActivity.getString(R.string.dialog_command));
    localBuilder.setMessage(paramActivity.getString(R.string.dialog_sure_exist) + paramActivity.getString(R.string.app_name) + paramActivity.getString(R.string.dialog_are));
    localBuilder.setPositiveButton(paramActivity.getString(R.string.dialog_sure), new ExitDialogListener(paramActivity));
    // The negative button opens the app wall only when ads are enabled and the app-wall ad
    // preloaded in initAds has finished loading; otherwise it just dismisses the dialog.
    if ((isDateValid()) && (Ads.isLoaded(Fetcher.AdFormat.appwall, "YOUR_APPWALL_AD_ID"))) {
      localBuilder.setNegativeButton("更多游戏...", new AppWallClickListener(paramActivity));
    } else {
      localBuilder.setNegativeButton(R.string.dialog_cancel, new DialogDismissListener());
    }
    localBuilder.create().show();
  }
  
  /**
   * Set to true before Ads.init runs, so a failed init is not retried and later initAds calls do
   * nothing.
   */
  private static boolean adsInitialized = false;
  public static void initAds(Context paramContext)
  {
	  // On a day that fails isDateValid nothing happens and adsInitialized stays false, so a later
	  // call can still initialize.
	  if(isDateValid() && !adsInitialized){
		  adsInitialized = true;
		  try
		    {
		      Ads.init(paramContext, "YOUR_APP_ID", "YOUR_APP_SECRET");
		      Ads.preLoad(paramContext, Fetcher.AdFormat.interstitial, "YOUR_INTERSTITIAL_AD_ID");
		      Ads.preLoad(paramContext, Fetcher.AdFormat.appwall, "YOUR_APPWALL_AD_ID");
		    }
		    catch (Exception localException)
		    {
		      localException.printStackTrace();
		    }
		    // initBaiduAds runs even if the Ads SDK setup above threw, and its own exceptions are
		    // dropped without a trace.
		    try
		    {
		      initBaiduAds(paramContext);
		      return;
		    }
		    catch (Exception localException) {}
	  }
    
  }

  // Ads are only enabled from 2015-03-13 on.
  private static boolean isDateValid()
  {
    // yyyyMMdd puts the year, month and day digits in that order, so the 8-digit number grows with
    // the calendar and a plain integer comparison orders days correctly.
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    Date localDate = new Date();
    int i = Integer.parseInt(localSimpleDateFormat.format(localDate));
    System.out.println(i);
    return i >= 20150313;
  }

  public static void initBaiduAds(Context paramContext)
  {
    AdView.setAppSid(paramContext, "YOUR_BAIDU_APP_SID");
    AdView.setAppSec(paramContext, "YOUR_BAIDU_APP_SID");
    // Replaces any earlier interstitialAd; the listener's dismissal callback reloads whatever
    // object this field holds.
    interstitialAd = new InterstitialAd(paramContext);
    interstitialAd.setListener(new InterstitialListener());
	    interstitialAd.loadAd();
  }
}
