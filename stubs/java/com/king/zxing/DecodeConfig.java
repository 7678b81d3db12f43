// Stand-in for zxing-lite's DecodeConfig (not served here): the zxing hints used when decoding.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/** All formats zxing knows, trying harder, UTF-8 text. */
public class DecodeConfig {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public DecodeConfig() {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }
}
