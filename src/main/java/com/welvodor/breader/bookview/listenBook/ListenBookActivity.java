package com.welvodor.breader.bookview.listenBook;

import android.app.Activity;

/**
 * The listen-book player screen, which the listen-book notification opens. Its content is not
 * among the given sources.
 */
public class ListenBookActivity extends Activity {
}
