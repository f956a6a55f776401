/*
 * Converts java.sql.Time values to and from JSON strings in a 12-hour "hh:mm:ss a" pattern, with
 * JSON null mapping to null both ways. FACTORY builds an adapter only for exactly java.sql.Time.
 * Both parsing and formatting use one SimpleDateFormat per adapter, and both lock on the adapter
 * instance because that formatter holds mutable state.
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
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeAdapter extends TypeAdapter<Time> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    public SqlTimeAdapter() {
    }

    /**
     * A 12-hour clock with an AM/PM marker, so "02:30:00 PM" parses to 14:30. Fields the pattern
     * lacks default to the epoch day. The marker text follows the default locale.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        try {
            synchronized (this) { // need to synchronize on the format
                java.util.Date date = format.parse(value);
                // Only the parsed milliseconds are kept. These include the time-zone offset of the
                // epoch-day time of day.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // The input text and the reader's path go into the message, so the failing field can
            // be found.
            throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Time; at path "
                    + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        String timeString;
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (this) { // need to synchronize on the format
            timeString = format.format(value);
        }
        out.value(timeString);
    }
}
