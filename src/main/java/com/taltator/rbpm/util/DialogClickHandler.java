/*
 * Dialog button listener that stores the ServiceImpl passed to it; its onClick ignores which
 * dialog and button fired and does nothing.
 */
package com.taltator.rbpm.util;

import android.content.DialogInterface;

final class DialogClickHandler
    implements android.content.DialogInterface.OnClickListener
{

    DialogClickHandler(ServiceImpl serviceimpl)
    {
        owner = serviceimpl;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final ServiceImpl owner;
}
