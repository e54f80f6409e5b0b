// Stand-in for AndEngine's AutoWrap (obfuscated name org.andengine.c.f.a_2).
package org.andengine.c.f;

public enum a_2 {
	NONE, WORDS
}
