/*
 * Converts BeaconConfig between JSON and the model, including the nested powerSaving object and
 * the lists of profiles, packets, features and RSSI values. read visits every property and feeds
 * the rest to a BeaconConfig.Builder, handing arrays and powerSaving to the helper readers. A
 * property whose value token is JsonToken.NULL, or whose key has no case, takes a branch that
 * leaves the builder untouched. write emits a fixed sequence of keys through the JsonAdapterBase
 * helpers and the list writers here. Null lists take each writer's null branch, but url and
 * powerSaving are left out altogether when absent.
 */
package kontakt.cloud.client.json;

import beaconsdk.core.model.BeaconConfig;
import beaconsdk.core.model.PacketType;
import beaconsdk.core.model.PowerSaving;
import beaconsdk.core.model.PowerSavingFeature;
import beaconsdk.core.profile.DeviceProfile;
import beaconsdk.core.util.UrlUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Maps BeaconConfig to and from JSON. As in ProximityActionAdapter.write, write here begins the
 * object before the first field and ends it after the last.
 */
public class BeaconAdapter extends JsonAdapterBase<BeaconConfig> {
	/**
	 * Features are written with toString, not name, and readFeatures maps that text back through
	 * PowerSavingFeature.fromValue.
	 */
	private void writeFeatures(JsonWriter writer, List<PowerSavingFeature> features) throws IOException {
		writer.o("features");
		// A null list takes the null branch, while an empty list takes the other branch with a
		// loop that runs zero times, so the two stay distinct in the output.
		if (features == null) {
			writer.q();
		} else {
			writer.e();
			Iterator<PowerSavingFeature> iterator = features.iterator();

			while(iterator.hasNext()) {
				PowerSavingFeature feature = iterator.next();
				writer.T(feature.toString());
			}

			writer.i();
		}

	}

	/**
	 * Packets are written by enum name, which readPackets turns back with PacketType.valueOf.
	 */
	private void writePackets(JsonWriter writer, List<PacketType> packets) throws IOException {
		writer.o("packets");
		if (packets == null) {
			writer.q();
		} else {
			writer.e();
			Iterator<PacketType> iterator = packets.iterator();

			while(iterator.hasNext()) {
				PacketType packet = iterator.next();
				writer.T(packet.name());
			}

			writer.i();
		}

	}

	private void writePowerSaving(JsonWriter writer, BeaconConfig beacon) throws IOException {
		PowerSaving powerSaving = beacon.getPowerSaving();
		// Returning before the key is written means a missing powerSaving produces no key at all,
		// unlike the list fields, which take a null branch under their key.
		if(powerSaving == null) {
			return;
		}

		writer.o("powerSaving");
		writer.g();
		// The four scalar settings use the base helpers, so a null setting still gets its key and
		// the null branch inside the nested object.
		writeLong(writer, "moveSuspendTimeout", powerSaving.getMoveSuspendTimeout());
		writeInteger(writer, "lightSensorHysteresis", powerSaving.getLightSensorHysteresis());
		writeInteger(writer, "lightSensorThreshold", powerSaving.getLightSensorThreshold());
		writeLong(writer, "lightSensorSamplingInterval", powerSaving.getLightSensorSamplingInterval());
		writeFeatures(writer, powerSaving.getFeatures());
		writer.j();
	}

	/**
	 * Profiles are written by enum name and read back with DeviceProfile.valueOf.
	 */
	private void writeProfiles(JsonWriter writer, List<DeviceProfile> profiles) throws IOException {
		writer.o("profiles");
		if (profiles == null) {
			writer.q();
		} else {
			writer.e();
			Iterator<DeviceProfile> iterator = profiles.iterator();

			while(iterator.hasNext()) {
				DeviceProfile profile = iterator.next();
				writer.T(profile.name());
			}

			writer.i();
		}

	}

	/**
	 * Takes the key as the last argument, unlike the base helpers, and serves both rssi1m and
	 * rssi0m.
	 */
	private void writeIntegerList(JsonWriter writer, List<Integer> values, String name) throws IOException {
		writer.o(name);
		if (values == null) {
			writer.q();
		} else {
			writer.e();
			Iterator<Integer> iterator = values.iterator();

			while(iterator.hasNext()) {
				Integer value = iterator.next();
				writer.O(value);
			}

			writer.i();
		}

	}

	@Override
	public BeaconConfig read(JsonReader reader) throws IOException {
		BeaconConfig.Builder builder = new BeaconConfig.Builder();
		reader.b();

		while(reader.l()) {
			String property = reader.y();
			// A null value for any key, known or not, lands here, so no setter receives a null and
			// UUID.fromString or the enum lookups in the helpers never see one.
			if(reader.K() == JsonToken.NULL) {
				reader.i0();
			} else {
				switch(property) {
					case "config":
						builder.config(reader.H());
						break;
					case "instanceId":
						builder.instanceId(reader.H());
						break;
					case "interval":
						builder.interval(reader.u());
						break;
					case "major":
						builder.major(reader.u());
						break;
					case "minor":
						builder.minor(reader.u());
						break;
					case "name":
						builder.name(reader.H());
						break;
					case "namespace":
						builder.namespace(reader.H());
						break;
					case "packets":
						builder.packets(this.readPackets(reader));
						break;
					case "password":
						builder.password(reader.H());
						break;
					case "powerSaving":
						builder.powerSaving(this.readPowerSaving(reader));
						break;
					case "profiles":
						builder.profiles(this.readProfiles(reader));
						break;
					case "proximity":
						// UUID.fromString throws IllegalArgumentException for text that is not a
						// UUID, and read does not catch it.
						builder.proximity(UUID.fromString(reader.H()));
						break;
					case "rssi0m":
						builder.rssi0m(this.readIntegerList(reader));
						break;
					case "rssi1m":
						builder.rssi1m(this.readIntegerList(reader));
						break;
					case "shuffled":
						builder.shuffled(reader.q());
						break;
					case "temperatureOffset":
						builder.temperatureOffset(reader.u());
						break;
					case "txPower":
						builder.txPower(reader.u());
						break;
					case "uniqueId":
						builder.uniqueId(reader.H());
						break;
					case "url":
						// The url is stored exactly as read; only write passes it through
						// UrlUtils.
						builder.url(reader.H());
						break;
					// Keys with no case land here, including response and updated, which write
					// emits, so those two values never reach the builder.
					default:
						reader.i0();
				}
			}
		}

		reader.j();
		return builder.build();
	}

	/**
	 * Names for which PowerSavingFeature.fromValue returns null are dropped, so an unknown feature
	 * shortens the list, whereas readPackets and readProfiles use valueOf, which throws
	 * IllegalArgumentException for an unknown name.
	 */
	List<PowerSavingFeature> readFeatures(JsonReader reader) throws IOException {
		reader.a();
		List<PowerSavingFeature> features = new ArrayList<>();

		while(reader.l()) {
			String name = reader.H();
			PowerSavingFeature feature = PowerSavingFeature.fromValue(name);
			if(feature != null) {
				features.add(feature);
			}
		}

		reader.i();
		return features;
	}

	List<PacketType> readPackets(JsonReader reader) throws IOException {
		reader.a();
		List<PacketType> packets = new ArrayList<>();

		while(reader.l()) {
			String name = reader.H();
			packets.add(PacketType.valueOf(name));
		}

		reader.i();
		return packets;
	}

	/**
	 * Reads the nested object written by writePowerSaving, using the same null check and per-key
	 * dispatch as read.
	 */
	PowerSaving readPowerSaving(JsonReader reader) throws IOException {
		PowerSaving.Builder builder = new PowerSaving.Builder();
		reader.b();

		while(reader.l()) {
			String property = reader.y();
			if(reader.K() == JsonToken.NULL) {
				reader.i0();
			} else {
				// Maps the property name to the branch of the second switch.
				int field = -1;
				switch(property) {
					case "lightSensorSamplingInterval":
						field = 2;
						break;
					case "moveSuspendTimeout":
						field = 0;
						break;
					case "lightSensorThreshold":
						field = 3;
						break;
					case "features":
						field = 4;
						break;
					case "lightSensorHysteresis":
						field = 1;
						break;
				}

				switch(field) {
					case 0:
						builder.moveSuspendTimeout(reader.x());
						break;
					case 1:
						builder.lightSensorHysteresis(reader.u());
						break;
					case 2:
						builder.lightSensorSamplingInterval(reader.x());
						break;
					case 3:
						builder.lightSensorThreshold(reader.u());
						break;
					case 4:
						builder.features(this.readFeatures(reader));
						break;
					default:
						reader.i0();
				}
			}
		}

		reader.j();
		return builder.build();
	}

	List<DeviceProfile> readProfiles(JsonReader reader) throws IOException {
		reader.a();
		List<DeviceProfile> profiles = new ArrayList<>();

		while(reader.l()) {
			String name = reader.H();
			profiles.add(DeviceProfile.valueOf(name));
		}

		reader.i();
		return profiles;
	}

	/**
	 * Always returns a fresh ArrayList, empty when the loop body never runs, never null.
	 */
	List<Integer> readIntegerList(JsonReader reader) throws IOException {
		reader.a();
		List<Integer> values = new ArrayList<>();

		while(reader.l()) {
			int value = reader.u();
			values.add(Integer.valueOf(value));
		}

		reader.i();
		return values;
	}

	@Override
	public void write(JsonWriter writer, BeaconConfig beacon) throws IOException {
		writer.g();
		this.writeUuid(writer, "proximity", beacon.getProximity());
		this.writeInteger(writer, "major", beacon.getMajor());
		this.writeInteger(writer, "minor", beacon.getMinor());
		this.writeInteger(writer, "txPower", beacon.getTxPower());
		this.writeInteger(writer, "interval", beacon.getInterval());
		this.writeString(writer, "namespace", beacon.getNamespace());
		this.writeString(writer, "instanceId", beacon.getInstanceId());
		String url = beacon.getUrl();
		// A null url skips writeString entirely, so no url key is written; a non-null one is
		// passed through UrlUtils.encode and then UrlUtils.serialize before writing.
		if(url != null) {
			this.writeString(writer, "url", UrlUtils.serialize(UrlUtils.encode(url)));
		}

		this.writeProfiles(writer, beacon.getProfiles());
		this.writePackets(writer, beacon.getPackets());
		this.writeBoolean(writer, "shuffled", beacon.getShuffled());
		this.writeString(writer, "name", beacon.getName());
		this.writeString(writer, "password", beacon.getPassword());
		this.writeIntegerList(writer, beacon.getRssi1m(), "rssi1m");
		this.writeIntegerList(writer, beacon.getRssi0m(), "rssi0m");
		this.writeString(writer, "config", beacon.getConfig());
		this.writeString(writer, "response", beacon.getResponse());
		this.writeLong(writer, "updated", beacon.getUpdated());
		this.writePowerSaving(writer, beacon);
		this.writeInteger(writer, "temperatureOffset", beacon.getTemperatureOffset());
		writer.j();
	}
}
