/*
 * Positive-button listener for the data-already-current alert in SettingsResultHandler. Its
 * onClick is empty, so pressing the button only closes the alert.
 */
package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class LatestDataOkListener implements DialogInterface.OnClickListener
{
  final SettingsResultHandler settingsHandler;

  LatestDataOkListener(SettingsResultHandler settingsHandler)
  {
    this.settingsHandler = settingsHandler;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
