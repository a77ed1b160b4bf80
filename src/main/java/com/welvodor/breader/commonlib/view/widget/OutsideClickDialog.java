package com.welvodor.breader.commonlib.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

/**
 * A dialog that asks a listener about touches outside it: the listener returns true to keep the
 * dialog (the touch is used up), false to let it close as usual.
 */
public class OutsideClickDialog extends Dialog {
    private OnOutsideClickListener listener;

    public interface OnOutsideClickListener {
        boolean onOutsideClick();
    }

    public OutsideClickDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnOutsideClickListener(OnOutsideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN && getWindow() != null
                && (event.getX() < 0 || event.getY() < 0
                || event.getX() > getWindow().getDecorView().getWidth() || event.getY() > getWindow().getDecorView().getHeight()));
        if (outside && listener != null && listener.onOutsideClick()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
