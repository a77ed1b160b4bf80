package com.welvodor.breader.bookstore.video.view;

import androidx.fragment.app.Fragment;

/**
 * The drama theatre tab.
 */
public class NewVideoTabFragment extends Fragment {
    /** The path the theatre hands the player for a drama opened from it. */
    public static final String USER_PATH = "小剧场";
}
