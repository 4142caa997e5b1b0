/*
 * Builds relative storage paths of the form year/month/day/name from today's date in the device's
 * default time zone: one for numbered PNG images and one for MP4 videos.
 */
package com.jalvanor.qgy.account;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatedFilePaths {
    public static String getDatedImagePath(String fileName, int j) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date(System.currentTimeMillis()));
        StringBuilder filePath = new StringBuilder();
        // The fixed offsets rely on the "yyyy-MM-dd" pattern: characters 0-3 are the year, 5-6 the
        // month and 8 onward the day.
        String year = dateStr.substring(0, 4);
        String month = dateStr.substring(5, 7);
        String day = dateStr.substring(8, dateStr.length());
        return filePath.append(year).append("/").append(month)
                .append("/").append(day).append("/")
                .append(fileName).append("_").append(j + ".png").toString();
    }


    public static String getDatedVideoPath(String fileName) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date(System.currentTimeMillis()));
        StringBuilder filePath = new StringBuilder();
        String year = dateStr.substring(0, 4);
        String month = dateStr.substring(5, 7);
        String day = dateStr.substring(8, dateStr.length());
        return filePath.append(year).append("/").append(month)
                .append("/").append(day)
                .append("/").append(fileName).append(".mp4").toString();
    }
}
