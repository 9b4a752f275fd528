/*
 * Declares the backend endpoints as Retrofit suspend functions, with paths relative to the
 * client's base URL. Path, Query, Header and Body annotations put each argument into the URL, the
 * query string, a header or a JSON-like request body. Functions without a declared return type
 * return Unit and only signal success or failure; a non-2xx response surfaces as an exception from
 * the suspended call.
 */
package app.data

import co.ixnovik.ixnovik.common.installer.AddEventConfigurationDto
import co.ixnovik.ixnovik.common.installer.CountRssiSamplesResponse
import co.ixnovik.ixnovik.common.installer.HardwareActivationStatusResponse
import co.ixnovik.ixnovik.common.installer.HardwareByBleNameResponse
import co.ixnovik.ixnovik.common.installer.RssiEstimationInterval
import co.ixnovik.ixnovik.common.installer.RssiSampleDto
import co.ixnovik.ixnovik.common.request.AddDiagnosticsRequest
import co.ixnovik.ixnovik.common.request.AddEventLogsRequest
import co.ixnovik.ixnovik.common.request.AddEventLogsResponse
import co.ixnovik.ixnovik.common.request.AddScenarioRequest
import co.ixnovik.ixnovik.common.request.ChangePasswordRequest
import co.ixnovik.ixnovik.common.request.ChangePasswordResponse
import co.ixnovik.ixnovik.common.request.DownloadAccessKeys2Response
import co.ixnovik.ixnovik.common.request.EventConfigsByBleNameResponse
import co.ixnovik.ixnovik.common.request.ExchangeSecurity2Response
import co.ixnovik.ixnovik.common.request.HardwarePayloadResponse
import co.ixnovik.ixnovik.common.request.HardwareSchedulePayloadResponse
import co.ixnovik.ixnovik.common.request.LoginRequest
import co.ixnovik.ixnovik.common.request.LoginResponse
import co.ixnovik.ixnovik.common.request.MeResponse
import co.ixnovik.ixnovik.common.request.PermissionsResponse
import co.ixnovik.ixnovik.common.request.PushReplyRequest
import co.ixnovik.ixnovik.common.request.ResetPasswordRequest
import co.ixnovik.ixnovik.common.request.SetProfileRequest
import co.ixnovik.ixnovik.common.request.SetProfileResponse
import co.ixnovik.ixnovik.common.request.SupportRequest
import co.ixnovik.ixnovik.common.request.TimeInstructionResponse
import co.ixnovik.ixnovik.common.request.UpdateDeviceTokenRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST endpoints of the backend.
 */
interface RestApi {

    /**
     * Sends a PUT with no body; the response content is ignored.
     */
    @PUT("account/accept-tos")
    suspend fun acceptTos()

    /**
     * Reads the activation state; it shares its path with the PUT below, which asks for activation
     * and returns the same status type.
     */
    @GET("hardware/{hardwareId}/activation")
    suspend fun getHardwareActivation(
        @Path("hardwareId") hardwareId: String,
    ): HardwareActivationStatusResponse

    @PUT("hardware/{hardwareId}/activation")
    suspend fun requestHardwareActivation(
        @Path("hardwareId") hardwareId: String,
    ): HardwareActivationStatusResponse

    /**
     * The path segment here is the BLE name, whereas the activation paths use the hardware id.
     */
    @GET("hardware/{bleName}/event-configurations")
    suspend fun getEventConfigurations(
        @Path("bleName") bleName: String,
    ): EventConfigsByBleNameResponse

    /**
     * The BLE name goes in the query string, giving a request such as hardware/payload?bleName=X.
     */
    @GET("hardware/payload")
    suspend fun getHardwarePayload(
        @Query("bleName") bleName: String,
    ): HardwarePayloadResponse

    @POST("debug/push-reply")
    suspend fun pushDebugReply(@Body request: PushReplyRequest)

    @POST("account/set-profile")
    suspend fun setProfile(@Body request: SetProfileRequest): SetProfileResponse

    /**
     * Looks up hardware by BLE name within one domain; both values are query parameters.
     */
    @GET("hardware")
    suspend fun getHardwareByBleName(
        @Query("bleName") bleName: String,
        @Query("domainId") domainId: String,
    ): HardwareByBleNameResponse

    /**
     * Returns one payload entry for each schedule of the hardware in the given domain.
     */
    @GET("domains/{domainId}/hardware/{hardwareId}/schedules/payload")
    suspend fun getHardwareSchedulePayloads(
        @Path("domainId") domainId: String,
        @Path("hardwareId") hardwareId: String,
    ): List<HardwareSchedulePayloadResponse>

    @GET("domains/{domainId}/hardware/{hardwareId}/time-instruction/payload")
    suspend fun getTimeInstructionPayload(
        @Path("domainId") domainId: String,
        @Path("hardwareId") hardwareId: String,
    ): TimeInstructionResponse

    /**
     * Takes no arguments and returns the whole list of estimation intervals.
     */
    @GET("rssi-sample/estimation-intervals")
    suspend fun getRssiEstimationIntervals(): List<RssiEstimationInterval>

    /**
     * Counts samples for a pair of hardware id and sampler id passed as query parameters.
     */
    @GET("rssi-sample/count")
    suspend fun countRssiSamples(
        @Query("hardwareId") hardwareId: String,
        @Query("sampledById") sampledById: String,
    ): CountRssiSamplesResponse

    /**
     * The result is declared as Any, so no response type is bound to it.
     */
    @POST("rssi-sample")
    suspend fun addRssiSample(@Body request: RssiSampleDto): Any

    @POST("account/reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest)

    @POST("account/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): ChangePasswordResponse

    /**
     * Retrofit leaves out a null query value, so a null etag sends no etag parameter; the
     * app-trigger header is required.
     */
    @GET("account/exchange-security")
    suspend fun exchangeSecurity(
        @Query("etag") etag: String?,
        @Header("app-trigger") trigger: String,
    ): ExchangeSecurity2Response

    @POST("account/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    /**
     * Downloads the keychain, sending the same app-trigger header as the other sync calls.
     */
    @GET("account/keychain")
    suspend fun getKeychain(
        @Header("app-trigger") trigger: String,
    ): DownloadAccessKeys2Response

    @GET("users/me")
    suspend fun getMe(): MeResponse

    /**
     * A POST without a body; only the outcome of the call matters.
     */
    @POST("account/logout-handler")
    suspend fun logout()

    @POST("feedback")
    suspend fun sendFeedback(@Body request: SupportRequest)

    /**
     * Returns the permissions of the user the request is authenticated as.
     */
    @GET("users/me/permissions")
    suspend fun getPermissions(): PermissionsResponse

    @POST("diagnostics")
    suspend fun addDiagnostics(@Body request: AddDiagnosticsRequest)

    /**
     * Uploads a batch of event logs with the app-trigger header and returns the server's reply.
     */
    @POST("event-logs")
    suspend fun addEventLogs(
        @Body request: AddEventLogsRequest,
        @Header("app-trigger") trigger: String,
    ): AddEventLogsResponse

    @POST("event-configurations")
    suspend fun addEventConfiguration(@Body request: AddEventConfigurationDto)

    @POST("scenarios")
    suspend fun addScenario(@Body request: AddScenarioRequest)

    /**
     * Replaces the push token stored for one installation, which is identified by the device id in
     * the path.
     */
    @PUT("installations/{uniqueDeviceId}")
    suspend fun updateDeviceToken(
        @Path("uniqueDeviceId") uniqueDeviceId: String,
        @Body request: UpdateDeviceTokenRequest,
    )
}
