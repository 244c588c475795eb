/*
 * Resolves an Activity, a Fragment or a View into a WrapTarget that holds the content view, its
 * former parent and its index there. The content is always detached here, before LoadService runs,
 * so that LoadService can add its LoadLayout at the freed index without the content having two
 * parents. Fragments and plain views share one path, resolveView.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 解析包装目标：Activity、Fragment或View。
 * An Activity wraps the first child of its content frame, a Fragment its view (so it must have
 * been created), a View itself. The content is removed from its parent here.
 */
public final class TargetResolver {

    private TargetResolver() {
    }

    public static WrapTarget resolve(Object target) {
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            ViewGroup contentParent = activity.findViewById(android.R.id.content);
            // Only child 0 of the content frame is taken; any later children stay in the frame,
            // and index 0 puts the LoadLayout back in front of them.
            View oldContent = contentParent.getChildAt(0);
            if (oldContent == null) {
                throw new IllegalStateException("The activity has no content view to wrap; call setContentView first.");
            }
            contentParent.removeView(oldContent);
            return new WrapTarget(activity, contentParent, oldContent, 0);
        }
        if (target instanceof Fragment) {
            // A fragment's root view goes through resolveView, so if it is not yet attached the
            // target gets a null parent and index 0.
            View view = ((Fragment) target).getView();
            if (view == null) {
                throw new IllegalStateException("The fragment has no view yet; wrap it after onCreateView.");
            }
            return resolveView(view);
        }
        if (target instanceof View) {
            return resolveView((View) target);
        }
        // A null target also ends here, because instanceof is false for null.
        throw new IllegalArgumentException("The target must be an Activity, a Fragment or a View, but was " + target);
    }

    private static WrapTarget resolveView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int childIndex = 0;
        if (parent != null) {
            // The index is read before removeView, because afterwards indexOfChild would return -1
            // for the detached view.
            childIndex = parent.indexOfChild(view);
            parent.removeView(view);
        }
        return new WrapTarget(view.getContext(), parent, view, childIndex);
    }
}
