package com.melrevia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * Base of the app's dialogs: no title and no frame, so the layout draws the whole dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets the layout as the content; in the night theme (the "SettingThemeNight" preference) a
     * translucent dark cover lies over it, which lets touches through.
     */
    public void setCoverNightView(int layoutResId) {
        if (!PreferenceUtils.getPreferences("SettingThemeNight", false)) {
            setContentView(layoutResId);
            return;
        }
        FrameLayout root = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(layoutResId, root, true);
        View cover = new View(getContext());
        cover.setBackgroundColor(0x99000000);
        root.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
    }

    /** The dialog's own creation, for subclasses that call it once their content is set. */
    protected void afterCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
