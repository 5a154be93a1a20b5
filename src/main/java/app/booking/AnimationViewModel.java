package app.booking;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;

import nz.co.torlalio.App;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationViewModel extends AndroidViewModel {
    public AnimationViewModel(App application) {
        super(application);
        Intrinsics.checkNotNullParameter((Object)application, "application");
    }

    /**
     * Only valid after a setter or a direct field write has run. Otherwise it takes the
     * Intrinsics.throwUninitializedPropertyAccessException branch.
     */
    public final ArrayList getAnimationViewItems() {
        ArrayList arrayList = this.animationViewItems;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("animationViewItems");
        return null;
    }

    public final int getAnimationCount() {
        // Needs the list to be set first. There is no zero fallback for an unset list.
        return getAnimationViewItems().size();
    }

    /**
     * @param animationViewItems if null, fallback to an empty list.
     */
    public final void setAnimationViewItemsOrEmpty(ArrayList animationViewItems) {
        // A null argument becomes a new empty list, so the count is 0 rather than unset.
        if (animationViewItems == null) {
            animationViewItems = new ArrayList();
        }
        setAnimationViewItems(animationViewItems);
    }

    /**
     * @param animationViewItems list of animation items
     */
    public final void setAnimationViewItems(ArrayList animationViewItems) {
        Intrinsics.checkNotNullParameter((Object)animationViewItems, "<set-?>");
        this.animationViewItems = animationViewItems;
    }

    /**
     * Public so injection can assign it directly, bypassing both setters.
     */
    public ArrayList animationViewItems;
}
