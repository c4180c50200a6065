/*
 * Builds meter packets with MeterStandIn.packet from chosen readings and times, and checks that
 * BpPacket decodes them back. It covers the three readings, the fixed header fields, the measure
 * and transmission times, and a measure time before 2012 being replaced by the current time.
 */
package com.taltator.rbpm.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltator.rbpm.stubs.MeterStandIn;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Decoding of the meter's 70-byte packet (area-A section 6). */
@RunWith(RobolectricTestRunner.class)
public class BpPacketTest {

    private static Calendar at(int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Months are 1-based here but 0-based in Calendar, so at(2025, 4, ...) is April. clear()
        // first zeroes the milliseconds so that two calls with the same fields give equal
        // instants.
        c.set(y, mo - 1, d, h, mi, s);
        return c;
    }

    @Test
    public void decodesValuesFromTheirHexPairs() {
        BpPacket p = new BpPacket(MeterStandIn.packet(130, 85, 72, at(2025, 4, 10, 8, 30, 15),
                at(2025, 4, 10, 8, 31, 0)));
        assertEquals(130, p.getSystolic());
        assertEquals(85, p.getDiastolic());
        assertEquals(72, p.getPulse());
        assertEquals(100, p.getMeanArterialPressure());
        assertEquals(767, p.getPacketLength());
        assertEquals("SN00000001", p.getDeviceId());
        assertEquals(2.9f, p.getVoltage(), 0.001f);
        // three-digit values from "B4" + "78"
        BpPacket high = new BpPacket(MeterStandIn.packet(300, 120, 180, at(2025, 4, 10, 8, 30, 15),
                at(2025, 4, 10, 8, 31, 0)));
        assertEquals(300, high.getSystolic());
        assertEquals(120, high.getDiastolic());
        assertEquals(180, high.getPulse());
    }

    @Test
    public void decodesMeasureAndTransmissionTimes() {
        BpPacket p = new BpPacket(MeterStandIn.packet(120, 80, 70, at(2025, 2, 28, 23, 59, 58),
                at(2026, 1, 3, 7, 5, 9)));
        // Dividing and then multiplying by 1000 drops any milliseconds in the decoded Date, for
        // example 5123 ms becomes 5000, so only whole seconds are compared.
        assertEquals(at(2025, 2, 28, 23, 59, 58).getTimeInMillis(), p.getMeasureTime().getTime() / 1000 * 1000);
        assertEquals(at(2026, 1, 3, 7, 5, 9).getTimeInMillis(), p.getTransmissionDate().getTime() / 1000 * 1000);
    }

    @Test
    public void measureTimeBefore2012BecomesNow() {
        BpPacket p = new BpPacket(MeterStandIn.packet(120, 80, 70, at(2010, 6, 1, 9, 0, 0),
                at(2010, 6, 1, 9, 0, 0)));
        // The 2010 measure time is replaced by now, so the test allows at most 5 s between the
        // decoded time and the clock read here.
        assertTrue(Math.abs(p.getMeasureTime().getTime() - System.currentTimeMillis()) < 5000);
    }
}
