// Stand-in for the ByteDance plugin framework (Pangle): the AppCompat proxy screen that hosts a
// plugin's activity. The framework can't be had; this proxy shows a plain page naming the plugin.
package com.bytedance.pangle.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class GenerateProxyAppCompatActivity extends AppCompatActivity {
    public abstract String getPluginPkgName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getPluginPkgName());
        setContentView(page);
    }
}
