// Stand-in for the iconics Phosphor typeface: its font res/font/phosphor.ttf is a copy of DejaVu Sans,
// and each icon the app names maps to a DejaVu glyph of the same meaning.
package com.mikepenz.iconics.typeface.library.phosphor;

import android.graphics.Typeface;

import com.kingim.ourcrew.R;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Phosphor implements ITypeface {
    public static final Phosphor INSTANCE = new Phosphor();

    public enum Icon implements IIcon {
        /**
         * Only the four icons the app names exist here, with DejaVu code points; the library's
         * enums hold the whole set at the font's own code points.
         */
        pho_check('\u2713'), pho_check_circle('\u25c9'), pho_circle('\u25cb');

        private final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override public char getCharacter() { return character; }
        @Override public String getName() { return name(); }
        @Override public String getFormattedName() { return "{" + name() + "}"; }
        @Override public ITypeface getTypeface() { return INSTANCE; }
    }

    public enum Icon2 implements IIcon {
        pho_x('\u2717');

        private final char character;

        Icon2(char character) {
            this.character = character;
        }

        @Override public char getCharacter() { return character; }
        @Override public String getName() { return name(); }
        @Override public String getFormattedName() { return "{" + name() + "}"; }
        @Override public ITypeface getTypeface() { return INSTANCE; }
    }

    @Override public Typeface getRawTypeface() { return ITypeface.DefaultImpls.getRawTypeface(this); }
    @Override public int getFontRes() { return R.font.phosphor; }

    @Override
    public Map<String, Character> getCharacters() {
        Map<String, Character> map = new HashMap<>();
        for (Icon i : Icon.values()) map.put(i.name(), i.character);
        for (Icon2 i : Icon2.values()) map.put(i.name(), i.character);
        return map;
    }

    @Override public String getMappingPrefix() { return "pho"; }
    @Override public String getFontName() { return "Phosphor"; }
    /**
     * A fixed text, where the library reports its font's version.
     */
    @Override public String getVersion() { return "stand-in"; }
    @Override public int getIconCount() { return getCharacters().size(); }
    @Override public List<String> getIcons() { return new ArrayList<>(getCharacters().keySet()); }
    @Override public String getAuthor() { return ""; }
    @Override public String getUrl() { return ""; }
    @Override public String getDescription() { return ""; }
    @Override public String getLicense() { return ""; }
    @Override public String getLicenseUrl() { return ""; }
    @Override public IIcon getIcon(String key) { return getCharacters().containsKey(key) ? key.equals("pho_x") ? Icon2.pho_x : Icon.valueOf(key) : null; }
}
