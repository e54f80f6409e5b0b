// Stand-in for AndEngine's GenericPool (obfuscated name org.andengine.f.a.c.a): obtain reuses a recycled item or allocates one; a_3 counts the items out.
package org.andengine.f.a.c;

import java.util.ArrayList;

public abstract class a<T> {
	protected int a_3;
	private final ArrayList<T> available = new ArrayList<T>();

	/**
	 * initialSize is ignored, unlike AndEngine, which allocates that many items up front.
	 */
	protected a(int initialSize) {
	}

	/** onAllocatePoolItem */
	protected abstract T c();

	/** onHandleRecycleItem */
	protected void a(T item) {
	}

	/** onHandleObtainItem */
	protected void b(T item) {
	}

	/** obtainPoolItem */
	public synchronized T f() {
		T item = available.isEmpty() ? c() : available.remove(available.size() - 1);
		b(item);
		a_3++;
		return item;
	}

	/** recyclePoolItem */
	public synchronized void c(T item) {
		a(item);
		available.add(item);
		a_3--;
	}

	/** getUnrecycledItemCount */
	public synchronized int d() {
		return a_3;
	}
}
