/*
 * Robolectric loads these nested classes as shadows. The three Real* shadows only extend
 * Robolectric's base shadows and declare no @Implementation methods of their own. TabContents
 * stands in for LocalActivityManager: a tab's intent builds its activity through Robolectric once
 * per tab id, and the host gets back that activity's window. HostResources replaces a single
 * string resource and reads every other id from the real Resources.
 */
package com.garronia;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Window;
import android.widget.TabHost;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part that Robolectric leaves out, for the tests and the launcher alike (robolectric.properties names
 * these shadows): the framework's TabActivity and TabHost run as on a device, and the YouTube base URL follows
 * the replacement server's port.
 */
public final class HostShadows {
    /**
     * Holds only nested shadow classes, so it is never instantiated.
     */
    private HostShadows() {
    }

    // Robolectric's own TabActivity/TabHost shadows only record the tab specs: these let the framework's TabHost run,
    // and give each tab's intent its activity as the LocalActivityManager would (created and resumed, not shown on its own).
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(LocalActivityManager.class)
    public static class TabContents {
        /**
         * Activities are keyed by tab id, so going back to a tab reuses the instance that was
         * built first instead of creating a new one.
         */
        private final Map<String, Activity> started = new HashMap<>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // The intent is read only on the first call for an id. A second startActivity("a", …)
            // returns the stored activity's window even if its intent names another class.
            current = started.get(id);
            if (current == null) {
                // Drives the lifecycle through create, start, postCreate and resume, so the tab's
                // content is a resumed activity when the TabHost shows its window.
                current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .create().start().postCreate(null).resume().get();
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // This is null until the first startActivity. After that it is whichever tab was
            // started or revisited last.
            return current;
        }
    }

    /** R.string.youtube_api_base_url on AppHost.PORT, as AppHost points api_hostname there. */
    @Implements(Resources.class)
    public static class HostResources extends ShadowResources {
        @RealObject
        private Resources real;

        @Implementation
        protected String getString(int id) {
            return id == R.string.youtube_api_base_url ? "http://127.0.0.1:" + AppHost.PORT + "/youtube/v3" : real.getText(id).toString();
        }
    }
}
