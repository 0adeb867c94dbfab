/*
 * Static string helpers: a null-or-empty test, removing one copy of a substring from each end, and
 * reading a whole stream into a string.
 */
package com.pritarel.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringUtils {

    public static boolean isNullOrEmpty(String string) {
        return (string == null || string.length() == 0);
    }

    /**
     * Strips at most one copy from the front and one from the back; for example trim("--a--", "-")
     * becomes "-a--", then "-a-". A null string throws NullPointerException at startsWith.
     */
    public static String trim(String string, String subString) {

        if (string.startsWith(subString)) {
            string = string.substring(subString.length());
        }
        if (string.endsWith(subString)) {
            string = string.substring(0, string.length() - subString.length());
        }
        return string;
    }

    /**
     * Reads UTF-8 lines and ends each with "\n", then trims the result, dropping the final
     * newline. The stream is always closed, and on a read error null is returned.
     */
    public static String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            BufferedReader br = new BufferedReader(new

                    InputStreamReader(is, "UTF8"));

            while ((line = br.readLine()) != null) {

                // Every line, including the last, gets a newline, so the builder always ends with
                // one when the stream has any lines.
                sb.append(line).append("\n");

            }
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is still closed by the finally block before this null is returned.
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        String result;
        try {
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        // trim() removes all leading and trailing whitespace, so indentation on the first line or
        // blank lines at either end are dropped as well.
        return result.trim();
    }

}
