package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that colours parts of its text and puts icons into it, each found by the text it
 * shows (the first occurrence; text it does not show is ignored).
 */
public class SpanTextView extends TextView {

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanTextColor(String part, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        int start = part == null || part.isEmpty() ? -1 : text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(text);
        }
    }

    /** Puts the icon, as high as the text, right after anchorText, paddingDp from it. */
    public void setImage(int resId, String anchorText, int paddingDp) {
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        int start = anchorText == null || anchorText.isEmpty() ? -1 : text.toString().indexOf(anchorText);
        if (start < 0) {
            return;
        }
        int end = start + anchorText.length();
        Drawable icon = getContext().getDrawable(resId);
        int size = (int) getTextSize();
        int padding = (int) (paddingDp * getResources().getDisplayMetrics().density);
        icon.setBounds(padding, 0, padding + size, size);
        text.insert(end, "\uFFFC");
        text.setSpan(new ImageSpan(icon), end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
