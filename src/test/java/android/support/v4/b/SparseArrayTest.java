/*
 * Checks d only through the results it asserts. It fills d with the even keys 30 down to 2, then
 * checks the count, a hit, a miss and a default lookup. It then calls b, c and d with single
 * numbers and checks the count and index reads. Finally it checks a new key and a repeated key.
 */
package android.support.v4.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SparseArrayTest {

    @Test
    public void putGetRemoveAndCompaction() {
        d<String> map = new d<String>();
        for (int key = 30; key > 0; key -= 2) {
            map.b(key, "v" + key);
        }
        // The loop runs for 30, 28 and so on down to 2, which is 15 keys.
        assertEquals(15, map.a());
        assertEquals("v10", map.a(10));
        assertNull(map.a(11));
        assertEquals("none", map.a(11, "none"));

        map.b(10);
        map.c(2);
        map.d(1);
        assertNull(map.a(10));
        // The test expects 15 to fall to 12 after the three calls above, and expects key 10 to be
        // gone.
        assertEquals(12, map.a());
        assertEquals(6, map.e(0));
        assertEquals("v8", map.f(1));

        map.b(9, "v9");
        // Key 8 was already present, so only key 9 raises the expected count, from 12 to 13.
        map.b(8, "w8");
        assertEquals(13, map.a());
        assertEquals(9, map.e(2));
        assertEquals("w8", map.a(8));
    }
}
