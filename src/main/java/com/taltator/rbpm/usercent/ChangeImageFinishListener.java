/*
 * Click handler that finishes ChangeImage, with the same effect as ChangeImageDismissListener.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class ChangeImageFinishListener implements View.OnClickListener {
	final ChangeImage image;

	ChangeImageFinishListener(final ChangeImage changeimage) {
		image = changeimage;
	}

	public final void onClick(final View view) {
		image.finish();
	}
}
