/*
 * Animation listener whose start, repeat and end callbacks all do nothing, letting an animation
 * carry a listener without side effects.
 */
package com.taltator.rbpm.normal;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {

	final ColorDefinActivity activity;
	
	EmptyAnimationListener(final ColorDefinActivity activity){
		this.activity = activity;
	}
	
    @Override
    public final void onAnimationEnd(Animation animation) {
    	
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    	
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    	
    }

}
