/*
 * Hides one image once the animation it listens to ends; start and repeat events are ignored.
 */
package com.taltator.rbpm.normal;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class HideImageAnimationListener implements Animation.AnimationListener {

    private final ImageView image;
    final BloodPressActivity activity;

    HideImageAnimationListener(final BloodPressActivity activity, final ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the image's layout space, so surrounding views do not
        // shift when it disappears.
        this.image.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
