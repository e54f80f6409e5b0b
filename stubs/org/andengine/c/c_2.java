// Stand-in for AndEngine's IEntity (obfuscated name org.andengine.c.c_2).
package org.andengine.c;

public interface c_2 {
	/** setVisible */
	void d(boolean visible);
}
