/*
 * Cancel handler for ServiceImpl's progress dialog: message 1, sent when the dialog is cancelled,
 * sets ServiceImpl.userCancelled.
 */
package com.taltator.rbpm.util;

import android.os.Handler;
import android.os.Message;

final class ServiceHandler extends Handler {

	final ServiceImpl owner;
	ServiceHandler(ServiceImpl serviceimpl) {
		owner = serviceimpl;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Logger.info("ServiceImpl", "user cancel is true");
			ServiceImpl.userCancelled = true;
			break;
		}
		super.handleMessage(message);
	}
}
