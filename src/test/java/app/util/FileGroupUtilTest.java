package app.util;

import static org.junit.Assert.assertEquals;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import model.FileGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FileGroupUtilTest {

    /** Dates are stored unpadded ("y-M-d"); groups must still come in date order. */
    @Test
    public void groupsComeInDateOrderWithUnpaddedDates() {
        List<BaseFileInfo> list = new ArrayList<>();
        for (String time : new String[]{"2025-10-2", "2025-9-30", "2025-1-15", "2025-10-2", "2025-1-2", "2024-12-31"}) {
            BaseFileInfo file = new BaseFileInfo();
            file.time = time;
            list.add(file);
        }
        List<FileGroup> groups = FileGroupUtil.groupByTime(list);
        List<String> dates = new ArrayList<>();
        for (FileGroup group : groups) {
            dates.add(group.date);
        }
        assertEquals(List.of("2024-12-31", "2025-1-2", "2025-1-15", "2025-9-30", "2025-10-2"), dates);
        assertEquals(2, groups.get(4).files.size());
    }
}
