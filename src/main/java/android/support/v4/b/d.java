package android.support.v4.b;

/**
 * Stores integer -> object mappings. Keys are kept sorted in a primitive array, and removed
 * entries are only marked until the arrays are compacted.
 */
public class d<E> {
    /**
     * Marker stored in the value array in place of a removed entry. It is compared by identity, so
     * no stored value can be mistaken for it.
     */
    private static final Object a = new Object();
    /**
     * True while at least one marker lies within the first e slots; size and positional reads must
     * compact first.
     */
    private boolean b = false;

    /**
     * Keys in ascending order in slots [0, e), with the value at the same index in d. Marked
     * entries keep their key, so the order still holds.
     */
    private int[] c;
    private Object[] d;
    /**
     * Number of used slots, counting marked ones until c() runs.
     */
    private int e;

    /**
     * Creates a new map containing no mappings, with room for ten mappings.
     */
    public d() {
        this(10);
    }

    /**
     * Creates a new map containing no mappings that will not
     * require any additional memory allocation to store the specified
     * number of mappings.
     */
    public d(int initialCapacity) {
        initialCapacity = h(initialCapacity);

        c = new int[initialCapacity];
        d = new Object[initialCapacity];
        e = 0;
    }

    /**
     * Binary search over array[start, start + len). Returns the index of key, or the complement of
     * its insertion point, which is always negative. Example: keys {2, 5, 9}, key 6 gives ~2 = -3.
     */
    private static int a(int[] array, int start, int len, int key) {
        int high = start + len, low = start - 1, guess;

        while (high - low > 1) {
            guess = (high + low) / 2;

            if (array[guess] < key) {
                low = guess;
            } else {
                high = guess;
            }
        }

        if (high == start + len) {
            return ~(start + len);
        } else if (array[high] == key) {
            return high;
        } else {
            return ~high;
        }
    }

    /**
     * Slides live entries down over marked ones, keeping key order, then clears the flag and sets
     * e to the live count.
     */
    private void c() {
        int n = e;
        int o = 0;
        int[] keys = this.c;
        Object[] values = this.d;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != a) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                }

                o++;
            }
        }

        b = false;
        e = o;
    }

    /**
     * Returns the smallest 2^i - 12 (i from 4) that is at least need, e.g. need 40 gives 52. A
     * need beyond every such size is returned unchanged.
     */
    static int g(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }

        return need;
    }

    /**
     * Rounds a slot count through g on a four-bytes-per-slot basis. Example: h(10) = g(40) / 4 =
     * 52 / 4 = 13 slots.
     */
    static int h(int need) {
        return g(need * 4) / 4;
    }

    /**
     * @return The current size of the map.
     */
    public int a() {
        // Compacts so marked entries are not counted.
        if (b) {
            c();
        }

        return e;
    }

    /**
     * Returns the value stored at key, or null if no mapping exists.
     * @param key The key of the value to search for.
     * @return Returns the object at the given position in the set, or null if no object exists.
     */
    public E a(int key) {
        return a(key, null);
    }

    /**
     * Object lookup routine.
     * @param key The key of the value to look for.
     * @param valueIfKeyNotFound The value to return if there was no key-value mapping in the set
     *                           for the given key.
     * @return The object at the given key, or valueIfKeyNotFound if no object exists.
     */
    @SuppressWarnings("unchecked")
    public E a(int key, E valueIfKeyNotFound) {
        // No compaction here: a marker at the found index is reported as absent.
        int i = a(c, 0, e, key);

        if (i < 0 || d[i] == a) {
            return valueIfKeyNotFound;
        } else {
            return (E) d[i];
        }
    }

    /**
     * Removes all mapping from the collection.
     */
    public void b() {
        // Values are nulled so they can be collected; the keys are left as they are because e = 0
        // hides them.
        int n = e;
        Object[] values = this.d;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        e = 0;
        b = false;
    }

    /**
     * Removes the given key from the set of mappings.
     * @param key The key of the mapping to be removed.
     */
    public void b(int key) {
        // Removal only marks the slot; array length and key order stay unchanged until compaction.
        int i = a(c, 0, e, key);

        if (i >= 0) {
            if (d[i] != a) {
                d[i] = a;
                b = true;
            }
        }
    }

    /**
     * Maps the given key to the specified value.
     * @param key The key for the mapping.
     * @param value The value to map to the given key.
     */
    public void b(int key, E value) {
        int i = a(c, 0, e, key);

        if (i >= 0) {
            d[i] = value;
        } else {
            i = ~i;

            // The key sorts between its neighbours, so a marked slot at the insertion point can be
            // reused without shifting.
            if (i < e && d[i] == a) {
                c[i] = key;
                d[i] = value;
            } else {
                // Compacts only when the arrays are full. This can free room but moves indices, so
                // the insertion point is searched again.
                if (b && e >= c.length) {
                    c();

                    // Search again because indices may have changed.
                    i = ~a(c, 0, e, key);
                }

                if (e >= c.length) {
                    // Growth size example: e = 13 gives h(14) = g(56) / 4 = 116 / 4 = 29.
                    int n = h(e + 1);

                    int[] nkeys = new int[n];
                    Object[] nvalues = new Object[n];

                    System.arraycopy(c, 0, nkeys, 0, c.length);
                    System.arraycopy(d, 0, nvalues, 0, d.length);

                    c = nkeys;
                    d = nvalues;
                }

                // Shifts the tail right by one to open slot i; skipped when appending at the end.
                if (e - i != 0) {
                    System.arraycopy(c, i, c, i + 1, e - i);
                    System.arraycopy(d, i, d, i + 1, e - i);
                }

                c[i] = key;
                d[i] = value;

                e++;
            }
        }
    }

    /**
     * Removes the mapping associated with the given key.
     * @param key The key of the mapping to be removed.
     */
    public void c(int key) {
        b(key);
    }

    /**
     * Removes the mapping stored at the given index.
     * @param index The index of the key to be removed.  This is not the key stored with the map,
     *              but simply the position in the key array of the given index.
     */
    public void d(int index) {
        // Marks by raw array position without compacting, so index refers to the current layout,
        // markers included.
        if (d[index] != a) {
            d[index] = a;
            b = true;
        }
    }

    /**
     * Returns the key at the given position in the set, where the first position is zero.
     * @param index The index of the key to be retrieved.
     * @return The key in the mapping at the specified key index.
     */
    public int e(int index) {
        // Compaction first, so index counts live entries only.
        if (b) {
            c();
        }

        return c[index];
    }

    /**
     * Returns the value at the given position in the set, where the first position is zero.
     * @param index The index of the value to be retrieved.
     * @return The object in the mapping at the specified value index.
     */
    @SuppressWarnings("unchecked")
    public E f(int index) {
        if (b) {
            c();
        }

        return (E) d[index];
    }
}
