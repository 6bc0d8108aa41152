/*
 * Parses a yyyy-MM-dd string into a Date with a new formatter on each call; unparseable input
 * throws ParseException.
 */
package com.ralberen.tiyu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    //"2020-12-31" -> Date
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }
}
