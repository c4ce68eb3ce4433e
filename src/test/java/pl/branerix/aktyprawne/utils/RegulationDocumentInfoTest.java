/*
 * Tests how RegulationDocumentInfo turns an act's validity and its free, lexAccess and
 * subscription flags into a type, a status string and an icon. Validity 1 is pending, -1 is past,
 * and 0, 2 or null are current. The icon takes its blocked form only when none of the three flags
 * grants access.
 */
package pl.branerix.aktyprawne.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.branerix.aktyprawne.R;

public class RegulationDocumentInfoTest {

    @Test
    public void typeAndStatusFollowTheValidity() {
        assertEquals(RegulationDocumentInfo.PENDING, info(1, true, false, false).type());
        assertEquals(R.string.act_pending, info(1, true, false, false).status());
        assertEquals(RegulationDocumentInfo.PAST, info(-1, true, false, false).type());
        assertEquals(R.string.act_past, info(-1, true, false, false).status());
        // 0, 2 and null all fall to current, not only 0.
        for (Integer validity : new Integer[] {0, 2, null}) {
            assertEquals(RegulationDocumentInfo.CURRENT, info(validity, true, false, false).type());
            assertEquals(R.string.act_current, info(validity, true, false, false).status());
        }
    }

    @Test
    public void iconIsLockedOnlyForAPaidActWithoutAnyAccess() {
        assertEquals(R.drawable.ic_act_active_blocked, info(0, false, false, false).icon());
        assertEquals(R.drawable.ic_act_active, info(0, true, false, false).icon());
        assertEquals(R.drawable.ic_act_active, info(0, false, true, false).icon());
        assertEquals(R.drawable.ic_act_active, info(0, false, false, true).icon());
        assertEquals(R.drawable.ic_act_inactive_blocked, info(-1, false, false, false).icon());
        assertEquals(R.drawable.ic_act_inactive, info(-1, false, true, false).icon());
        assertEquals(R.drawable.ic_act_pending_blocked, info(1, false, false, false).icon());
        // Validity 2 is current for type() and status(), yet it gets the pending icon.
        assertEquals(R.drawable.ic_act_pending, info(2, true, false, false).icon());
        // no validity is current, as in type(); no free flag is not free
        assertEquals(R.drawable.ic_act_active, info(null, true, false, false).icon());
        assertEquals(R.drawable.ic_act_active_blocked, new RegulationDocumentInfo(0, null, false, false).icon());
    }

    /**
     * free is passed boxed, because the constructor also takes null for it.
     */
    private static RegulationDocumentInfo info(Integer validity, boolean free, boolean lexAccess, boolean subscription) {
        return new RegulationDocumentInfo(validity, free, lexAccess, subscription);
    }
}
