/*
 * Reads and writes java.sql.Timestamp by handing off to whatever adapter the same Gson instance
 * uses for java.util.Date. The JSON form of a timestamp therefore follows that Gson configuration.
 * On read, the returned date's milliseconds are wrapped in a Timestamp, and null passes straight
 * through. On write, the Timestamp is given to the date adapter as a java.util.Date, which works
 * because Timestamp extends that type.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                // The date adapter is looked up from the Gson being built, so custom date formats
                // registered on it also apply to timestamps.
                TypeAdapter dateTypeAdapter = gson.getAdapter(Date.class);
                return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
            } else {
                return null;
            }
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // A null from the date adapter means the JSON value was null. It is returned as is rather
        // than wrapped.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // Null handling on write is left to the date adapter.
        dateAdapter.write(out, value);
    }
}
