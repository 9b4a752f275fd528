/*
 * Declares the four getters through which callers reach the beacon, action, sensor and
 * packet-config cloud APIs.
 */
package kontakt.cloud.client;

import beaconsdk.cloud.api.ActionsApi;
import beaconsdk.cloud.api.BeaconsApi;
import beaconsdk.cloud.api.PacketConfigsApi;
import beaconsdk.cloud.api.SensorsApi;

public interface CloudApi {
	BeaconsApi getBeacons();
	ActionsApi getActions();
	SensorsApi getSensors();
	PacketConfigsApi getPacketConfigs();
}
