// Stand-in for the support library's FragmentActivity, with just the members that
// unnamed.FragmentHandler uses; the served library keeps them private or lacks them.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public boolean mStopped;
    public final PendingActions mFragments = new PendingActions();

    public void doReallyStop(boolean retaining) {
    }

    /**
     * Empty here, whereas the library's version resumes the activity's fragments.
     */
    public void onResumeFragments() {
    }

    /** The fragment actions waiting to run; this stand-in has none. */
    public static class PendingActions {
        public boolean execPendingActions() {
            return false;
        }
    }
}
