package cn.galbelor.hermes.workaround;

/**
 * What EvilInstrumentation reports of an activity start: the intent's data as it came, whether a
 * scheme rule rewrote it, the target component, and how the start went.
 */
public class RedirectInfo {
    public String data;
    public boolean modified;
    public String packageName;
    public String className;
    public boolean downgrade;
    public Throwable error;
}
