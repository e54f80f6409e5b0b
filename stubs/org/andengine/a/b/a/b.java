// Stand-in for AndEngine's MusicReleasedException (obfuscated name org.andengine.a.b.a.b): unchecked.
package org.andengine.a.b.a;

public class b extends RuntimeException {
}
