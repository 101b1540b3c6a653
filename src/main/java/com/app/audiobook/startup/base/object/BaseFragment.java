/*
 * Gives the app's fragments one common base whose page-selection hook can be called on any of
 * them.
 */
package com.app.audiobook.startup.base.object;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. onPageChanged is the hook for a fragment shown as a pager page,
 * selected telling whether its page is now the shown one; the base does nothing, and subclasses
 * that override it call super.
 */
public class BaseFragment extends Fragment {

    public void onPageChanged(boolean selected) {
    }
}
