/*
 * Empty button handler; the AlertDialog still closes itself after any button click, so the button
 * simply closes it.
 */
package com.taltator.rbpm.normal;

import android.content.DialogInterface;

final class NoopDialogListener implements DialogInterface.OnClickListener {

    final ViewProgressClickListener parent;

    NoopDialogListener(final ViewProgressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
