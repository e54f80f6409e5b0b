// Stand-in for AndEngine's IModifier (obfuscated name org.andengine.f.h.g).
package org.andengine.f.h;

public interface g<T> {
	/** setAutoUnregisterWhenFinished */
	void a(boolean autoUnregister);

	/** addModifierListener */
	void a(i<T> listener);

	/** reset */
	void d();

	/** deepCopy */
	g<T> a();
}
