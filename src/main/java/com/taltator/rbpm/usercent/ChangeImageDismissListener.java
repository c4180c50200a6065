/*
 * Click handler that closes the ChangeImage screen by finishing it, whatever view was clicked.
 */
package com.taltator.rbpm.usercent;

import android.view.View;

final class ChangeImageDismissListener implements View.OnClickListener {
    final ChangeImage image;

    ChangeImageDismissListener(final ChangeImage changeimage) {
        image = changeimage;
    }

    public final void onClick(final View view) {
        image.finish();
    }
}
