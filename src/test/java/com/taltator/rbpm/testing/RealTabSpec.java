package com.taltator.rbpm.testing;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

/** Replaces Robolectric's ShadowTabHost.ShadowTabSpec so the real TabSpec keeps its strategies. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
