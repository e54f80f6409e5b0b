// Stand-in for AndEngine's IModifier.IModifierListener (obfuscated name org.andengine.f.h.i).
package org.andengine.f.h;

public interface i<T> {
	/** onModifierFinished */
	void a(g<T> modifier, T item);

	/** onModifierStarted */
	void b(g<T> modifier, T item);
}
