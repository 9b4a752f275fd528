/*
 * Converts ProximityAction to and from JSON, with its ActionContent fields flattened into the same
 * object as the action's own. read gathers action and content keys into two builders in one pass
 * and attaches the built content after the loop. write emits id, actionType, proximity and url,
 * then the content fields, then the device id list. Null-valued and unknown keys on input take a
 * branch that calls no setter, as in BeaconAdapter.
 */
package kontakt.cloud.client.json;

import beaconsdk.core.Proximity;
import beaconsdk.core.model.ActionContent;
import beaconsdk.core.model.ProximityAction;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ProximityActionAdapter extends JsonAdapterBase<ProximityAction> {
	/**
	 * Returns a fresh list of the ids in array order.
	 */
	private List<String> readDeviceUniqueIds(JsonReader reader) throws IOException {
		reader.a();
		List<String> deviceUniqueIds = new ArrayList<>();

		while(reader.l()) {
			String id = reader.H();
			deviceUniqueIds.add(id);
		}

		reader.i();

		return deviceUniqueIds;
	}

	private void writeContent(JsonWriter writer, ActionContent content) throws IOException {
		// With no content, none of the five content keys are written, not even under the null
		// branch.
		if(content == null) {
			return;
		}

		this.writeInteger(writer, "contentLength", content.getContentLength());
		this.writeString(writer, "contentType", content.getContentType());
		// The category goes out by name and is read back with ActionContent.Category.valueOf.
		this.writeEnum(writer, "contentCategory", content.getCategory());
		this.writeString(writer, "content", content.getContent());
		this.writeBoolean(writer, "conversionInProgress", content.getConversionInProgress());
	}

	private void writeDeviceUniqueIds(JsonWriter writer, List<String> deviceUniqueIds) throws IOException {
		writer.o("deviceUniqueIds");

		if (deviceUniqueIds == null) {
			writer.q();
		} else {
			writer.e();

			Iterator<String> iterator = deviceUniqueIds.iterator();

			while(iterator.hasNext()) {
				String id = iterator.next();
				writer.T(id);
			}

			writer.i();
		}
	}

	@Override
	public ProximityAction read(JsonReader reader) throws IOException {
		ProximityAction.Builder builder = new ProximityAction.Builder();
		// Content keys sit at the top level of the action object, so this second builder fills
		// alongside the action builder instead of through a nested read.
		ActionContent.Builder contentBuilder = new ActionContent.Builder();
		reader.b();

		while(reader.l()) {
			String property = reader.y();
			if(reader.K() == JsonToken.NULL) {
				reader.i0();
			} else {
				switch(property) {
					case "actionType":
						// valueOf throws IllegalArgumentException for an unknown type name and
						// read lets it propagate; the same holds for contentCategory, for
						// proximity, and for id via UUID.fromString.
						builder.actionType(ProximityAction.ActionType.valueOf(reader.H()));
						break;
					case "content":
						contentBuilder.content(reader.H());
						break;
					case "contentCategory":
						contentBuilder.category(ActionContent.Category.valueOf(reader.H()));
						break;
					case "contentLength":
						contentBuilder.contentLength(reader.u());
						break;
					case "contentType":
						contentBuilder.contentType(reader.H());
						break;
					case "conversionInProgress":
						contentBuilder.conversionInProgress(reader.q());
						break;
					case "deviceUniqueIds":
						builder.deviceUniqueIds(this.readDeviceUniqueIds(reader));
						break;
					case "id":
						builder.id(UUID.fromString(reader.H()));
						break;
					case "proximity":
						builder.proximity(Proximity.valueOf(reader.H()));
						break;
					case "url":
						builder.url(reader.H());
						break;
					default:
						reader.i0();
				}
			}
		}

		reader.j();
		// Content is attached on every read, built from whatever content keys were seen, even
		// none, so an action written without content still gets contentBuilder.build() when read
		// back.
		builder.content(contentBuilder.build());
		return builder.build();
	}

	@Override
	public void write(JsonWriter writer, ProximityAction action) throws IOException {
		JsonWriter objectWriter = writer.g();
		this.writeUuid(objectWriter, "id", action.getId());
		this.writeEnum(objectWriter, "actionType", action.getActionType());
		this.writeEnum(objectWriter, "proximity", action.getProximity());
		this.writeString(objectWriter, "url", action.getUrl());
		this.writeContent(objectWriter, action.getContent());
		this.writeDeviceUniqueIds(objectWriter, action.getDeviceUniqueIds());
		objectWriter.j();
	}
}
