package cn.galbelor.hermes.workaround;

import android.app.Activity;

/**
 * Told by EvilInstrumentation of each activity start it sees and of the errors it meets.
 */
public interface HookCallback {
    void onError(Throwable e);

    /** A start through the hook; [caller] is the starting activity, or null for another context. */
    void onActivityStart(RedirectInfo info, Activity caller);
}
