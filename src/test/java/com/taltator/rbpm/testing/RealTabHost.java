package com.taltator.rbpm.testing;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost (a fake that only records tab specs) so the real TabHost
 * code runs: indicator views are created and setContent(Intent) tabs are started.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
