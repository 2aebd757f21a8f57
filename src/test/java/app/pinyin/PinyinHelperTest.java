/*
 * Checks that PinyinHelper turns Chinese characters into upper-case readings joined by the given
 * separator and keeps other characters as they are. It also checks that a dictionary added later
 * makes a phrase's reading win over a character's default reading.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

public class PinyinHelperTest {

    @Test
    public void convertsTextWithAndWithoutDictionary() {
        // The configuration is reset before the first conversion, so no dictionary left by an
        // earlier test can change the default reading.
        PinyinHelper.applyConfig(null);
        assertEquals("ZHONG,QING,a", PinyinHelper.convert("重庆a", ","));
        try {
            PinyinHelper.addDictionary(new MapPinyinDict() {
                @Override
                public Map<String, String[]> getDictionaryMap() {
                    return Collections.singletonMap("重庆", new String[]{"chong", "qing"});
                }
            });
            assertEquals("QU CHONG QING WAN", PinyinHelper.convert("去重庆玩", " "));
        } finally {
            // Resetting in finally clears the dictionary from PinyinHelper's static state even
            // when an assertion fails, so it cannot leak into other tests.
            PinyinHelper.applyConfig(null);
        }
    }
}
