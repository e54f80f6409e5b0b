// Stand-in for AndEngine's Text (obfuscated name org.andengine.c.f.b_2): a shape sized from its font size and its text (lines, word wrap, leading); a touch area.
package org.andengine.c.f;

import java.util.ArrayList;

public class b_2 extends org.andengine.c.d.a implements org.andengine.c.c.d {
	public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, org.andengine.opengl.d.e vbom) {
		this(x, y, font, text, new c(org.andengine.f.b_2.LEFT), vbom);
	}

	public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
		super(x, y, 0, 0);
		float advance = font.advance();
		ArrayList<String> lines = new ArrayList<String>();
		if (text.length() > 0) {
			for (String line : text.toString().split("\n", -1)) {
				if (options.autoWrap == a_2.WORDS && options.autoWrapWidth > 0) {
					// Wrapping here counts characters against a fixed advance (a wrap width of 100
					// at advance 10 keeps at most 10 characters a line), unlike AndEngine, which
					// measures each word by its glyph widths.
					wrap(line, (int) Math.max(1, Math.floor(options.autoWrapWidth / advance)), lines);
				} else {
					lines.add(line);
				}
			}
		}
		int longest = 0;
		for (String line : lines) {
			longest = Math.max(longest, line.length());
		}
		float width = options.autoWrap == a_2.NONE ? longest * advance : options.autoWrapWidth;
		float height = lines.isEmpty() ? 0 : lines.size() * font.lineHeight() + (lines.size() - 1) * options.leading;
		setSize(width, height);
		b(width / 2, height / 2);
		a(width / 2, height / 2);
	}

	private static void wrap(String line, int maxChars, ArrayList<String> lines) {
		StringBuilder current = new StringBuilder();
		for (String word : line.split(" ")) {
			if (current.length() > 0 && current.length() + 1 + word.length() > maxChars) {
				lines.add(current.toString());
				current.setLength(0);
			}
			if (current.length() > 0) {
				current.append(' ');
			}
			current.append(word);
		}
		lines.add(current.toString());
	}

	/** onAreaTouched: not handled unless overridden */
	public boolean a(org.andengine.d.b.a_2 touchEvent, float localX, float localY) {
		return false;
	}
}
