package animation;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * The view and the returned animator array are both declared non-null.
 */
public interface AnimatorProvider {

    /**
     * Creates the animators for the given view.
     *
     * @param view target view.
     */
    @NotNull
    Animator[] createAnimators(@NotNull View view);
}
