// Stand-in for AndEngine's IEntityModifier (obfuscated name org.andengine.c.a.g).
package org.andengine.c.a;

public interface g extends org.andengine.f.h.g<org.andengine.c.c_2> {
	g a();
}
