package zzscratchtlaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import testsupport.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ScratchTest {
    @Test
    public void clock() {
        System.out.println("CLOCK " + System.currentTimeMillis() + " " + android.os.SystemClock.uptimeMillis());
        probe.Probe.print();
    }
}
