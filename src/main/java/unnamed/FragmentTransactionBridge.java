package unnamed;

import android.support.v4.app.Fragment;

/**
 * Chained transaction: each operation returns this type so calls can be chained. commit or
 * commitAllowingStateLoss ends the chain and returns an int.
 */
public abstract class FragmentTransactionBridge
{
  public abstract FragmentTransactionBridge add(int paramInt, Fragment paramFragment);
  
  public abstract FragmentTransactionBridge addToBackStack(String paramString);
  
  public abstract FragmentTransactionBridge addWithTag(int paramInt, Fragment paramFragment, String paramString);
  
  public abstract FragmentTransactionBridge attach(Fragment paramFragment);
  
  public abstract int commit();
  
  public abstract int commitAllowingStateLoss();
  
  public abstract FragmentTransactionBridge detach(Fragment paramFragment);
  
  public abstract boolean isEmpty();
  
  public abstract FragmentTransactionBridge replace(int paramInt, Fragment paramFragment, String paramString);
  
  public abstract FragmentTransactionBridge show(Fragment paramFragment);
}
