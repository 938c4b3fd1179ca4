/*
 * Callbacks for the shared interstitial ad. Only dismissal acts: it reloads
 * AdManager.interstitialAd, so a later showInterstitial has a fresh ad to show.
 */
package unnamed;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

class InterstitialListener
  implements InterstitialAdListener
{
  public void onAdClick(InterstitialAd paramInterstitialAd) {}
  
  public void onAdDismissed()
  {
	  AdManager.interstitialAd.loadAd();
  }
  
  public void onAdFailed(String paramString) {}
  
  public void onAdPresent() {}
  
  public void onAdReady() {}
}
