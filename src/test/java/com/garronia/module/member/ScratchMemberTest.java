package com.garronia.module.member;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchMemberTest {
    static boolean step(AppHost host, String... taps) {
        for (String t : taps) {
            try {
                host.tap(t);
            } catch (Throwable e) {
                System.out.println("!!! tap " + t + ": " + e);
                Throwable c = e; while (c.getCause() != null) c = c.getCause();
                System.out.println("   cause " + c); for (StackTraceElement s : c.getStackTrace()) if (s.getClassName().startsWith("com.garronia")) System.out.println("     at " + s);
                return false;
            }
            System.out.println(">>> " + t + " -> " + host.describe());
        }
        return true;
    }
    static void type(AppHost h, int id, String s) { ((EditText) h.current().findViewById(id)).setText(s); }

    static AppHost path(String tab, String... taps) {
        AppHost host = new AppHost();
        host.startApp();
        System.out.println("=== " + host.describe());
        if (tab.startsWith("^")) { tab = tab.substring(1); ListView l = host.current().findViewById(R.id.listView); l.setSelection(l.getCount() - 1); host.runUntilIdle(); }
        if (step(host, tab)) step(host, taps);
        return host;
    }
    static AppHost login() {
        AppHost h = path("^Member");
        type(h, R.id.txtEmail, "member@example.com"); type(h, R.id.txtPassword, "secret1");
        step(h, "Login", "OK");
        return h;
    }

    @Test public void loginBad() { AppHost h = path("^Member");
      type(h, R.id.txtEmail, "member@example"); type(h, R.id.txtPassword, "secret1"); step(h, "Login", "OK");
      type(h, R.id.txtEmail, "member@example.com"); type(h, R.id.txtPassword, "wrong"); step(h, "Login", "OK");
      step(h, "Forgot password?", "OK");
    }
    @Test public void menu() { AppHost h = login();
      ListView l = h.current().findViewById(R.id.listView); l.setSelection(l.getCount() - 1); h.runUntilIdle(); System.out.println(h.describe());
      step(h, "Logout", "OK");
    }
    @Test public void edit() { AppHost h = login(); step(h, "Edit profile"); }
    @Test public void register() { AppHost h = path("^Member", "Register"); }
    @Test public void pw() { AppHost h = login(); step(h, "Change password"); }
}
