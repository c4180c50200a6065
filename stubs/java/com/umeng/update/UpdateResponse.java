/*
 * Stand-in for the Umeng update SDK class com.umeng.update.UpdateResponse (no registry serves the
 * SDK): what the version check found, handed from UmengUpdateAgent to the listener and back to
 * UmengUpdateAgent.showUpdateDialog.
 */
package com.umeng.update;

public class UpdateResponse {
	/** Latest versionName the version service reports. */
	public final String version;

	UpdateResponse(String version) {
		this.version = version;
	}
}
