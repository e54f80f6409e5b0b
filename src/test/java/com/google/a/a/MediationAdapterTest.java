/*
 * Robolectric test of adapter a_2. An anonymous subclass makes its protected a hook return a fixed
 * extras bundle, and request builds a MediationAdRequest stub that returns the given targeting
 * values. The test calls adapter.a twice, once with every value set and once with null, zero and
 * null. It then checks the fields of each returned AdRequest.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterTest {

    /** The extras bundle, as the concrete adapter handed in by the ad SDK would give it. */
    private final Bundle extras = new Bundle();

    /**
     * Ignores both bundle arguments and always returns the same extras instance, so assertSame on
     * networkExtras can check identity.
     */
    private final a_2 adapter = new a_2() {
        @Override
        protected Bundle a(Bundle customExtras, Bundle serverParameters) {
            return extras;
        }
    };

    /**
     * e() and f() always return -1 and false, so only the four given values differ between the two
     * calls.
     */
    private static MediationAdRequest request(final Date birthday, final int gender, final Set<String> keywords,
            final Location location) {
        return new MediationAdRequest() {
            public Date a() { return birthday; }
            public int b() { return gender; }
            public Set<String> c() { return keywords; }
            public Location d() { return location; }
            public int e() { return -1; }
            public boolean f() { return false; }
        };
    }

    @Test
    public void copiesOnlyTheTargetingThatIsSet() {
        Date birthday = new Date(0L);
        Location location = new Location("gps");
        location.setLatitude(48.85);
        // Date(0L), gender 2 and a latitude of 48.85 only serve as values that are read back from
        // the result.
        AdRequest full = adapter.a(RuntimeEnvironment.getApplication(), request(birthday, 2,
                new LinkedHashSet<String>(Arrays.asList("laser", "puzzle")), location), null, new Bundle());
        assertEquals(birthday, full.birthday);
        assertEquals(2, full.gender);
        // LinkedHashSet keeps insertion order, so the keywords can be compared as an ordered list.
        assertEquals(Arrays.asList("laser", "puzzle"), Arrays.asList(full.keywords.toArray()));
        assertSame(location, full.location);
        // The test expects the extras bundle to be stored under the class com.google.a.a.a.a.
        assertSame(extras, full.networkExtras.get(com.google.a.a.a.a.class));

        // With a null date, gender 0, null keywords and null location, the assertions expect
        // birthday, location, testing and childDirected to be null and keywords to be empty, not
        // null.
        AdRequest empty = adapter.a(RuntimeEnvironment.getApplication(), request(null, 0, null, null), null, new Bundle());
        assertNull(empty.birthday);
        assertEquals(0, empty.gender);
        assertTrue(empty.keywords.isEmpty());
        assertNull(empty.location);
        assertNull(empty.testing);
        assertNull(empty.childDirected);
    }
}
