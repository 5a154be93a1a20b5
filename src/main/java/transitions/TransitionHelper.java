package transitions;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

/**
 * Animates the next layout changes of a view group.
 */
public abstract class TransitionHelper {

    public static void animateChanges(ViewGroup sceneRoot) {
        TransitionManager.beginDelayedTransition(sceneRoot);
    }
}
