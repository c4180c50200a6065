package com.taltator.rbpm.usercent;

import android.content.DialogInterface;

final class SyncFailedOkListener implements DialogInterface.OnClickListener
{
  final SettingsResultHandler settingsHandler;

  SyncFailedOkListener(SettingsResultHandler paramDummyClass)
  {
    this.settingsHandler = paramDummyClass;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
