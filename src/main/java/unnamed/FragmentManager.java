/*
 * Holds no state and implements nothing; every behaviour, including what findFragmentByTag returns
 * for an unknown tag, comes from a subclass.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Abstract fragment-manager surface. Transactions are started through beginTransaction and built
 * with FragmentTransaction.
 */
public abstract class FragmentManager
{
  public abstract FragmentTransaction beginTransaction();
  
  public abstract boolean executePendingTransactions();
  
  public abstract Fragment findFragmentByTag(String paramString);
  
  public abstract Fragment getFragment(Bundle paramBundle, String paramString);
  
  public abstract void putFragment(Bundle paramBundle, String paramString, Fragment paramFragment);
  
  public abstract Fragment.SavedState saveFragmentState(Fragment paramFragment);
}
