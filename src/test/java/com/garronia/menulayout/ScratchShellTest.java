package com.garronia.menulayout;

import com.garronia.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.view.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchShellTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void open() {
        AppHost.restartServer().setMenuLayout("TAB");
        AppHost host = new AppHost();
        host.startApp();
        MainTabActivity a = (MainTabActivity) host.current();
        System.out.println("LAM current " + a.getLocalActivityManager().getCurrentActivity() + " tab " + a.getTabHost().getCurrentTab());
        dump(a.getWindow().getDecorView(), "");
    }
}
