// Stand-in for the ExpandableTextView library (com.ctetin, not served by a registry): a text view
// that shows its content folded to a few lines while it is longer, and unfolds it on a tap.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    /** Lines shown while folded. */
    static final int FOLDED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }

    /** Shows the content, folded. */
    public void setContent(String content) {
        expanded = false;
        setMaxLines(FOLDED_LINES);
        setText(content);
    }
}
