package app.util;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

import com.nlf.calendar.Solar;

import model.FileGroup;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FileGroupUtil {
    /** Today as the date of a history group, "y-M-d" unpadded: what "receivinglist" and "sendlist" store. */
    public static String today() {
        Solar today = Solar.fromDate(new Date());
        return today.getYear() + "-" + today.getMonth() + "-" + today.getDay();
    }

    /**
     * Groups are ordered by ascending date. Within each group, items keep their input order. A
     * null time throws. Dates are stored unpadded ("2025-9-30"), so they are compared with one-digit
     * parts padded: "2025-9-30" comes before "2025-10-2".
     */
    public static List<FileGroup> groupByTime(List<BaseFileInfo> list) {
        return list.stream()
                .collect(Collectors.groupingBy(BaseFileInfo::getTime))
                .entrySet().stream()
                .sorted(Map.Entry.comparingByKey(Comparator.comparing((String k) -> k.replaceAll("\\b(\\d)\\b", "0$1"))))
                .map(entry -> toFileGroup(entry))
                .collect(Collectors.toList());
    }

    public static FileGroup toFileGroup(Map.Entry entry) {
        // The key is cast to String, so getTime must return a String.
        return new FileGroup((String) entry.getKey(), (List) entry.getValue());
    }
}
