/*
 * Puts this Instrumentation subclass in place of the process's own instrumentation so that each
 * activity start passes through it first. Once hookInstrumentation has run, execStartActivity
 * rewrites the intent's data URI by per-scheme rules, filters out ignored schemes and packages,
 * and forwards the call to the saved base instance by reflection. It then reports the start, or
 * the failure, to the callback. If forwarding fails and downgradeOnError is set, the caller
 * activity and the ActivityThread both get the base instrumentation back. The other overrides
 * delegate to base while it is set.
 */
package cn.galbelor.hermes.workaround;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

/**
 * base is null until hookInstrumentation succeeds, so every delegating override falls back to the
 * Instrumentation superclass before then.
 */
public class EvilInstrumentation extends Instrumentation {

    /**
     * Used as a set: shouldDowngrade only checks whether the running SDK_INT is a key, and the
     * Boolean value is never read.
     */
    public HashMap<Integer, Boolean> downgradeSdks = new HashMap<>();
    /**
     * The instrumentation that ActivityThread held before the swap; it is the target of every
     * forwarded call and is what downgrade and restore write back.
     */
    public Instrumentation base;

    /**
     * Keys are prefixes matched against a component's class name, not its package name.
     */
    public HashMap<String, Boolean> ignoredPackages = new HashMap<>();
    public HashMap<String, Boolean> ignoredSchemes = new HashMap<>();
    /**
     * Maps scheme to {regex → replacement}, used by redirectIntent with String.replaceFirst.
     */
    public HashMap<String, HashMap<String, String>> schemeRules = new HashMap<>();
    public HookCallback callback;

    /**
     * Cached after the first lookup so reflection on the hidden execStartActivity happens once per
     * instance.
     */
    public Method execStartActivityMethod;

    /**
     * When false, a forwarding failure only throws; when true it also reverts the hook before
     * throwing.
     */
    public boolean downgradeOnError = false;

    public boolean hooked = false;
    public boolean hookInstalled = false;

    // Replaces ActivityThread's instrumentation with this instance
    public void hookInstrumentation() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // hooked is set before any reflection, so a call that throws or finds a null base still
        // counts as done, and later calls return at once without retrying.
        if (hooked) {
            return;
        }
        hooked = true;

        Class clz1 = Class.forName("android.app.ActivityThread");
        Method method = clz1.getDeclaredMethod("currentActivityThread");
        method.setAccessible(true);
        Object activityThreadObj = method.invoke(null);

        Field mInstrFiled = clz1.getDeclaredField("mInstrumentation");
        mInstrFiled.setAccessible(true);
        Instrumentation base = (Instrumentation) mInstrFiled.get(activityThreadObj);
        // With a null base nothing is swapped; base stays null and hookInstalled stays false.
        if (base == null) {
            Logger.info("EvilInstrumentation", "get mInstrumentation is null");
            return;
        }
        this.base = base;
        // From here ActivityThread hands activity launches to this instance, which must forward
        // them to base.
        mInstrFiled.set(activityThreadObj, this);

        // base was checked non-null above, so reaching this line always sets hookInstalled to
        // true.
        hookInstalled = this.base != null;
    }

    public void addDowngradeSdk(int sdk) {
        downgradeSdks.put(sdk, true);
    }

    // Puts the original instrumentation back into the given activity
    public void downgradeActivity(Activity activity) {
        // Only the given activity's own mInstrumentation field is changed; ActivityThread keeps
        // this hook until restoreInstrumentation runs. Failures are logged and reported, not
        // thrown.
        if (base == null) {
            Logger.error("EvilInstrumentation", "downgrade activity to sys failed mBase is null");
            return;
        }
        try {
            Logger.debug("EvilInstrumentation", "start downgrade activity to system");
            Class clz1 = Class.forName("android.app.Activity");
            Field mInstrumentationField = clz1.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            mInstrumentationField.set(activity, base);
            Logger.debug("EvilInstrumentation", "start downgrade activity to system, succeed");
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.report(e);
        }
    }


    /**
     * Reverses hookInstrumentation for activities created later. It leaves base and the hooked
     * flags as they are, so isHooked still returns true afterwards.
     */
    public void restoreInstrumentation() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (base == null) {
            Logger.error("EvilInstrumentation", "downgrade failed mBase is null");
            return;
        }

        Logger.debug("EvilInstrumentation", "start downgrade ActivityThread to system");
        Class clz1 = Class.forName("android.app.ActivityThread");
        Method method = clz1.getDeclaredMethod("currentActivityThread");
        method.setAccessible(true);
        Object activityThreadObj = method.invoke(null);

        Field mInstrFiled = clz1.getDeclaredField("mInstrumentation");
        mInstrFiled.setAccessible(true);
        mInstrFiled.set(activityThreadObj, base);
        Logger.debug("EvilInstrumentation", "start downgrade ActivityThread to system succeed");
    }

    public void setCallback(HookCallback callback) {
        this.callback = callback;
    }

    /**
     * A second rule with the same srcVal for the same scheme replaces the earlier replacement
     * value.
     */
    public void addSchemeRule(String scheme, String srcVal, String newVal) {
        HashMap<String, String> rules = schemeRules.get(scheme);
        if (rules == null) {
            rules = new HashMap<>();
            schemeRules.put(scheme, rules);
        }
        rules.put(srcVal, newVal);
    }

    public void addIgnoredPackage(String packageName) {
        ignoredPackages.put(packageName, true);
    }

    public void addIgnoredScheme(String scheme) {
        ignoredSchemes.put(scheme, true);
    }

    /**
     * Returns null when there is no callback, when the intent is null, when a scheme or package is
     * ignored, or when anything throws. RedirectInfo.data always holds the URI from before
     * rewriting.
     */
    public RedirectInfo redirectIntent(Intent intent) {
        try {
            String oldData = "";
            if (intent != null && intent.getData() != null) {
                oldData = intent.getData().toString();
            }

            boolean modified = false;
            if (!schemeRules.isEmpty() && intent != null && intent.getData() != null) {
                String oldUri = oldData;
                Uri uri = intent.getData();
                HashMap<String, String> rules = schemeRules.get(uri.getScheme());
                if (rules != null && !rules.isEmpty()) {
                    Iterator<String> itr = rules.keySet().iterator();
                    while (itr.hasNext()) {
                        String rule = itr.next();
                        String newVal = rules.get(rule);
                        if (newVal == null) {
                            // A null replacement deletes the first match instead of throwing in
                            // replaceFirst.
                            newVal = "";
                        }
                        oldUri = oldUri.replaceFirst(rule, newVal);
                    }

                    modified = !TextUtils.equals(oldUri, oldData);
                    if (modified) {
                        Logger.info("EvilInstrumentation", "old = " + oldData + " new = " + oldUri);
                        intent.setData(Uri.parse(oldUri));
                    }
                }
            }

            if (callback != null && intent != null) {
                String packageName = "";
                String className = "";
                // The ignore check reads the data after any rewrite above, so a rule that changes
                // the scheme also changes which scheme is tested.
                if (intent.getData() != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        if (ignoredSchemes.get(uri.getScheme()) != null) {
                            Logger.debug("EvilInstrumentation", "ignore scheme = " + uri);
                            return null;
                        }
                    }
                }

                if (intent.getComponent() != null) {
                    ComponentName componentName = intent.getComponent();

                    boolean ignore = false;
                    Iterator<String> itr = ignoredPackages.keySet().iterator();
                    while (itr.hasNext()) {
                        String pkg = itr.next();
                        // Plain prefix match: "com.foo" also ignores "com.foobar.X".
                        if (componentName.getClassName().startsWith(pkg)) {
                            ignore = true;
                            break;
                        }
                    }

                    if (ignore) {
                        Logger.debug("EvilInstrumentation", "ignore package name componentName = " + componentName);
                        return null;
                    }

                    // With no explicit component, packageName and className stay empty, yet a
                    // RedirectInfo is still returned.
                    packageName = componentName.getPackageName();
                    className = componentName.getClassName();
                }

                Logger.info("EvilInstrumentation", "goto componentName = " + packageName + " " + className);
                RedirectInfo redirectInfo = new RedirectInfo();
                redirectInfo.data = oldData;
                redirectInfo.modified = modified;
                redirectInfo.packageName = packageName;
                redirectInfo.className = className;
                return redirectInfo;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.info("EvilInstrumentation", "e = " + Logger.stackTrace(e));
        }
        return null;
    }

    public final void notifyError(Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    public boolean isHooked() {
        return hooked;
    }

    public boolean isHookInstalled() {
        return hookInstalled;
    }

    public boolean shouldDowngrade() {
        Boolean should = downgradeSdks.get(Build.VERSION.SDK_INT);
        if (should != null) {
            return true;
        }
        return false;
    }

    @Keep
    public ActivityResult execStartActivity(Context context, IBinder binder,
                                            IBinder binder1, Activity activity, Intent intent, int code, Bundle bundle) {
        Logger.debug("EvilInstrumentation", "action = " + (intent == null ? "" : intent.getAction()) + " params = " + Logger.describe(intent));
        Logger.debug("EvilInstrumentation", "target activity = " + activity);
        Activity caller = null;
        if (context instanceof Activity) {
            caller = (Activity) context;
        }

        RedirectInfo redirectInfo = redirectIntent(intent);
        if (redirectInfo != null) {
            // downgrade stays true on success and becomes false on any forwarding error.
            redirectInfo.downgrade = true;
        }

        ActivityResult result;

        try {
            if (execStartActivityMethod == null) {
                execStartActivityMethod = Instrumentation.class.getDeclaredMethod("execStartActivity",
                        Context.class, IBinder.class, IBinder.class,
                        Activity.class, Intent.class, int.class, Bundle.class);
                execStartActivityMethod.setAccessible(true);
            }
            // Reflection wraps a failure inside base in an InvocationTargetException, which is why
            // the handler below checks both e and e.getCause().
            result = (ActivityResult) execStartActivityMethod.invoke(base, context, binder, binder1, activity, intent, code, bundle);
        } catch (Throwable e) {
            try {
                if (redirectInfo != null) {
                    redirectInfo.downgrade = false;
                    redirectInfo.error = e;
                }
                // An ActivityNotFoundException from base is rethrown as a plain one carrying the
                // inner message, whatever downgradeOnError says, so callers can catch it as usual.
                if (e instanceof ActivityNotFoundException || e.getCause() instanceof ActivityNotFoundException) {
                    Logger.report(new RuntimeException("Instrumentation throw ActivityNotFoundException", e));
                    String message;
                    if (e.getCause() instanceof ActivityNotFoundException) {
                        message = e.getCause().getMessage();
                    } else {
                        message = e.getMessage();
                    }
                    throw new ActivityNotFoundException(message);
                }

                if (!downgradeOnError) {
                    throw new RuntimeException("Instrumentation do not support!!! pls adapt it", e);
                }
                // The fallback order is: tell the callback, put base back into the calling
                // activity, then put base back into ActivityThread. The start still fails with a
                // RuntimeException.
                notifyError(e);
                Logger.report(e);
                if (context instanceof Activity) {
                    downgradeActivity((Activity) context);
                }
                try {
                    restoreInstrumentation();
                } catch (Throwable e1) {
                    Logger.report(new RuntimeException("Instrumentation do not support!!! pls adapt it", e1));
                }
                throw new RuntimeException("Instrumentation do not support!!! pls adapt it", e);
            } finally {
                // Runs before the thrown exception leaves the method, so the callback sees error
                // and downgrade=false. The success-path call below is then not reached, and each
                // start reports exactly once.
                if (callback != null && redirectInfo != null) {
                    callback.onActivityStart(redirectInfo, caller);
                }
            }
        }

        // Reached only when forwarding returned normally.
        if (callback != null && redirectInfo != null) {
            callback.onActivityStart(redirectInfo, caller);
        }

        return result;
    }

    /**
     * On a failure in base this reports it and retries with the superclass instead of propagating
     * it.
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className,
                                Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        try {
            if (base != null) {
                return base.newActivity(cl, className, intent);
            }
        } catch (Throwable e) {
            notifyError(e);
            Logger.report(e);
        }
        return super.newActivity(cl, className, intent);
    }

    /**
     * Same fallback as the other newActivity overload: report, then let the superclass build the
     * activity.
     */
    @Override
    public Activity newActivity(Class<?> clz, Context context,
                                IBinder token, Application application,
                                Intent intent, ActivityInfo info, CharSequence title,
                                Activity parent, String id, Object lastNonConfigurationInstance) throws IllegalAccessException, InstantiationException {
        try {
            if (base != null) {
                return base.newActivity(clz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
            }
        } catch (Throwable e) {
            notifyError(e);
            Logger.report(e);
        }
        return super.newActivity(clz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    /**
     * A base failure is reported and the intent is started a second time through the superclass.
     */
    @Override
    public Activity startActivitySync(Intent intent) {
        try {
            if (base != null) {
                return base.startActivitySync(intent);
            }
        } catch (Throwable e) {
            notifyError(e);
            Logger.report(e);
        }
        return super.startActivitySync(intent);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        // Unlike the other overrides, exceptions from base are not caught or reported here.
        if (base != null) {
            base.finish(resultCode, results);
            return;
        }
        super.finish(resultCode, results);
    }

    /**
     * Unlike the other overrides, a base failure is rethrown instead of retried through super.
     */
    @Override
    public void callActivityOnStart(Activity activity) {
        try {
            if (base != null) {
                // If base throws partway, the error is reported and rethrown, so onStart
                // is not entered a second time.
                base.callActivityOnStart(activity);
                return;
            }
        } catch (Throwable e) {
            notifyError(e);
            Logger.report(e);
            throw e;
        }
        super.callActivityOnStart(activity);
    }

    /**
     * Two-argument form for API 28 and up, with the same report-and-fall-back handling as the
     * single-argument one.
     */
    @NonNull
    @Override
    @RequiresApi(api = 28)
    public Activity startActivitySync(@NonNull Intent intent, @Nullable Bundle options) {
        try {
            if (base != null) {
                return base.startActivitySync(intent, options);
            }
        } catch (Throwable e) {
            notifyError(e);
            Logger.report(e);
        }
        return super.startActivitySync(intent, options);
    }
}
