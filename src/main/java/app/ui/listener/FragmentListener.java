/*
 * A single-method callback that hands a Fragment instance to whoever implements it.
 */
package app.ui.listener;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
    /**
     * 传递给父亲选中的是哪个Fragment
     *
     * @param fragment 被选中的Fragment
     */
    void onFragmentSelected(Fragment fragment);
}
