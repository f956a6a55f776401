/*
 * Checks once, while the class loads, whether java.sql.Date can be loaded. It then fills static
 * hooks for the SQL date types. When the class exists, it sets two Gson DateType instances that
 * turn a parsed java.util.Date into the SQL type by copying its milliseconds, plus the three
 * adapter factories from the SQL adapters. When the class is missing, every hook is null. Callers
 * must check sqlAvailable before using any of them.
 */
package app.json.sql;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeSupport {

    public static final boolean sqlAvailable;
    public static com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlDateFactory;
    public static com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlTimestampFactory;
    public static TypeAdapterFactory dateAdapterFactory;
    public static TypeAdapterFactory timeAdapterFactory;
    public static TypeAdapterFactory timestampAdapterFactory;

    static {
        boolean sqlTypesSupported;
        try {
            // On runtimes that lack the java.sql classes, this throws ClassNotFoundException,
            // which switches all SQL support off.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException t) {
            sqlTypesSupported = false;
        }

        sqlAvailable = sqlTypesSupported;

        if (sqlTypesSupported) {
            // Gson's date parsing yields a java.util.Date. This subclass rebuilds it as
            // java.sql.Date from the same millisecond value.
            sqlDateFactory = new com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<Date>(Date.class) {
                @Override
                protected Date deserialize(java.util.Date value) {
                    return new Date(value.getTime());
                }
            };
            // The same millisecond copy as for dates, but it yields a Timestamp. Sub-millisecond
            // precision is not available from the source date.
            sqlTimestampFactory = new com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
                @Override
                protected Timestamp deserialize(java.util.Date value) {
                    return new Timestamp(value.getTime());
                }
            };

            dateAdapterFactory = SqlDateAdapter.FACTORY;
            timeAdapterFactory = SqlTimeAdapter.FACTORY;
            timestampAdapterFactory = SqlTimestampAdapter.FACTORY;
        } else {
            // All hooks stay null here, so any caller that skips the sqlAvailable check gets null
            // rather than a factory.
            sqlDateFactory = null;
            sqlTimestampFactory = null;

            dateAdapterFactory = null;
            timeAdapterFactory = null;
            timestampAdapterFactory = null;
        }
    }
}
