/*
 * Every banner callback, a failure included, is ignored.
 */
package unnamed;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

class BannerAdListener
  implements AdViewListener
{
  public void onAdClick() {}
  
  public void onAdFailed(String paramString) {}
  
  public void onAdReady(AdView paramAdView) {}
}
