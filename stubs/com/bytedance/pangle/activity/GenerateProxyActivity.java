// Stand-in for the ByteDance plugin framework (Pangle): a proxy screen that hosts a plugin's
// activity. The framework can't be had; this proxy shows a plain page naming the plugin it hosts.
package com.bytedance.pangle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class GenerateProxyActivity extends Activity {
    public abstract String getPluginPkgName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getPluginPkgName());
        setContentView(page);
    }
}
