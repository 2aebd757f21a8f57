package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ZodiacUtilTest {

    @Test
    public void findsTheYearsOfAZodiacAnimal() {
        assertEquals(Arrays.asList(2012, 2024), ZodiacUtil.findDaysWithLunarDate("龙", 2010, 2030));
    }
}
