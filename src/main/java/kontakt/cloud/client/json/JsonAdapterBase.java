/*
 * Base for Gson TypeAdapters with one writer per boxed field type. Each writer hands the key to
 * the JsonWriter first and then takes one of two branches, one for a null value and one that
 * writes the value, so a null field still yields its key.
 */
package kontakt.cloud.client.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;

public abstract class JsonAdapterBase<T> extends TypeAdapter<T> {
	protected void writeBoolean(JsonWriter writer, String name, Boolean value) throws IOException {
		writer.o(name);
		if (value == null) {
			writer.q();
		} else {
			writer.U(value);
		}

	}

	/**
	 * Enums go out by name(), the form the readers turn back with each enum's valueOf.
	 */
	protected void writeEnum(JsonWriter writer, String name, Enum value) throws IOException {
		writer.o(name);
		if (value == null) {
			writer.q();
		} else {
			writer.T(value.name());
		}

	}

	protected void writeInteger(JsonWriter writer, String name, Integer value) throws IOException {
		writer.o(name);
		if (value == null) {
			writer.q();
		} else {
			writer.O(value);
		}

	}

	protected void writeLong(JsonWriter writer, String name, Long value) throws IOException {
		writer.o(name);
		if (value == null) {
			writer.q();
		} else {
			writer.O(value);
		}

	}

	protected void writeString(JsonWriter writer, String name, String value) throws IOException {
		writer.o(name);
		if (value == null) {
			writer.q();
		} else {
			writer.T(value);
		}

	}

	/**
	 * A UUID goes out as its toString text, which UUID.fromString in the readers parses back.
	 */
	protected void writeUuid(JsonWriter writer, String name, UUID value) throws IOException {
		writer.o(name);
		if (value == null) {
			writer.q();
		} else {
			writer.T(value.toString());
		}

	}
}
