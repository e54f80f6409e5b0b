// Stand-in for AndEngine's SoundReleasedException (obfuscated name org.andengine.a.c.a.b): unchecked.
package org.andengine.a.c.a;

public class b extends RuntimeException {
}
