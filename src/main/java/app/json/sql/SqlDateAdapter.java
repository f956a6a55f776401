/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern, and maps
 * JSON null to a null value in both directions. FACTORY builds a new adapter only when Gson asks
 * for exactly java.sql.Date. Reading parses the string with the adapter's own SimpleDateFormat and
 * wraps the result's milliseconds in a java.sql.Date. Writing formats the value with that same
 * formatter. Both directions lock on the adapter instance because the formatter keeps mutable
 * state between calls.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter<Date> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // The raw type must be java.sql.Date itself, so a subclass also gets null and Gson
            // moves on to its other factories.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    public SqlDateAdapter() {
    }

    /**
     * Built with the default locale and time zone, so month abbreviations and the parsed instant
     * depend on the device. For example, "Jan 5, 2020" parses only where "Jan" is a valid short
     * month name.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        try {
            synchronized (this) { // need to synchronize on the format
                java.util.Date date = format.parse(value);
                // The parsed instant is midnight of that day in the default time zone. Only its
                // millisecond value is carried over into the SQL type.
                return new Date(date.getTime());
            }
        } catch (ParseException e) {
            // The input text and the reader's previous path go into the message, so the caller can
            // see which field failed. The ParseException stays attached as the cause.
            throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Date; at path "
                    + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        String dateString;
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (this) { // need to synchronize on the format
            dateString = format.format(value);
        }
        out.value(dateString);
    }
}
