/*
 * Declares behaviour only: a subclass decides what each call does and what the int from a commit
 * means.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * Chained transaction: each operation returns this type so calls can be chained. commit or
 * commitAllowingStateLoss ends the chain and returns an int.
 */
public abstract class FragmentTransaction
{
  public abstract FragmentTransaction add(int paramInt, Fragment paramFragment);
  
  public abstract FragmentTransaction addToBackStack(String paramString);
  
  /**
   * This overload differs from the earlier add only by its trailing String; replace takes the same
   * three arguments.
   */
  public abstract FragmentTransaction add(int paramInt, Fragment paramFragment, String paramString);
  
  public abstract FragmentTransaction attach(Fragment paramFragment);
  
  public abstract int commit();
  
  public abstract int commitAllowingStateLoss();
  
  public abstract FragmentTransaction detach(Fragment paramFragment);
  
  /**
   * The one query: it returns a boolean instead of the transaction, so a chain ends with it.
   */
  public abstract boolean isEmpty();
  
  public abstract FragmentTransaction replace(int paramInt, Fragment paramFragment, String paramString);
  
  public abstract FragmentTransaction show(Fragment paramFragment);
}
