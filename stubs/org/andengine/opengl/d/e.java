// Stand-in for AndEngine's VertexBufferObjectManager (obfuscated name org.andengine.opengl.d.e): a token handed to the entities' constructors.
package org.andengine.opengl.d;

public class e {
}
