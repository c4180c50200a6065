/*
 * Positive-button listener for the sync-failure alert in SettingsResultHandler. Its onClick is
 * empty, so the button only closes the alert.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class SyncFailedOkListener implements DialogInterface.OnClickListener
{
  final SettingsResultHandler settingsHandler;

  SyncFailedOkListener(SettingsResultHandler settingsHandler)
  {
    this.settingsHandler = settingsHandler;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
