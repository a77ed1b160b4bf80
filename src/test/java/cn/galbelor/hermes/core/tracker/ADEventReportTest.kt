/*
 * Checks three parts of the ad core under Robolectric. The first test initialises Hermes, clears
 * the shared HermesRoutes.REPORTS list and then posts a download report and a deeplink report,
 * which must both reach that list. The second test shows that SDK and API exceptions expand a raw
 * code into a longer one. The third shows how HermesExt makes random ad ids and turns a slot
 * response into slot info.
 */
package cn.galbelor.hermes.core.tracker

import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.HermesExt.toADSlotInfo
import cn.galbelor.hermes.core.HermesTest
import cn.galbelor.hermes.core.api.entity.ADSlotResponseData
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.exception.APIException
import cn.galbelor.hermes.core.model.*
import com.welvodor.breader.Await
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.HermesRoutes

/** Ad action reports reach the server; errors carry masked codes; HermesExt's ids, limits, slots. */
@RunWith(RobolectricTestRunner::class)
class ADEventReportTest {
    /**
     * Slot response with timeout 0, price type "real_time", preload flag 1 and bind values 1, 2,
     * 3. The third test checks how each of these maps into slot info.
     */
    private val slot = ADSlotResponseData("900000001", channel = 1, timeout = 0, price = "1.5", priceType = "real_time",
        isCanPreload = 1, bindInfo = cn.galbelor.hermes.core.api.entity.ADSlotBindResponseData(1, 2, 3))
    private val bundle = ADBundle(slot.toADSlotInfo("reader_feed"), null, "reader_feed")

    @Test
    fun downloadAndDeeplinkReportsArePosted() {
        HermesTest.initHermes()
        HermesRoutes.REPORTS.clear()
        ADEventReport.reportDownload(SimpleAdInfo(1, 42L, "uuid-1", bundle).also { it.appName = "书城" })
        ADEventReport.reportDeeplinkInvoke(DeeplinkInvokeInfo("app://x", "pkg", null, false, true, null), null)
        // The reports do not arrive before the report calls return, so the test waits until both
        // are there before reading them.
        Await.until { HermesRoutes.REPORTS.size == 2 }
        val reports = HermesRoutes.REPORTS.joinToString()
        assertTrue(reports, reports.contains("\"name\":\"ad_download_create_info\"") && reports.contains("\"app_name\":\"书城\""))
        assertTrue(reports, reports.contains("\"name\":\"ad_deeplink_invoke_info\"") && reports.contains("is_succeed"))
    }

    @Test
    fun errorsCarryMaskedCodes() {
        // Raw SDK code 5 shows as 200000005 in the message, followed by the bundle's channel 1 and
        // its slot id. Raw API code 3 becomes 100000003.
        assertTrue(ADSDKException(5, bundle, null).message!!.startsWith("[200000005][1:900000001]"))
        assertEquals(100000003, APIException(3).code)
    }

    @Test
    fun hermesExtGivesIdsAndSlotInfo() {
        val id = HermesExt.getADIDRandom()
        // Random ids fall in the non-positive range, from -999,999,999 up to 0.
        assertTrue(id in -999_999_999L..0L)
        val info = slot.toADSlotInfo("label")
        assertEquals(PriceType.REAL_TIME, info.priceType)
        // A response timeout of 0 still gives a timeout of 3 in the slot info.
        assertEquals(3, info.timeout)
        assertEquals("label", info.extra)
        assertTrue(info.isAllowPreload)
        // The bind values are reordered: response values (1, 2, 3) give BindContext(2, 1, 3).
        assertEquals(BindContext(2, 1, 3), info.bindInfo)
    }
}
