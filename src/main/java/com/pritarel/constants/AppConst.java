/*
 * Groups the app's constants into nested holder classes by area: remote data server settings,
 * preference keys and time spans, the font asset path, the database file name, and keys for values
 * passed in a bundle. Classes nested in an interface are implicitly public and static, so callers
 * write AppConst.Prefs.LAST_UPDATE and so on.
 */
package com.pritarel.constants;

public interface AppConst {

    class FTP {

        public static final String FTP_HOST = "ftp.host.example";
        public static final String FTP_USERNAME = "user@mail.example";
        public static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
        public static final String FTP_APP_WORKING_FOLDER = "Greetings/data";
        public static final String METAINFO_JSON = "meta_info.json";

    }

    class Prefs {

        public static final String LAST_UPDATE = "LAST_UPDATE";
        public static final String DONT_SHOW_RATE_DIALOG_AGAIN = "DONT_SHOW_RATE_DIALOG_AGAIN";
        /**
         * AsyncDataLoader.importInitData reads and writes both import flags to decide whether
         * bundled data still has to be loaded.
         */
        public static final String INIT_DATA_IMPORTED = "INIT_DATA_IMPORTED";
        public static final String INIT_DATA_IMPORTED_NEW_SUBCATEGORY = "INIT_DATA_IMPORTED_NEW_SUBCATEGORY";

        /**
         * 14 × 86,400,000 = 1,209,600,000 ms, which still fits in an int (maximum 2,147,483,647).
         */
        public static final int TWO_WEEKS_IN_MILLIS = 1209600000;
        public static final int DAY_IN_MILLIS = 86400000;

    }

    class Font {

        public static final String FONT_ROOT = "font/";

        public static final String HOBO_TTF = "hobo.ttf";
        public static final String PATH_TO_HOBO = FONT_ROOT + HOBO_TTF;

    }

    class DB {

        public static final String DB_NAME = "greetings_db";

    }

    class Bundle {

        public static final String BUNDLE = "BUNDLE";

        public static final String CATEGORY_ID = "CATEGORY_ID";
        public static final String CATEGORY_NAME = "CATEGORY_NAME";
        public static final String SUB_CATEGORY_ID = "SUB_CATEGORY_ID";
        public static final String SUB_CATEGORY_NAME = "SUB_CATEGORY_NAME";

        public static final String GREETING_POSITION = "GREETING_POSITION";

    }
}
