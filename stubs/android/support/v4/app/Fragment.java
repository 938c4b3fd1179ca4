// Stand-in for the support library's Fragment, named by unnamed.FragmentManager and
// unnamed.FragmentTransaction.
package android.support.v4.app;

public class Fragment {
    public static class SavedState {
    }
}
