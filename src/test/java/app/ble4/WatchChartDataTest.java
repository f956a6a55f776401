/*
 * Robolectric tests of WatchChartData's day charts. The records are saved straight into LitePal,
 * with no watch sync involved. Each test saves readings for one address on today's date and counts
 * the chart series and points returned for that day.
 */
package app.ble4;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdpresenter.bean.LineChartPoint;

import app.support.BaseContextHelper;
import app.util2.DateUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The day charts of the home cards and history screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchChartDataTest {
    private static final String MAC = "C0:11:22:33:44:66";
    private final String today = DateUtils.getToday();

    @Before
    public void setUp() {
        // Both the context helper and LitePal need the application before any bean is saved,
        // because saveToDate in the tests writes through LitePal.
        Application app = RuntimeEnvironment.getApplication();
        BaseContextHelper.attach(app);
        LitePal.initialize(app);
    }

    @Test
    public void aDayWithOneReadingIsChartedOverTheWholeDay() {
        BPBean bp = new BPBean();
        bp.setAddress(MAC);
        bp.setWatchHp(121);
        bp.setWatchLp(79);
        bp.setWatchDate(DateUtils.parseDateTimeToMillis(today + " 08:30:00"));
        bp.saveToDate();
        HeartRateBean heart = new HeartRateBean();
        heart.setAddress(MAC);
        heart.setWatchHeartRate(72);
        heart.setWatchDate(DateUtils.parseDateTimeToMillis(today + " 08:00:00"));
        heart.saveToDate();

        // Only the 08:00 hour holds a reading, yet each of the two blood-pressure series comes
        // back with 24 points, one per hour. The heart chart is padded to 24 the same way.
        List<List<LineChartPoint>> bpCharts = WatchChartData.INSTANCE.getDayBloodPressureCharts(MAC, today, 200f);
        assertEquals(2, bpCharts.size());
        assertEquals(24, bpCharts.get(0).size());
        assertEquals(24, bpCharts.get(1).size());
        assertEquals(24, WatchChartData.INSTANCE.getDayHeartRateChart(MAC, today, 200f).size());
    }

    @Test
    public void aDayWhoseHeartReadingsAreAllZeroHasNoHeartChart() {
        HeartRateBean heart = new HeartRateBean();
        heart.setAddress(MAC);
        heart.setWatchHeartRate(0);
        heart.setWatchDate(DateUtils.parseDateTimeToMillis(today + " 08:00:00"));
        heart.saveToDate();

        // A day whose only heart reading is 0 gives an empty list, not 24 zero points.
        assertEquals(0, WatchChartData.INSTANCE.getDayHeartRateChart(MAC, today, 200f).size());
    }
}
