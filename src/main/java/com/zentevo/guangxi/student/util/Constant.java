/*
 * Keeps fixed values shared across the app, such as runtime permissions, home button keys, answer
 * option letters, request and result codes, page size, SMS countdown and probation status codes.
 * It also builds local save paths for downloads: getSavePath asks ZYFile for a directory and
 * appends the file name that getSaveName cuts from the URL.
 */
package com.zentevo.guangxi.student.util;

import android.Manifest;

import com.zentevo.base.util.ZYFile;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constant {

    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    public static final String[] HOME_BUTTONS = {
            "ATTENDANCE",
            "OPEN_COURSE",
            "EXPERIMENT",
            "ST",
            "ONLINE_TEST",
            "PROBATION",
            "OSCE",
    };
    public static final String[] OPTION_NUMBERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
    };
    /**
     * Only the reference is final; the HashMap itself stays mutable and is shared by every caller.
     */
    public static final Map<String, List<String>> QUESTION_ANSWER = new HashMap<>();

    public static final int REQUEST_CODE_QUESTION_CARD = 3;
    public static final int RESULT_CODE_QUESTION_CARD = 4;


    public static final int LOOK_QUESTION_EXAM = 8;
    public static final int LOOK_QUESTION_GRADE = 9;
    public static final int LOOK_QUESTION_MISTAKE = 16;


    public static final int REQUEST_CODE_CALENDAR = 1;
    public static final int RESULT_CODE_CALENDAR = 2;

    public static final int PAGE_LIMIT = 20;

    public static final int SMS_COUNT_DOWN = 60;

    public static final int PROBATION_STATUS_WAIT = 5;
    public static final int PROBATION_STATUS_COMPLETE = 6;
    public static final int PROBATION_STATUS_CANCEL = 7;

    public static String getSaveName(String url) {
        String[] strings = url.split("/");
        String name = strings[strings.length - 1];
        // drop the query string, if any
        if (name.contains("?")) {
            // The question mark is escaped because split takes a regular expression, where a bare
            // "?" is a quantifier.
            String[] split = name.split("\\?");
            name = split[0];
        }
        return name;
    }

    public static String getSavePath(String url,String dir) {
        String localDir = ZYFile.getInstance().createLocalDir(dir);
        return localDir + File.separator + getSaveName(url);
    }

    public static String getImgURL(String original, int width, int height) {
        return original;
    }

}
