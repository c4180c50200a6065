package com.taltator.rbpm.testing;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * ShadowActivity.getParent() returns only what a test set, so a tab's child activity would see
 * null; fall back to the real Activity.mParent field that LocalActivityManager set.
 */
@Implements(Activity.class)
public class ParentAwareShadowActivity extends ShadowActivity {
    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
    }
}
