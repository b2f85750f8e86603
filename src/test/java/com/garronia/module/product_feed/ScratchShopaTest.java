package com.garronia.module.product_feed;

import com.garronia.AppHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchShopaTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void scratch() {
        host.startApp();
        for (String t : new String[]{"Shoes 2","Shoes 4","Shoes 5","Shoes 6","Shoes 7","Shoes 8","Shoes 9","Shoes 10","Shoes 11","Best sellers","New arrivals","Recommended","Categories grid","Categories 4","Categories 5","Categories 6","Categories 7","Search products"}) {
            try {
                host.tap("More shop");
                host.tap(t);
                System.out.println("TAB " + t + " -> " + host.describe());
            } catch (Throwable e) {
                System.out.println("TAB " + t + " FAILED " + e);
                e.printStackTrace(System.out);
            }
            while (!host.current().getClass().getName().startsWith("com.garronia.menulayout.")) host.current().finish();
            host.runUntilIdle();
        }
    }
}
