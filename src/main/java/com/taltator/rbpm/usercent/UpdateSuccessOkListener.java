/*
 * Positive-button listener for the update-success alert in SettingsResultHandler. Its onClick is
 * empty, so pressing it only closes the alert.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class UpdateSuccessOkListener implements DialogInterface.OnClickListener
{
  final SettingsResultHandler settingsHandler;

  UpdateSuccessOkListener(SettingsResultHandler settingsHandler)
  {
    this.settingsHandler = settingsHandler;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
